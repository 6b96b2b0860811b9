/*
 * Second dialog button handler whose onClick is empty; a click runs no app code.
 */
package com.renvevel.allinone.videodownloader.activity;

import android.content.DialogInterface;

class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    NoOpDialogListener2(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
    }
}
