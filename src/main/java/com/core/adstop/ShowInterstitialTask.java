/*
 * Shows the interstitial on the UI thread when it is loaded. When none exists, it creates one,
 * starts loading it and shows it only if it already reports loaded.
 */
package com.core.adstop;

final class ShowInterstitialTask implements Runnable {
	final AdController controller;

	ShowInterstitialTask(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		if (controller.interstitial != null && controller.interstitial.isLoaded()) {
			controller.interstitial.show();
		}
		else if (controller.interstitial == null) {
			controller.loadInterstitial();		
			
			if (controller.interstitial != null && controller.interstitial.isLoaded()) {
				controller.interstitial.show();
			}
		}	
		
		
		// With popup type "2" or interstitialPending set, a loaded ad is shown here as well, and
		// both flags flip. For example, popupEnabled true becomes false, so the next
		// showInterstitial skips the ad and flips it back.
		if (controller.interstitialPending || controller.popupType.equals("2")) {			
			if (controller.interstitial != null && controller.interstitial.isLoaded()) {
				controller.interstitial.show();			
				
				controller.interstitialPending = controller.interstitialPending ? false : true;
				
				controller.popupEnabled = controller.popupEnabled ? false : true;
			}			
		}
	}
}
