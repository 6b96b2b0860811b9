package com.renvevel.allinone.videodownloader.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows page load progress for the main activity's web view.
 */
class MainChromeClient extends WebChromeClient {
    final MainActivity mainActivity;

    MainChromeClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is made visible on every update and is never hidden here, even at 100.
        super.onProgressChanged(view, newProgress);

        //Show the loading progress; once it reaches 100%, show the web view,
        //hide the container and store the progress as the page type

        mainActivity.progressBar.setVisibility(View.VISIBLE);
        mainActivity.progressBar.setProgress(newProgress);
        // Only a complete load swaps the views; lower progress only moves the bar.
        if (newProgress == 100) {
            mainActivity.webView.setVisibility(View.VISIBLE);
            mainActivity.webContainer.setVisibility(View.GONE);
            mainActivity.pageType = newProgress;
        }
    }
}
