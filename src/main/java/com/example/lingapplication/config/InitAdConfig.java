package com.example.lingapplication.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * Feature switches read from the values SplashActivity and SetActivity store in SPUtils.
 */
public class InitAdConfig {

    /**
     * 广告开关: on only when "app.ad.switch" is "0".
     */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }

    /**
     * 支付开关: on only when "app.pay.switch" is "0".
     */
    public static boolean isOpenPayFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.pay.switch"));
    }

    /**
     * 游戏开关: on only when "app.game.switch" is "0".
     */
    public static boolean isOpenGameFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.game.switch"));
    }

    /**
     * 个性化推荐: on unless the user turned it off in SetActivity ("app.recommend.switch" = "1").
     */
    public static boolean isOpenRecommendFlag() {
        return !"1".equals(SPUtils.getInstance().getString("app.recommend.switch"));
    }
}
