/*
 * Decides on the UI thread whether an exit request shows an interstitial or the exit dialog. With
 * popupEnabled false, the dialog appears at once. Otherwise, adState 1 leads to the dialog, a
 * loaded interstitial is shown and sets adState to 1, and an unloaded one leads to the dialog. A
 * missing interstitial starts loading instead. The dialog is not cancelable, so one of its three
 * buttons must be pressed, and each of them restores the static flags.
 */
package com.core.adstop;

import android.app.AlertDialog;

final class ShowExitTask implements Runnable {
	final AdController controller;

	ShowExitTask(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		
		if (controller.popupEnabled) {
			// For example, when a loaded ad is shown, popupEnabled becomes false, so a later
			// request takes the bottom branch straight to the dialog.
			if (controller.adState  == 1) {
				controller.canShowAd = false;				
				controller.canExit = true;
				if (controller.canExit) {
					controller.adState = 0;
					controller.canExit = false;
					controller.exitDialog = new AlertDialog.Builder(controller.activity);
					controller.exitDialog.setTitle("Confirm");
					controller.exitDialog.setMessage("You sure you want to exit?");
					controller.exitDialog.setPositiveButton("Exit", new ExitClickListener(controller));
					controller.exitDialog.setNeutralButton("Cancel", new CancelClickListener(controller));
					controller.exitDialog.setNegativeButton("More Games", new MoreGamesClickListener(controller));
					controller.exitDialog.setCancelable(false);
					controller.exitDialog.show();
				}
				
				// Both flags flip. popupEnabled becomes false, so the next request reaches the
				// bottom branch, which flips it back.
				controller.interstitialPending = controller.interstitialPending ? false : true;					
				controller.popupEnabled = controller.popupEnabled ? false : true;
			}
			else if (controller.interstitial  != null) {
				if (controller.canShowAd) {
					if (controller.interstitial.isLoaded()) {
						controller.interstitial.show();		
						controller.adState = 1;
						controller.popupEnabled = controller.popupEnabled ? false : true;
					}
					else {
						// canShowAd stays false after this. A later request that reaches this
						// branch then does nothing until a dialog button sets it true.
						controller.canShowAd = false;						
						controller.canExit = true;
						if (controller.canExit) {
							controller.adState = 0;
							controller.canExit = false;
							controller.exitDialog = new AlertDialog.Builder(controller.activity);
							controller.exitDialog.setTitle("Confirm");
							controller.exitDialog.setMessage("You sure you want to exit?");
							controller.exitDialog.setPositiveButton("Exit", new ExitClickListener(controller));
							controller.exitDialog.setNeutralButton("Cancel", new CancelClickListener(controller));
							controller.exitDialog.setNegativeButton("More Games", new MoreGamesClickListener(controller));
							controller.exitDialog.setCancelable(false);
							controller.exitDialog.show();
						}
					}
				}
			}
			else {				
				// Starts a load and sets adState to 1 without showing anything. The next request
				// that still has popupEnabled true therefore goes to the dialog.
				if (controller.canShowAd) {					
					if (controller.interstitial == null) {		
						controller.loadInterstitial();
						controller.adState = 1;
					}
					else{
						controller.canShowAd = false;						
						controller.canExit = true;
						if (controller.canExit) {
							controller.adState = 0;
							controller.canExit = false;
							controller.exitDialog = new AlertDialog.Builder(controller.activity);
							controller.exitDialog.setTitle("Confirm");
							controller.exitDialog.setMessage("You sure you want to exit?");
							controller.exitDialog.setPositiveButton("Exit", new ExitClickListener(controller));
							controller.exitDialog.setNeutralButton("Cancel", new CancelClickListener(controller));
							controller.exitDialog.setNegativeButton("More Games", new MoreGamesClickListener(controller));
							controller.exitDialog.setCancelable(false);
							controller.exitDialog.show();
						}
					}
				}
			}
		}
		else {
			// Shows the dialog at once, then flips popupEnabled back to true so the next request
			// tries an ad again.
			controller.canExit = true;
			if (controller.canExit) {
				controller.adState = 0;
				controller.canExit = false;
				controller.exitDialog = new AlertDialog.Builder(controller.activity);
				controller.exitDialog.setTitle("Confirm");
				controller.exitDialog.setMessage("You sure you want to exit?");
				controller.exitDialog.setPositiveButton("Exit", new ExitClickListener(controller));
				controller.exitDialog.setNeutralButton("Cancel", new CancelClickListener(controller));
				controller.exitDialog.setNegativeButton("More Games", new MoreGamesClickListener(controller));
				controller.exitDialog.setCancelable(false);
				controller.exitDialog.show();
			}
			
			controller.popupEnabled = controller.popupEnabled ? false : true;
		}	
	}
}
