/*
 * Checks what the install-referrer receiver stores. It calls the receiver directly with a referrer
 * extra, then reads the results back through PrefsStore under the keys cpid and gensub.
 */
package com.core.adstop;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

	/**
	 * Robolectric delivers sendBroadcast only to receivers registered at run time, so this does what
	 * Android does with the broadcast: it finds the receiver the manifest registers for it and calls it.
	 */
	private static PrefsStore receive(String referrer) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
		// Takes the first receiver the package manager resolves for the intent; get(0) throws if
		// none is declared.
		String receiver = context.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
		((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(context, intent);
		return new PrefsStore(context);
	}

	@Test
	public void installReferrerStoresCpidAndGensub() throws Exception {
		// cpid is read from the cpid parameter and gensub from utm_gensub, not from the whole
		// string.
		PrefsStore prefs = receive("utm_source=x&cpid=42&utm_gensub=7");
		assertEquals("42", prefs.get("cpid", null));
		assertEquals("7", prefs.get("gensub", null));
	}

	@Test
	public void withoutCpidTheWholeReferrerIsStoredAsCpid() throws Exception {
		assertEquals("utm_source=x", receive("utm_source=x").get("cpid", null));
	}
}
