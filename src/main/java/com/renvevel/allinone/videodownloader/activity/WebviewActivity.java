/*
 * Hosts a WebView on the page named by the "url" extra. Back presses walk the WebView history
 * before leaving. PageClient records each page as it starts, and ChromeClient handles full-screen
 * video and page file uploads. A file upload is split across two calls that share
 * filePathCallback: onShowFileChooser stores the page's callback and launches a chooser with
 * request code 100, and onActivityResult answers it and clears it.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvevel.allinone.videodownloader.R;

public class WebviewActivity extends AppCompatActivity {

    WebView webView;
    /**
     * Starts as "" and stays so when the intent has no extras; PageClient overwrites it on every
     * page start.
     */
    String url = "";
    /**
     * Holds at most one pending upload answer. It is set by onShowFileChooser and emptied once a
     * value is delivered or the chooser fails to launch.
     */
    public ValueCallback<Uri[]> filePathCallback;


    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; the activity closes only when
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        webView = findViewById(R.id.webview);
        Bundle extras = getIntent().getExtras();
        // With no extras, url keeps its "" default. An extras bundle without a "url" key gives
        // null, as Bundle.getString does for missing keys.
        if (extras != null) {
            url = extras.getString("url");
        }

        // Clients and settings are in place before any loadUrl call, so even the first page runs
        // with JavaScript and file access enabled.
        this.webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        webView.loadUrl(this.url);
        if (savedInstanceState == null) {
            webView.loadUrl(this.url);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Answers the page's upload request that onShowFileChooser started with code 100: the
        // picked file, or null when nothing was picked.
        if (requestCode == 100 && this.filePathCallback != null) {
            // Example: a picked image delivers a one-element array with its Uri; a cancel, or a
            // result with no data Uri, delivers null so the page sees no file.
            this.filePathCallback.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null ? new Uri[]{data.getData()} : null);
            this.filePathCallback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any page load still in progress is halted whenever the activity leaves the foreground.
        this.webView.stopLoading();
    }

    private class PageClient extends WebViewClient {
        PageClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            try {
                // Keeps the url field in step with navigation inside the WebView, including
                // redirects and links.
                WebviewActivity.this.url = url;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    private class ChromeClient extends WebChromeClient {
        /**
         * customView is non-null only while a video is full screen. The two saved values let
         * onHideCustomView restore the window afterwards.
         */
        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalSystemUiVisibility;

        ChromeClient() {
        }

        /**
         * Supplies the poster bitmap only while a full-screen view is showing, and null otherwise.
         */
        public Bitmap getDefaultVideoPoster() {
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(WebviewActivity.this.getResources(), R.drawable.picture);
        }

        /**
         * Undoes onShowCustomView in reverse order: removes the view, restores UI visibility and
         * orientation, then tells the WebView the view is gone. The final step forces portrait,
         * overriding the orientation just restored.
         */
        public void onHideCustomView() {
            ((FrameLayout) WebviewActivity.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            WebviewActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            WebviewActivity.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;

            WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one view is already full screen hides the current one
            // and ignores the new view.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            // Saves the current UI visibility and orientation before changing them, so a later
            // hide can put them back.
            this.originalSystemUiVisibility = WebviewActivity.this.getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = WebviewActivity.this.getRequestedOrientation();
            // The view is then added at MATCH_PARENT both ways, covering the decor view.
            this.customViewCallback = callback;
            ((FrameLayout) WebviewActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The decor view's system UI flags are replaced with a fixed value, and the screen is
            // locked to landscape.
            WebviewActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
            WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
            // Answers any earlier pending request with null before storing the new one, so the
            // WebView is not left waiting on a stale callback.
            if (WebviewActivity.this.filePathCallback != null) {
                WebviewActivity.this.filePathCallback.onReceiveValue(null);
                WebviewActivity.this.filePathCallback = null;
            }
            WebviewActivity.this.filePathCallback = callback;
            Intent intent = fileChooserParams.createIntent();
            try {
                // Returning true tells the WebView that the callback will be answered later, in
                // onActivityResult.
                WebviewActivity.this.startActivityForResult(intent, 100);
                return true;
            } catch (ActivityNotFoundException e) {
                // When no app can handle the chooser intent, the callback is dropped and false is
                // returned, so the WebView does not wait for it.
                WebviewActivity.this.filePathCallback = null;
                Toast.makeText(WebviewActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
        }
    }
}
