/*
 * Runs when the share dialog's yes button is pressed: it saves true under AppUtils.dontShareKey,
 * starts AppUtils.shareApp with the stored context, then dismisses the dialog it was given.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.content.DialogInterface;

final class ShareDialogListener implements DialogInterface.OnClickListener {

    final Context context;

    ShareDialogListener(final Context context) {

        this.context = context;

    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

        PrefsHelper.putBoolean(context,AppUtils.dontShareKey, true);

        AppUtils.shareApp(context);
        dialog.dismiss();

    }

}
