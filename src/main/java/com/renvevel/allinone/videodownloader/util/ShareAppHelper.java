/*
 * Counts calls and shows a share-the-app dialog on every fifth one, unless the flag under
 * dontShareKey is set. The counter and a first-call time live in PrefsHelper under this class's
 * keys. The dialog has a single yes button, handled by ShareDialogListener.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.renvevel.allinone.videodownloader.R;

public class ShareAppHelper {


    public  static String shareLaunchKey = "trend_share_lunch";
    public static String dontShareKey ="trend_dont_share";
    public  static String countItemsKey ="trend_count_items";



    public static void showShareDialogIfNeeded(Context context) {

        Boolean dontShare = PrefsHelper.getBoolean(context, dontShareKey,false);

        if (dontShare)
            return;

        // Counts 1 through 4 only store the new value; at 5 the dialog is shown and the count is
        // reset, so the next dialog comes five calls later.
        long countItems = PrefsHelper.getLong(context, countItemsKey,0);
        countItems++;
           PrefsHelper.putLong(context, countItemsKey, countItems);

        long shareLaunchTime = PrefsHelper.getLong(context, shareLaunchKey ,0);



        if (shareLaunchTime == 0) {

            shareLaunchTime = System.currentTimeMillis();
            PrefsHelper.putLong(context,shareLaunchKey, shareLaunchTime);

        }

        // As in RateAppHelper, the time part holds unless the clock reads earlier than the stored
        // first-call time.
        if (countItems >= 5 && System.currentTimeMillis() >= shareLaunchTime) {


            showShareDialog(context);
            /**
             * Force to 0 items
             */
            PrefsHelper.putLong(context, countItemsKey, 0L);

        }

    }

    public static void showShareDialog(Context context){

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Not cancelable and with only a positive button, so the user leaves it through
        // ShareDialogListener.
        builder.setCancelable(false);
        builder.setTitle("Share App");
        builder.setMessage(context.getResources().getString(R.string.share_text));
        builder.setPositiveButton(android.R.string.yes, new ShareDialogListener(context));
        builder.setIcon(R.mipmap.icon_launcher);
        builder.show();

    }


}
