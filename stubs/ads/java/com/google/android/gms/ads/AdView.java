// Stand-in for the Google Mobile Ads SDK's banner view: an empty view that loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, where the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad service here, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
