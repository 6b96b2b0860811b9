/*
 * Dialog button handler bound to one video URL. Any button index passes that URL to the activity's
 * openVideoExternally; the dialog closes afterwards, only if that call returns normally.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class SecondFileActionDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String videoUrl;

    SecondFileActionDialogListener(MainActivity activity, String videoUrl) {
        this.activity = activity;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Hands videoUrl to openVideoExternally, then dismisses the dialog.
        activity.openVideoExternally(videoUrl);
        dialog.dismiss();
    }
}
