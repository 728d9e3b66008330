package com.example.lingapplication.utils;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.widget.DeviceUuidFactory;

/**
 * Device registration.
 */
public class DeviceUtils {

    /**
     * Stores the device id under "app_aoid" (read by the config and feedback requests) when none is stored.
     */
    public static void addDevice(Activity activity) {
        if (EmptyUtils.isEmpty(SPUtils.getInstance().getString("app_aoid"))) {
            SPUtils.getInstance().put("app_aoid", String.valueOf(DeviceUuidFactory.getInstance(activity).getDeviceUuid()));
        }
    }
}
