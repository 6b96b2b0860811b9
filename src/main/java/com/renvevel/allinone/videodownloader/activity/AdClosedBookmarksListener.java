package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * a() runs super.a(), then starts BookmarksActivity for a result with request code 1.
 */
class AdClosedBookmarksListener extends a_2 {
    final MainActivity activity;

    AdClosedBookmarksListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

        super.a();
        activity.startActivityForResult(new Intent(activity, BookmarksActivity.class), 1);

    }

}
