/*
 * Closes RateAppHelper.dialog without changing any preference, so later prompts still come.
 */
package com.renvevel.allinone.videodownloader.util;

import android.view.View;

final class RateLaterListener implements View.OnClickListener {

    @Override
    public void onClick(final View v) {

        RateAppHelper.dialog.dismiss();

    }

}
