package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;
import android.view.View;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

class InstagramCardClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    InstagramCardClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When adLoader.isLoaded() holds, the InstagramAdListener set below opens MainActivity. Otherwise
        // it opens now with value "insta".
        if (fragment.adLoader.isLoaded()) {
            fragment.adLoader.show();
            fragment.adLoader.setAdListener(new InstagramAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.getContext(), MainActivity.class);
            searchIntent.putExtra("value", "insta");
            fragment.startActivity(searchIntent);
        }
    }
}
