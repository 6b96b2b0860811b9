/*
 * WebViewClient subclass with no overrides, so every callback keeps WebViewClient's default
 * behaviour.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.webkit.WebViewClient;

class PlainWebClient extends WebViewClient {
}
