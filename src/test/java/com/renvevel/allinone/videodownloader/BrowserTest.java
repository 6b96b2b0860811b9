/*
 * Drives MainActivity's browser against a local HTTP server: URL entry and search, the home cards,
 * Back, page events, settings, video detection, and the download and open dialogs. Page events are
 * called straight on the WebView's client. Waiting goes through App.await because the app checks
 * URLs and resources on background threads, whose results come back through the main looper.
 * Detected videos land in main.videoItems, which the download button's dialogs read.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.renvevel.allinone.videodownloader.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import common.browser.app.lib.database.BookmarkDatabase;
import common.browser.app.lib.model.Bookmark;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private LocalServer server;
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        // Clears singletons and download entries, so history indexes below start from an empty
        // table.
        App.reset();
        server = new LocalServer();
        // A served page, so the browser treats this URL as reachable.
        pageUrl = server.serve("/page", "text/html", "<html></html>".getBytes());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void loadsReachableUrlsSearchesOtherTextAndAvoidsYoutube() {
        MainActivity main = App.browse(pageUrl);
        App.awaitLoaded(main, pageUrl);
        // Once a page loads, the home cards are hidden.
        assertEquals(View.GONE, main.homeLayout.getVisibility());
        // Text that is not a URL becomes a search; the expected query shows the double space
        // collapsed to one plus and the ampersand escaped as %26.
        App.enter(main.urlEditText, "cat  & videos");
        App.awaitLoaded(main, "https://google.com/search?q=cat+%26+videos");
        String other = server.serve("/other", "text/html", new byte[1]);
        // Refresh loads whatever is in the address field, not the page currently shown.
        main.urlEditText.setText(other);
        shadowOf(main).clickMenuItem(R.id.action_refresh_page);
        App.awaitLoaded(main, other);
        App.enter(main.urlEditText, "https://www.youtube.com/watch?v=1");
        // A watch URL on this host brings up a warning dialog instead of a load.
        assertEquals(main.getString(R.string.war_youtube), App.dialogText(android.R.id.message));
        // The browser then ends on the search site, either directly or as a search for it; the
        // pattern accepts both.
        App.await(() -> shadowOf(App.web(main)).getLastLoadedUrl().matches("https://google.com(/search\\?q=https://google.com)?"));
    }

    @Test
    public void homeCardsLoadTheirSites() {
        MainActivity main = App.browse(pageUrl);
        App.awaitLoaded(main, pageUrl);
        // Reports the load as complete before Back, which then brings the home cards back.
        shadowOf(App.web(main)).getWebChromeClient().onProgressChanged(App.web(main), 100);
        main.onBackPressed();
        assertEquals(View.VISIBLE, main.homeLayout.getVisibility());
        int[] cards = {R.id.cardView_fk, R.id.cardView_itgm, R.id.cardView_dmtn};
        String[] sites = {"https://m.facebook.com", "https://www.instagram.com", "https://www.dailymotion.com"};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            String site = sites[i];
            // Each card's load is awaited before the next click, so one card's URL cannot satisfy
            // another's check.
            App.await(() -> shadowOf(App.web(main)).getLastLoadedUrl().endsWith(site));
        }
    }

    @Test
    public void backStepsThroughWebHistoryThenLeaves() {
        MainActivity main = App.browse(pageUrl);
        App.awaitLoaded(main, pageUrl);
        // The shadow WebView keeps its own history; entries are pushed by hand so Back has an
        // earlier page to go to.
        shadowOf(App.web(main)).pushEntryToHistory(pageUrl);
        String other = server.serve("/other", "text/html", new byte[1]);
        App.enter(main.urlEditText, other);
        App.awaitLoaded(main, other);
        shadowOf(App.web(main)).pushEntryToHistory(other);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With an earlier entry, Back steps back inside the WebView and the screen stays open.
        assertEquals(1, shadowOf(App.web(main)).getGoBackInvocations());
        assertFalse(main.isFinishing());
        // After that step, the next Back finishes the screen instead.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageEventsShowTheUrlRecordHistoryAndSaveTheLastPage() {
        MainActivity main = App.browse(pageUrl);
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        // A page with a null title must not break the start event.
        client.onPageStarted(App.page(main, null), pageUrl, null);
        WebView page = App.page(main, "A page");
        client.onPageStarted(page, pageUrl, null);
        assertEquals(pageUrl, main.urlEditText.getText().toString());
        // Cleared so the next check proves that onPageFinished writes the URL back.
        main.urlEditText.setText("");
        client.onPageFinished(page, pageUrl);
        assertEquals(pageUrl, main.urlEditText.getText().toString());
        // Finishing a page records a history row with that page's title.
        Bookmark entry = BookmarkDatabase.getInstance(main).getHistory().get(0);
        assertEquals("A page", entry.getTitle());
        assertEquals(pageUrl, entry.getUrl());
        WebView status = App.page(main, "Service status");
        client.onPageStarted(status, pageUrl, null);
        client.onPageCommitVisible(status, pageUrl);
        // A status URL from another site is reported during this load; the row read below for this
        // page ends up with an empty title instead of the page's own.
        client.doUpdateVisitedHistory(status, "https://twitter.com/x/status", false);
        client.onPageFinished(status, pageUrl);
        assertEquals("", BookmarkDatabase.getInstance(main).getHistory().get(2).getTitle());
        // Pausing saves the current URL to the main preferences.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        assertEquals(pageUrl, main.getSharedPreferences("video_downloader_main", 0).getString("settings_last_page_url", ""));
    }

    @Test
    public void settingsStopHistoryAndChooseTheStartUpPage() {
        // Seeds the last page before MainActivity starts, as a pause in an earlier session would
        // have done.
        App.context().getSharedPreferences("video_downloader_main", 0).edit()
                .putString("settings_last_page_url", pageUrl).commit();
        SharedPreferences settings = App.context().getSharedPreferences("video_downloader_settings", 0);
        // settings_save_history 0 turns history off; settings_start_up_page 2 opens the saved last
        // page.
        settings.edit().putInt("settings_save_history", 0).putInt("settings_start_up_page", 2).commit();
        MainActivity main = App.open(new Intent(App.context(), MainActivity.class));
        App.awaitLoaded(main, pageUrl);
        shadowOf(App.web(main)).getWebViewClient().onPageFinished(App.page(main, "A page"), pageUrl);
        assertTrue(BookmarkDatabase.getInstance(main).getHistory().isEmpty());
        String home = server.serve("/home", "text/html", new byte[1]);
        // settings_start_up_page 1 opens the configured home page URL instead.
        settings.edit().putInt("settings_start_up_page", 1).putString("settings_home_page_url", home).commit();
        App.awaitLoaded(App.open(new Intent(App.context(), MainActivity.class)), home);
    }

    @Test
    public void videoResourcesAndSitePagesAreListedOnce() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // 1,572,864 bytes is 1.5 × 1,048,576, so the size label reads 1.5 MB.
        byte[] video = new byte[1572864];
        // Counts requests, so the test knows when the second check of the same URL has reached the
        // server.
        String videoUrl = server.serve("/clip.mp4", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        // The same size, but served as image/png, so it is not listed.
        String image = server.serve("/big.png", "image/png", video);
        MainActivity main = App.browse(pageUrl);
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        client.onPageStarted(App.page(main, "A page"), pageUrl, null);
        client.onLoadResource(App.web(main), image);
        client.onLoadResource(App.web(main), videoUrl);
        // Resources are checked off the main thread, and the list fills once that check posts
        // back.
        App.await(() -> main.videoItems.size() == 1);
        assertEquals(videoUrl, main.videoItems.get(0).getUrl());
        assertEquals("1.5 MB", main.videoItems.get(0).getSize());
        client.onLoadResource(App.web(main), videoUrl);
        // Four requests means both checks of the video URL have reached the server; the sleep
        // leaves time for a late add that would change the count.
        App.await(() -> requests.get() == 4);
        Thread.sleep(300);
        assertEquals(1, main.videoItems.size());
        String daily = "https://www.dailymotion.com/video/x1";
        client.doUpdateVisitedHistory(App.web(main), daily, false);
        // A site page reported twice is listed once, after the resource.
        client.doUpdateVisitedHistory(App.web(main), daily, false);
        assertEquals(2, main.videoItems.size());
        assertEquals(daily, main.videoItems.get(1).getUrl());
    }

    @Test
    public void vimeoPagesAreScannedForTheirStreams() {
        // A config document with two progressive streams, lowest quality first.
        String config = server.serve("/config", "application/json", ("{\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"360p\",\"url\":\"https://cdn.example/360.mp4\"},"
                + "{\"quality\":\"720p\",\"url\":\"https://cdn.example/720.mp4\"}]}}}").getBytes());
        // The page embeds the config URL with its slashes escaped as JSON writes them, and its
        // path holds the site's host name, so the app scans it as a page from that site.
        String vimeo = server.serve("/vimeo.com/42", "text/html",
                ("<script>var c = {\"config_url\":\"" + config.replace("/", "\\/") + "\"};</script>").getBytes());
        MainActivity main = App.browse(pageUrl);
        shadowOf(App.web(main)).getWebViewClient().doUpdateVisitedHistory(App.page(main, "Vimeo"), vimeo, false);
        // Both streams are listed, higher quality first.
        App.await(() -> main.videoItems.size() == 2);
        assertEquals("720p", main.videoItems.get(0).getSize());
        assertEquals("https://cdn.example/720.mp4", main.videoItems.get(0).getUrl());
        assertEquals("360p", main.videoItems.get(1).getSize());
        // With two videos found, the download button shows the pick list.
        main.findViewById(R.id.fabDownload).performClick();
        assertEquals(2, pickList().getCount());
    }

    @Test
    public void downloadButtonGivesNoticeChoiceOrPickListAndOpenSendsTheVideo() {
        MainActivity main = App.browse(pageUrl);
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        WebView page = App.page(main, "A page");
        client.onPageStarted(page, pageUrl, null);
        View button = main.findViewById(R.id.fabDownload);
        // With nothing found, the button shows only a notice.
        button.performClick();
        assertEquals(main.getString(R.string.tv_notice), App.dialogText(android.R.id.message));
        client.doUpdateVisitedHistory(page, "https://www.dailymotion.com/video/x1", false);
        button.performClick();
        // One found video gives a single-choice dialog whose message is the page title, a
        // separator and the video's label, which is empty for a site page.
        assertEquals("A page - ", App.dialogText(android.R.id.message));
        String second = "https://www.dailymotion.com/video/x2";
        client.doUpdateVisitedHistory(page, second, false);
        button.performClick();
        ListView list = pickList();
        // Row 1 is the second page found, labelled the same way.
        assertEquals("A page - ", list.getAdapter().getItem(1));
        list.performItemClick(null, 1, 1);
        assertOpens(main, second);
    }

    @Test
    public void facebookBridgeOffersDownloadOrOpen() throws Exception {
        MainActivity main = App.browse(pageUrl);
        // The page script reaches this object under the name FBDownloader.
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(App.web(main)).getJavascriptInterface("FBDownloader");
        // The two-argument call runs on another thread, as script calls do, so its dialog is
        // posted to the main looper and appears only after the idle below.
        Thread script = new Thread(() -> bridge.processVideo("https://video.example/fb.mp4", "7"));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.ask_download), App.dialogText(androidx.appcompat.R.id.alertTitle));
        assertOpens(main, "https://video.example/fb.mp4");
        // The one-argument form, called on the test thread, leads to the same Download/Open
        // dialog.
        bridge.processVideo("https://video.example/inline.mp4");
        assertOpens(main, "https://video.example/inline.mp4");
    }

    /** Chooses Open in the Download/Open dialog and checks the VIEW intent it sends. */
    private static void assertOpens(MainActivity main, String url) {
        AlertDialog dialog = (AlertDialog) App.dialog();
        // The positive button is Download and the negative one is Open.
        assertEquals(main.getString(R.string.download), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the Open click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = App.started(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals(url, intent.getDataString());
        // Choosing Open also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private static ListView pickList() {
        assertEquals("Pick a video", App.dialogText(androidx.appcompat.R.id.alertTitle));
        // The pick list is the first child of the dialog's custom view panel.
        return (ListView) ((ViewGroup) App.dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }
}
