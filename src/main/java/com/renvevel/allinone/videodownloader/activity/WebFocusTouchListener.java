/*
 * Turns on focus for Web's search field when it is touched.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.view.MotionEvent;
import android.view.View;

//Makes the search field focusable once it is touched
class WebFocusTouchListener implements View.OnTouchListener {
    final Web web;

    WebFocusTouchListener(Web web) {
        this.web = web;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.web.searchEditText.setFocusableInTouchMode(true);
        this.web.searchEditText.setFocusable(true);
        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling.
        return false;
    }
}
