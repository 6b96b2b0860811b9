/*
 * Handles the Instagram card click for BrowserFragment, passing itself to InstagramAdListener so
 * that listener can reach the same fragment after the ad closes.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class InstagramCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    InstagramCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When adInterstitial.isLoaded() holds, the InstagramAdListener set below opens MainActivity. Otherwise
        // it opens now with value "insta".
        if (fragment.adInterstitial.isLoaded()) {
            fragment.adInterstitial.show();
            // Set after show(), this replaces any listener that another card or the menu item left
            // on the shared adInterstitial.
            fragment.adInterstitial.setAdListener(new InstagramAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", "insta");
            fragment.startActivity(searchIntent);
        }
    }
}
