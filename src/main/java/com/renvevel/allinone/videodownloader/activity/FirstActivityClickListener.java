/*
 * Sends the user to the game page in a WebView, putting the loaded interstitial in front first
 * when one is ready. On the ad path the navigation is handed to the close callback, so nothing
 * starts here until the ad is dismissed.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.View;

/**
 * If adInterstitial.isLoaded() is true, calls show() and registers AdClosedWebviewListener; otherwise opens
 * the game page directly.
 */
class FirstActivityClickListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstActivityClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onClick(View v) {
        if (activity.adInterstitial.isLoaded()) {
            activity.adInterstitial.show();
            activity.adInterstitial.setAdListener(new AdClosedWebviewListener(this));
        } else {
            Intent i = new Intent(activity, WebviewActivity.class);


            // The "url" extra is the key WebviewActivity reads in onCreate to choose the page it
            // loads.
            i.putExtra("url", " https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");

            activity.startActivity(i);
        }
    }
}
