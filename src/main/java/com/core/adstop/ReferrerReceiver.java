/*
 * Handles the install-referrer broadcast. It splits the referrer extra into '&'-separated
 * key=value pairs and stores the values of "cpid" and of any key ending in "gensub" in PrefsStore.
 * Exceptions are printed and swallowed.
 */
package com.core.adstop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
				
				PrefsStore prefs = new PrefsStore(context);
				System.out.println("ReferrerReceiver: YES");

				Bundle extras = intent.getExtras();
				String referrer = null;
				if (extras != null) {

					referrer = extras.getString("referrer");
					if (referrer != null && referrer.length() > 0) {
						try {
							String[] arrayReferrerPair = referrer.split("&");

							if (arrayReferrerPair != null && arrayReferrerPair.length > 0) {
								for (int i = 0; i < arrayReferrerPair.length; i++) {
									String pair = arrayReferrerPair[i];

									// Pairs without '=' or with an empty value are skipped; split
									// drops trailing empties, so "cpid=" yields one element. For
									// example, "cpid=42&x_gensub=7" stores cpid "42" and gensub
									// "7", and "a=b=c" keeps only "b".
									String[] tmpArg = pair.split("=");
									if (tmpArg.length >= 2 && tmpArg[0] != null && tmpArg[1] != null) {
										if (tmpArg[0].equals("cpid")) {
											if (tmpArg[1].length() > 0) {
												prefs.put("cpid", tmpArg[1]);
											}
										} else if (tmpArg[0].endsWith("gensub")) {
											if (tmpArg[1].length() > 0) {

												prefs.put("gensub", tmpArg[1]);
											}
										}
									}
								}
							}

							// This also reads a cpid saved by an earlier broadcast, which is then
							// kept. A referrer of "utm_source=x" with no cpid stores the whole
							// string "utm_source=x" as cpid.
							String cpid = prefs.get("cpid", "");
							
							// Fall back to the whole referrer when no cpid was stored
							if (cpid == null || cpid.trim().equals("")) {
								if (referrer != null && !referrer.trim().equals("")) {
									prefs.put("cpid", referrer);
								}
							}
							

							System.out.println("ReferrerReceiver: " + referrer);

						} catch (Exception ex) {
							ex.printStackTrace();
						}

					} else {
						System.out.println("ReferrerReceiver: REFERRER NULL");
					}

				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
