/*
 * Starts MainActivity with the search text under the extra key value, like the editor action
 * listener.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.Intent;
import android.view.View;

//Opens MainActivity with the search text on click
class WebSearchClickListener implements View.OnClickListener {
    final Web web;

    WebSearchClickListener(Web web) {
        this.web = web;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.web, MainActivity.class);
        // The text is read at click time; empty text is still sent.
        intent.putExtra("value", this.web.searchEditText.getText().toString());
        this.web.startActivity(intent);
    }
}
