// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean.resp;

import com.zsxf.framework.bean.VideoExtBean;

import java.util.List;

public class RespVideoExtBean {
    private List<VideoExtBean> rows;

    public List<VideoExtBean> getRows() {
        return rows;
    }
}
