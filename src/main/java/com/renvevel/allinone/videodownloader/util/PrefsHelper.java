/*
 * Wraps the default SharedPreferences with static getters and setters for long and boolean values.
 * Every method first points the shared static prefs field at the default preferences of the given
 * context and then reads or writes through it, so no call depends on an earlier one having set it
 * up.
 */
package com.renvevel.allinone.videodownloader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    /**
     * Overwritten by every call; it holds the preferences of the last context passed in.
     */
    static SharedPreferences prefs;

    public static  long getLong(Context context,String key, long defaultVal){

       prefs = PreferenceManager
               .getDefaultSharedPreferences(context);

        return prefs.getLong(key,defaultVal);

    }
    /**
     * Returns false when the key has never been written.
     */
    public static  Boolean getBoolean(Context context,String key){

        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        return  prefs.getBoolean(key,false);

    }
    public static  Boolean getBoolean(Context context,String key, Boolean defaultVal){

        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);

        return  prefs.getBoolean(key,defaultVal);

    }

    /**
     * commit() writes synchronously on the calling thread, and its success flag is ignored here
     * and in putBoolean.
     */
    public  static void  putLong(Context context, String key, long value){

        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }
    public  static void  putBoolean(Context context, String key, Boolean value){

        prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

}
