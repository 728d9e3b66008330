// Stand-in for Tencent YSDK (not served): there is no Tencent service here. A guest sign-in succeeds at
// once (flag 0); no anti-addiction instruction is ever sent; reports go nowhere.
package com.tencent.ysdk.api;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Map;

public class YSDKApi {

    private static UserListener userListener;
    private static AntiAddictListener antiAddictListener;

    public static void init() {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    /**
     * Ignores the platform and calls OnLoginNotify with flag 0 before returning, unlike YSDK,
     * whose result arrives later from Tencent's servers; with no listener set, the result is
     * dropped.
     */
    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = 0;
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long roleLevel, long userMoney, long vipLevel, Map<String, String> ext) {
    }

    public static void setAntiAddictGameStart() {
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long executeTime) {
    }
}
