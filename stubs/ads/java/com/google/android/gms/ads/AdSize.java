// Stand-in for the Google Mobile Ads SDK's AdSize: only the banner size constant the code reads.
package com.google.android.gms.ads;

public final class AdSize {
    /** The banner size. */
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
