/*
 * Runs when the Google interstitial shown from InstagramCardClickListener closes. It starts
 * MainActivity with "value" set to "insta", reaching the fragment through the card listener for
 * both the context and the start call.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.renvevel.allinone.videodownloader.activity.MainActivity;

class InstagramAdListener extends AdListener {
    final InstagramCardClickListener cardListener;

    InstagramAdListener(InstagramCardClickListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Intent searchIntent = new Intent(cardListener.fragment.getContext(), MainActivity.class);
        searchIntent.putExtra("value", "insta");
        cardListener.fragment.startActivity(searchIntent);
    }
}
