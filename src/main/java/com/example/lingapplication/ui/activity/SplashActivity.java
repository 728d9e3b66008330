/*
 * Runs the launch screen, which shows a consent dialog first. If the user declines, the app exits.
 * If the user accepts, the activity starts its libraries and asks the server whether a splash ad
 * is enabled. When it is, it fetches the ad placement and shows the ad through either the ATSDK
 * path or AdCommonUtils. Each outcome, whether error, no ad, timeout or dismissal, ends in
 * goToMainActivity. That method posts the move to MainActivity on the shared handler, and
 * onDestroy cancels anything still pending. Alongside this, four switch values are fetched and
 * saved in SPUtils under their own keys.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATSDK;
import com.anythink.splashad.api.ATSplashAd;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.example.lingapplication.App;
import com.example.lingapplication.MainActivity;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.AdToponUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.ShareUtil;
import com.example.lingapplication.widget.DeviceUuidFactory;
import com.example.lingapplication.widget.YsDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    private LinearLayout start_app_logo;
    private FrameLayout rl_splash;
    /**
     * Holds the last ad object passed back by any of the AdToponUtils listener callbacks.
     */
    private ATSplashAd splashAd;
    /**
     * A single handler is used for the delayed navigation, so that onDestroy can clear every
     * pending post at once.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        setContentView(R.layout.activity_splash);

        start_app_logo = findViewById(R.id.start_app_logo);
        rl_splash = findViewById(R.id.splash_container);

        View view = findViewById(R.id.main_view);
        YsDialog.showYsDialog((FrameLayout) view, SplashActivity.this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                // Utils.init runs first because the utilcode helpers used afterwards, such as
                // SPUtils, depend on the application it registers.
                Utils.init(getApplication());
                LogUtils.getConfig().setLogSwitch(false).setLogHeadSwitch(false).setBorderSwitch(false);
                Logger.addLogAdapter(new AndroidLogAdapter());
                App.initConfig();
                ShareUtil.init(SplashActivity.this);
                ResponseUtils.updateLogin();

                checkSplashAd();

                // These four requests run independently of the splash flow. Each one writes its
                // result to SPUtils under the keyword itself.
                getSwitchData("app.contact.url");
                getSwitchData("app.contact.qq.url");
                getSwitchData("app.game.switch");
                getSwitchData("app.filing.switch");

            }

            @Override
            public void error() {
                AppUtils.exitApp();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // HOME is consumed by returning true, while BACK and every other key get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The logo is shown again and the ad container is cleared, then MainActivity opens after 1500
     * ms.
     */
    private void goToMainActivity() {
        start_app_logo.setVisibility(View.VISIBLE);

        if (rl_splash != null) {
            rl_splash.removeAllViews();
        }

        handler.postDelayed(this::toMainActivity, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving during the delay must not open MainActivity afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    private void toMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so pressing Back in
        // MainActivity does not return here.
        finish();
    }

    /**
     * 检测开屏广告
     */
    private void checkSplashAd() {
        getConfigData("app.ad.switch");
    }


    /**
     * Queries one config keyword and stores the switch, ad type and pay type. If the data list is
     * empty, the stored values are "-1", "csjad" and "-1". Only a switch value of "0" leads to an
     * ad: "0" hides the logo and calls getPlatformAd, while "1" or "-1" goes straight to
     * MainActivity.
     */
    private void getConfigData(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess3");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.1.8");
            reqConfig.setKeyword(keyword);
            String mDeviceAndroidId = String.valueOf(DeviceUuidFactory.getInstance(SplashActivity.this).getDeviceUuid());
            String mOAId = SPUtils.getInstance().getString("app_aoid");
            reqConfig.setDeviceNo(StringUtils.isEmpty(mOAId) ? mDeviceAndroidId : mOAId);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    goToMainActivity();
                }

                @Override
                public void onResponse(String data, int id) {
                    String realRespData = ResponseBaseUtils.getRealResponse(data);
                    if (ResponseUtils.isSuccess(realRespData)) {
                        ConfigBean configBean = new Gson().fromJson(realRespData, ConfigBean.class);
                        String isEnable = "-1";
                        String adType = "csjad";
                        String payType = "-1";
                        // Only the first entry of the data list is read.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            isEnable = configBean.getData().get(0).getConfigValue();
                            String dataAdType = configBean.getData().get(0).getAdType();
                            payType = configBean.getData().get(0).getPayType();
                            adType = EmptyUtils.isEmpty(dataAdType) ? "csjad" : dataAdType;
                        }
                        // The values are saved before branching, so they are stored even when no
                        // ad is shown.
                        SPUtils.getInstance().put("app.ad.switch", isEnable);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        if ("0".equals(isEnable)) {
                            start_app_logo.setVisibility(View.GONE);
                            getPlatformAd();
                        } else {
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            goToMainActivity();
        }
    }

    /**
     * Fetches one config keyword and stores its first value, or an empty string when the list is
     * empty. On an error or a non-success response nothing is written, so any previously stored
     * value stays. Exceptions are ignored, and this method never affects navigation.
     */
    private void getSwitchData(String keyword) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess3");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.1.8");
            reqConfig.setKeyword(keyword);
            String mDeviceAndroidId = String.valueOf(DeviceUuidFactory.getInstance(SplashActivity.this).getDeviceUuid());
            String mOAId = SPUtils.getInstance().getString("app_aoid");
            reqConfig.setDeviceNo(StringUtils.isEmpty(mOAId) ? mDeviceAndroidId : mOAId);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "ERROR:" + e.getMessage());
                }

                @Override
                public void onResponse(String data, int id) {
                    String realRespData = ResponseBaseUtils.getRealResponse(data);
                    Log.d(TAG, "参数: "+realRespData);
                    if (ResponseUtils.isSuccess(realRespData)) {
                        Log.d(TAG,realRespData);
                        ConfigBean configBean = new Gson().fromJson(realRespData, ConfigBean.class);
                        String isEnable = "";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            isEnable = configBean.getData().get(0).getConfigValue();
                        }
                        Log.d(TAG,"开关----" + keyword +isEnable );
                        SPUtils.getInstance().put(keyword, isEnable);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 获取广告平台数据
     */
    private void getPlatformAd() {
        try {
            ReqPlatAdBean reqBean = new ReqPlatAdBean();
            // Asks for the splash placement under a fixed adsense code. The device id follows the
            // same rule as the other requests: the stored "app_aoid" value if set, otherwise the
            // device UUID.
            reqBean.setAdType("splash");
            reqBean.setAppId("chess3");
            reqBean.setAdsenseCode("1155870196682981376");
            reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqBean.setAppCode("1.1.8");
            String mDeviceAndroidId = String.valueOf(DeviceUuidFactory.getInstance(SplashActivity.this).getDeviceUuid());
            String mOAId = SPUtils.getInstance().getString("app_aoid");
            reqBean.setDeviceNo(StringUtils.isEmpty(mOAId) ? mDeviceAndroidId : mOAId);
            RequestPlatAd.getAdsenseData(reqBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "ERROR:" + e.getMessage());
                    goToMainActivity();
                }

                @Override
                public void onResponse(String data, int id) {
                    String realResp = ResponseBaseUtils.getRealResponse(data);
                    Log.d(TAG, "返回" + realResp);
                    if (ResponseUtils.isSuccess(realResp)) {

                        RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResp, RespPlatAdBean.class);
                        if (respPlatAdBean != null && respPlatAdBean.getData() != null) {

                            ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();

                            // Both flags are set on the returned bean before either branch uses
                            // it. Only the AdCommonUtils branch receives the bean itself.
                            reqAdParamBean.setDownloadPopup(false);// 关闭下载弹窗
                            reqAdParamBean.setReqPermission(false);

                            // The platform name is matched case-insensitively, so "TopOnAd" also
                            // takes this path. Any other name, or null, goes to AdCommonUtils.
                            if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {

                                ATSDK.setPersonalizedAdStatus(1);

                                // The SDK key is the remark when the remark is non-empty, and
                                // otherwise the adKey.
                                ATSDK.init(SplashActivity.this,
                                        respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());

                                AdToponUtils adToponUtils = new AdToponUtils(SplashActivity.this, SplashActivity.this, TAG);
                                // All four callbacks save the ad object and call goToMainActivity,
                                // so a loaded ad, no ad, a timeout and a dismissal all lead to
                                // MainActivity.
                                adToponUtils.showSplashAd(respPlatAdBean.getData().getAdCodeId(), respPlatAdBean.getData().getAdPosition(), rl_splash, respPlatAdBean.getData().getAdSetting(), new AdToponUtils.StartListener() {
                                    @Override
                                    public void onAdLoaded(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onNoAdError(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdLoadTimeout(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onAdDismiss(ATSplashAd atSplashAd) {
                                        splashAd = atSplashAd;
                                        goToMainActivity();
                                    }
                                });

                            } else {
                                // Every callback here, success, failure, error, timeout or close,
                                // ends in goToMainActivity.
                                AdCommonUtils.sendAdRequest(reqAdParamBean, SplashActivity.this, SplashActivity.this, rl_splash, new AdCallBackListener() {
                                    @Override
                                    public void success(String s) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void fail(String s) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void error(String s) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void onTimeout(String s) {
                                        goToMainActivity();
                                    }

                                    @Override
                                    public void close(String s) {
                                        goToMainActivity();
                                    }
                                });
                            }
                        } else {
                            // Reached when the response parses but has no data object.
                            goToMainActivity();
                        }
                    } else {
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request also continues to MainActivity,
            // so the splash screen never stays stuck waiting.
            e.printStackTrace();
            goToMainActivity();
        }
    }
}
