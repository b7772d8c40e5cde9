/*
 * Checks a cold start. With "currentLevel" saved as the string "7" in the AppActivity preferences,
 * the activity comes up with its game view and every ad container, restores appLevel as 7, and
 * reaches the main page once the splash has been drawn through.
 */
package com.telrolor.pushmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startsWithTheGameViewAndTheAdContainersAndRestoresTheSavedLevel() throws Exception {
		GameHost.reset();
		// commit, not apply, so the value is stored before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("AppActivity", Context.MODE_PRIVATE).edit()
				.putString("currentLevel", "7").commit();
		GameHost h = GameHost.start();
		assertNotNull(h.view);
		assertEquals(7, AppActivity.appLevel);
		for (int id : GameHost.AD_CONTAINERS)
			assertNotNull(h.activity.findViewById(id));
		h.pastSplash();
		assertTrue(ApplicationView.isMainPage);
	}
}
