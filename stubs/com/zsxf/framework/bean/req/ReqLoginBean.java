// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Fields are the JSON keys the local server reads (see request.LocalServer).
package com.zsxf.framework.bean.req;

public class ReqLoginBean {
    private String appId;
    private String nickName;
    private String avatar;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
