/*
 * Posted by init only when a network is available. It builds a ReportTask from the activity and
 * the controller's PrefsStore and calls execute on it.
 */
package com.core.adstop;

import android.app.Activity;

final class StartTask implements Runnable {
	final AdController controller;
	private final Activity activity;

	StartTask(final AdController controller, final Activity activity) {
		super();
		this.controller = controller;
		this.activity = activity;
	}

	@Override
	public final void run() {	
		new ReportTask(activity, controller.prefs).execute();
	}
}
