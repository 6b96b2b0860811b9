/*
 * Declares an empty package-private class with no members.
 */
package com.renvevel.allinone.videodownloader.tabbed;

class Placeholder {}
