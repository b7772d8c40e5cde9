/*
 * Adds a Next button to the failed page's Retry and Menu and wraps their touch handling. The
 * activity passed to the constructor is kept in a static field, so later instances made with no
 * argument can still save progress through it.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;

/** The page over a cleared board: Next, then the failed page's Retry and Menu. */
public class LevelCleared extends LevelFailed {
	static AppActivity appActivity;		// kept from the instance the activity makes, to save progress

	public LevelCleared() {
	}

	public LevelCleared(AppActivity activity) {
		appActivity = activity;
	}

	public void drawLevelComplete(Canvas c) {
		DrawString.drawPanel(c, "Level Cleared!");
		DrawString.drawButton(c, 0, "Next", ApplicationView.isNextBtnPressed);
		drawRetryMenu(c);
	}

	@Override
	public void onTouchDown(int x, int y) {
		super.onTouchDown(x, y);
		// Set after super, so all three press flags reflect this one touch.
		ApplicationView.isNextBtnPressed = DrawString.buttonAt(3, x, y) == 0;
	}

	/** Next saves progress and has ApplicationView go on to the next level, which then starts. */
	@Override
	public void onTouchUp(int x, int y) {
		// Next acts only when the release lands on the button that was pressed. It saves first,
		// then asks for the next level and a reset together.
		if (DrawString.buttonAt(3, x, y) == 0 && ApplicationView.isNextBtnPressed) {
			appActivity.saveApplicationState();
			ApplicationView.isGoToNextLevel = true;
			ApplicationView.isResetAppLevel = true;
		}
		// Cleared before super, which clears the other two flags, so every release leaves no
		// button shown held.
		ApplicationView.isNextBtnPressed = false;
		super.onTouchUp(x, y);
	}
}
