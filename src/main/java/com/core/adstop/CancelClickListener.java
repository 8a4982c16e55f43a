/*
 * Handles the dialog's Cancel button. It sets the three static flags back to true so a later exit
 * request can show an ad or the dialog again, then cancels the dialog.
 */
package com.core.adstop;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final AdController controller;

	CancelClickListener(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		controller.canExit = true;
		controller.canShowAd = true;
		controller.canShowExitAd = true;
		dialog.cancel();
	}
}
