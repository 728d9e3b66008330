/*
 * Looks up this package's own ApplicationInfo with its meta-data and returns the UMENG_CHANNEL
 * entry as text. A missing entry, a missing meta-data bundle or a failed lookup all give an empty
 * string.
 */
package com.example.lingapplication.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * UMeng helpers.
 */
public class UmUtils {

    /**
     * The channel from the manifest's meta-data "UMENG_CHANNEL", or "" when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // String.valueOf also covers a non-text meta-data value, such as a number,
                    // which becomes its text form.
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failed lookup is only printed, and control falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
