// Stand-in for the AdMob SDK's interstitial, which no registry here serves: fetches nothing, loadAd
// reports onAdLoaded through the main looper, show only records that it showed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public boolean shown;
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	// Posted, so a listener set right after loadAd still hears of it.
	public void loadAd(AdRequest request) {
		// The load succeeds here with no ad unit ID set, while AdMob throws IllegalStateException
		// in that case.
		new Handler(Looper.getMainLooper()).post(() -> {
			loaded = true;
			if (listener != null) {
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown = true;
	}
}
