package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class FileActionDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String filePath;

    FileActionDialogListener2(MainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Starts the download of filePath, then closes the dialog.
        activity.startDownload(filePath);
        dialog.dismiss();
    }
}
