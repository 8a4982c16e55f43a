/*
 * Makes the banner visible on the UI thread, and does nothing when init created no banner.
 */
package com.core.adstop;

import android.view.View;

final class ShowBannerTask implements Runnable {
	final AdController controller;

	ShowBannerTask(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.banner != null) {
			controller.banner.setVisibility(View.VISIBLE);
		}
	}
}
