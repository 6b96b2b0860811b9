/*
 * Continues navigation once an interstitial is dismissed. It keeps no activity of its own: when
 * the ad closes it reads the activity held by the click listener that registered it, and starts
 * the tabbed screen from there.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;

/**
 * Created by MainTabbedClickListener; onAdClosed() runs super.onAdClosed(), then starts Main_Tabbed from that
 * listener's activity.
 */
class AdClosedMainListener extends AdListener {
    final MainTabbedClickListener clickListener;

    AdClosedMainListener(MainTabbedClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Activity activity = clickListener.activity;
        activity.startActivity(new Intent(activity, Main_Tabbed.class));
    }
}
