package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * a_2 subclass created by FirstActivityClickListener; its a() opens WebviewActivity at the fixed
 * game URL.
 */
class AdClosedWebviewListener extends a_2 {
    final FirstActivityClickListener clickListener;

    AdClosedWebviewListener(FirstActivityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a() {
        // super.a() runs first, then the page is started.
        super.a();
        Intent i= new Intent(clickListener.activity, WebviewActivity.class);

        i.putExtra("url", " https://www.gamezop.com/?id=YOUR_GAMEZOP_ID");

        clickListener.activity.startActivity(i);

    }
}
