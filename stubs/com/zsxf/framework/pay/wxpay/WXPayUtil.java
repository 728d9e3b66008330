// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Billing answers unpaid: no WeChat Pay here, so nothing is registered and nothing is paid.
package com.zsxf.framework.pay.wxpay;

import android.app.Activity;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static void registerApp(Activity activity) {
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
    }
}
