/*
 * Draws all text through one shared Paint and lays out the column of buttons that every menu and
 * overlay page uses. buttonRect is the single source of button geometry, so drawButton, buttonAt
 * and tap agree on positions. tap keeps the pressed index in a static field between a press and
 * its release, and the pages read that same field to draw the held button. Each drawing call sets
 * align, typeface, size and colour afresh, because the Paint is shared.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

/** The text of the pages, in the game's font, and the buttons that carry it. */
public class DrawString {
	static final float BUTTON_W = 0.5f, BUTTON_H = 0.08f;	// of the screen's width and height
	static Paint paint = new Paint();
	static int pressed = -1;	// the button held down on the page that takes the touch

	/** The level number during play. */
	public void drawString(Canvas c) {
		// drawText leaves the shared paint centred, so alignment and every other setting are made
		// again here.
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTypeface(AppActivity.typeface);
		paint.setTextSize(0.04f * ApplicationView.displayH);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		c.drawText("Level " + ApplicationView.levelno, 0.04f * ApplicationView.displayW,
				0.14f * ApplicationView.displayH, paint);
	}

	/** A line of text centred on x, with its baseline at y. */
	static void drawText(Canvas c, String s, float x, float y, float size, int color) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(AppActivity.typeface);
		paint.setTextSize(size);
		paint.setColor(color);
		paint.setAntiAlias(true);
		c.drawText(s, x, y, paint);
	}

	/** Where the k-th button of a page stands: the buttons stand one under another, centred. */
	static Rect buttonRect(int k) {
		float w = ApplicationView.displayW, h = ApplicationView.displayH;
		// Button k's top is at 0.35 + 0.12k of the height: button 0 at 0.35, button 2 at 0.59.
		// Each is 0.08 tall, leaving a 0.04 gap.
		int left = (int) ((1 - BUTTON_W) / 2 * w), top = (int) ((0.35f + 0.12f * k) * h);
		return new Rect(left, top, left + (int) (BUTTON_W * w), top + (int) (BUTTON_H * h));
	}

	/** The k-th button with its word, in the pressed picture while it is held. */
	static void drawButton(Canvas c, int k, String word, boolean pressed) {
		Rect r = buttonRect(k);
		c.drawBitmap(pressed ? LoadImage.buttonPress : LoadImage.button, r.left, r.top, AppActivity.bitmapPaint);
		drawText(c, word, r.exactCenterX(), r.exactCenterY() + 0.35f * r.height(), 0.6f * r.height(),
				Color.rgb(20, 30, 60));
	}

	/** The panel of a page that opens over another, with its title. */
	static void drawPanel(Canvas c, String title) {
		c.drawBitmap(LoadImage.panel, 0.08f * ApplicationView.displayW, 0.2f * ApplicationView.displayH, AppActivity.bitmapPaint);
		drawText(c, title, ApplicationView.displayW / 2, 0.29f * ApplicationView.displayH,
				0.055f * ApplicationView.displayH, Color.rgb(20, 30, 60));
	}

	/**
	 * Follows a touch on a page's first n buttons: a press marks its button (pressed, drawn held),
	 * a release on the same button returns it; otherwise -1.
	 */
	static int tap(MotionEvent e, int n) {
		// Any action other than a press or a release, such as a move, returns -1 and leaves
		// pressed as it was.
		int k = buttonAt(n, e.getX(), e.getY());
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			pressed = k;
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			// A release returns a button only if the press began on that same button, so sliding
			// off cancels the tap, and pressed is cleared either way. A release over no button
			// gives k = -1, which is returned as -1 whatever was pressed.
			boolean same = k == pressed;
			pressed = -1;
			return same ? k : -1;
		}
		return -1;
	}

	/** Which of the page's n buttons holds the point, or -1. */
	static int buttonAt(int n, float x, float y) {
		// Buttons are tried from the top. They do not overlap, so the first hit is the only one.
		for (int k = 0; k < n; k++) {
			if (buttonRect(k).contains((int) x, (int) y))
				return k;
		}
		return -1;
	}
}
