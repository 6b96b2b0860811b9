package com.renvevel.allinone.videodownloader.activity;

//Sets the Instagram page type and loads the Instagram site
class InstagramAdCloseListener extends com.google.android.gms.ads.AdListener {
    /**
     * Holds the main activity whose page type and URL are set.
     */
    final MainActivity mainActivity;

    InstagramAdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The page type is already set when the load begins.
        this.mainActivity.pageType = 2;
        this.mainActivity.loadUrl("https://www.instagram.com");
    }
}
