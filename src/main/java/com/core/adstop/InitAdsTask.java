package com.core.adstop;

final class InitAdsTask implements Runnable {
	
	private final String key;
	private final int minutes;

	InitAdsTask(final String key, int minutes) {
		this.key = key;
		this.minutes = minutes;
	}

	@Override
	public final void run() {
		
		// Creates the single AdManager on the UI thread. A second startAds replaces it.
		AdManager.instance = new AdManager();
		AdManager.instance.init(AdManager.activity2, key, minutes);
	}

	
}
