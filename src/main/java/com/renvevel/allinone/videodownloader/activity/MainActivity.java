/*
 * Runs a single-screen browser for finding and downloading videos. A home grid of cards either
 * opens a site in the WebView or starts the bookmarks, history or downloads screens. Every page
 * load goes through loadUrl. It hides the home layout, diverts YouTube URLs, and runs
 * PageCheckTask to probe the address over HTTP before the WebView loads either that address or a
 * search URL. Video links reported by page script or the scraper collect in videoItems.
 * showVideoChoices then shows a notice, a single download/open dialog or a pick list.
 * startDownload numbers each DownloadTask from the static downloadCounter and records it in
 * downloadEntries. The static canExit flag and pageType together decide what Back does.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import common.browser.app.lib.model.Bookmark;
import core.common.app.base.model.DownloadEntry;
import media.video.core.data.model.VideoInfo;
import common.browser.app.lib.database.BookmarkDatabase;
import core.common.app.base.callback.VideoSelectListener;
import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.service.DownloadTask;
import com.renvevel.allinone.videodownloader.util.AppUtils;
import com.renvevel.allinone.videodownloader.util.DuplicateChecker;
import com.renvevel.allinone.videodownloader.util.PrefsHelper;
import com.renvevel.allinone.videodownloader.util.RateAppHelper;
import com.renvevel.allinone.videodownloader.util.ShareAppHelper;
import com.renvevel.allinone.videodownloader.util.UrlUtils;
import scraper.PageScraper;

/**
 * Acts as its own VideoSelectListener and as the click listener for every home card; onResume
 * attaches it to the cards.
 */
public class MainActivity extends AppCompatActivity implements VideoSelectListener, View.OnClickListener {
    /**
     * Shared by every instance in the process; startDownload increments it before use, so the
     * first download gets id 201, the next 202, and so on.
     */
    public static int downloadCounter = 200;
    /**
     * While true, onBackPressed leaves the activity; loadUrl clears it through disableExit and
     * resetState sets it again.
     */
    public static boolean canExit = true;
    /**
     * Every DownloadTask started here is appended with its id; nothing in this class removes
     * entries.
     */
    public static ArrayList<DownloadEntry> downloadEntries = new ArrayList<>();
    FloatingActionButton fabDownload;
    public RelativeLayout homeLayout;
    /**
     * Set to 1, 2, 4 or 6 by card clicks and intent extras; onBackPressed returns to the home grid
     * only when it equals 100.
     */
    public int pageType;
    private TextView blinkTextView;
    private Animation blinkAnimation;
    private CardView cardView_fk, cardView_itgm, cardView_rate, cardView_dmtn, cardView_bookmark, cardView_download, cardView_history;
    private BookmarkDatabase database;
    private ArrayList<Bookmark> bookmarks;
    /**
     * Filled by onPause when a YouTube page is left; initViews loads it into the WebView when it
     * is non-empty.
     */
    private String restoreUrl = "";
    public String sourceUrl = "";
    /**
     * Re-read from settings on every onPostResume; openPage inserts a history row only while it is
     * true.
     */
    private boolean saveHistory = true;
    /**
     * Cleared by scanPage and openPageChecked, filled by addVideoFromUrl and addVideoItem;
     * DuplicateChecker guards only the first of these.
     */
    public ArrayList<VideoInfo> videoItems = new ArrayList<>();
    /**
     * Used as the prefix of every dialog message and as the title handed to DownloadTask.
     */
    private String pageTitle = "";
    public String currentUrl = "";
    public String lastUrl = "";
    public DownloadTask downloadTask;
    /**
     * Both menu items are assigned in onPrepareOptionsMenu, so they hold values only after the
     * menu has been prepared.
     */
    public MenuItem refreshMenuItem;
    public MenuItem bookmarkMenuItem;
    public EditText urlEditText;
    public FrameLayout webContainer;
    public ProgressBar progressBar;
    public WebView webView;
    String intentValue = "";
    private InterstitialAd interstitialAd;
    private AdView mAdView;

    @SuppressLint("ResourceType")
    private void showPickVideoDialog(ArrayList<VideoInfo> videoInfos) {
        ArrayList<String> videoNames = new ArrayList<>();
        for (int i = 0; i < videoInfos.size(); i++) {
            videoNames.add(pageTitle + " - " + videoInfos.get(i).getSize());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videoNames));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pick_video));
        builder.setView(listView);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(this));
        final AlertDialog dialog = builder.create();
        listView.setOnItemClickListener(new FormatItemClickListener(this, videoInfos, dialog));
        dialog.show();
    }

    /**
     * Keeps the in-memory list in step with a row already written to the database.
     */
    private void addBookmarkEntry(Bookmark bookmark) {
        this.bookmarks.add(bookmark);
    }

    private void addBookmark() {
        // A blank or whitespace-only URL is skipped, and the toast and list update happen only
        // when insert returns a non-negative result; type 1 marks a bookmark, while openPage
        // writes type 0 for history.
        if (!this.currentUrl.trim().equals("") && this.database.insert(new Bookmark(this.pageTitle, this.currentUrl, 1)) > -1) {
            Toast.makeText(this, getString(R.string.add_bookmark_success), Toast.LENGTH_SHORT).show();
            Bookmark bookmark = new Bookmark(this.pageTitle, this.currentUrl, 1);
            addBookmarkEntry(bookmark);
        }
    }

    /**
     * Reached from showVideoChoices when the video list is empty.
     */
    private void showNotice() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DismissDialogListener2(this));
        builder.create().show();
    }

    private void restoreStartupPage() {
        // Setting 0, the default, loads nothing; 1 loads the saved home page, which defaults to
        // about:blank; 2 reloads the last page that saveLastPage stored in a separate preferences
        // file.
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
        String homePageUrl = sharedPreferences.getString("settings_home_page_url", "about:blank");
        int startUpPage = sharedPreferences.getInt("settings_start_up_page", 0);
        if (startUpPage == 1) {
            loadUrl(homePageUrl);
        }
        if (startUpPage == 2) {
            loadUrl(getSharedPreferences("video_downloader_main", MODE_PRIVATE).getString("settings_last_page_url", ""));
        }
    }

    private void disableExit() {
        canExit = false;
    }

    private void loadBookmarks() {
        // Replaces the list with a fresh read, so later addBookmarkEntry calls extend this copy.
        this.bookmarks = this.database.getBookmarks();
    }

    private void initViews() {
        // This placeholder lets the download card read isDownloading before any real download has
        // started; startDownload replaces it.
        this.downloadTask = new DownloadTask();
        blinkTextView = this.findViewById(R.id.textView_Blink);
        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        blinkTextView.startAnimation(blinkAnimation);
        homeLayout = this.findViewById(R.id.relative_home);
        cardView_fk = this.findViewById(R.id.cardView_fk);
        cardView_itgm = this.findViewById(R.id.cardView_itgm);
        cardView_rate = this.findViewById(R.id.cardView_rate);
        cardView_dmtn = this.findViewById(R.id.cardView_dmtn);
        cardView_bookmark = this.findViewById(R.id.cardView_bookmark);
        cardView_download = this.findViewById(R.id.cardView_download);
        cardView_history = this.findViewById(R.id.cardView_history);
        urlEditText = this.findViewById(R.id.editView_web);
        //工具栏搜索
        urlEditText.setFocusableInTouchMode(false);
        // The field starts unfocusable so no keyboard opens by itself; focus is granted through
        // the touch listener, and hideKeyboard puts the field back into this state.
        urlEditText.setFocusable(false);
        urlEditText.setOnTouchListener(new SearchFocusTouchListener(this));
        urlEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        fabDownload = findViewById(R.id.fabDownload);
        fabDownload.setOnClickListener(new MainButtonClickListener(this));
        webView = this.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script calling FBDownloader.processVideo reaches JsBridge, which routes to
        // showDownloadOrOpenDialog on the UI thread.
        webView.addJavascriptInterface(new JsBridge(this), "FBDownloader");
        if (!restoreUrl.equals("")) {
            webView.loadUrl(restoreUrl);
        }
        webContainer = this.findViewById(R.id.frameLayout);
        progressBar = this.findViewById(R.id.progressBar);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 5) {
            // Storage and cache settings are applied by reflection, since not every API level has them
            try {
                Class classDomStorage[] = {Boolean.TYPE};
                // All six calls share one try block, so the first lookup that throws
                // NoSuchMethodException skips every call after it; the exceptions are swallowed
                // and loading continues.
                WebSettings.class.getMethod("setDomStorageEnabled", classDomStorage).invoke(settings, true);
                Class classDataBase[] = {Boolean.TYPE};
                WebSettings.class.getMethod("setDatabaseEnabled", classDataBase).invoke(settings, true);
                Class classpath[] = {String.class};
                WebSettings.class.getMethod("setDatabasePath", classpath).invoke(settings, "/data/data/" + getPackageName() + "/databases/");
                Class classCache[] = {Long.TYPE};
                WebSettings.class.getMethod("setAppCacheMaxSize", classCache).invoke(settings, Long.valueOf(8388608));
                Class classCachePath[] = {String.class};
                WebSettings.class.getMethod("setAppCachePath", classCachePath).invoke(settings, "/data/data/" + getPackageName() + "/cache/");
                Class classCacheEnble[] = {Boolean.TYPE};
                WebSettings.class.getMethod("setAppCacheEnabled", classCacheEnble).invoke(settings, true);
            } catch (NoSuchMethodException ex) {

            } catch (InvocationTargetException ex) {

            } catch (IllegalAccessException ex) {

            }
        }

        // The clients are attached last, after settings and the JavaScript bridge are in place.
        webView.setWebChromeClient(new MainChromeClient(this));
        webView.setWebViewClient(new MainWebViewClient(this));
    }

    private void loadSaveHistorySetting() {
        // A missing key counts as 1, so history is saved unless the user turned it off.
        if (getSharedPreferences("video_downloader_settings", MODE_PRIVATE).getInt("settings_save_history", 1) == 1) {
            saveHistory = true;
        } else {
            saveHistory = false;
        }
    }

    private void saveLastPage() {
        SharedPreferences.Editor edit = getSharedPreferences("video_downloader_main", MODE_PRIVATE).edit();
        // clear() wipes every key in this file, so only the last page URL is kept; commit() writes
        // synchronously before onPause goes on.
        edit.clear();
        edit.putString("settings_last_page_url", this.currentUrl);
        edit.commit();
    }

    private void resetState() {
        // Also reloads bookmarks from the database, which is why onCreate opens the database
        // before calling this.
        canExit = true;
        webView.stopLoading();
        urlEditText.setText("");
        loadBookmarks();
    }

    public void hideKeyboard(Activity activity, View view) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        // The view loses focusability again, so the next tap must go back through the touch
        // listener.
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    public void showVideoOptions(VideoInfo videoInfo) {
        // The positive button downloads and the negative button opens the same URL; both listeners
        // receive the URL.
        String videoUrl = videoInfo.getUrl();
        String message = pageTitle + " - " + videoInfo.getSize();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.download), new FileActionDialogListener(this, videoUrl));
        builder.setNegativeButton(getResources().getString(R.string.open), new SecondFileActionDialogListener(this, videoUrl));
        builder.create().show();
    }

    public void addVideoFromUrl(String url) {
        try {
            // A network call that blocks the calling thread; getContentLength returns -1 when the
            // server sends no length, which makes the size negative and filters the link out
            // below.
            double length = new URL(url).openConnection().getContentLength();
            // Size in MB, cut to one decimal place
            double megabytes = (int) ((length / 1048576.0d) * 10.0d);
            megabytes /= 10.0d;
            // Because sizes are truncated to tenths, this admits only 0.2 MB or more, i.e. at
            // least 209,716 bytes; smaller responses are skipped.
            if (megabytes > 0.1d) {
                VideoInfo videoInfo = new VideoInfo(url, megabytes + " MB");
                // A link already in videoItems, as judged by DuplicateChecker, is not added twice.
                if (!DuplicateChecker.isDuplicate(videoItems, videoInfo)) {
                    videoItems.add(videoInfo);
                }
            }
        } catch (IOException e) {
            // Failures are only logged, so the video is silently left out.
            e.printStackTrace();
        }
    }

    public void openPage(String url, String title) {
        // Records a history row (type 0) only when saveHistory is on, unlike restorePage, which
        // only updates state.
        pageTitle = title;
        currentUrl = url;
        urlEditText.setText(url);
        if (saveHistory) {
            database.insert(new Bookmark(pageTitle, currentUrl, 0));
        }
    }

    public void showVideoChoices(ArrayList<VideoInfo> videoInfoList) {
        // Zero results show the notice, exactly one goes straight to the download/open dialog, and
        // two or more open the pick list.
        if (videoInfoList.size() <= 0) {
            showNotice();
        } else if (videoInfoList.size() == 1) {
            showVideoOptions(videoInfoList.get(0));
        } else {
            showPickVideoDialog(videoInfoList);
        }
    }

    public void loadVideoInfo(String videoUrl) {
        // The size lookup runs on its own thread because addVideoFromUrl does network I/O.
        new VideoSizeThread(this, videoUrl).start();
    }

    public void restorePage(String url, String title) {
        // Same state update as openPage but never writes history.
        pageTitle = title;
        currentUrl = url;
        urlEditText.setText(url);
    }

    public void scanPage(String url) {
        // The list is emptied before the request so results from an earlier page do not mix in;
        // results arrive through FormatCallback.
        videoItems.clear();
        PageScraper.getInstance().request(url, null, new FormatCallback(this));
    }

    public void openPageChecked(String url, String title) {
        // A YouTube URL is diverted before any state changes: the warning is shown, another page
        // is loaded, and videoItems and currentUrl are left as they were.
        if (url.toLowerCase().contains("youtube.com")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.war_youtube));
            builder.setNegativeButton(R.string.ok, new NoOpDialogListener(this)).show();
            loadUrl("https://google.com");
            return;
        }
        videoItems.clear();
        pageTitle = title;
        currentUrl = url;
        urlEditText.setText(url);
    }

    public String stripByteRange(String url) {
        // Cuts at the first "&bytestart" (case-sensitive): "v.mp4?a=1&bytestart=0&byteend=9"
        // becomes "v.mp4?a=1"; a URL without it is returned unchanged.
        int indexOf = url.indexOf("&bytestart");
        return indexOf != -1 ? url.substring(0, indexOf) : url;
    }

    public void showDownloadOrOpenDialog(String url) {
        // Only the URL is known here, so the message has the title with nothing after the dash.
        String message = pageTitle + " - ";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(R.string.download), new FileActionDialogListener2(this, url));
        builder.setNegativeButton(getResources().getString(R.string.open), new SecondFileActionDialogListener2(this, url));
        builder.create().show();
    }

    public void startDownload(String url) {

        // Incremented first so each task gets a fresh id that is unique within the process.
        downloadCounter = downloadCounter + 1;
        this.downloadTask = new DownloadTask(this, downloadCounter, pageTitle, url);
        // The thread-pool executor lets several downloads run at once instead of queuing on
        // AsyncTask's serial executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // The entry keeps the task and its id together so other screens can reach running
        // downloads through the static list.
        downloadEntries.add(new DownloadEntry(downloadTask, downloadCounter));

    }

    public void addVideoItem(String url) {
        // The size label is empty and no duplicate check is made, unlike addVideoFromUrl.
        videoItems.add(new VideoInfo(url, ""));
    }

    public void openVideoExternally(String url) {
        // The video MIME type lets the system offer a player app for the URL.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    @SuppressLint("RestrictedApi")
    public void loadUrl(String url) {
        // The download button is shown and the home grid hidden before the URL is checked, so even
        // the YouTube path leaves the browser view visible.
        fabDownload.setVisibility(View.VISIBLE);
        homeLayout.setVisibility(View.GONE);
        if (url.toLowerCase().contains("youtube.com")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.warning));
            builder.setMessage(getString(R.string.war_youtube));
            builder.setNegativeButton(R.string.ok, new NoOpDialogListener2(this)).show();
            // The recursion ends after one step because this URL contains no "youtube.com"; that
            // call disables exit and starts PageCheckTask.
            loadUrl("https://google.com");
        } else {
            // On the mobile Facebook site the floating download button is hidden again.
            if (url.toLowerCase().contains("https://m.facebook.com")) {
                fabDownload.setVisibility(View.GONE);
            }
            // Once a page is loading, Back no longer leaves the activity directly.
            disableExit();
            // A new task is created for every load because an AsyncTask instance can run only
            // once.
            new PageCheckTask().execute(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the bookmarks card and 2 from the history card, and each
        // result uses its own extra key; a missing extra leaves the page unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("resultUrlBookmarks");
            if (url != null) {
                currentUrl = url;
                loadUrl(currentUrl);
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String url = data.getStringExtra("resultUrlHistory");
            if (url != null) {
                currentUrl = url;
                loadUrl(currentUrl);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onBackPressed() {
        // Back leaves when exit is allowed or the home grid is showing; with a page open it
        // returns to the grid only for pageType 100, and otherwise only a toast is shown.
        if (canExit || homeLayout.getVisibility() != View.GONE) {
            super.onBackPressed();
        } else if (pageType == 100) {
            refreshMenuItem.setVisible(false);
            bookmarkMenuItem.setVisible(false);
            homeLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            urlEditText.setText("");
            fabDownload.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, getString(R.string.cant_back), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardView_bookmark:
                // When an interstitial is ready it is shown and the action is handed to the ad
                // listener; otherwise the action runs at once.
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(new AdClosedBookmarksListener(this));
                    return;
                }
                startActivityForResult(new Intent(this, BookmarksActivity.class), 1);
                return;
            case R.id.cardView_dmtn:
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(new DailymotionAdCloseListener(this));
                    return;
                }
                this.pageType = 4;
                loadUrl("https://www.dailymotion.com");
                return;
            case R.id.cardView_download:
                try {
                    // Checks the current task, which is the placeholder until the first
                    // startDownload; any exception here is logged and the click ends.
                    if (this.downloadTask.isDownloading) {
                        Toast.makeText(this, "downloading please wait", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        startActivity(new Intent(this, DownloadActivity.class));
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
            case R.id.cardView_fk:
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(new FacebookAdCloseListener(this));
                    return;
                }
                this.pageType = 1;
                loadUrl("https://m.facebook.com");
                return;
            case R.id.cardView_history:
                // History opens without an interstitial, and its result returns with request code
                // 2.
                startActivityForResult(new Intent(this, HistoryActivity.class), 2);
                return;
            case R.id.cardView_itgm:
                if (this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(new InstagramAdCloseListener(this));
                    return;
                }
                this.pageType = 2;
                loadUrl("https://www.instagram.com");
                return;
            case R.id.cardView_rate:
                AppUtils.rateApp(this);
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // The database must exist before resetState loads bookmarks, and initViews must run before
        // restoreStartupPage because loadUrl touches the button, layout and WebView.
        this.database = BookmarkDatabase.getInstance(this);
        initViews();
        resetState();
        restoreStartupPage();
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.add_interstitial_id));
        // A first interstitial is requested here, and onResume requests a new one on every resume.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // Request code 1 links this to onRequestPermissionsResult, which closes the activity when
        // the permission is refused.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
        // The rate and share prompts are offered only while their stored flags are still false.
        if (!PrefsHelper.getBoolean(this, AppUtils.RATE_KEY)) {
            RateAppHelper.showRateDialogIfNeeded(this);
        }
        if (!PrefsHelper.getBoolean(this, AppUtils.SHARE_KEY)) {
            ShareAppHelper.showShareDialogIfNeeded(this);
        }
        // The "value" extra picks the start page: fb, insta and daily map to fixed URLs, text
        // containing "facebook" is loaded with the button hidden, and anything else is loaded as
        // is.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intentValue = extras.getString("value");
            if (intentValue.equals("fb")) {
                pageType = 1;
                loadUrl("https://m.facebook.com");
                return;
            } else if (intentValue.equals("insta")) {
                pageType = 2;
                loadUrl("https://www.instagram.com");
                return;
            } else if (intentValue.equals("daily")) {
                pageType = 4;
                loadUrl("https://www.dailymotion.com");
                return;
            } else if (intentValue.contains("facebook")) {
                pageType = 6;
                loadUrl(intentValue);
                // Hidden after loadUrl because loadUrl has just made the button visible.
                fabDownload.setVisibility(View.GONE);
                return;
            } else {
                pageType = 6;
                loadUrl(intentValue);
                return;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the WebView history is stepped back first, and the
        // activity closes only when there is no history left.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Back closes the activity, bookmark saves the current page, and refresh reloads whatever
        // text is in the address field.
        if (id != R.id.action_back) {
            if (id != R.id.action_bookmark) {
                if (id == R.id.action_refresh_page) {
                    hideKeyboard(this, this.urlEditText);
                    // The typed text becomes the current URL before loading, so an edited address
                    // is what PageCheckTask probes.
                    this.currentUrl = this.urlEditText.getText().toString();
                    loadUrl(this.currentUrl);
                }
            } else {
                addBookmark();
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The last page is saved on every pause so startup option 2 can restore it.
        saveLastPage();
        // On YouTube the WebView's URL is remembered and the view is switched to the mobile
        // YouTube home; on any other page the remembered URL is cleared.
        if (this.currentUrl.contains("youtube.com")) {
            this.restoreUrl = this.webView.getUrl();
            this.webView.loadUrl("https://m.youtube.com");
            return;
        }
        this.restoreUrl = "";
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Reloaded here so a changed history setting takes effect when the activity comes back.
        loadSaveHistorySetting();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The items are captured on every prepare and hidden while the home grid is showing.
        this.refreshMenuItem = menu.findItem(R.id.action_refresh_page);
        this.bookmarkMenuItem = menu.findItem(R.id.action_bookmark);
        if (this.homeLayout.getVisibility() == View.VISIBLE) {
            this.refreshMenuItem.setVisible(false);
            this.bookmarkMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from a cancelled request, counts as a denial and also closes
        // the activity.
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Card listeners are attached on every resume, after onCreate has found the views.
        cardView_fk.setOnClickListener(this);
        cardView_itgm.setOnClickListener(this);
        cardView_rate.setOnClickListener(this);
        cardView_dmtn.setOnClickListener(this);
        cardView_bookmark.setOnClickListener(this);
        cardView_download.setOnClickListener(this);
        cardView_history.setOnClickListener(this);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @JavascriptInterface
    public void processVideo(String data) {
        // The work runs on a new thread through MainActivityRunnable rather than on the calling
        // thread.
        new Thread(new MainActivityRunnable(this, data)).start();
    }

    @JavascriptInterface
    public void processVideo(String source, String fname) {
        try {
            String path = Environment.getExternalStorageDirectory() + File.separator + "FacebookVideos" + File.separator;
            if (!(new File(path).exists())) {
                // mkdir creates only the last folder, so the external storage root must already
                // exist.
                new File(path).mkdir();
            }
            File baseDir = new File(path);
            File target = new File(baseDir, fname + ".mp4");
            // The separator is appended so a sibling such as "FacebookVideos2" cannot pass the
            // prefix test; a name like "../x" resolves outside the folder, throws here, and ends
            // in the failure toast.
            if (!target.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + fname);
            }
            String path2 = "file://" + path + "/" + fname + ".mp4";
            Uri uri = Uri.parse(source);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationUri(Uri.parse(path2));
            // The system download notification stays visible after the file is complete.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(MainActivity.this, "Download Started", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure, including a rejected file name or a failed enqueue, is reported in the
            // toast with the exception text.
            Toast.makeText(MainActivity.this, "Download Failed: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Probes a URL off the UI thread and then loads either the working address or a search URL
     * built from what was typed.
     */
    private class PageCheckTask extends AsyncTask<String, Void, Boolean> {
        private String checkedUrl = "";
        private String originalUrl = "";

        private PageCheckTask() {
        }

        @Override
        public Boolean doInBackground(String... urls) {
            this.checkedUrl = urls[0];
            // The untouched input is kept so the search fallback uses what was typed, not the
            // normalized form.
            this.originalUrl = urls[0];
            try {
                this.checkedUrl = UrlUtils.normalizeUrl(this.checkedUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.checkedUrl).openConnection();
                // A one-second connect timeout keeps the check short; no read timeout is set.
                httpURLConnection.setConnectTimeout(1000);
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                httpURLConnection.disconnect();
                // Only status 200 counts as success; any other code, such as 404 or an unfollowed
                // redirect, leads to the https retry.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return true;
                }
                // The anchored pattern changes only a leading "http:"; an address that is already
                // https is simply probed a second time.
                this.checkedUrl = this.checkedUrl.replaceFirst("^http:", "https:");
                HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(this.checkedUrl).openConnection();
                httpURLConnection2.setConnectTimeout(1000);
                httpURLConnection2.connect();
                int responseCode2 = httpURLConnection2.getResponseCode();
                httpURLConnection2.disconnect();
                if (responseCode2 == HttpURLConnection.HTTP_OK) {
                    return true;
                }
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                // Loads the normalized and possibly https-upgraded address, not the original text.
                MainActivity.this.webView.loadUrl(this.checkedUrl);
            } else {
                MainActivity.this.webView.loadUrl(UrlUtils.googleSearchUrl(this.originalUrl));
            }
        }
    }
    /**
     * Registered under the name FBDownloader, so page scripts reach these methods.
     */
    public  class JsBridge {
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void processVideo(final String source) {
            // Page scripts call in on a WebView thread; the dialog is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDownloadOrOpenDialog(source);
                }
            });
        }

        /**
         * fname is ignored; both overloads end in the same download/open dialog.
         */
        @JavascriptInterface
        public void processVideo(String source, String fname) {
            // Open the download/open dialog for the video
            processVideo(source);
        }

    }

}
