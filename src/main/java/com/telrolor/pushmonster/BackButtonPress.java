/*
 * Draws the pause page with Resume, Retry and Menu, and acts only on a completed tap. Resume
 * clears the pause and turns touch and updates back on. Retry only raises the reset flag. Menu
 * leaves play through MainPage.showMainPage.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.view.MotionEvent;

/** The pause page that Back, or leaving the app, opens during play. */
public class BackButtonPress {
	public void drawingButton(Canvas c) {
		DrawString.drawPanel(c, "Paused");
		DrawString.drawButton(c, 0, "Resume", DrawString.pressed == 0);
		DrawString.drawButton(c, 1, "Retry", DrawString.pressed == 1);
		DrawString.drawButton(c, 2, "Menu", DrawString.pressed == 2);
	}

	public void BackTouch(MotionEvent e) {
		switch (DrawString.tap(e, 3)) {
		case 0:
			ApplicationView.isBackButtonPress = false;
			ApplicationView.isTouchEnable = true;
			ApplicationView.isUpdate = true;
			break;
		case 1:
			ApplicationView.isResetAppLevel = true;
			break;
		case 2:
			MainPage.showMainPage();
			break;
		}
	}
}
