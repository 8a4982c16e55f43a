/*
 * Wraps a private preferences file named adstop with string reads and writes. Each put commits
 * synchronously, so a later get sees the value, even through a new instance.
 */
package com.core.adstop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad settings and install-referrer values, kept in one shared preferences file so the receiver
 * and the controller see the same values.
 */
final class PrefsStore {
	private final SharedPreferences prefs;

	PrefsStore(final Context context) {
		prefs = context.getSharedPreferences("adstop", Context.MODE_PRIVATE);
	}

	String get(final String key, final String def) {
		return prefs.getString(key, def);
	}

	void put(final String key, final String value) {
		prefs.edit().putString(key, value).commit();
	}
}
