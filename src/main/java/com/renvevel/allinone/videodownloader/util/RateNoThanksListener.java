/*
 * Handles the dialog's no-thanks button: it saves true under AppUtils.dontRateKey through
 * PrefsHelper, then dismisses the dialog held in RateAppHelper.dialog.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.view.View;

final class RateNoThanksListener implements View.OnClickListener {

    final Context context;

    RateNoThanksListener(final Context context) {

        this.context = context;

    }

    @Override
    public void onClick(final View v) {


        PrefsHelper.putBoolean(context, AppUtils.dontRateKey, true);

        RateAppHelper.dialog.dismiss();


    }

}
