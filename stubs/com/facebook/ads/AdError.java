package com.facebook.ads;

/**
 * Stand-in for an Audience Network error (an ad service, not rebuilt).
 */
public class AdError {
}
