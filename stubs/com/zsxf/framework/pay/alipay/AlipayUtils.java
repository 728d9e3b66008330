// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Billing answers unpaid: no Alipay here, so every payment ends in NotifyListener.error.
package com.zsxf.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.request.LocalServer;

import java.util.Collections;

import okhttp3.Call;

public class AlipayUtils {

    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    public void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("支付宝不可用"));
    }

    /** Asks the server about the order; it finds it unpaid, and nothing changes. */
    public static void notifyOrder(String prepayid) {
        LocalServer.send("notifyOrder", Collections.singletonMap("prepayid", prepayid), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
