// Stand-in for Tencent YSDK (not served): a wake-up from another app; never sent here.
package com.tencent.ysdk.module.user;

public class WakeupRet {
}
