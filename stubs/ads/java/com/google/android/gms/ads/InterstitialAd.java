// Stand-in for the Google Mobile Ads SDK's InterstitialAd: it never loads an ad, so isLoaded()
// stays false, show() shows nothing and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import java.util.function.BooleanSupplier;

public final class InterstitialAd {
    /** What isLoaded() answers: false, unless a test puts in its own answer. */
    public static BooleanSupplier loaded = () -> false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Ignores loadAd(); the SDK answers true only once an ad has loaded.
     */
    public boolean isLoaded() {
        return loaded.getAsBoolean();
    }

    public void show() {
    }
}
