/*
 * Draws the quit question over the main page. A completed tap on Yes asks the activity to quit; a
 * tap on No closes the question and gives touches back to the main page.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** Asks over the main page whether to quit. */
public class QuitePage {
	public void drawQuitPage(Canvas c) {
		DrawString.drawPanel(c, "Quit the game?");
		DrawString.drawButton(c, 0, "Yes", DrawString.pressed == 0);
		DrawString.drawButton(c, 1, "No", DrawString.pressed == 1);
	}

	public void quitTouch(MotionEvent e) {
		switch (DrawString.tap(e, 2)) {
		case 0:
			((AppActivity) AppActivity.ctx).quit();
			break;
		case 1:
			ApplicationView.isQuitPage = false;
			MainPage.isHomeTouch = true;
			break;
		}
	}
}
