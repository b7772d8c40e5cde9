/*
 * Draws the loading screen with a bar that grows by one sixtieth of its span each frame, then
 * clears the splash flag and asks for the page animation.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** The loading screen, shown for about two seconds of frames before the main page. */
public class Splash {
	static final int FRAMES = 60;
	int frame = 0;
	Paint bar = new Paint();

	public void drawLoading(Canvas c) {
		float w = ApplicationView.displayW, h = ApplicationView.displayH;
		c.drawBitmap(LoadImage.menubg, 0, 0, null);
		DrawString.drawText(c, "Push Monster", w / 2, 0.4f * h, 0.08f * h, Color.WHITE);
		DrawString.drawText(c, "Loading...", w / 2, 0.55f * h, 0.04f * h, Color.WHITE);
		bar.setColor(Color.rgb(107, 203, 59));
		// At frame 30 the bar's right end reaches 0.2 + 0.6 × 30 / 60 = 0.5 of the width; at frame
		// 60 it reaches 0.8.
		c.drawRect(0.2f * w, 0.6f * h, 0.2f * w + 0.6f * w * frame / FRAMES, 0.62f * h, bar);
		frame++;
		if (frame >= FRAMES) {
			ApplicationView.isSplashRun = false;
			ApplicationView.isNextPageAnimation = true;
		}
	}
}
