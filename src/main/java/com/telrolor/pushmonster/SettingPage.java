/*
 * Draws the settings page with one Back button. A completed tap on it sends the activity a
 * synthetic Back key press, so leaving this page goes through the activity's own Back handling.
 */
package com.telrolor.pushmonster;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** The settings page: the game has no setting yet, so it shows its title and a way back. */
public class SettingPage {
	public void drawSettingPage(Canvas c) {
		c.drawBitmap(LoadImage.menubg, 0, 0, null);
		DrawString.drawText(c, "Settings", ApplicationView.displayW / 2, 0.25f * ApplicationView.displayH,
				0.07f * ApplicationView.displayH, Color.WHITE);
		DrawString.drawButton(c, 0, "Back", DrawString.pressed == 0);
	}

	/** Back closes the page as the Back key does. */
	public void settingTouch(MotionEvent e) {
		// Only the key's down event is sent; no matching up event follows.
		if (DrawString.tap(e, 1) == 0) {
			((AppActivity) AppActivity.ctx).onKeyDown(KeyEvent.KEYCODE_BACK,
					new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}
}
