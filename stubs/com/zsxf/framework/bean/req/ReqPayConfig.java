// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Fields are the JSON keys the local server reads (see request.LocalServer).
package com.zsxf.framework.bean.req;

public class ReqPayConfig {
    private String appProvider;
    private String appId;

    public void setAppProvider(String appProvider) {
        this.appProvider = appProvider;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
