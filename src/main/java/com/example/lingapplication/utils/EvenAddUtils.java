/*
 * Sends a named event through MobclickAgent on the application context, so callers need no
 * Context.
 */
package com.example.lingapplication.utils;

import com.example.lingapplication.App;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟事件统计
 */
public class EvenAddUtils {

    public static void setEventAdd(String name) {
        MobclickAgent.onEvent(App.getContext(), name);
    }
}
