/*
 * Stand-in for the ad service's interstitial (an ad service, not rebuilt): it never loads, so
 * isLoaded() is always false and show() has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
