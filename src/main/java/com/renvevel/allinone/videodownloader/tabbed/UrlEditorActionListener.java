/*
 * Starts MainActivity with the URL field's text as "value" when the editor reports Done or an
 * Enter key event.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final BrowserFragment fragment;

    UrlEditorActionListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // && binds tighter than ||, so this reads as (non-null Enter event) or Done, and Done with
        // a null event still passes. An empty field still sends an empty value.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", fragment.urlEditText.getText().toString());
            fragment.startActivity(searchIntent);
        }
        // Returning false leaves the action unconsumed, so default editor handling still runs.
        return false;
    }
}
