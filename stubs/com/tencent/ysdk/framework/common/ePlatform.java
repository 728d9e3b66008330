// Stand-in for Tencent YSDK (not served): the sign-in platforms the app uses.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest
}
