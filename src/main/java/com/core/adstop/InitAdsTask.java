package com.core.adstop;

final class InitAdsTask implements Runnable {
	
	private final String appName;
	private final int position;

	InitAdsTask(final String appName, int position) {
		this.appName = appName;
		this.position = position;
	}

	@Override
	public final void run() {
		
		// Creates the single AdManager on the UI thread. A second startAds replaces it. position
		// is passed through as minutes.
		AdManager.instance = new AdManager();
		AdManager.instance.init(AdManager.activity2, appName, position);
	}

	
}
