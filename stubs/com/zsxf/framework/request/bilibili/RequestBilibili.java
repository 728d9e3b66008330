// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// The play address comes from the in-process LocalServer (bilibili.json in the data folder).
package com.zsxf.framework.request.bilibili;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.request.LocalServer;

import java.util.Collections;

import okhttp3.Call;

public class RequestBilibili {

    public static void getPlayUrl(String link, final BilibiliCallBackListener listener) {
        LocalServer.send("bilibili", Collections.singletonMap("link", link), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listener.fail(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                RespCommon answer = new Gson().fromJson(response, RespCommon.class);
                if ("0".equals(answer.getCode())) {
                    listener.success(response);
                } else {
                    listener.fail(answer.getMsg());
                }
            }
        });
    }
}
