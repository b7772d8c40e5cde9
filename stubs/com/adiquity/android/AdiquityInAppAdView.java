// Stand-in for the Adiquity SDK's banner view, which no registry here serves: fetches nothing,
// startAds shows a labelled view.
package com.adiquity.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdiquityInAppAdView extends TextView {
	public static final int ADIQUITY_AD_UNIT_320_50 = 1;

	public AdiquityInAppAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(String adUnitId, Context context, int adUnit) {
	}

	public void setRefreshTime(int seconds) {
	}

	public void startAds() {
		setText("Adiquity banner");
		setBackgroundColor(Color.CYAN);
		setTextColor(Color.BLACK);
	}
}
