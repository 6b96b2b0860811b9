package com.renvevel.allinone.videodownloader.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes web view navigation events to the main activity; most callbacks pass the page title,
 * trimmed on status pages.
 */
class MainWebViewClient extends WebViewClient {
    final MainActivity mainActivity;

    MainWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        // The full title is always reported first; twitter.com status pages then report again with
        // a trimmed title.
        this.mainActivity.restorePage(url, webView.getTitle());
        //On twitter.com status pages, pass the part of the title after "status" and two more characters
        if (url.contains("twitter.com") && webView.getTitle().contains("status")) {
            int indexOfStatus = webView.getTitle().indexOf("status");
            if (indexOfStatus != -1) {
                // 6 is the length of "status" and 2 more characters are skipped: for "A status:
                // hi", indexOf gives 2 and the text starts at 10, giving "hi". A title that ends
                // sooner gives "".
                this.mainActivity.restorePage(url, webView.getTitle().substring(Math.min(indexOfStatus + 6 + 2, webView.getTitle().length()), webView.getTitle().length()));
            }
        }
        //Hand each new URL of these sites to the main activity once
        if ((((url.contains("dailymotion.com") || url.contains("soundcloud.com")) || url.contains("imgur.com")) || url.contains("9gag.com")) &&
                !this.mainActivity.sourceUrl.equals(url)) {
            // Only a URL that differs from the last one is added; returning to it after another
            // URL adds it again.
            this.mainActivity.sourceUrl = url;
            this.mainActivity.addVideoItem(url);
        }
        if (url.contains("vimeo.com") && !this.mainActivity.lastUrl.equals(url)) {
            // Same rule as sourceUrl, kept separately in lastUrl, so each new vimeo URL is scanned
            // once in a row.
            this.mainActivity.lastUrl = url;
            this.mainActivity.scanPage(url);
        }
    }

    //For sites other than YouTube, Dailymotion, Vimeo and SoundCloud, each loaded resource is passed on;
    //on Facebook a script is injected instead that hands inline videos to FBDownloader on click
    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        if (!((((this.mainActivity.currentUrl.contains("youtube.com") || this.mainActivity.currentUrl.equals("soundcloud.com")) || this.mainActivity.currentUrl.contains("dailymotion.com")) || this.mainActivity.currentUrl.contains("vimeo.com")) || this.mainActivity.currentUrl.contains("soundcloud.com"))) {
            if (this.mainActivity.currentUrl.contains("facebook.com")) {
                // Deleting an element's data-sigil attribute marks it as handled, so later runs of
                // the script skip it.
                this.mainActivity.webView.loadUrl("javascript:(function prepareVideo() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;console" + ".log(i);var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\",\"'+jsonData['videoID']+'\");');}}})()");
                this.mainActivity.webView.loadUrl("javascript:( window.onload=prepareVideo;)()");
                // On Facebook the resource itself is not passed to loadVideoInfo.
                return;
            }
            // On every other site, each loaded resource URL goes to loadVideoInfo.
            this.mainActivity.loadVideoInfo(url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        // Status titles are reported only in trimmed form here, unlike doUpdateVisitedHistory and
        // onPageFinished, which report both.
        if (webView.getTitle().contains("status")) {
            int indexOfStatus = webView.getTitle().indexOf("status");
            if (indexOfStatus != -1) {
                this.mainActivity.restorePage(url, webView.getTitle().substring(Math.min(indexOfStatus + 6 + 2, webView.getTitle().length())));
            }
            return;
        }
        this.mainActivity.restorePage(url, webView.getTitle());
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.mainActivity.openPage(url, webView.getTitle());
        if (webView.getTitle().contains("status")) {
            int indexOfStatus = webView.getTitle().indexOf("status");
            if (indexOfStatus != -1) {
                this.mainActivity.openPage(url, webView.getTitle().substring(Math.min(indexOfStatus + 6 + 2, webView.getTitle().length())));
            }
        }
        //Make inline Facebook videos hand their source to FBDownloader on click
        if (this.mainActivity.currentUrl.contains("facebook.com")) {
            // This script passes only src to processVideo, without videoID, and runs after every
            // finished Facebook page load.
            this.mainActivity.webView.loadUrl("javascript:(function() { var el = document.querySelectorAll('div[data-sigil]');for(var i=0;i<el.length; i++){var sigil = el[i].dataset.sigil;if(sigil.indexOf('inlineVideo') > -1){delete el[i].dataset.sigil;var jsonData = JSON.parse(el[i].dataset.store);el[i].setAttribute('onClick', 'FBDownloader.processVideo(\"'+jsonData['src']+'\");');}}})()");
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The title is null before the web view has loaded its first page.
        if (webView.getTitle() != null && webView.getTitle().contains("status")) {
            int indexOfStatus = webView.getTitle().indexOf("status");
            if (indexOfStatus != -1) {
                this.mainActivity.openPageChecked(url, webView.getTitle().substring(Math.min(indexOfStatus + 6 + 2, webView.getTitle().length())));
            }
            return;
        }
        this.mainActivity.openPageChecked(url, webView.getTitle());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A new navigation shows the container; MainChromeClient hides it again at 100% progress.
        this.mainActivity.webContainer.setVisibility(View.VISIBLE);
        return super.shouldOverrideUrlLoading(webView, url);
    }

}
