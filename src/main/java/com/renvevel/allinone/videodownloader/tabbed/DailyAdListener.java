/*
 * Runs when the Google interstitial shown from DailyCardClickListener closes. It starts
 * MainActivity with "value" set to "daily", reaching the fragment through the card listener for
 * both the context and the start call.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.renvevel.allinone.videodownloader.activity.MainActivity;

class DailyAdListener extends AdListener {
    final DailyCardClickListener cardListener;

    DailyAdListener(DailyCardClickListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Intent searchIntent = new Intent(cardListener.fragment.getContext(), MainActivity.class);
        searchIntent.putExtra("value", "daily");
        cardListener.fragment.startActivity(searchIntent);
    }
}
