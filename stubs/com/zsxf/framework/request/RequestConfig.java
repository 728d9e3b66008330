// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Each request is answered by the in-process LocalServer (see its header for the data folder).
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqConfig;

public class RequestConfig {

    public static void getData(ReqConfig req, StringCallback callback) {
        LocalServer.send("config", req, callback);
    }
}
