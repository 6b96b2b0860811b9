/*
 * Listens to the com.facebook.ads interstitial that MoreButtonClickListener shows, and acts only
 * on dismissal. It then starts WebviewActivity with the same fixed "url" extra the click listener
 * uses when no ad is loaded. The other five callbacks are empty, so loading, errors, clicks and
 * impressions start nothing.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.renvevel.allinone.videodownloader.activity.WebviewActivity;

class InterstitialDismissListener implements InterstitialAdListener {
    final MoreButtonClickListener listener;

    InterstitialDismissListener(MoreButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Intent searchIntent = new Intent(listener.fragment.getContext(), WebviewActivity.class);
        searchIntent.putExtra("url", "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
        listener.fragment.startActivity(searchIntent);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }
}
