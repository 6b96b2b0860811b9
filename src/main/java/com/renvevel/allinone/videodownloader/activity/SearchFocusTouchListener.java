/*
 * Makes the URL field focusable on touch. It returns false so the same touch still reaches the
 * field and can focus it.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchFocusTouchListener implements View.OnTouchListener {
    final MainActivity activity;

    SearchFocusTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override

    public boolean onTouch(View v, MotionEvent event) {
        activity.urlEditText.setFocusableInTouchMode(true);
        activity.urlEditText.setFocusable(true);
        return false;
    }
}
