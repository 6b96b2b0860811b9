/*
 * Opens the store listing for the running package, and offers the app's share text through a
 * system chooser.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renvevel.allinone.videodownloader.R;

public class AppUtils {
    // The flags the prompts' buttons store are the ones RateAppHelper and ShareAppHelper read.
    public static String dontRateKey = RateAppHelper.rateNotShowKey;
    public static String RATE_KEY = RateAppHelper.rateNotShowKey;
    public static String dontShareKey = ShareAppHelper.dontShareKey;
    public static String SHARE_KEY = ShareAppHelper.dontShareKey;

    public static void rateApp(Context context) {
        // The package name is read from the context at run time, so the link follows whatever
        // application id the build carries.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        // createChooser makes the system always ask, even when one app is set as the default for
        // text/plain.
        context.startActivity(Intent.createChooser(intent, "Share App"));
    }
}
