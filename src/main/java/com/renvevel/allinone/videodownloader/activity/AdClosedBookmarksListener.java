package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * onAdClosed() runs super.onAdClosed(), then starts BookmarksActivity for a result with request code 1.
 */
class AdClosedBookmarksListener extends AdListener {
    final MainActivity activity;

    AdClosedBookmarksListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {

        super.onAdClosed();
        activity.startActivityForResult(new Intent(activity, BookmarksActivity.class), 1);

    }

}
