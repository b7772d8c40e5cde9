/*
 * Checks, under Robolectric, which ads the activity sets up for each monetizer name the ads host
 * answers. Each test starts a new AdsHost, resets the game's statics, points Data.defaultUrl at
 * the host and starts the activity, then idles the main looper until a condition shows the ads
 * have come. The checks read the text of the ad containers, the interstitial flag and, for the
 * game's own banners, the links that taps on them open. stopHost ends the host after every test.
 */
package com.telrolor.pushmonster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adshost.AdsHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The links the host hands out for the top and bottom banners; the Telrolor test expects taps
	 * to open exactly these.
	 */
	static final String TOP = "http://telrolor.example/top", BOTTOM = "http://telrolor.example/bottom";
	AdsHost host;
	GameHost h;

	/**
	 * Starts AppActivity against a new stand-in host, with the ads state of a new process, and
	 * idles the main looper (at most 30 s) until the ads come.
	 */
	void start(AdsHost adsHost, BooleanSupplier adsCame) throws Exception {
		// Earlier activities' LoadAds may still wait for a name, and Adstest's timer may still be
		// fetching from an earlier host: stop both, the timer from its own thread.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof LoadAds)
				t.interrupt();
		// stopTimer runs as a task on the timer itself, so it waits behind any fetch already
		// running there.
		if (Adstest.getInstance().timer != null)
			onAdsTimer(0, Adstest.getInstance()::stopTimer);
		// reset points Data.defaultUrl at the empty-answer host, so it is set again to this test's
		// host afterwards.
		GameHost.reset();
		host = adsHost;
		Data.defaultUrl = host.url();
		h = GameHost.start();
		// At most 300 rounds of 100 ms, the 30 s limit, leaving early once the condition holds. A
		// timeout does not fail here; the assertions that follow do.
		for (int i = 0; i < 300 && !adsCame.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs r on Adstest's timer thread once delay ms have passed and any fetch due by then is done. */
	static void onAdsTimer(long delay, Runnable r) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Adstest.getInstance().timer.schedule(new TimerTask() {
			public void run() {
				r.run();
				done.countDown();
			}
		}, delay);
		// Fails the test if the task has not run within 60 s.
		assertTrue(done.await(60, TimeUnit.SECONDS));
	}

	/** The text of the view with this id, or of the first view in it; "" for an empty container. */
	String label(int id) {
		View v = h.activity.findViewById(id);
		// The ad view is a child of its container, so the first child's text is read. An empty
		// container gives null from getChildAt, hence the empty string.
		if (v instanceof ViewGroup)
			v = ((ViewGroup) v).getChildAt(0);
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	@After
	public void stopHost() {
		host.stop();
	}

	@Test
	public void admobShowsAdMobBannersAndInterstitial() throws Exception {
		// The wait ends once the AdMob interstitial has been shown. The Adiquity interstitial
		// container stays empty for AdMob.
		start(new AdsHost("Admob", TOP, BOTTOM), () -> AppActivity.Admobinterstitial.shown);
		assertEquals("AdMob banner", label(R.id.AdMobTopAds));
		assertEquals("AdMob banner", label(R.id.AdmobBottomAds));
		assertTrue(AppActivity.Admobinterstitial.shown);
		assertEquals("", label(R.id.AdiquityInterAds));
	}

	@Test
	public void adiquityStartsAdiquityBannersAndShowsItsInterstitial() throws Exception {
		// Waits for the bottom banner. Adiquity also fills its own interstitial container.
		start(new AdsHost("Adiquity", TOP, BOTTOM), () -> !label(R.id.AdiquityBottobAds).isEmpty());
		assertEquals("Adiquity banner", label(R.id.AdiquityTopAds));
		assertEquals("Adiquity banner", label(R.id.AdiquityBottobAds));
		assertEquals("Adiquity interstitial", label(R.id.AdiquityInterAds));
	}

	@Test
	public void vservPutsVservBannersInItsContainers() throws Exception {
		start(new AdsHost("Vserv", TOP, BOTTOM), () -> !label(R.id.VservBottomAds).isEmpty());
		assertEquals("Vserv banner", label(R.id.VservTopAds));
		assertEquals("Vserv banner", label(R.id.VservBottomAds));
		// Vserv banners come with the Adiquity interstitial, the same as for Telrolor below.
		assertEquals("Adiquity interstitial", label(R.id.AdiquityInterAds));
	}

	@Test
	public void telrolorDrawsOwnBannersThatOpenTheirLinks() throws Exception {
		// Waits for both banner images, because the game's own banners are drawn from them.
		start(new AdsHost("Telrolor", TOP, BOTTOM), () -> AppActivity.isownAds
				&& Adstest.webtopImg != null && Adstest.webBottomImg != null);
		assertEquals("Adiquity interstitial", label(R.id.AdiquityInterAds));
		// Taps reach the banners only after the splash; its frames draw them too.
		h.pastSplash();
		assertNotNull(ApplicationView.topBannerRect);
		assertEquals(TOP, tap(ApplicationView.topBannerRect).getDataString());
		assertEquals(BOTTOM, tap(ApplicationView.bottomBannerRect).getDataString());
	}

	/** Touches the game view down on r and gives the link that this opened. */
	Intent tap(Rect r) {
		// Only a down touch is sent, so the link must be opened on the press.
		h.touch(MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
		Intent opened = shadowOf(h.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		return opened;
	}

	@Test
	public void aRefusedReplyLeavesTheNameEmptyAndBringsNoAds() throws Exception {
		// No 14-character prefix before the name.
		start(new AdsHost("Admob#" + TOP + "#" + BOTTOM), () -> true);
		// The wait condition is true at once, so a timer task delayed 200 ms lets the first fetch
		// finish before the checks.
		onAdsTimer(200, () -> {}); // after Adstest's first fetch
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", AppActivity.monetizerName);
		for (int id : GameHost.AD_CONTAINERS)
			assertEquals("", label(id));
		// With no name accepted, neither the AdMob interstitial nor the game's own ads start, and
		// no banner image is fetched.
		assertFalse(AppActivity.Admobinterstitial.shown || AppActivity.isownAds);
		assertNull(Adstest.webtopImg);
	}
}
