// Stand-in for Tencent YSDK (not served): an anti-addiction instruction; never sent here.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {

    public int ret;
    public int modal;
    public int type;
    public String content;
    public String url;
}
