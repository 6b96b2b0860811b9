/*
 * Handles the Daily card click for BrowserFragment, passing itself to DailyAdListener so that
 * listener can reach the same fragment after the ad closes.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class DailyCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    DailyCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When adInterstitial.isLoaded() holds, the DailyAdListener set below opens MainActivity. Otherwise it
        // opens now with value "daily".
        if (fragment.adInterstitial.isLoaded()) {
            fragment.adInterstitial.show();
            // Set after show(), this replaces any listener that another card or the menu item left
            // on the shared adInterstitial.
            fragment.adInterstitial.setAdListener(new DailyAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", "daily");
            fragment.startActivity(searchIntent);
        }
    }
}
