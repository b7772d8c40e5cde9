// Stand-in for the Adiquity SDK's interstitial view, which no registry here serves: fetches nothing,
// show fills the view with a label.
package com.adiquity.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdiquityInterstitialAdView extends TextView {
	public AdiquityInterstitialAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(String adUnitId, Context context) {
	}

	public void setDelayCloseButtonTime(int seconds) {
	}

	public void startAds() {
	}

	public void show() {
		setText("Adiquity interstitial");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.MAGENTA);
		setTextColor(Color.BLACK);
	}
}
