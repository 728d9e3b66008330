// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.request.bilibili;

public interface BilibiliCallBackListener {

    /** The whole answer, {"code":"0","data":"<play url>"}. */
    void success(String data);

    void fail(String data);
}
