package com.example.lingapplication.utils;

import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * Holds the last list of searched videos.
 */
public class DataUtil {

    private static List<VideoInfoBean> mSearchDataList;

    public static void setmSearchDataList(List<VideoInfoBean> list) {
        mSearchDataList = list;
    }
}
