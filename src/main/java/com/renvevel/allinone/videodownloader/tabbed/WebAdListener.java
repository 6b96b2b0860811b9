/*
 * Opens the Web activity when the Google interstitial shown from the menu's action_clear item
 * closes.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.renvevel.allinone.videodownloader.activity.Web;

class WebAdListener extends AdListener {
    final BrowserFragment fragment;

    WebAdListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        fragment.startActivity(new Intent(fragment.getContext(), Web.class));
    }
}
