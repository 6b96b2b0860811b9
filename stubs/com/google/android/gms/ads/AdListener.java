/*
 * Lets callers override onAdClosed; no shown code invokes it.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (an ad service, not rebuilt): the stand-in ads never
 * show, so it is never called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
