package com.facebook.ads;

/**
 * Stand-in for an Audience Network ad (an ad service, not rebuilt).
 */
public interface Ad {
}
