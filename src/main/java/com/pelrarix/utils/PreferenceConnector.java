package com.pelrarix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values in the app's private SharedPreferences file.
 */
public class PreferenceConnector {

    /**
     * Renaming this file leaves values written under the old name unread.
     */
    private static final String PREF_NAME = "pelrarix_prefs";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * MARK :- Below method will return the value stored under key, or defValue if none is stored.
     */
    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * MARK :- Below method will store value under key.
     */
    public static void writeString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}
