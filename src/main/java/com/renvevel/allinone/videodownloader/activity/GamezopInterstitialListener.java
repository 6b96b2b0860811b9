package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Interstitial listener set by FirstAdClickListener; only dismissal does anything.
 */
class GamezopInterstitialListener implements InterstitialAdListener {
    final FirstAdClickListener clickListener;

    GamezopInterstitialListener(FirstAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override

    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    /**
     * When the interstitial is dismissed, opens WebviewActivity at the fixed game URL from the
     * click listener's activity. onError does nothing, so the page opens only through dismissal.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Intent i = new Intent(clickListener.activity, WebviewActivity.class);
        i.putExtra("url", " https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
        clickListener.activity.startActivity(i);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
