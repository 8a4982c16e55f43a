/*
 * Handles the dialog's Exit button. It resets the shared flags, then ends the process with
 * System.exit(0) without finishing the activity first.
 */
package com.core.adstop;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final AdController controller;

	ExitClickListener(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		controller.canExit = true;
		controller.canShowAd = true;
		controller.canShowExitAd = true;
		System.exit(0);
	}
}
