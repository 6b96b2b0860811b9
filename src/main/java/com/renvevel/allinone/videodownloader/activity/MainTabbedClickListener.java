package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;

/**
 * Same branching on adInterstitial.isLoaded() as FirstActivityClickListener, but the target is
 * Main_Tabbed; the else branch starts it with no ad step.
 */
class MainTabbedClickListener implements View.OnClickListener {
    final FirstActivity activity;

    MainTabbedClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.adInterstitial.isLoaded()) {
            activity.adInterstitial.show();
            activity.adInterstitial.setAdListener(new AdClosedMainListener(this));
        } else {
            activity.startActivity(new Intent(activity, Main_Tabbed.class));
        }
    }
}
