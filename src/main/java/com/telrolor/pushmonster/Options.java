/*
 * Draws one of three screens, chosen by isAboutPage and isHelpPage, with the option buttons shown
 * when neither is set. Tapping About or Help sets its flag and turns off this page's input;
 * Settings raises the view's setting flag. The About and Help screens draw no buttons, so leaving
 * them takes these flags being cleared from outside this class.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

/** The option page, opened from the main page, with its own About and Help pages. */
public class Options {
	static boolean isAboutPage = false, isHelpPage = false;
	static boolean isOptionTouch = true;	// the option page takes touches
	/**
	 * One help line per string, drawn 0.06 of the height apart starting at 0.32, so the eighth
	 * line sits at 0.74.
	 */
	static final String[] HELP = { "Swipe a monster toward", "an empty cell. It slides on",
			"until it strikes a monster,", "which is pushed on: the last", "one struck leaves the board.",
			"A push into nothing comes", "back. Leave one monster", "and the level is cleared." };

	public void drawOptionPage(Canvas c) {
		float w = ApplicationView.displayW, h = ApplicationView.displayH;
		c.drawBitmap(LoadImage.menubg, 0, 0, null);
		// If both flags are set, About is drawn.
		if (isAboutPage) {
			DrawString.drawText(c, "About", w / 2, 0.2f * h, 0.07f * h, Color.WHITE);
			DrawString.drawText(c, "Push Monster", w / 2, 0.4f * h, 0.06f * h, Color.WHITE);
			DrawString.drawText(c, "Version 1.0", w / 2, 0.5f * h, 0.04f * h, Color.WHITE);
		} else if (isHelpPage) {
			DrawString.drawText(c, "Help", w / 2, 0.2f * h, 0.07f * h, Color.WHITE);
			for (int k = 0; k < HELP.length; k++) {
				DrawString.drawText(c, HELP[k], w / 2, (0.32f + 0.06f * k) * h, 0.04f * h, Color.WHITE);
			}
		} else {
			DrawString.drawText(c, "Options", w / 2, 0.25f * h, 0.07f * h, Color.WHITE);
			DrawString.drawButton(c, 0, "About", DrawString.pressed == 0);
			DrawString.drawButton(c, 1, "Help", DrawString.pressed == 1);
			DrawString.drawButton(c, 2, "Settings", DrawString.pressed == 2);
		}
	}

	public void optionTouch(MotionEvent e) {
		if (!isOptionTouch)
			return;
		switch (DrawString.tap(e, 3)) {
		case 0:
			isAboutPage = true;
			// Turning input off here keeps a tap on the About or Help screen from reaching option
			// buttons that are no longer drawn.
			isOptionTouch = false;
			break;
		case 1:
			isHelpPage = true;
			isOptionTouch = false;
			break;
		case 2:
			ApplicationView.isSettingPage = true;
			isOptionTouch = false;
			break;
		}
	}
}
