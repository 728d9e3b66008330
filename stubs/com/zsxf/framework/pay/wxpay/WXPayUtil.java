// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Billing answers unpaid: no WeChat Pay here, so nothing is registered and nothing is paid; a payment
// only tells the user so.
package com.zsxf.framework.pay.wxpay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    private static Context context;

    public static void registerApp(Activity activity) {
        context = activity.getApplicationContext();
    }

    public static void startPay(RespOrderBean order, RechageBean product) {
        Toast.makeText(context, "支付失败：微信支付不可用", Toast.LENGTH_SHORT).show();
    }
}
