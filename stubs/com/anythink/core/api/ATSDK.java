// Stand-in for the TopOn (AnyThink) ad SDK (not served): initialising it does nothing; no ad is ever
// shown.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {

    public static void setPersonalizedAdStatus(int status) {
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
