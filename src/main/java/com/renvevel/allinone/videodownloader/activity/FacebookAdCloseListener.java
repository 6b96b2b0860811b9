package com.renvevel.allinone.videodownloader.activity;

//Sets the Facebook page type and loads the mobile Facebook site
class FacebookAdCloseListener extends com.google.android.gms.ads.AdListener {
    /**
     * Holds the main activity whose page type and URL are set.
     */
    final MainActivity mainActivity;

    FacebookAdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The page type is already set when the load begins.
        this.mainActivity.pageType = 1;
        this.mainActivity.loadUrl("https://m.facebook.com");
    }
}
