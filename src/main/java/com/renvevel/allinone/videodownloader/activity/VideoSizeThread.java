/*
 * Checks one captured URL in the background. A first request reads its Content-Type, and only when
 * that mentions video does a second request read the length. The second request goes to the URL
 * after the activity has stripped its byte range. A large enough result is appended to the
 * activity's videoItems, labelled with its size in MB.
 */
package com.renvevel.allinone.videodownloader.activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import media.video.core.data.model.VideoInfo;
import com.renvevel.allinone.videodownloader.util.DuplicateChecker;

class VideoSizeThread extends Thread {
    final MainActivity activity;
    final String url;

    VideoSizeThread(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        String contentType = null;
        URLConnection connection = null;
        try {

            // If opening fails, connection stays null and the thread ends without adding anything.
            connection = new URL(url).openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            // The headers come from the first connection; a null header, or one without "video",
            // ends the run with nothing added.
            contentType = connection.getHeaderField("Content-Type");
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
            if (contentType != null && contentType.contains("video")) {
                try {
                    String byteRangeStripedUrl = activity.stripByteRange(url);
                    // This local url shadows the field, so the stored VideoInfo uses the stripped
                    // string, not the original.
                    URL url = new URL(byteRangeStripedUrl);
                    URLConnection sizeConnection = url.openConnection();
                    // getContentLength returns -1 when the length is unknown or above int range;
                    // -1 works out to 0.0 MB below and is filtered out.
                    double fileSize = sizeConnection.getContentLength();
                    if (sizeConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) sizeConnection).disconnect();
                    }
                    // Truncates to one decimal place. For example, 15,000,000 bytes is 14.305 MB,
                    // times ten is 143.05, cut to 143, which gives back 14.3 and the label "14.3
                    // MB".
                    fileSize /= 1048576.0d;
                    double megabytes = (int) (10.0d * fileSize);
                    megabytes /= 10.0d;
                    String fileSizeString = Double.toString(megabytes) + " MB";
                    // The truncated value must be at least 0.2, so bodies under 209,716 bytes are
                    // never added.
                    if (megabytes > 0.1d) {
                        VideoInfo videoInfo = new VideoInfo(byteRangeStripedUrl, fileSizeString);
                        if (!DuplicateChecker.isDuplicate(activity.videoItems, videoInfo)) {
                            activity.videoItems.add(videoInfo);
                        }
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
