// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.ad;

public interface AdCallBackListener {

    void success(String data);

    void fail(String msg);

    void error(String msg);

    void onTimeout(String msg);

    void close(String msg);
}
