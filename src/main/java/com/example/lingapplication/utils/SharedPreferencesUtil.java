/*
 * Reads and writes strings in the private "ling_app_data" preferences file, which is separate from
 * the store that SPUtils uses. Writes use apply, so they reach disk asynchronously, but a read
 * right afterwards in the same process already sees them.
 */
package com.example.lingapplication.utils;

import android.content.Context;

/**
 * String values in the app's own preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "ling_app_data";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
