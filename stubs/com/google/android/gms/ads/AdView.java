// Stand-in for the AdMob SDK's banner, which no registry here serves: fetches nothing, loadAd shows a labelled view.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	/**
	 * loadAd works here with no size or unit ID set, while AdMob throws IllegalStateException
	 * unless both were set first.
	 */
	public void loadAd(AdRequest request) {
		setText("AdMob banner");
		setBackgroundColor(Color.YELLOW);
		setTextColor(Color.BLACK);
	}
}
