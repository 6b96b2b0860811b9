/*
 * Streams one URL into a new .mp4 file from VideoStorage on a background thread, and shows its
 * progress in a notification keyed by the task's id. onPreExecute runs first on the main thread
 * and sets up the manager, the channel and an ongoing builder. doInBackground then adds the Cancel
 * action once the file path is known, copies 8 KB blocks and publishes whole-percent steps.
 * onProgressUpdate and onPostExecute both rewrite that same notification id. isDownloading is true
 * from onPreExecute until onPostExecute or onCancelled clears it.
 */
package com.renvevel.allinone.videodownloader.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvevel.allinone.videodownloader.R;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves a video URL as an .mp4 named after the page title, with a progress notification under
 * the task's id whose Cancel action goes to NotificationReceiver.
 */
public class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
    private static final String CHANNEL_ID = "downloads";
    /**
     * Written only by the callbacks below, all of which run on the main thread.
     */
    public boolean isDownloading;
    private Context context;
    private int id;
    private String title;
    private String url;
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    /**
     * A task built this way has no context, and onPreExecute uses the context on its first line,
     * so only the four-argument constructor gives a task that can run.
     */
    public DownloadTask() {
    }

    public DownloadTask(Context context, int id, String title, String url) {
        this.context = context;
        this.id = id;
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onPreExecute() {
        isDownloading = true;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older releases NotificationCompat
        // ignores the channel id, and the low importance keeps updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.download), NotificationManager.IMPORTANCE_LOW));
        }
        builder = newNotification().setOngoing(true);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File file = null;
        try {
            file = VideoStorage.getInstance(context).createVideoFile(title, ".mp4");
            Intent cancel = new Intent(context, NotificationReceiver.class);
            cancel.putExtra("id", id);
            cancel.putExtra("pathVideo", file.getPath());
            // The task id is the request code, so each download gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras when an id is used again.
            builder.addAction(0, context.getString(R.string.cancel), PendingIntent.getBroadcast(context, id, cancel,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            URLConnection connection = new URL(url).openConnection();
            // This is -1 when the server sends no length; then only the 0 published below ever
            // happens, and the bar stays indeterminate.
            long length = connection.getContentLengthLong();
            publishProgress(0);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int percent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked once per block, so a cancel stops the copy at the next read;
                    // try-with-resources still closes both streams on this return.
                    if (isCancelled()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Publishes only when the whole percent rises. For example, with length
                    // 1,000,000, after the first 8192-byte block done*100/length is 0 and nothing
                    // is sent; after the second block (16384 bytes) it is 1, so 1 is published.
                    if (length > 0 && done * 100 / length > percent) {
                        percent = (int) (done * 100 / length);
                        publishProgress(percent);
                    }
                }
            }
            // Reached when the stream ends, whether or not as many bytes as the reported length
            // arrived.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed download keeps no file, as a cancelled one keeps none.
            if (file != null) {
                file.delete();
            }
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // A cancelled task's notification was removed by NotificationReceiver and stays removed.
        // Until some bytes are in, and when the length is unknown, the bar is indeterminate.
        if (!isCancelled()) {
            manager.notify(id, builder.setProgress(100, values[0], values[0] == 0).build());
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // newNotification starts a fresh builder, so the final notice under the same id has no
        // progress bar, no Cancel action and is no longer ongoing.
        isDownloading = false;
        manager.notify(id, newNotification().setAutoCancel(true)
                .setContentText(context.getString(done ? R.string.download_done : R.string.download_failed)).build());
    }

    @Override
    protected void onCancelled() {
        // AsyncTask skips onPostExecute for a cancelled task, so the flag must be cleared here as
        // well.
        isDownloading = false;
    }

    /**
     * Shared base of the progress and final notifications: the channel, the download icon and the
     * page title as heading.
     */
    private NotificationCompat.Builder newNotification() {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title);
    }
}
