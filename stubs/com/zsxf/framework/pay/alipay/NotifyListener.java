// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {

    void success(Object object);

    void error(Object object);
}
