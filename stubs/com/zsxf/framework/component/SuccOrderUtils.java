// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Shows the paid orders the LocalServer knows of (orders.json rows with status "paid") in the flipper.
// Nothing here pays an order, so normally there are none and the flipper stays as it is.
package com.zsxf.framework.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.LocalServer;

import okhttp3.Call;

public class SuccOrderUtils {

    public static void getSuccOrderList(ReqOrderBean req, final Activity activity, final ViewFlipper flipper) {
        LocalServer.send("paidOrders", req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonArray rows = new Gson().fromJson(response, JsonObject.class).getAsJsonArray("rows");
                if (rows == null || rows.size() == 0) {
                    return;
                }
                flipper.removeAllViews();
                for (JsonElement row : rows) {
                    JsonObject order = row.getAsJsonObject();
                    TextView line = new TextView(activity);
                    line.setText(order.get("userName").getAsString() + " 开通了 " + order.get("productName").getAsString());
                    flipper.addView(line);
                }
                flipper.setVisibility(View.VISIBLE);
                flipper.startFlipping();
            }
        });
    }
}
