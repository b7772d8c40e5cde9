/*
 * Polls the shared monetizer name every 100 ms on a daemon thread, so it never keeps the process
 * alive. An interrupt ends it without calling the activity.
 */
package com.telrolor.pushmonster;

/**
 * Starts Adstest's timer, waits until it has fetched the monetizer name, then has the activity
 * call adscalling() once on its UI thread.
 */
public class LoadAds extends Thread {
	AppActivity activity;

	LoadAds(AppActivity activity) {
		this.activity = activity;
		setDaemon(true);
	}

	public void loadAds() {
		Adstest.getInstance().startTimer();
	}

	@Override
	public void run() {
		try {
			while (AppActivity.monetizerName.isEmpty()) {
				sleep(100);
			}
		} catch (InterruptedException e) {
			return;
		}
		// run is on a background thread, so adscalling is posted to the UI thread.
		activity.runOnUiThread(activity::adscalling);
	}
}
