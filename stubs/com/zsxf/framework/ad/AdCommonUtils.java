// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
// No ad network here: every ad request ends in fail.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean param, Activity activity, Activity context, FrameLayout container,
                                     AdCallBackListener listener) {
        listener.fail("no ad");
    }

    public static void sendAdRequest(ReqAdParamBean param, Activity activity, Activity context, FrameLayout container,
                                     AdCallBackListener listener, boolean showLoading) {
        listener.fail("no ad");
    }
}
