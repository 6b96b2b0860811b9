/*
 * Dialog button handler that only dismisses its dialog, whichever button index arrives. The stored
 * activity plays no part in the click.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DismissDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
