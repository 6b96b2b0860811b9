/*
 * Turns the keyboard's submit in the URL field into a page load. It marks the page type, hides the
 * keyboard, stores the typed text as currentUrl and loads it.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final MainActivity activity;

    SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // && binds tighter than ||, so either an Enter key event or the Done action triggers the
        // load. A null event fails only the first test.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.pageType = 6;
            activity.hideKeyboard(activity, activity.urlEditText);
            activity.currentUrl = activity.urlEditText.getText().toString();
            activity.loadUrl(activity.currentUrl);

        }
        // Returning false in both cases leaves the action unconsumed, so the editor's default
        // handling still runs.
        return false;
    }
}
