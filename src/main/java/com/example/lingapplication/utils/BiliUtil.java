/*
 * Resolves a play address for a video. It answers from a static in-memory cache when the entry is
 * younger than two hours. Otherwise it requests the address through RequestBilibili and caches a
 * result whose code is "0". Results reach the caller's BiliListener directly on a cache hit, or
 * from the request callback otherwise.
 */
package com.example.lingapplication.utils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.request.bilibili.BilibiliCallBackListener;
import com.zsxf.framework.request.bilibili.RequestBilibili;

import java.util.HashMap;
import java.util.Map;

public class BiliUtil {

    private static final String TAG = "BiliUtil";

    // 缓存的播放地址2小时后失效
    private static final long pastTime = 7200000;
    /**
     * Two maps keyed by videoId: the address and the time it was stored. The success callback
     * writes both together.
     */
    private static Map<String, String> map = new HashMap<>();
    private static Map<String, Long> mapTime = new HashMap<>();

    private static String getLocationUrl(String videoId) {

        long currentTimeMillis = System.currentTimeMillis();
        if (map.containsKey(videoId)) {

            // Example: stored at 1,000,000 ms and read at 8,000,000 gives 7,000,000 < 7,200,000,
            // so it is a hit. Expired entries stay in the map until a later success overwrites
            // them.
            if (currentTimeMillis - mapTime.get(videoId) < pastTime) {
                return map.get(videoId);
            }
        }
        return null;

    }

    public static void getUrl(final String videoId, String line, final BiliListener listener) {
        try {
            String locationUrl = getLocationUrl(videoId);

            // isEmpty treats both null and "" as a miss, so an empty cached address also triggers
            // a new request.
            if (!StringUtils.isEmpty(locationUrl)) {
                listener.success(locationUrl);
            } else {
                // The request uses line; videoId serves only as the cache key.
                RequestBilibili.getPlayUrl(line, new BilibiliCallBackListener() {
                    @Override
                    public void success(String data) {
                        RespLoginBean bean = new Gson().fromJson(data, RespLoginBean.class);
                        // Only code "0" counts as success; any other response passes the raw JSON
                        // to error.
                        if ("0".equals(bean.getCode())) {
                            // 地址缓存起来
                            map.put(videoId, bean.getData());
                            mapTime.put(videoId, System.currentTimeMillis());

                            listener.success(bean.getData());
                        } else {
                            listener.error(data);
                        }
                    }

                    @Override
                    public void fail(String data) {
                        listener.error(data);
                    }
                });

            }
        } catch (Exception e) {
            // Any exception during lookup or while starting the request is reported as a fixed
            // message, and the cause is dropped.
            listener.error("数据异常、请联系客服");
        }
    }

    public interface BiliListener {

        void success(String data);

        void error(String data);
    }

}
