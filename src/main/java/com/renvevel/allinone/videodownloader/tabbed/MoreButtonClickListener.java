/*
 * Handles the More card. When the fragment's com.facebook.ads interstitial reports isAdLoaded(),
 * it shows the ad and leaves navigation to InterstitialDismissListener; otherwise it starts
 * WebviewActivity now with a fixed "url" extra.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.WebviewActivity;

class MoreButtonClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    MoreButtonClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.interstitialAd.isAdLoaded()) {
            fragment.interstitialAd.show();
            // Set after show(), so only dismissal, and not an error, starts the activity.
            fragment.interstitialAd.setAdListener(new InterstitialDismissListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), WebviewActivity.class);
            searchIntent.putExtra("url", "https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");
            fragment.startActivity(searchIntent);
        }
    }
}
