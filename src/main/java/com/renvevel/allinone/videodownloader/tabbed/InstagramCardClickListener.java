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
        // When adLoader.b() holds, the InstagramAdListener set below opens MainActivity. Otherwise
        // it opens now with value "insta".
        if (fragment.adLoader.b()) {
            fragment.adLoader.c();
            fragment.adLoader.setAdListener(new InstagramAdListener(this));
        } else {
            Intent searchIntent = new Intent(fragment.j(), MainActivity.class);
            searchIntent.putExtra("value", "insta");
            fragment.startActivity(searchIntent);
        }
    }
}
