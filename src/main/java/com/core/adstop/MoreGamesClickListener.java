/*
 * Handles the dialog's More Games button. It resets the shared flags so the exit flow can run
 * again, then calls showMoreGames, which opens the link on the UI thread.
 */
package com.core.adstop;

import android.content.DialogInterface;

final class MoreGamesClickListener implements
		DialogInterface.OnClickListener {
	final AdController controller;

	MoreGamesClickListener(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		controller.canExit = true;
		controller.canShowAd = true;
		controller.canShowExitAd = true;		
		controller.showMoreGames();
	}
}
