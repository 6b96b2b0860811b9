package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * AdListener subclass created by FirstActivityClickListener; its onAdClosed() opens WebviewActivity at the fixed
 * game URL.
 */
class AdClosedWebviewListener extends AdListener {
    final FirstActivityClickListener clickListener;

    AdClosedWebviewListener(FirstActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        // super.onAdClosed() runs first, then the page is started.
        super.onAdClosed();
        Intent i= new Intent(clickListener.activity, WebviewActivity.class);

        i.putExtra("url", " https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");

        clickListener.activity.startActivity(i);

    }
}
