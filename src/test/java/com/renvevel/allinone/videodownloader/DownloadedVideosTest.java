/*
 * Checks that the downloads list, reached both from MainActivity's downloads card and from
 * Main_Tabbed's third tab, lists VideoStorage's .mp4 files newest first. The video helper makes
 * empty files with a chosen modification time and registers a duration for each with Robolectric's
 * metadata retriever. assertRows then compares every row's name, duration and date against those
 * files. A folder with no videos must give the "No downloaded videos" toast on both screens.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.renvevel.allinone.videodownloader.activity.DownloadActivity;
import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.tabbed.Main_Tabbed;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DownloadedVideosTest {

    @Before
    public void setUp() {
        App.reset();
    }

    @Test
    public void downloadsCardAndTabListTheMp4FilesNewestFirst() throws Exception {
        File folder = new File(VideoStorage.getInstance(App.context()).getBaseDirectory());
        // 65000 ms is 65 s, which is expected to show as 00:01:05.
        File older = video(folder, "older.mp4", 1_600_000_000_000L, "65000");
        // The upper-case ".MP4" is still listed, while notes.txt is not, so the extension match
        // ignores case. 3723500 ms is 3723.5 s, which is 1 h 2 min 3 s, so the half second is
        // dropped in "01:02:03".
        File newer = video(folder, "newer.MP4", 1_700_000_000_000L, "3723500");
        assertTrue(new File(folder, "notes.txt").createNewFile());
        MainActivity main = App.browse("example.org");
        main.findViewById(R.id.cardView_download).performClick();
        DownloadActivity downloads = App.next(main);
        // The adapter is set later, so the test waits for it before reading rows.
        App.await(() -> downloads.adapter != null);
        // "newer" (1.7e12 ms) comes before "older" (1.6e12 ms) regardless of the order the files
        // were created in.
        assertRows(downloads.listView, newer, "newer", "01:02:03", older, "older", "00:01:05");
        Main_Tabbed tabs = App.home();
        ((TabLayout) tabs.findViewById(R.id.tablayout1)).getTabAt(2).select();
        App.await(() -> tab(tabs).getAdapter() != null);
        assertRows(tab(tabs), newer, "newer", "01:02:03", older, "older", "00:01:05");
    }

    @Test
    public void noVideosSaySo() {
        MainActivity main = App.browse("example.org");
        main.findViewById(R.id.cardView_download).performClick();
        App.next(main);
        App.await(() -> ShadowToast.showedToast("No downloaded videos"));
        // Clears the first toast so that the second wait can only pass on a toast shown by the
        // tab.
        ShadowToast.reset();
        Main_Tabbed tabs = App.home();
        ((TabLayout) tabs.findViewById(R.id.tablayout1)).getTabAt(2).select();
        App.await(() -> ShadowToast.showedToast("No downloaded videos"));
    }

    private static File video(File folder, String name, long modified, String duration) throws Exception {
        File file = new File(folder, name);
        // Both the file creation and the time change must succeed. The file stays empty, since its
        // duration comes only from the registered metadata.
        assertTrue(file.createNewFile() && file.setLastModified(modified));
        // The duration is keyed on the file's Uri data source, so only a retriever opened on that
        // same file gets it back.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(App.context(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
        return file;
    }

    private static ListView tab(Main_Tabbed tabs) {
        // Drains the looper first so that the tab's fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the pager's page 2 by the tag format "android:switcher:<pager id>:<position>".
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpager + ":2")
                .getView().findViewById(R.id.listView);
    }

    /** Asserts each row's file, name and duration, given in threes, in order. */
    private static void assertRows(ListView list, Object... rows) {
        ListAdapter adapter = list.getAdapter();
        // Rows come in threes, so six arguments mean two expected rows; an extra or missing file
        // fails here.
        assertEquals(rows.length / 3, adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            assertEquals(rows[3 * i + 1], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(rows[3 * i + 2], ((TextView) row.findViewById(R.id.duration)).getText().toString());
            // The expected date is the file's lastModified formatted with the default date-time
            // format, so it follows the test machine's locale.
            assertEquals(DateFormat.getDateTimeInstance().format(new Date(((File) rows[3 * i]).lastModified())),
                    ((TextView) row.findViewById(R.id.date)).getText().toString());
        }
    }
}
