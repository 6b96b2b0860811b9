package com.renvevel.allinone.videodownloader.activity;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;
    final String str;

    MainActivityRunnable(MainActivity activity, String str) {
        this.activity = activity;
        this.str = str;
    }

    @Override
    public void run() {
        // Defers addVideoFromUrl(str) to whoever runs this Runnable.
        activity.addVideoFromUrl(str);
    }
}
