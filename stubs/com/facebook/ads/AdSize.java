/*
 * Offers only BANNER_HEIGHT_50, with no width or height, unlike the SDK.
 */
package com.facebook.ads;

/**
 * Stand-in for the Audience Network banner sizes (an ad service, not rebuilt).
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
