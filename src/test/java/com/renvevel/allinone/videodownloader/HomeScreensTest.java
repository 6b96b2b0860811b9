/*
 * Robolectric tests of the app's navigation screens. They follow the start screen reached after
 * the splash, the page that shows a URL given as the "url" extra, the four-tab home screen and its
 * browser tab, and the Web screen with its URL field. Each test starts a screen through App,
 * performs clicks, and checks the next started Intent or the URL the WebView last loaded. The
 * WebView's file chooser is also driven end to end, from the picker intent through the activity
 * result to the callback.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.activity.Web;
import com.renvevel.allinone.videodownloader.activity.WebviewActivity;
import com.renvevel.allinone.videodownloader.tabbed.HistoryFragment;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Before
    public void setUp() {
        App.reset();
    }

    @Test
    public void startScreenButtonsOpenTheGamesPageAndTheTabs() {
        Activity splash = App.launch();
        // Three seconds is past the splash delay, which LaunchTest places between 1.5 and 2.5 s.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity start = App.next(splash);
        // Each of these three buttons is expected to open the same games page.
        for (int id : new int[]{R.id.help, R.id.tips, R.id.watchtutorial}) {
            start.findViewById(id).performClick();
            App.assertGamesPage(start);
        }
        start.findViewById(R.id.getstarted).performClick();
        assertEquals(Main_Tabbed.class.getName(), App.started(start).getComponent().getClassName());
    }

    @Test
    public void gamesPageLoadsItsUrl() {
        WebviewActivity page = App.open(new Intent(App.context(), WebviewActivity.class).putExtra("url", "http://example.org/"));
        assertEquals("http://example.org/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void choosingATabOrSwipingShowsItsPage() {
        Main_Tabbed tabs = App.home();
        TabLayout tabLayout = tabs.findViewById(R.id.tablayout1);
        ViewPager pager = tabs.findViewById(R.id.vpager);
        // The tab order is fixed. Index 2 (Downloads) and index 3 (History) are the positions
        // other tests rely on.
        String[] names = {"Browser", "Bookmarks", "Downloads", "History"};
        assertEquals(names.length, tabLayout.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabLayout.getTabAt(i).getText().toString());
        }
        tabLayout.getTabAt(3).select();
        // Drains the looper so that the pager switch and the fragment's resume happen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // Pager fragments are found by the tag "android:switcher:<pager id>:<position>", here
        // position 3.
        Fragment page = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpager + ":3");
        assertTrue(page instanceof HistoryFragment && page.isResumed());
        // Checks the other direction too: moving the pager must move the tab selection.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabLayout.getSelectedTabPosition());
    }

    @Test
    public void browserTabOpensSitesTypedUrlGamesStoreAndWeb() {
        Main_Tabbed tabs = App.home();
        // The cards and the values are matched by index: fk gives "fb", itgm gives "insta" and
        // dmtn gives "daily", each passed to MainActivity as "value".
        int[] cards = {R.id.cardView_fk, R.id.cardView_itgm, R.id.cardView_dmtn};
        String[] values = {"fb", "insta", "daily"};
        for (int i = 0; i < cards.length; i++) {
            tabs.findViewById(cards[i]).performClick();
            assertBrowser(App.started(tabs), values[i]);
        }
        // A typed address without a scheme is expected to reach MainActivity unchanged.
        App.enter(tabs.findViewById(R.id.editView_web), "example.org/video");
        assertBrowser(App.started(tabs), "example.org/video");
        tabs.findViewById(R.id.more).performClick();
        App.assertGamesPage(tabs);
        tabs.findViewById(R.id.cardView_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.renvevel.allinone.videodownloader",
                App.started(tabs).getDataString());
        // The action_clear menu item is expected to open the Web screen.
        shadowOf(tabs).clickMenuItem(R.id.action_clear);
        assertEquals(Web.class.getName(), App.started(tabs).getComponent().getClassName());
    }

    @Test
    public void webScreenOpensTheTypedUrlOnSearchAndEnter() {
        Main_Tabbed tabs = App.home();
        shadowOf(tabs).clickMenuItem(R.id.action_clear);
        Web web = App.next(tabs);
        EditText field = web.findViewById(R.id.editView_web);
        field.setText("http://example.org/a");
        // The search button is expected to start WebviewActivity, which loads the field's text.
        web.findViewById(R.id.search).performClick();
        WebviewActivity page = App.next(web);
        WebView view = page.findViewById(R.id.webview);
        assertEquals("http://example.org/a", shadowOf(view).getLastLoadedUrl());
        // The chooser hands this intent to the page, which is expected to start it; the test then
        // answers it with receiveResult.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        // A one-element array lets the callback lambda store the Uris it receives.
        Uri[][] uploaded = new Uri[1][];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> uploaded[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return pick; }
        });
        Uri file = Uri.parse("content://files/clip.mp4");
        shadowOf(page).receiveResult(App.started(page), Activity.RESULT_OK, new Intent().setData(file));
        // A RESULT_OK reply whose data is a single Uri must reach the callback as a one-element
        // array.
        assertArrayEquals(new Uri[]{file}, uploaded[0]);
        App.enter(field, "http://example.org/b");
        // Entering a URL in the field is expected to start a screen with that URL as the "url"
        // extra.
        assertEquals("http://example.org/b", App.started(web).getStringExtra("url"));
    }

    private static void assertBrowser(Intent intent, String value) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra("value"));
    }
}
