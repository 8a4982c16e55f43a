/*
 * Requests a fresh ad for the controller's banner on the UI thread. It does nothing when init
 * created no banner, as with banner type "1".
 */
package com.core.adstop;

import com.google.android.gms.ads.AdRequest;

final class BannerRefreshTask implements Runnable {
	final AdController controller;

	BannerRefreshTask(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.banner != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			controller.banner.loadAd(adRequest);
		}
	}
}
