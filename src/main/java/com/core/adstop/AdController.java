/*
 * Places a banner and an interstitial from the Google Mobile Ads library over an activity and runs
 * an exit-confirmation flow. init must run first. It stores the activity and reads the banner and
 * popup types from PrefsStore. It adds a full-screen FrameLayout holding the banner, and it loads
 * an interstitial when the popup type is "2" or "3". The public methods then post Runnable tasks
 * to the UI thread, and those tasks read and write this class's fields directly. The static flags
 * canShowAd, canShowExitAd, canExit and adState are shared by every instance and tie the exit
 * dialog to the interstitial callbacks.
 */
package com.core.adstop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public abstract class AdController{

	/**
	 * Static, and rebuilt by ShowExitTask each time the exit dialog is shown.
	 */
	static AlertDialog.Builder exitDialog;
	
	static boolean canShowAd = true;
	static boolean canShowExitAd = true;	
	static boolean canExit = true;
	/**
	 * ShowExitTask sets this to 1 after it shows an interstitial or starts loading one, and to 0
	 * when it builds the dialog. An exit request that finds 1 goes straight to the dialog.
	 */
	static int adState = 0;
	Activity activity;
	InterstitialAd interstitial;
	AdView banner;
	FrameLayout adContainer;
	LayoutParams bannerParams;
	private final String storeUrlPrefix = "https://play.google.com/store/apps/developer?id=";
	PrefsStore prefs;
	
	private String countKey = "_count", activeKey = "_active";
	String popupType = "1";
	private int popupLimit = 5;
	boolean popupEnabled = true;
	/**
	 * showExitDialog sets this and showInterstitial clears it. InterstitialListener.d reads it to
	 * choose between ending the process and reloading the ad.
	 */
	boolean exitRequested = false;
	boolean interstitialPending = false;
	
	public AdController() {
	}

	/**
	 * Each call makes a new InterstitialAd that replaces the previous one. The listener is
	 * attached after loadAd is issued, and the listener's d reloads this same object.
	 */
	final void loadInterstitial() {				
		interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new InterstitialListener(this));
	}

	/**
	 * Returns false instead of throwing when no activity handles the intent, which is what lets
	 * rateApp fall back.
	 */
	private final boolean launchIntent(final Intent intent) {
		boolean result;
		try {
			activity.startActivity(intent);
			result = true;
		} catch (ActivityNotFoundException ignored) {
			result = false;
		}
		return result;
	}

	
	public final void setBannerGravity(final int gravity) {
		activity.runOnUiThread(new SetGravityTask(this, gravity));
	}

	/**
	 * minutes is stored as popupLimit. The keys come from the lowercased key: "Game" gives
	 * "game_count" and "game_active".
	 */
	public final void init(final Activity activity, final String key, final int minutes) {
		activity.getSystemService(Context.WINDOW_SERVICE);

		AdConfig.appKey = key;
		popupLimit = minutes;
		countKey = AdConfig.appKey.toLowerCase() + "_count";
		activeKey = AdConfig.appKey.toLowerCase() + "_active";

		this.activity = activity;	
		prefs = new PrefsStore(activity);
		adContainer = new FrameLayout(this.activity);
		LayoutParams adContainerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		bannerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER);

		String bannerType = prefs.get("banner_type", "2");
		popupType = prefs.get("popup_type", "2");
		// Banner type "3" picks one of the two types at random
		if (bannerType.equals("3")) {
			Random ran = new Random();
			int val = ran.nextInt(2);
			if (val == 1) {
				bannerType = "2";
			} else {
				bannerType = "1";
			}
		}

		// The report task is started only when NetworkUtil finds a connection.
		if (NetworkUtil.isNetworkAvailable(this.activity)) {
			activity.runOnUiThread(new StartTask(this, activity));
		}

		// Only type "2" creates a banner. With "1", banner stays null and every banner task skips
		// its work.
		if (bannerType.equals("2")) {
			banner = new AdView(this.activity);
			banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			banner.setAdSize(AdSize.a);
			banner.refreshDrawableState();
			adContainer.addView(this.banner, this.bannerParams);
		}

		// The container fills the content area, and bannerParams keeps the banner at top-centre
		// until setBannerGravity changes it.
		this.activity.addContentView(adContainer, adContainerParams);

	

		activity.runOnUiThread(new BannerRefreshTask(this));
		
		if (popupType.equals("2") || popupType.equals("3")) {
			loadInterstitial();
		}
	}

	public final void showBanner() {
		activity.runOnUiThread(new ShowBannerTask(this));
	}
	
	public final void showMoreGames() {
		activity.runOnUiThread(new OpenMoreGamesTask(this));		
	}

	public final void openMoreGames() {
		final Intent goToUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.get("more_key", "https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
		launchIntent(goToUrl);
		
	}
	
	/**
	 * When popupEnabled is false, no interstitial is tried and the toggle sets it back to true, so
	 * the call after that tries again.
	 */
	public final void showInterstitial() {
		exitRequested = false;
		showBanner();
		if (popupEnabled) {
			activity.runOnUiThread(new ShowInterstitialTask(this));
		}
		else {
			popupEnabled = popupEnabled ? false : true;
		}
	}

	/**
	 * canShowExitAd blocks repeat requests until a dialog button or the listener's d sets it true
	 * again.
	 */
	public final void showExitDialog() {		
		exitRequested = true;
		if (canShowExitAd) {
			canShowExitAd  = false;			
			activity.runOnUiThread(new ShowExitTask(this));
		}
	}

	/**
	 * Tries the market: scheme first, then the https store page if no app handles it.
	 */
	public final void rateApp() {
		final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
		rateIntent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
		if (!launchIntent(rateIntent)) {
			rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName()));
			launchIntent(rateIntent);
		}
	}
}
