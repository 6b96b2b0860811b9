package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

//Opens MainActivity with the search text when Enter or the Done action is used
class WebEditorActionListener implements TextView.OnEditorActionListener {
    final Web web;

    WebEditorActionListener(Web web) {
        this.web = web;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // keyEvent is null for IME actions, so it is checked first.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            Intent intent = new Intent(this.web, MainActivity.class);
            intent.putExtra("value", this.web.searchEditText.getText().toString());
            this.web.startActivity(intent);
        }
        // Returning false lets the default editor handling run as well.
        return false;
    }
}
