/*
 * Handles a broadcast carrying an "id" int and a "pathVideo" string. It looks up the entry in
 * MainActivity.downloadEntries whose getId() equals that id, cancels its task with interruption
 * allowed, removes the entry, deletes the file at pathVideo and cancels the notification with the
 * same id.
 */
package com.renvevel.allinone.videodownloader.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvevel.allinone.videodownloader.activity.MainActivity;
import com.renvevel.allinone.videodownloader.util.VideoStorage;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getExtras() must be non-null here, and a missing "id" key reads as 0 from getInt().
        int notificationId = intent.getExtras().getInt("id");
        String pathVideo = intent.getExtras().getString("pathVideo");
        // Cancel the matching download, delete its partial file and dismiss its notification
        for (int i = 0; i < MainActivity.downloadEntries.size(); i++) {
            // When no entry matches, nothing is cancelled, deleted or dismissed.
            if (MainActivity.downloadEntries.get(i).getId() == notificationId) {
                MainActivity.downloadEntries.get(i).getTask().cancel(true);
                MainActivity.downloadEntries.remove(i);
                VideoStorage.deleteFile(pathVideo);
                notificationManager.cancel(notificationId);
                // Returning at once stops after the first match, so removing at index i never
                // shifts an element the loop still has to visit.
                return;
            }
        }
    }
}
