/*
 * Decodes every picture once and scales it to the size it is drawn at, taken from the screen and
 * block sizes in ApplicationView; those sizes must be known before loadBitmap runs. Sizes follow
 * the layouts used elsewhere: buttons from DrawString.BUTTON_W and BUTTON_H, level tiles from
 * AppLevelPage's tile size. The restart icon is copied into a mutable bitmap so a word can be
 * drawn onto it.
 */
package com.telrolor.pushmonster;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

/** The game's pictures, loaded once and scaled to the screen, since they are drawn at their own size. */
public class LoadImage {
	static Bitmap gamebg, menubg, pause, round, arrow;
	static Bitmap[] monster = new Bitmap[1];	// monster[0]: a strip of 6 frames side by side
	static Bitmap button, buttonPress, level, lock, panel;

	public void loadBitmap(Context context) {
		// Once gamebg is set, a later call returns at once without decoding again.
		if (gamebg != null)
			return;
		Resources r = context.getResources();
		float w = ApplicationView.displayW, h = ApplicationView.displayH;
		float bw = ApplicationView.blockW, bh = ApplicationView.blockH;
		gamebg = load(r, R.drawable.gamebg, w, h);
		menubg = load(r, R.drawable.menubg, w, h);
		// With cells 150 wide the strip is 900 wide: six frames of 150 each.
		monster[0] = load(r, R.drawable.monster, 6 * bw, bh);		// one frame fills one cell
		round = load(r, R.drawable.round, 3 * 1.4f * bw, 1.4f * bh);	// press ring, 3 frames
		arrow = load(r, R.drawable.arrow, 0.5f * bw, 0.5f * bh);		// points left
		button = load(r, R.drawable.button, DrawString.BUTTON_W * w, DrawString.BUTTON_H * h);
		buttonPress = load(r, R.drawable.buttonpress, DrawString.BUTTON_W * w, DrawString.BUTTON_H * h);
		level = load(r, R.drawable.level, AppLevelPage.TILE_W * w, AppLevelPage.TILE_H * h);
		lock = load(r, R.drawable.lock, AppLevelPage.TILE_W * w, AppLevelPage.TILE_H * h);
		panel = load(r, R.drawable.panel, 0.84f * w, 0.6f * h);
		// The icon beside the level number restarts the level: it carries that word.
		pause = load(r, R.drawable.pause, 0.15f * w, 0.045f * h).copy(Bitmap.Config.ARGB_8888, true);
		DrawString.drawText(new Canvas(pause), "Retry", pause.getWidth() / 2f,
				pause.getHeight() * 0.72f, pause.getHeight() * 0.6f, Color.BLACK);
	}

	private static Bitmap load(Resources r, int id, float w, float h) {
		// Filtering is on, so the scaled pictures are smoothed. Sizes are truncated to whole
		// pixels.
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, id), (int) w, (int) h, true);
	}
}
