package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

//Opens MainActivity with the search text when Enter or the Done action is used
class WebEditorActionListener implements TextView.OnEditorActionListener {
    final Web web;

    WebEditorActionListener(Web web) {
        this.web = web;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // keyEvent is null for IME actions, so it is checked first; 66 is KEYCODE_ENTER and 6 is
        // IME_ACTION_DONE.
        if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6) {
            Intent intent = new Intent(this.web, MainActivity.class);
            intent.putExtra("value", this.web.searchEditText.getText().toString());
            this.web.startActivity(intent);
        }
        // Returning false lets the default editor handling run as well.
        return false;
    }
}
