// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.AdBean;

public class RespAdBean {
    private String code;
    private AdBean data;

    public String getCode() {
        return code;
    }

    public AdBean getData() {
        return data;
    }
}
