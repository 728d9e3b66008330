package com.example.lingapplication.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * UMeng setup, run once the user has agreed to the privacy terms.
 */
public class ShareUtil {

    /**
     * UMeng app key (placeholder: the real key is not part of this tree).
     */
    public static final String UM_APP_KEY = "000000000000000000000000";

    public static void init(Context context) {
        String channel = SPUtils.getInstance().getString("app_channel_no", "Umeng");
        UMConfigure.init(context, UM_APP_KEY, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
