/*
 * Dialog button handler bound to one video URL when it is built. Any button index starts that
 * URL's download through the activity, and the dialog closes only after startDownload returns
 * normally.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class FileActionDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String videoUrl;

    FileActionDialogListener(MainActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Starts the download of videoUrl, then closes the dialog.
        activity.startDownload(videoUrl);
        dialog.dismiss();

    }
}
