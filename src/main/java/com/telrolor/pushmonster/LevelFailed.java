/*
 * Draws the panel shown when a level is lost and turns presses and releases on its buttons into
 * Retry or Menu. Buttons are looked up over three positions, and only positions 1 and 2 act here,
 * so the layout lines up with the cleared page above it.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;

/** The page over a board with no move left: Retry and Menu. */
public class LevelFailed {
	public void drawLevelFailed(Canvas c) {
		DrawString.drawPanel(c, "Level Failed");
		drawRetryMenu(c);
	}

	/** Retry and Menu stand second and third, under the cleared page's Next. */
	void drawRetryMenu(Canvas c) {
		DrawString.drawButton(c, 1, "Retry", ApplicationView.isRetryBtnPressed);
		DrawString.drawButton(c, 2, "Menu", ApplicationView.isMenuBtnPressed);
	}

	public void onTouchDown(int x, int y) {
		// A press on position 0, or off the buttons, clears both flags.
		int k = DrawString.buttonAt(3, x, y);
		ApplicationView.isRetryBtnPressed = k == 1;
		ApplicationView.isMenuBtnPressed = k == 2;
	}

	/** A button acts when the touch ends on the one it pressed. */
	public void onTouchUp(int x, int y) {
		int k = DrawString.buttonAt(3, x, y);
		// Each flag belongs to its own button, so a press on Menu followed by a release on Retry
		// does nothing.
		if (k == 1 && ApplicationView.isRetryBtnPressed) {
			ApplicationView.isResetAppLevel = true;
		} else if (k == 2 && ApplicationView.isMenuBtnPressed) {
			MainPage.showMainPage();
		}
		ApplicationView.isRetryBtnPressed = false;
		ApplicationView.isMenuBtnPressed = false;
	}
}
