/*
 * Counts calls and shows a rate-the-app dialog on every third one, unless the flag under
 * rateNotShowKey is set. showRateDialogIfNeeded keeps its counter and a first-launch time in
 * PrefsHelper. showRateDialog builds the dialog and stores it in the static dialog field, which
 * the three listener classes read to dismiss it.
 */
package com.renvevel.allinone.videodownloader.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renvevel.allinone.videodownloader.R;

public class RateAppHelper {

    public  static String rateLaunchTimeKey = "trend_rate_lunch";
    public static String rateNotShowKey = "trend_rate_not_show";
    public static String rateLaunchCountKey = "trend_rate_launch_count";


    /**
     * Set by showRateDialog and read by the listeners; each new dialog replaces the previous
     * reference.
     */
    static Dialog dialog;

    public static void showRateDialogIfNeeded(Context context){

       Boolean rateNever= PrefsHelper.getBoolean(context,rateNotShowKey,false);
        if(rateNever)
            return;


           // Example: stored counts 0, 1, 2 become 1, 2, 3; on the third call the dialog is shown
           // and the count goes back to 0, so the next prompt comes three calls later.
           long launchCount = PrefsHelper.getLong(context,rateLaunchCountKey,0);
        launchCount++;
        PrefsHelper.putLong(context,rateLaunchCountKey,launchCount);


        //GetLaunchTime
        Long launchTime = PrefsHelper.getLong(context,rateLaunchTimeKey,0);

        // The first-launch time is stored only when none has been saved; later calls keep the
        // first value.
        if (launchTime == 0) {

            launchTime = System.currentTimeMillis();

            PrefsHelper.putLong(context,rateLaunchTimeKey, launchTime);

        }

        // The time check passes whenever the clock reads no earlier than the stored first-launch
        // time, so with the clock running forward only the count decides.
        if (launchCount >= 3 && System.currentTimeMillis() >= launchTime) {


            showRateDialog(context);
            PrefsHelper.putLong(context,rateLaunchCountKey, 0);


        }

    }

    public  static void showRateDialog(Context context){

        dialog = new Dialog(context);

        dialog.setContentView(R.layout.rate_dialog);

        // Not cancelable, so the user closes it through one of its three buttons, whose listeners
        // dismiss it.
        dialog.setCancelable(false);

        TextView laterTxt  = dialog.findViewById(R.id.txt_later);
        TextView disrateTxt  = dialog.findViewById(R.id.txt_nothanks);
        TextView rateTxt  = dialog.findViewById(R.id.txt_ratenow);

        laterTxt.setOnClickListener(new RateLaterListener());
        disrateTxt.setOnClickListener(new RateNoThanksListener(context));
        rateTxt.setOnClickListener(new RateNowListener(context));

        dialog.show();

    }

}
