/*
 * Gives the tests a device to play on. start builds AppActivity through its lifecycle, finds the
 * ApplicationView as the first child of the layout root, creates its surface and pairs it with a
 * Bitmap-backed Canvas the size of the display. Frames are then drawn by calling onDraw directly
 * rather than through GameThread, and touches are MotionEvents sent straight to the view. reset
 * must run before start, because the game keeps its page and ads state in static fields that
 * outlive an activity.
 */
package com.telrolor.pushmonster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.IOException;

import adshost.AdsHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The device's part under Robolectric: starts the activity, gives the game view its surface,
 * draws its frames onto a Bitmap and touches it.
 */
class GameHost {
	ActivityController<AppActivity> controller;
	AppActivity activity;
	ApplicationView view;
	Bitmap screen;
	Canvas canvas;
	/**
	 * One empty-answer host is made for the whole run and reused by every reset.
	 */
	static AdsHost noAds;
	/** The ad containers of the activity's layout, the interstitial last. */
	static final int[] AD_CONTAINERS = { R.id.VservTopAds, R.id.VservBottomAds, R.id.AdMobTopAds,
			R.id.AdmobBottomAds, R.id.AdiquityTopAds, R.id.AdiquityBottobAds, R.id.AdiquityInterAds };

	/** The game's statics as a new process has them, and an ads host whose reply brings no ads. */
	static void reset() throws IOException {
		if (noAds == null)
			noAds = new AdsHost("");
		// Tests that want ads set defaultUrl again after this.
		Data.defaultUrl = noAds.url();
		// The splash starts over and every page flag is lowered, so the next start behaves as a
		// fresh launch.
		ApplicationView.isSplashRun = true;
		ApplicationView.isPlayingMode = ApplicationView.isLevelPage = ApplicationView.isOptionPage = false;
		ApplicationView.isSettingPage = ApplicationView.isQuitPage = ApplicationView.isNextPageAnimation = false;
		ApplicationView.islevelCleared = ApplicationView.isLevelFailed = ApplicationView.isBackButtonPress = false;
		ApplicationView.isResetAppLevel = ApplicationView.isGoToNextLevel = ApplicationView.isBackgroundTouch = false;
		ApplicationView.isTouchEnable = true;
		ApplicationView.levelno = 1;
		ApplicationView.topBannerRect = ApplicationView.bottomBannerRect = null;
		MainPage.isHomeTouch = true;
		Options.isAboutPage = Options.isHelpPage = false;
		Options.isOptionTouch = true;
		// The level page's pick lock and the shared pressed button are cleared as well, or a tap
		// left over from an earlier test could be ignored or misread.
		AppLevelPage.flag = 0;
		DrawString.pressed = -1;
		// Ads state is emptied, so LoadAds waits again for a new name and no banner image carries
		// over.
		AppActivity.appLevel = 1;
		AppActivity.monetizerName = "";
		AppActivity.isownAds = false;
		Adstest.webtopImg = Adstest.webBottomImg = null;
	}

	static GameHost start() {
		GameHost h = new GameHost();
		// setup takes the activity through create, start, resume and visible, so its layout exists
		// when the view is looked up.
		h.controller = Robolectric.buildActivity(AppActivity.class).setup();
		h.activity = h.controller.get();
		ViewGroup root = (ViewGroup) ((ViewGroup) h.activity.findViewById(android.R.id.content)).getChildAt(0);
		h.view = (ApplicationView) root.getChildAt(0);
		// Called directly, so the view has its surface without waiting for a window.
		h.view.surfaceCreated(h.view.getHolder());
		// The bitmap matches the display size, so frames laid out in screen fractions fill it
		// exactly.
		h.screen = Bitmap.createBitmap((int) ApplicationView.displayW, (int) ApplicationView.displayH,
				Bitmap.Config.ARGB_8888);
		h.canvas = new Canvas(h.screen);
		return h;
	}

	void frames(int n) {
		for (int k = 0; k < n; k++)
			view.onDraw(canvas);
	}

	/** Draws the splash to its end and the page fade after it. */
	void pastSplash() {
		// The loop has no limit: it ends only when a drawn frame clears isSplashRun.
		while (ApplicationView.isSplashRun)
			frames(1);
		frames(30);
	}

	void touch(int action, float x, float y) {
		// Down time and event time are both 0, and the last 0 is the meta state.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	void tap(Rect r) {
		touch(MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
		touch(MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY());
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** From the main page through the level page into level n, with its first frames drawn. */
	void playLevel(int n) {
		pastSplash();
		// Button 0 of the main page is Play. The level page's tile n then starts that level, which
		// must already be open.
		tap(DrawString.buttonRect(0));
		tap(view.appLevelPage.tile(n));
		frames(30);
	}
}
