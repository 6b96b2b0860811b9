package com.renvevel.allinone.videodownloader.activity;

//Sets the Instagram page type and loads the Instagram site
class InstagramAdCloseListener extends com.google.android.gms.ads.a_2 {
    /**
     * Holds the main activity whose page type and URL are set.
     */
    final MainActivity mainActivity;

    InstagramAdCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void a() {
        super.a();
        // The page type is already set when the load begins.
        this.mainActivity.pageType = 2;
        this.mainActivity.loadUrl("https://www.instagram.com");
    }
}
