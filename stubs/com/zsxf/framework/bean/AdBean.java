// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean;

import java.util.List;

public class AdBean {
    private String itemsId;
    private List<AdMaterialBean> dataList;

    public String getItemsId() {
        return itemsId;
    }

    public List<AdMaterialBean> getDataList() {
        return dataList;
    }
}
