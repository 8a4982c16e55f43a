// Stand-in for the ad wrapper's report to its ad server, which is not rebuilt here: it sends
// nothing, so the stored referrer stays unsent and the ad settings keep their defaults.
package com.core.adstop;

import android.app.Activity;

final class ReportTask {

	ReportTask(final Activity activity, final PrefsStore prefs) {
	}

	void execute() {
	}
}
