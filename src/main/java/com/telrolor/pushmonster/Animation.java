/*
 * Paints a full-screen white overlay that fades on each call, lowering alpha by 15 every second
 * call; after 22 calls it resets and clears ApplicationView.isNextPageAnimation.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Animation {
	int delay = 0;
	int alpha = 255;

	Paint p = new Paint();
	Rect rect = new Rect(0, 0, (int) ApplicationView.displayW, (int) ApplicationView.displayH);

	public void drawAnimation(Canvas c) {
		p.setColor(Color.WHITE);
		p.setAlpha(alpha);
		p.setAntiAlias(true);
		c.drawRect(new Rect(0, 0, (int) ApplicationView.displayW, (int) ApplicationView.displayH), p);

		incrementor();
	}

	void incrementor() {
		delay++;
		if (delay % 2 == 0) {
			alpha = alpha - 15;
			p.setAlpha(alpha);
		}
		// Exact match works because 255 - 15 * 11 = 90; a new step or start value must still land
		// on 90, or this reset never fires.
		if (alpha == 90) {
			alpha = 255;
			ApplicationView.isNextPageAnimation = false;
			delay = 0;
		}
	}
}
