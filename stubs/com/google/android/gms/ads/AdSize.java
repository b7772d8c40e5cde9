// Stand-in for the AdMob SDK's banner size, which no registry here serves.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * BANNER has no width or height here, unlike AdMob's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
