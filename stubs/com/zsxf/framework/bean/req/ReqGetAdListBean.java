// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Fields are the JSON keys the local server reads (see request.LocalServer).
package com.zsxf.framework.bean.req;

public class ReqGetAdListBean {
    private String code;
    private String appId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
