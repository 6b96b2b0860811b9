/*
 * Handles the Facebook card click for BrowserFragment, passing itself to FacebookAdListener so
 * that listener can reach the same fragment after the ad closes.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class FacebookCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    FacebookCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When adInterstitial.isLoaded() holds, the FacebookAdListener set below opens MainActivity. Otherwise
        // it opens now with value "fb".
        if (fragment.adInterstitial.isLoaded()) {
            fragment.adInterstitial.show();
            // Set after show(), this replaces any listener that another card or the menu item left
            // on the shared adInterstitial.
            fragment.adInterstitial.setAdListener(new FacebookAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", "fb");
            fragment.startActivity(searchIntent);
        }
    }
}
