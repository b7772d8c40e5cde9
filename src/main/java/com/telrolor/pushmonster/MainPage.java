/*
 * Draws the title page and routes a completed tap. Play moves the view to the level page; Options
 * opens the option page and hands touches to it. isHomeTouch gates this page's input and is off
 * while the option page is open. showMainPage is the shared way back from play, its result pages
 * and pause: it clears their flags and gives touch to this page again.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

/** The main page: Play opens the level page, Options the option page over it. */
public class MainPage {
	static boolean isHomeTouch = true;		// the main page takes touches
	static boolean isOptionPage = false;	// the option page is open from the main page

	public void drawMainPage(Canvas c) {
		c.drawBitmap(LoadImage.menubg, 0, 0, null);
		DrawString.drawText(c, "Push Monster", ApplicationView.displayW / 2, 0.25f * ApplicationView.displayH,
				0.08f * ApplicationView.displayH, Color.WHITE);
		// A button is shown held only while this page takes touches, because DrawString.pressed is
		// shared with the page drawn over it.
		DrawString.drawButton(c, 0, "Play", isHomeTouch && DrawString.pressed == 0);
		DrawString.drawButton(c, 1, "Options", isHomeTouch && DrawString.pressed == 1);
	}

	public void mainPageTouch(MotionEvent e) {
		if (!isHomeTouch)
			return;
		switch (DrawString.tap(e, 2)) {
		case 0:
			ApplicationView.isMainPage = false;
			ApplicationView.isLevelPage = true;
			ApplicationView.isNextPageAnimation = true;
			break;
		case 1:
			// Both the view's and this class's option flags are set, and the option page's input
			// is turned on, so touches now go to Options and not here.
			ApplicationView.isOptionPage = true;
			isOptionPage = true;
			isHomeTouch = false;
			Options.isOptionTouch = true;
			break;
		}
	}

	/** Leaves play, or its result page, for the main page. */
	static void showMainPage() {
		ApplicationView.isPlayingMode = false;
		ApplicationView.isBackButtonPress = false;
		ApplicationView.islevelCleared = false;
		ApplicationView.isLevelFailed = false;
		ApplicationView.isTouchEnable = true;
		ApplicationView.isMainPage = true;
		ApplicationView.isNextPageAnimation = true;
		isHomeTouch = true;
	}
}
