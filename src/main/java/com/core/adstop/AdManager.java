/*
 * A static facade over a single AdManager. setActivity must be called before startAds, which posts
 * InitAdsTask to build and initialise instance on the UI thread. Every other method forwards to
 * instance, so calling one before that task runs throws NullPointerException.
 */
package com.core.adstop;

import android.app.Activity;
import android.view.Gravity;

public class AdManager extends AdController {

	static AdManager instance;
	static Activity activity2;
	public static void setActivity(final Activity activity){
		AdManager.activity2 = activity;
	}
	
	public static void startAds(final String key, final int minutes){
		AdManager.activity2.runOnUiThread(new InitAdsTask(key, minutes));
	}
	
	public static void showMoreGames2(){
		instance.showMoreGames();
	}
	
	public static void rateApp2(){
		instance.rateApp();
	}
	
	public static void showBanner2(){
		instance.showBanner();
	}
	
	public static void showBannerAtBottom(){
		instance.setBannerGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	}
	
	public static void showInterstitial2(){
		instance.showInterstitial();
	}
	
	public static void showExitDialog2(){
		instance.showExitDialog();
	}
	
	
}
