/*
 * Reads a video's duration in milliseconds from its metadata through MediaMetadataRetriever, and
 * formats millisecond durations as hh:mm:ss.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

public class MediaUtils {
    /**
     * Any failure, including a missing duration entry that makes parseLong throw, gives 0; the
     * retriever is released in finally on every path.
     */
    public static long getVideoDuration(Context context, Uri uri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);

            // Get duration
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String formatDuration(long duration) {
        // Only whole seconds count: 3725999 ms becomes 3725 s, then h=1, m=2, s=5, giving
        // "01:02:05". Hours have no upper cap, so 100 hours prints as "100:00:00".
        duration /= 1000;

        long h = duration / 3600;
        long m = (duration - h * 3600) / 60;
        long s = duration - (h * 3600 + m * 60);

        return (h < 10 ? "0" + Long.toString(h) : Long.toString(h)) + ":" +
                (m < 10 ? "0" + Long.toString(m) : Long.toString(m)) + ":" +
                (s < 10 ? "0" + Long.toString(s) : Long.toString(s));
    }
}
