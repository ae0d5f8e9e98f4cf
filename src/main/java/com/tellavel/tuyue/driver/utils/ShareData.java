package com.tellavel.tuyue.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences, set up once by APP.onCreate.
 */
public class ShareData {
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        mPreferences = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * "" when nothing is stored under the key.
     */
    public static String getShareStringData(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * null when nothing is stored under the key.
     */
    public static String getShareStringDataCouldBeNull(String key) {
        return mPreferences.getString(key, null);
    }

    public static void setShareStringData(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
