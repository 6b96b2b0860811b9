/*
 * Checks that bookmarks and history written from the browser screen's page events appear in the
 * list screens and in the tabs' pages, load when tapped, and can be cleared. Each test serves two
 * one-byte HTML pages from a local server so the URLs are reachable. Page events are then driven
 * directly through the WebView's client, using pages with fixed titles. Results from the list
 * screens are passed back to MainActivity by hand through the shadow.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import common.browser.app.lib.database.BookmarkDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarksHistoryTest {
    private LocalServer server;
    private String first;
    private String second;

    @Before
    public void setUp() throws Exception {
        // Fresh singletons, so rows from another test's database never reach these lists.
        App.reset();
        server = new LocalServer();
        // A served path gives a URL that the browser loads as a page rather than searching for it.
        first = server.serve("/first", "text/html", new byte[1]);
        second = server.serve("/second", "text/html", new byte[1]);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void bookmarkedPagesAreListedNewestFirstAndLoadWhenChosen() {
        MainActivity main = App.browse(first);
        // onPageFinished is called by hand with a WebView that reports a fixed title, so each
        // row's title is known in advance.
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        client.onPageFinished(App.page(main, "First"), first);
        // Bookmarks the page that finished last, so the title and URL come from the event above.
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        client.onPageFinished(App.page(main, "Second"), second);
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        main.findViewById(R.id.cardView_bookmark).performClick();
        // The list screen is started for a result, and the request keeps the intent so the result
        // can be routed back to it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity bookmarks = App.open(request.intent);
        ListView list = bookmarks.findViewById(R.id.listView);
        assertRows(list, "Second", second, "First", first);
        // Position 1 is the older First row, because the list is newest first.
        list.performItemClick(null, 1, 1);
        assertTrue(bookmarks.isFinishing());
        // Delivers the list screen's result to MainActivity, which then loads the chosen URL.
        shadowOf(main).receiveResult(request.intent, shadowOf(bookmarks).getResultCode(), shadowOf(bookmarks).getResultIntent());
        App.awaitLoaded(main, first);
        // Tab position 1 of the tabs screen lists the same bookmarks, read from the same database.
        assertRows(tab(App.home(), 1), "Second", second, "First", first);
    }

    @Test
    public void visitedPagesAreListedNewestFirstLoadWhenChosenAndClear() {
        MainActivity main = App.browse(first);
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        client.onPageFinished(App.page(main, "First"), first);
        // Two finished pages make two history rows without any bookmark action.
        client.onPageFinished(App.page(main, "Second"), second);
        main.findViewById(R.id.cardView_history).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        Activity history = App.open(request.intent);
        ListView list = history.findViewById(R.id.listView);
        assertRows(list, "Second", second, "First", first);
        // Position 0 is the newer Second row.
        list.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(request.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        App.awaitLoaded(main, second);
        // Clearing from the history screen empties both the shown list and the stored rows.
        shadowOf(history).clickMenuItem(R.id.action_clear);
        assertRows(list);
        assertTrue(BookmarkDatabase.getInstance(main).getHistory().isEmpty());
        // A page finished after the clear becomes the only row the history tab then shows.
        client.onPageFinished(App.page(main, "First"), first);
        Main_Tabbed tabs = App.home();
        // Tab position 3 shows the history list.
        ListView tab = tab(tabs, 3);
        assertRows(tab, "First", first);
        // The tabs screen's own Clear item also removes stored history.
        shadowOf(tabs).clickMenuItem(R.id.action_clear);
        assertRows(tab);
        assertTrue(BookmarkDatabase.getInstance(main).getHistory().isEmpty());
    }

    @Test
    public void emptyListsSaySo() {
        MainActivity main = App.browse(first);
        main.findViewById(R.id.cardView_bookmark).performClick();
        // Opens the list screen, whose empty list shows the toast.
        App.next(main);
        assertTrue(ShadowToast.showedToast("No bookmark items"));
        main.findViewById(R.id.cardView_history).performClick();
        App.next(main);
        assertTrue(ShadowToast.showedToast("No history items"));
        // Drops recorded toasts, so the check below sees only those shown after this point.
        ShadowToast.reset();
        tab(App.home(), 3);
        // Reaching tab 3 on a fresh tabs screen shows both empty-list notices.
        assertTrue(ShadowToast.showedToast("No bookmark items") && ShadowToast.showedToast("No history items"));
    }

    /** Chooses a tab and returns the list its page shows. */
    private static ListView tab(Main_Tabbed tabs, int position) {
        ((TabLayout) tabs.findViewById(R.id.tablayout1)).getTabAt(position).select();
        // Idling lets the pager create the chosen page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, which finds
        // the fragment without a reference to the adapter.
        return (ListView) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vpager + ":" + position).getView().findViewById(R.id.listView);
    }

    /** Asserts the rows' titles and URLs, given in pairs, in order. */
    private static void assertRows(ListView list, String... titlesAndUrls) {
        // With no pairs given, this asserts an empty list. Rows are built through the adapter
        // directly, so rows off screen are checked too.
        ListAdapter adapter = list.getAdapter();
        assertEquals(titlesAndUrls.length / 2, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            assertEquals(titlesAndUrls[2 * i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            assertEquals(titlesAndUrls[2 * i + 1], ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        }
    }
}
