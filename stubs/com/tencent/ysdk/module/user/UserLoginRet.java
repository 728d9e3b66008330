// Stand-in for Tencent YSDK (not served): the result of a sign-in; flag 0 is success. The login type is
// 0 here (a guest sign-in, neither QQ nor WeChat, which is 2).
package com.tencent.ysdk.module.user;

public class UserLoginRet {

    public int flag;
    int loginType;

    public int getLoginType() {
        return loginType;
    }
}
