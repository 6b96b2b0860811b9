/*
 * Orders files newest first by last-modified time. For example, with o1 at 2000 and o2 at 1000,
 * compare returns -1 and o1 sorts ahead; equal times give 0.
 */
package com.renvevel.allinone.videodownloader.activity;

import java.io.File;
import java.util.Comparator;

class FileDateComparator implements Comparator<File> {
    final DownloadActivity.LoadVideosTask loader;

    FileDateComparator(DownloadActivity.LoadVideosTask loader) {
        this.loader = loader;
    }

    public int compare(File o1, File o2) {
        long lastModified = o1.lastModified();
        long lastModified2 = o2.lastModified();
        if (lastModified > lastModified2) {
            return -1;
        }
        return lastModified < lastModified2 ? 1 : 0;
    }
}
