/*
 * Draws the level-choice page as a grid of tiles and turns a released touch on an open tile into
 * the start of that level. tile works out each tile's rectangle from the screen size alone, so
 * drawLevel and onTouchEvent always agree on where tile n stands. isOpen compares n with
 * AppActivity.appLevel. A pick sets the shared ApplicationView flags that move from this page into
 * play, and the static flag blocks further picks until it is cleared.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;

/** Levels 1 to 75 by number, six a row; those above the reached level are locked. */
public class AppLevelPage {
	static final float TILE_W = 0.13f, TILE_H = 0.05f;	// of the screen's width and height
	static final int COLS = 6;
	static int flag = 0;	// 1 once a level is picked, so one tap starts it once; resetAppLevel clears it

	/**
	 * Tile n counts from 1. On a 1080-pixel-wide screen each column is 180 wide and a tile about
	 * 140, so tile 8 (column 1, row 1) starts near x = 180 + 20 = 200 and at 0.20 of the height.
	 */
	Rect tile(int n) {
		float w = ApplicationView.displayW, h = ApplicationView.displayH, cellW = w / COLS;
		int left = (int) (((n - 1) % COLS) * cellW + (cellW - TILE_W * w) / 2);
		int top = (int) ((0.14f + 0.06f * ((n - 1) / COLS)) * h);
		return new Rect(left, top, left + (int) (TILE_W * w), top + (int) (TILE_H * h));
	}

	/** Every level up to the reached one is open. */
	static boolean isOpen(int n) {
		return n <= AppActivity.appLevel;
	}

	public void drawLevel(Canvas c) {
		c.drawBitmap(LoadImage.menubg, 0, 0, null);
		DrawString.drawText(c, "Choose a level", ApplicationView.displayW / 2, 0.12f * ApplicationView.displayH,
				0.045f * ApplicationView.displayH, Color.WHITE);
		for (int n = 1; n <= GameMatrix.LEVELS.length; n++) {
			Rect r = tile(n);
			c.drawBitmap(isOpen(n) ? LoadImage.level : LoadImage.lock, r.left, r.top, AppActivity.bitmapPaint);
			DrawString.drawText(c, String.valueOf(n), r.exactCenterX(), r.exactCenterY() + 0.3f * r.height(),
					0.7f * r.height(), isOpen(n) ? Color.rgb(20, 30, 60) : Color.LTGRAY);
		}
	}

	/** A tap on an open level plays it; a locked one refuses it. */
	public void onTouchEvent(MotionEvent e) {
		// Only a release acts, and nothing acts once a level has been picked. Tiles are narrower
		// than a column and shorter than the 0.06 row step, so at most one tile holds the point.
		if (e.getAction() != MotionEvent.ACTION_UP || flag == 1)
			return;
		for (int n = 1; n <= GameMatrix.LEVELS.length; n++) {
			if (isOpen(n) && tile(n).contains((int) e.getX(), (int) e.getY())) {
				// flag is raised before the view's flags, so a second release that arrives before
				// the page has changed is ignored.
				flag = 1;
				ApplicationView.levelno = n;
				ApplicationView.isLevelPage = false;
				ApplicationView.isPlayingMode = true;
				ApplicationView.isResetAppLevel = true;
				ApplicationView.isNextPageAnimation = true;
			}
		}
	}
}
