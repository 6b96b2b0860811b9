/*
 * Pairs a DownloadTask with the notification id it posts under, so a list of running downloads can
 * be searched by that id.
 */
package core.common.app.base.model;

import com.renvevel.allinone.videodownloader.service.DownloadTask;

/**
 * A running download and the id of its notification.
 */
public class DownloadEntry {
    private final DownloadTask task;
    private final int id;

    public DownloadEntry(DownloadTask task, int id) {
        this.task = task;
        this.id = id;
    }

    public DownloadTask getTask() {
        return task;
    }

    public int getId() {
        return id;
    }
}
