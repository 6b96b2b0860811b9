package com.renvevel.allinone.videodownloader.activity;

import android.view.View;

/**
 * Holds the main activity so a button click can show its video choices.
 */
class MainButtonClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    //Passes the main activity's video items to its showVideoChoices() method
    @Override
    public void onClick(View view) {
        // videoItems is read at click time, so the list current then is shown.
        mainActivity.showVideoChoices(mainActivity.videoItems);
    }
}
