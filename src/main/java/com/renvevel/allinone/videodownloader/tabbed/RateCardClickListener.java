/*
 * Passes the Rate card's click to AppUtils.rateApp with the fragment's context, with no ad shown
 * first.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.view.View;

import com.renvevel.allinone.videodownloader.util.AppUtils;

class RateCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    RateCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.rateApp(fragment.getContext());
    }
}
