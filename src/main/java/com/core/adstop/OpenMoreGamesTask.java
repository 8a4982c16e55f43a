package com.core.adstop;

/**
 * Moves the start of the more-games page onto the UI thread.
 */
final class OpenMoreGamesTask implements Runnable {
	final AdController controller;

	OpenMoreGamesTask(final AdController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void run() {
		controller.openMoreGames();
	}
}
