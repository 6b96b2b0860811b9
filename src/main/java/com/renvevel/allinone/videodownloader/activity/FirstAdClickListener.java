/*
 * Same flow as the other game-page click handler, but it checks a different ad object through
 * isAdLoaded(). When an ad is loaded, GamezopInterstitialListener opens the page from
 * onInterstitialDismissed; otherwise the page opens at once.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.View;

class FirstAdClickListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstAdClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {


        if (activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
            activity.interstitialAd.setAdListener(new GamezopInterstitialListener(this));
        } else {

            Intent i = new Intent(activity, WebviewActivity.class);

            i.putExtra("url", " https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");

            activity.startActivity(i);
        }


    }
}
