/*
 * Turns an extractor's result into entries of the activity's video list. onSuccess looks up four
 * fixed quality keys, from highest to lowest. For each URL it finds, it appends a VideoInfo
 * labelled with that key, unless DuplicateChecker reports the item already present in videoItems.
 * onError leaves the list unchanged.
 */
package com.renvevel.allinone.videodownloader.activity;

import extractor.FormatListener;
import extractor.VideoFormats;
import media.video.core.data.model.VideoInfo;
import com.renvevel.allinone.videodownloader.util.DuplicateChecker;

class FormatCallback implements FormatListener {
    final MainActivity activity;

    FormatCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoFormats videoFormats) {
        // Only these four keys are read, so formats stored under any other key never reach the
        // list.
        String url1080 = videoFormats.getFormats().get("1080p");
        String url720 = videoFormats.getFormats().get("720p");
        String url540 = videoFormats.getFormats().get("540p");
        String url360 = videoFormats.getFormats().get("360p");

        // Example: a result holding only 720p and 360p appends two items, 720p before 360p,
        // because the checks run in descending quality order.
        if (url1080 != null) {
            VideoInfo videoInfo = new VideoInfo(url1080, "1080p");
            if (!DuplicateChecker.isDuplicate(activity.videoItems, videoInfo)) {
                activity.videoItems.add(videoInfo);
            }
        }
        if (url720 != null) {
            VideoInfo videoInfo = new VideoInfo(url720, "720p");
            if (!DuplicateChecker.isDuplicate(activity.videoItems, videoInfo)) {
                activity.videoItems.add(videoInfo);
            }
        }
        if (url540 != null) {
            VideoInfo videoInfo = new VideoInfo(url540, "540p");
            if (!DuplicateChecker.isDuplicate(activity.videoItems, videoInfo)) {
                activity.videoItems.add(videoInfo);
            }
        }
        if (url360 != null) {
            VideoInfo videoInfo = new VideoInfo(url360, "360p");
            if (!DuplicateChecker.isDuplicate(activity.videoItems, videoInfo)) {
                activity.videoItems.add(videoInfo);
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {

    }


}
