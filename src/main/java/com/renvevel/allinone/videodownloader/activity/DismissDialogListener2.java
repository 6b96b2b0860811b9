/*
 * Dialog button handler with the same behaviour: any click dismisses the dialog it came from, and
 * nothing else happens.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
