/*
 * Makes the URL field focusable on touch, undoing the flags BrowserFragment clears at creation.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
    final BrowserFragment fragment;

    EditTextTouchListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.urlEditText.setFocusableInTouchMode(true);
        fragment.urlEditText.setFocusable(true);
        // Returning false leaves the event unconsumed, so the field still handles the touch and
        // can take focus.
        return false;
    }
}
