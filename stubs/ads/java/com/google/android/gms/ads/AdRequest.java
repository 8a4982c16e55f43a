// Stand-in for the Google Mobile Ads SDK's AdRequest (the ad service is not rebuilt here).
// It carries nothing: a request built from it loads no ad.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Only build() exists here; the SDK's Builder also offers setters such as addKeyword.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
