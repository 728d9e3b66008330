/*
 * Fetches an ad configuration from the backend and hands it to the ad framework, and answers
 * splash-ad requests. In getPlatformAd the request goes out asynchronously and the callback parses
 * the answer. Only an answer whose code is "0" and which carries data reaches
 * AdCommonUtils.sendAdRequest; every other outcome ends silently or in the log. showSplashAd calls
 * the listener before it returns, so a caller must be ready for onNoAdError during its own call.
 */
package com.example.lingapplication.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestPlatAd;

import okhttp3.Call;

/**
 * Ads of the screens that show them: the platform ad of the main screen and the TopOn splash ad.
 */
public class AdToponUtils {

    /**
     * Both activities go unchanged to sendAdRequest as its two activity arguments, and tag labels
     * this class's log lines.
     */
    private final Activity context;
    private final Activity activity;
    private final String tag;

    public AdToponUtils(Activity context, Activity activity, String tag) {
        this.context = context;
        this.activity = activity;
        this.tag = tag;
    }

    /**
     * Requests the screen's ad placement and shows it through the ad framework.
     */
    public void getPlatformAd() {
        ReqPlatAdBean reqBean = new ReqPlatAdBean();
        reqBean.setAdType("inscreen");
        reqBean.setAppId("chess3");
        // When no channel is stored under "app_channel_no", the request is sent with "Umeng" as
        // the channel.
        reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqBean.setAppCode("1.1.8");
        reqBean.setAdsenseCode("YOUR_ADSENSE_CODE");
        RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error is only logged; the caller gets no callback and no retry is
                // made.
                Log.e(tag, "getPlatformAd error: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is first unwrapped by ResponseBaseUtils, and isSuccess then needs a
                // JSON "code" of "0".
                String realResponse = ResponseBaseUtils.getRealResponse(response);
                if (ResponseUtils.isSuccess(realResponse)) {
                    RespPlatAdBean respBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                    if (respBean != null && respBean.getData() != null) {
                        ReqAdParamBean adParamBean = respBean.getData();
                        // This overwrites whatever permission flag the backend sent before the
                        // parameters are passed on.
                        adParamBean.setReqPermission(false);
                        // Every listener outcome is ignored, so the caller never learns whether an
                        // ad was shown, timed out, failed or closed.
                        AdCommonUtils.sendAdRequest(adParamBean, context, activity, null, new AdCallBackListener() {
                            @Override
                            public void success(String data) {
                            }

                            @Override
                            public void onTimeout(String msg) {
                            }

                            @Override
                            public void fail(String msg) {
                            }

                            @Override
                            public void close(String msg) {
                            }

                            @Override
                            public void error(String msg) {
                            }
                        }, false);
                    }
                }
            }
        });
    }

    /**
     * The TopOn splash ad. TopOn is not part of this build (its stand-in serves no ad), so the
     * listener is told there is none.
     */
    public void showSplashAd(String codeId, String position, FrameLayout container, String setting, StartListener listener) {
        Log.d(tag, "no splash ad for " + codeId);
        // There is no ad object here, so the listener receives null and its implementations must
        // accept that.
        listener.onNoAdError(null);
    }

    /**
     * Of the four callbacks, this class only ever calls onNoAdError.
     */
    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }
}
