package com.renvevel.allinone.videodownloader.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.a_2;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;

/**
 * Created by MainTabbedClickListener; a() runs super.a(), then starts Main_Tabbed from that
 * listener's activity.
 */
class AdClosedMainListener extends a_2 {
    final MainTabbedClickListener clickListener;

    AdClosedMainListener(MainTabbedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void a() {
        super.a();
        Activity activity = clickListener.activity;
        activity.startActivity(new Intent(activity, Main_Tabbed.class));
    }
}
