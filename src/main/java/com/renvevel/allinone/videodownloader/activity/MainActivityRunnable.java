/*
 * Runnable that captures an activity and a URL at construction. Whenever it is run,
 * addVideoFromUrl gets exactly that URL.
 */
package com.renvevel.allinone.videodownloader.activity;

class MainActivityRunnable implements Runnable {
    final MainActivity activity;
    final String url;

    MainActivityRunnable(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // Defers addVideoFromUrl(url) to whoever runs this Runnable.
        activity.addVideoFromUrl(url);
    }
}
