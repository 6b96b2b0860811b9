/*
 * Locates the app's VideoDownloader folder on external storage and offers file helpers for it.
 * getInstance creates one shared instance, keeping the first caller's context for the storage-root
 * lookup and creating the folder. getBaseDirectory, createVideoFile and listVideos build paths
 * from the same root. That root is the app-specific external files directory above API level 28
 * and the shared external storage root otherwise. The name helpers split a file name at its last
 * dot.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class VideoStorage {
    private static VideoStorage instance;
    /**
     * Set only by the first getInstance call; contexts passed in later are ignored.
     */
    private static  Context appContext;

    private VideoStorage() {
        // Creates the folder when it is missing; the result of mkdirs is ignored.
        getDirectory("VideoDownloader");
    }

    public static VideoStorage getInstance(Context mContext) {

        if (instance == null) {
            synchronized (VideoStorage.class) {
                if (instance == null) {
                    appContext = mContext;
                    instance = new VideoStorage();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false when nothing was deleted, e.g. when the path doesn't exist.
     */
    public static boolean deleteFile(String path) {
        File f = new File(path);
        return f.delete();
    }



    private static String getStorageRoot() {

        StringBuilder builder = new StringBuilder();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            builder.append(appContext.getExternalFilesDir(null).getAbsolutePath());
        } else {
            builder.append(Environment.getExternalStorageDirectory());
        }
        builder.append("/");

        return builder.toString();
    }

    public static Date getLastModified(String path) {
        File f = new File(path);
        // A missing file reports 0, which becomes the epoch date.
        return new Date(f.lastModified());
    }

    public static String removeExtension(String fullName) {
        // Cuts at the last dot, e.g. "clip.v2.mp4" gives "clip.v2"; a name with no dot makes
        // substring throw.
        return fullName.substring(0, fullName.lastIndexOf("."));
    }

    public static String getExtension(String fullName) {
        // Takes everything after the last dot, e.g. "clip.mp4" gives "mp4"; with no dot,
        // lastIndexOf gives -1, so the whole name is returned.
        return fullName.substring(fullName.lastIndexOf(".") + 1, fullName.length());
    }

    public File getDirectory(String storageDirectory) {
        File dir = new File(getStorageRoot() + storageDirectory);
        dir.mkdirs();
        return dir;
    }

    public File createVideoFile(String name, String extension) throws IOException {

        // Removes - + . ^ : , / and collapses double spaces in one pass, e.g. "My: clip.v2" becomes
        // "My clipv2".
        name = name.trim().replaceAll("  ", " ").replaceAll("[-+.^:,/]", "");
        String directory = getBaseDirectory();
        // The extension is appended as given, so callers must include its dot, e.g. ".mp4".
        File f = new File(directory + "/" + name + extension);

        // When the name is taken, a path ending in an underscore and the current milliseconds is
        // returned instead, e.g. clip_<millis>.mp4; createNewFile is called only in the other
        // branch.
        if (f.exists()) {
            f = new File(getBaseDirectory() + "/" + name
                    + "_" + System.currentTimeMillis() + extension);
        } else
            f.createNewFile();

        return f;
    }

    public String getBaseDirectory() {
        if (getStorageRoot() == null)
            return null;
        else
            return getStorageRoot() + "VideoDownloader/";
    }

    /**
     * Builds the same folder path as getBaseDirectory without the trailing slash; File.listFiles
     * gives null if the folder is missing or can't be read, and its result includes subfolders.
     */
    public File[] listVideos() {

        StringBuilder builder = new StringBuilder();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            builder.append(appContext.getExternalFilesDir(null).getAbsolutePath());
        } else {
            builder.append(Environment.getExternalStorageDirectory());
        }
            builder.append(File.separator);
            builder.append("VideoDownloader");

        File f = new File(builder.toString());

        return f.listFiles();
    }
}
