// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Fields are the JSON keys the local server reads (see request.LocalServer).
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {
    private String videoId;
    private String appId;
    private int status;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
