package com.renvevel.allinone.videodownloader.activity;

//Sets the Dailymotion page type and loads the Dailymotion site
class DailymotionAdCloseListener extends com.google.android.gms.ads.AdListener {
    /**
     * Holds the main activity whose page type and URL are set.
     */
    final MainActivity mainActivity;

    DailymotionAdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The page type is already set when the load begins.
        mainActivity.pageType = 4;
        this.mainActivity.loadUrl("https://www.dailymotion.com");
    }
    }
