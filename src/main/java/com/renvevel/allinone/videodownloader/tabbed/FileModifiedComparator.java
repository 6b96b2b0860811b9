/*
 * Compares files by lastModified(), returning -1 when the first file is newer so that a sort puts
 * the newest first; equal times compare as 0.
 */
package com.renvevel.allinone.videodownloader.tabbed;

import java.io.File;
import java.util.Comparator;

// Orders files by last modified time, newest first
class FileModifiedComparator implements Comparator<File> {
    final DownloadedVideosFragment.LoadVideosTask owner;

    FileModifiedComparator(DownloadedVideosFragment.LoadVideosTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(File file, File file1) {
        // Comparing instead of subtracting the longs keeps the result in -1..1. For example, times
        // 2000 and 1000 give -1.
        if (file.lastModified() > file1.lastModified()) {
            return -1;
        } else if (file.lastModified() < file1.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
