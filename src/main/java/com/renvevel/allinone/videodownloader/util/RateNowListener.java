/*
 * Handles the dialog's rate-now button: it saves true under AppUtils.dontRateKey, runs
 * AppUtils.rateApp with the stored context, then dismisses RateAppHelper.dialog.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.view.View;

final class RateNowListener implements View.OnClickListener {

    final Context context;

    RateNowListener(final Context context) {

        this.context = context;

    }

    @Override
    public void onClick(final View v) {


        PrefsHelper.putBoolean(context, AppUtils.dontRateKey, true);


        AppUtils.rateApp(context);
        RateAppHelper.dialog.dismiss();


    }

}
