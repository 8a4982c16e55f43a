/*
 * The listener that loadInterstitial attaches to the interstitial. a and c clear canExit, and b
 * sets it.
 */
package com.core.adstop;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialListener extends AdListener {
	final AdController controller;

	InterstitialListener(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void a() {
		controller.canExit = false;
	}

	@Override
	public final void b() {
		controller.canExit = true;
	}

	@Override
	public final void c() {
		controller.canExit = false;
	}

	/**
	 * Sets both flags. When an exit was requested, it finishes the activity and ends the process;
	 * otherwise it loads a new ad into the same interstitial object.
	 */
	@Override
	public final void d() {
		controller.canExit = true;
		controller.canShowExitAd = true;
		
		if (controller.exitRequested) {
			controller.activity.finish();
			System.exit(0);
		}
		else {
			AdRequest adRequest = new AdRequest.Builder().build();
			controller.interstitial.loadAd(adRequest);
		}			
	}
}
