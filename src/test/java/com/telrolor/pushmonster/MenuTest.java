/*
 * Drives the menus from the main page, reached past the splash, by tapping buttons and pressing
 * back, and checks the static page flags after each step. DrawString.buttonRect(k) is the k-th
 * button of whichever page is showing, so one index means different buttons on different pages.
 * Two tests also check that the level reached is stored and read back by a new activity.
 */
package com.telrolor.pushmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	GameHost h;

	@Before
	public void setUp() throws Exception {
		GameHost.reset();
		h = GameHost.start();
		h.pastSplash();
	}

	@Test
	public void playOpensTheLevelPageWithAFadeAndBackClosesIt() {
		assertTrue(ApplicationView.isMainPage);
		h.tap(DrawString.buttonRect(0));
		assertTrue(ApplicationView.isLevelPage);
		assertFalse(ApplicationView.isMainPage);
		assertTrue(ApplicationView.isNextPageAnimation);
		h.frames(30);
		assertFalse(ApplicationView.isNextPageAnimation);
		h.back();
		assertTrue(ApplicationView.isMainPage);
		assertFalse(ApplicationView.isLevelPage);
	}

	@Test
	public void optionsOpensAboutHelpAndSettingsAndEachClosesOneAtATime() {
		// On the options page buttons 0, 1 and 2 open about, help and settings; in settings,
		// button 0 returns to options.
		h.tap(DrawString.buttonRect(1));
		assertTrue(ApplicationView.isOptionPage);
		h.tap(DrawString.buttonRect(0));
		assertTrue(Options.isAboutPage);
		h.frames(1);
		h.back();
		assertFalse(Options.isAboutPage);
		h.tap(DrawString.buttonRect(1));
		assertTrue(Options.isHelpPage);
		h.back();
		h.tap(DrawString.buttonRect(2));
		assertTrue(ApplicationView.isSettingPage);
		h.frames(1);
		h.tap(DrawString.buttonRect(0));
		assertFalse(ApplicationView.isSettingPage);
		assertTrue(ApplicationView.isOptionPage);
		h.back();
		assertFalse(ApplicationView.isOptionPage);
		h.tap(DrawString.buttonRect(0));
		assertTrue(ApplicationView.isLevelPage);
	}

	@Test
	public void aLockedLevelRefusesATap() {
		AppActivity.appLevel = 3;
		h.tap(DrawString.buttonRect(0));
		// With appLevel 3, tile 4 is locked, so its tap leaves the level page open, while tile 3
		// starts level 3.
		h.tap(h.view.appLevelPage.tile(4));
		assertTrue(ApplicationView.isLevelPage);
		assertFalse(ApplicationView.isPlayingMode);
		h.tap(h.view.appLevelPage.tile(3));
		assertTrue(ApplicationView.isPlayingMode);
		assertEquals(3, ApplicationView.levelno);
	}

	@Test
	public void backOnTheMainPageAsksToQuitAndYesSavesProgress() {
		h.back();
		assertTrue(ApplicationView.isQuitPage);
		h.frames(1);
		h.tap(DrawString.buttonRect(1));
		assertFalse(ApplicationView.isQuitPage);
		assertTrue(MainPage.isHomeTouch);
		AppActivity.appLevel = 5;
		h.back();
		SecurityManager before = System.getSecurityManager();
		// For the tap, a manager that allows everything but refuses System.exit is installed, so
		// an exit can't end the test JVM; finally restores the previous manager even if the tap
		// throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			h.tap(DrawString.buttonRect(0));
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(h.activity.isFinishing());
		SharedPreferences prefs = h.activity.getPreferences(Context.MODE_PRIVATE);
		// The level is stored as the string "5", the appLevel that was set before the final quit.
		assertEquals("5", prefs.getString("currentLevel", null));
	}

	@Test
	public void aNewActivityAfterADestroyShowsTheSameLevelsOpen() {
		AppActivity.appLevel = 4;
		h.controller.pause().stop().destroy();
		// appLevel is lowered after the destroy, so the 4 seen afterwards comes from what the
		// first activity kept, not from the static field.
		AppActivity.appLevel = 1;
		GameHost.start();
		assertEquals(4, AppActivity.appLevel);
		assertTrue(AppLevelPage.isOpen(4));
		assertFalse(AppLevelPage.isOpen(5));
	}
}
