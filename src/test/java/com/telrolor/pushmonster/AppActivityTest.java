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
		RuntimeEnvironment.getApplication().getSharedPreferences("AppActivity", Context.MODE_PRIVATE).edit()
				.putString("currentLevel", "7").commit();
		GameHost h = GameHost.start();
		assertNotNull(h.view);
		assertEquals(7, AppActivity.appLevel);
		int[] ads = { R.id.VservTopAds, R.id.VservBottomAds, R.id.AdMobTopAds, R.id.AdmobBottomAds,
				R.id.AdiquityTopAds, R.id.AdiquityBottobAds, R.id.AdiquityInterAds };
		for (int id : ads)
			assertNotNull(h.activity.findViewById(id));
		h.pastSplash();
		assertTrue(ApplicationView.isMianPage);
	}
}
