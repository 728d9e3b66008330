// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Fields are the JSON keys the local server reads (see request.LocalServer).
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {
    private String imei;
    private String appId;
    private String appCode;
    private String pageSize;
    private String pageIndex;
    private String token;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
