/*
 * Calls onSplashFinished on the given SplashScreen each time it runs.
 */
package com.renvevel.allinone.videodownloader.activity;

class SplashRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        this.splashScreen.onSplashFinished();
    }
}
