/*
 * Tells whether a found video's URL is already present in a list.
 */
package com.renvevel.allinone.videodownloader.util;

import java.util.List;

import media.video.core.data.model.VideoInfo;

public class DuplicateChecker {

    /**
     * True when a video with the same URL is listed already.
     */
    public static boolean isDuplicate(List<VideoInfo> videos, VideoInfo videoInfo) {
        // A linear scan by exact string equality: an empty list gives false, and URLs that differ
        // only in case or query order count as different.
        for (VideoInfo video : videos) {
            if (video.getUrl().equals(videoInfo.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
