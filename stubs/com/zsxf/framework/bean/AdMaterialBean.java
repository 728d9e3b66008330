// Stand-in for the unserved com.zsxf.framework SDK/server (the maker's private library), written from its callers.
package com.zsxf.framework.bean;

public class AdMaterialBean {
    private String coverImage;

    public String getCoverImage() {
        return coverImage;
    }
}
