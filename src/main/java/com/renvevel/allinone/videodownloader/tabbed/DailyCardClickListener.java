package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class DailyCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    DailyCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When adLoader.isLoaded() holds, the DailyAdListener set below opens MainActivity. Otherwise it
        // opens now with value "daily".
        if (fragment.adLoader.isLoaded()) {
            fragment.adLoader.show();
            fragment.adLoader.setAdListener(new DailyAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", "daily");
            fragment.startActivity(searchIntent);
        }
    }
}
