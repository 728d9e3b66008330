// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// Keeps the pay config; the flags say which pay channels the app may offer. The channels themselves
// (AlipayUtils, WXPayUtil) never pay.
package com.zsxf.framework.pay;

import com.zsxf.framework.bean.req.ReqPayConfig;

public class InitPayConfig {

    public static boolean ALI_INIT_FLAG = false;
    public static boolean WX_INIT_FLAG = false;
    public static boolean WX_H5_INIT_FLAG = false;

    private static ReqPayConfig config;

    public static void initConfig(ReqPayConfig payConfig) {
        config = payConfig;
        ALI_INIT_FLAG = payConfig != null;
        WX_INIT_FLAG = payConfig != null;
    }
}
