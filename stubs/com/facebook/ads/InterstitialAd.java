/*
 * An interstitial that never loads, so callers always see no ad.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network interstitial (an ad service, not rebuilt): it never loads, so
 * every ad-gated action takes its no-ad branch.
 */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false here, unlike the SDK, which reports true once an ad has loaded.
        return false;
    }

    public void show() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }
}
