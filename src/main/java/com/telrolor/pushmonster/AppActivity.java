/*
 * Hosts the game and its banner and interstitial ads, and maps the back and power keys and
 * lifecycle events onto static page flags of ApplicationView, MainPage and Options. onCreate
 * restores the saved level, goes full screen with the screen kept on, finds the ad containers and
 * starts LoadAds. adscalling later picks one ad network by the prefix of monetizerName, which the
 * Adstest timer fills from the server. The level is saved to private preferences as a string in
 * onDestroy and quit, and parsed back at start-up.
 */
package com.telrolor.pushmonster;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adiquity.android.AdiquityInAppAdView;
import com.adiquity.android.AdiquityInterstitialAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import mobi.vserv.android.ads.AdLoadCallback;
import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.ViewNotEmptyException;
import mobi.vserv.android.ads.VservAd;
import mobi.vserv.android.ads.VservController;
import mobi.vserv.android.ads.VservManager;

public class AppActivity extends Activity {
	private static final String AdiquityBanner_AD_UNIT_ID = "YOUR_ADIQUITY_AD_UNIT_ID";
	protected static final String AdiquityInterstitial_AD_UNIT_ID = "YOUR_ADIQUITY_AD_UNIT_ID";
	protected static final String AdMobTopBanner_AD_UNIT_ID = "YOUR_ADMOB_TOP_BANNER_AD_UNIT_ID";
	protected static final String AdMobBottomBanner_AD_UNIT_ID = "YOUR_ADMOB_BOTTOM_BANNER_AD_UNIT_ID";
	protected static final String AdmobInterstitial_Ad_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	private static final String VservBANNER_ZONE = "YOUR_VSERV_ZONE_ID";
	protected static final boolean isBottomAdsShown = true;
	protected static final boolean isInterstitial = true;
	protected static final boolean isTopAdShown = true;
	/**
	 * Written by the Adstest timer thread and read on other threads, hence volatile; the empty
	 * default matches no network prefix in adscalling.
	 */
	protected static volatile String monetizerName = "";
	protected static boolean isownAds = false;
	public static boolean isPauseButtonPress1 = false;
	public static boolean isPowerButtonPress = false;
	protected static AdView AdmobBottomAdView, AdmobTopAdView;
	static AdiquityInterstitialAdView AdiquityAdViewInt;
	static InterstitialAd Admobinterstitial;
	// ////////////// VserveAds Variable///////////////
	private FrameLayout adView, adView1;
	private VservController controller, controller2;
	public static VservAd adObject, adObject1;
	public static Context ctx;
	private VservManager vservBannerManager, vservBannerManager1;
	// ////////////////////////////////////////////////
	public static Paint bitmapPaint = new Paint();
	RelativeLayout toplayout, bottom;
	AdiquityInAppAdView AdiquityTopAdView, AdiquityBottomAdView;

	String defaultUrl = Data.defaultUrl;
	GameThread gameThread;
	ApplicationView animView;
	static Typeface typeface;

	/**
	 * Stays 1 until getApplicationState finds a saved level.
	 */
	static int appLevel = 1;
	LevelCleared lvlcleared;
	LoadAds objloadAds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called first so appLevel holds the saved level before ApplicationView and LevelCleared
		// are constructed below.
		getApplicationState();

		setContentView(R.layout.activity_app);

		animView = new ApplicationView(this, null);
		gameThread = new GameThread();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);

		typeface = Typeface.createFromAsset(getAssets(),
				"DroidSerif-BoldItalic.ttf");

		// ////////////////// Banner Ads Variable/////////////////
		ctx = this;
		vservBannerManager = VservManager.getInstance(ctx);
		adView = findViewById(R.id.VservTopAds);

		vservBannerManager1 = VservManager.getInstance(ctx);
		adView1 = findViewById(R.id.VservBottomAds);

		toplayout = findViewById(R.id.AdMobTopAds);
		AdmobTopAdView = new AdView(this);

		bottom = findViewById(R.id.AdmobBottomAds);

		AdmobBottomAdView = new AdView(this);

		AdiquityTopAdView = findViewById(R.id.AdiquityTopAds);
		AdiquityBottomAdView = findViewById(R.id.AdiquityBottobAds);
		AdiquityAdViewInt = findViewById(R.id.AdiquityInterAds);

		objloadAds = new LoadAds(this);
		objloadAds.start();
		objloadAds.loadAds();
		// ///////////////////////////////////////////////////

		// ///////////////////LEVEL COMPLETED PAGE/////////////////////
		lvlcleared = new LevelCleared(this);

		// Only created here; callingAdmobinterstitial loads and shows it, which adscalling reaches
		// on the Admob path.
		Admobinterstitial = new InterstitialAd(this);
		Admobinterstitial.setAdUnitId(AdmobInterstitial_Ad_UNIT_ID);

	}

	/**
	 * Picks one network by prefix, so "Admob" and "AdmobX" both take the first branch. Any
	 * exception from an SDK call is swallowed and skips every later step, including the
	 * interstitial. With monetizerName still empty no branch matches, yet the final check still
	 * calls callingAds.
	 */
	protected void adscalling() {
		try {
			if (AppActivity.monetizerName.startsWith("Admob")) {

				System.out.println("Admob calling from web...........");
				// Each Admob banner gets its size and unit id before loadAd, and is added to its
				// container before loading so the ad has somewhere to appear.
				AdmobTopAdView.setAdSize(AdSize.BANNER);
				AdmobTopAdView.setAdUnitId(AdMobTopBanner_AD_UNIT_ID);
				toplayout.addView(AdmobTopAdView);
				AdRequest adRequestTop = new AdRequest.Builder().build();
				AdmobTopAdView.loadAd(adRequestTop);
				AdmobBottomAdView.setAdSize(AdSize.BANNER);
				AdmobBottomAdView.setAdUnitId(AdMobBottomBanner_AD_UNIT_ID);
				bottom.addView(AdmobBottomAdView);
				AdRequest adRequestBottom = new AdRequest.Builder().build();
				AdmobBottomAdView.loadAd(adRequestBottom);
				callingAdmobinterstitial();
			} else if (AppActivity.monetizerName.startsWith("Adiquity")) {

				System.out.println("AdeuityCalling from web");
				AdiquityTopAdView.init(AdiquityBanner_AD_UNIT_ID, this,
						AdiquityInAppAdView.ADIQUITY_AD_UNIT_320_50);
				AdiquityTopAdView.setRefreshTime(25);
				AdiquityTopAdView.startAds();
				AdiquityBottomAdView.init(AdiquityBanner_AD_UNIT_ID, this,
						AdiquityInAppAdView.ADIQUITY_AD_UNIT_320_50);
				AdiquityBottomAdView.setRefreshTime(25);
				AdiquityBottomAdView.startAds();

			} else if (AppActivity.monetizerName.startsWith("Vserv")) {
				System.out.println("VserveBiwebcalling...........");

				vservBannerManager.getAd(VservBANNER_ZONE,
						AdOrientation.PORTRAIT, new AdLoadCallback() {

							@Override
							public void onLoadSuccess(VservAd adObj) {
								Toast.makeText(AppActivity.this,
										"Success in getting Ad",
										Toast.LENGTH_SHORT).show();
								adObject = adObj;

								// Emptying the container and stopping any earlier controller's
								// refresh before showing keeps a previous ad from staying behind
								// the new one.
								if (adView != null) {
									adView.removeAllViews();
								}
								if (controller != null) {
									controller.stopRefresh();
									controller = null;
								}
								if (adObject != null) {
									try {
										// Method for setting Banner Zone
										adObject.setZoneId(VservBANNER_ZONE);
										adObject.show(ctx, adView);

									} catch (ViewNotEmptyException e) {
										// If show reports the container is not empty, the message
										// goes to a toast and the log, and the callback returns
										// normally.
										Toast.makeText(ctx, e.getMessage(),
												Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									}
								}
							}

							@Override
							public void onLoadFailure() {
								Toast.makeText(AppActivity.this,
										"Failed in getting AD",
										Toast.LENGTH_SHORT).show();

							}

							@Override
							public void onNoFill() {
								Toast.makeText(AppActivity.this,
										"No Ad Found", Toast.LENGTH_SHORT)
										.show();

							}
						});

				// Same flow as the top banner, but with its own manager, result field, container
				// and controller.
				vservBannerManager1.getAd(VservBANNER_ZONE,
						AdOrientation.PORTRAIT, new AdLoadCallback() {

							@Override
							public void onLoadSuccess(VservAd adObj1) {
								Toast.makeText(ctx, "Success in getting Ad",
										Toast.LENGTH_SHORT).show();
								adObject1 = adObj1;

								if (adView1 != null) {
									adView1.removeAllViews();
								}
								if (controller2 != null) {
									controller2.stopRefresh();
									controller2 = null;
								}
								if (adObject1 != null) {
									try {
										// Method for setting Banner Zone
										adObject1.setZoneId(VservBANNER_ZONE);
										adObject1.show(ctx, adView1);

									} catch (ViewNotEmptyException e) {
										Toast.makeText(ctx, e.getMessage(),
												Toast.LENGTH_SHORT).show();
										e.printStackTrace();
									}
								}
							}

							@Override
							public void onLoadFailure() {
								Toast.makeText(ctx, "Failed in getting AD",
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onNoFill() {
								Toast.makeText(ctx, "No Ad Found",
										Toast.LENGTH_SHORT).show();
							}

						});

			} else if (AppActivity.monetizerName.startsWith("Telrolor")) {
				// Only sets the flag. The Telrolor images come from the Adstest timer.
				isownAds = true;

			}
			/////// Adiquity interstitial for every network except Admob/////////////
			if (!AppActivity.monetizerName.startsWith("Admob")) {
				callingAds();
			}
			
		} catch (Exception e) {
		}

	}

	/**
	 * Starts the Adiquity interstitial and shows it at once; its close button waits for the delay
	 * of 5 set here.
	 */
	public void callingAds() {
		AdiquityAdViewInt.init(AdiquityInterstitial_AD_UNIT_ID, this);
		AdiquityAdViewInt.setDelayCloseButtonTime(5);
		AdiquityAdViewInt.startAds();
		AdiquityAdViewInt.show();
	}

	/**
	 * Static, but needs onCreate to have created Admobinterstitial first. The ad is shown from
	 * onAdLoaded, so it appears when loading finishes, not when this method returns.
	 */
	public static void callingAdmobinterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		Admobinterstitial.loadAd(adRequest);
		Admobinterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (Admobinterstitial.isLoaded()) {
					Admobinterstitial.show();
				}
			}
		});

	}

	/**
	 * The level is stored as a string and parsed back; saveApplicationState only writes
	 * String.valueOf of an int, so the parse gets digits. Without the key appLevel keeps its
	 * value.
	 */
	public void getApplicationState() {
		SharedPreferences mPref = getPreferences(Context.MODE_PRIVATE);
		if (mPref.contains("currentLevel")) {
			AppActivity.appLevel = Integer.parseInt((mPref.getString(
					"currentLevel", null)));
		}
	}

	/**
	 * Stores the larger of appLevel and ApplicationView.levelno, so saved progress never drops:
	 * appLevel 4 with levelno 3 saves "4", 3 with 5 saves "5"; on a tie the else branch saves the
	 * same number. commit writes before returning.
	 */
	public void saveApplicationState() {
		if (AppActivity.appLevel > ApplicationView.levelno) {
			SharedPreferences mState = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mState.edit();
			mEditor.putString("currentLevel",
					String.valueOf(AppActivity.appLevel));
			mEditor.commit();
		} else {
			SharedPreferences mState = getPreferences(Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mState.edit();
			mEditor.putString("currentLevel",
					String.valueOf(ApplicationView.levelno));
			mEditor.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Progress is saved before the game view is cleared and released.
		saveApplicationState();
		if (animView != null) {
			animView.clear();
		}
		animView = null;
		gameThread = null;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Halts game updates, and during play sets the same back flag as onKeyDown, unless the
		// level is already cleared or failed.
		ApplicationView.isUpdate = false;
		if (!ApplicationView.islevelCleared && !ApplicationView.isLevelFailed) {
			ApplicationView.isBackButtonPress = true;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void quit() {
		// Saved first because System.exit ends the process.
		saveApplicationState();
		try {
			System.exit(0);
			this.finalize();
		} catch (Throwable e) {
		}
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 acts once per press, not on key-repeat while held. Branches are
		// tried from the innermost page (about, help) out to play, and each steps back one page;
		// returning true consumes the key, so the default back handling never finishes the
		// activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (Options.isAboutPage) {
				Options.isAboutPage = false;
				Options.isOptionTouch = true;
			} else if (Options.isHelpPage) {
				Options.isHelpPage = false;
				Options.isOptionTouch = true;
			} else if (ApplicationView.isSettingPage) {
				ApplicationView.isSettingPage = false;
				MainPage.isOptionPage = true;
				Options.isOptionTouch = true;

			} else if (ApplicationView.isOptionPage) {
				ApplicationView.isOptionPage = false;
				MainPage.isHomeTouch = true;
			} else if (ApplicationView.isMainPage && !ApplicationView.isSplashRun) {

				// On the main page, once the splash is over, back opens the quit page instead of
				// leaving.
				ApplicationView.isQuitPage = true;
			} else if (ApplicationView.isLevelPage) {
				ApplicationView.isLevelPage = false;
				ApplicationView.isMainPage = true;
				MainPage.isHomeTouch = true;

			} else if (!ApplicationView.islevelCleared
					&& !ApplicationView.isLevelFailed) {
				// During play back pauses the game like onPause; with the level cleared or failed
				// nothing changes, but the key is still consumed.
				ApplicationView.isBackButtonPress = true;

				ApplicationView.isUpdate = false;

			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_POWER) {

			// The power key runs the same pause flags as onPause and is consumed.
			onPause();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

}
