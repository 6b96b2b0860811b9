/*
 * Robolectric tests of MainActivity's video download, run against a LocalServer on the loopback
 * interface. setUp serves an empty HTML page, opens MainActivity on it and reports a page start
 * titled "My clip: v1" to the WebView's client, and that title becomes the saved file's name. Each
 * test hands a video URL to the page, either through the "FBDownloader" JavaScript bridge or
 * through onLoadResource. It then accepts the dialog with chooseDownload and waits for
 * downloadTask.isDownloading to turn false. Results are read back from VideoStorage's base
 * directory and from the notification posted under MainActivity.downloadCounter.
 */
package com.renvevel.allinone.videodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private LocalServer server;
    private MainActivity main;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        App.reset();
        server = new LocalServer();
        String page = server.serve("/page", "text/html", "<html></html>".getBytes());
        main = App.browse(page);
        // The title given here feeds the file name: "My clip: v1" later shows up on disk as "My
        // clip v1.mp4", without the colon.
        shadowOf(App.web(main)).getWebViewClient().onPageStarted(App.page(main, "My clip: v1"), page, null);
        notifications = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        // Stops the server without waiting, so each test starts with a new server on a new port.
        server.close();
    }

    @Test
    public void downloadSavesTheVideoNamedAfterThePageTellsWhenDoneAndKeepsNoFileWhenItFails() throws Exception {
        ((MainActivity.JsBridge) shadowOf(App.web(main)).getJavascriptInterface("FBDownloader"))
                .processVideo(server.url("/missing.mp4"), "1");
        chooseDownload();
        App.await(() -> !main.downloadTask.isDownloading);
        // The counter is read after the failed download, so it holds that download's notification
        // id.
        Notification failed = notifications.getNotification(MainActivity.downloadCounter);
        assertEquals("Download failed", failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Checks that a failed download leaves no partial file behind.
        assertEquals(0, VideoStorage.getInstance(main).listVideos().length);
        byte[] video = new byte[300000];
        // A fixed seed gives the same 300000 bytes on every run, and the byte-for-byte comparison
        // below catches truncated or reordered writes.
        new Random(1).nextBytes(video);
        String url = server.serve("/clip.mp4", "video/mp4", video);
        WebViewClient client = shadowOf(App.web(main)).getWebViewClient();
        // With the title "My clip: v1/2" the file is expected as "My clip v12.mp4", with both ':'
        // and '/' dropped, while the notification title keeps the raw text.
        client.onPageStarted(App.page(main, "My clip: v1/2"), server.url("/page"), null);
        client.onLoadResource(App.web(main), url);
        // Only a URL reported through onLoadResource is expected to become a video item; the
        // download button is pressed once there is exactly one.
        App.await(() -> main.videoItems.size() == 1);
        main.findViewById(R.id.fabDownload).performClick();
        chooseDownload();
        // The id is captured right after the download is chosen and before the wait, so it names
        // this download's notification.
        int id = MainActivity.downloadCounter;
        App.await(() -> !main.downloadTask.isDownloading);
        File file = new File(VideoStorage.getInstance(main).getBaseDirectory(), "My clip v12.mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
        Notification done = notifications.getNotification(id);
        assertEquals("Download complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("My clip: v1/2", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void cancelStopsTheDownloadDeletesTheFileAndRemovesTheNotification() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Declares a length of 200000 but sends only 100000 bytes and then blocks on the latch for
        // up to 15 s. The client therefore stays at 100000/200000, which is 50 percent.
        String url = server.serve("/slow.mp4", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, 200000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100000]);
                out.flush();
                release.await(15, TimeUnit.SECONDS);
                out.write(new byte[100000]);
            } catch (InterruptedException e) {
                // An interrupted wait is rethrown so the server thread fails instead of finishing
                // the body silently.
                throw new AssertionError(e);
            }
        });
        ((MainActivity.JsBridge) shadowOf(App.web(main)).getJavascriptInterface("FBDownloader")).processVideo(url, "1");
        chooseDownload();
        int id = MainActivity.downloadCounter;
        // Waits until the notification exists and shows 50 percent, which proves the first half
        // arrived and the download is stalled mid-file.
        App.await(() -> notifications.getNotification(id) != null
                && notifications.getNotification(id).extras.getInt(Notification.EXTRA_PROGRESS) == 50);
        // Tapping the downloads card during a download is expected to give only a toast.
        main.findViewById(R.id.cardView_download).performClick();
        assertEquals("downloading please wait", ShadowToast.getTextOfLatestToast());
        File file = new File(VideoStorage.getInstance(main).getBaseDirectory(), "My clip v1.mp4");
        // The partial file already exists under the name derived from the title, so its deletion
        // below can be checked.
        assertTrue(file.exists());
        Notification.Action cancel = notifications.getNotification(id).actions[0];
        assertEquals("Cancel", cancel.title.toString());
        cancel.actionIntent.send();
        // Runs the main looper so that work triggered by the cancel intent completes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertNull(notifications.getNotification(id));
        // Lets the server finish the body. The checks after the wait show that the transfer ending
        // late recreates neither the file nor the notification, and leaves no download entry.
        release.countDown();
        App.await(() -> !main.downloadTask.isDownloading);
        assertFalse(file.exists());
        assertNull(notifications.getNotification(id));
        assertTrue(MainActivity.downloadEntries.isEmpty());
    }

    @Test
    public void aTakenNameGetsATimeSuffix() throws Exception {
        VideoStorage storage = VideoStorage.getInstance(main);
        // A free name keeps the cleaned title as it is.
        assertEquals("My clip v1.mp4", storage.createVideoFile("My clip: v1", ".mp4").getName());
        // Asking again for the same title gives the form "My clip v1_<digits>.mp4".
        assertTrue(storage.createVideoFile("My clip: v1", ".mp4").getName().matches("My clip v1_\\d+\\.mp4"));
    }

    /**
     * Presses the positive button of the dialog App.dialog returns, then drains the main looper so
     * that work posted by the click runs before the caller continues.
     */
    private void chooseDownload() {
        ((AlertDialog) App.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
