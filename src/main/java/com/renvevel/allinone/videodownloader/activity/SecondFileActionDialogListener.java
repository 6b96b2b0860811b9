package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class SecondFileActionDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final String filePath;

    SecondFileActionDialogListener(MainActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Hands filePath to openVideoExternally, then dismisses the dialog.
        activity.openVideoExternally(filePath);
        dialog.dismiss();
    }
}
