package com.renvevel.allinone.videodownloader.activity;

//Sets the Dailymotion page type and loads the Dailymotion site
class DailymotionAdCloseListener extends com.google.android.gms.ads.a_2 {
    /**
     * Holds the main activity whose page type and URL are set.
     */
    final MainActivity mainActivity;

    DailymotionAdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a() {
        super.a();
        // The page type is already set when the load begins.
        mainActivity.pageType = 4;
        this.mainActivity.loadUrl("https://www.dailymotion.com");
    }
    }
