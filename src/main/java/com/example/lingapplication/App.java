/*
 * Runs at process start and sets up shared state for the rest of the app. It records the screen
 * size in pixels and sets the global dialog style. It opens one private SharedPreferences store
 * with a shared editor and saves the install channel under "app_channel_no". It then initializes
 * the QR scanner display and Umeng pre-init, and registers a lifecycle callback that sends
 * activities to login when the user is logged out. The static fields are read from anywhere
 * through the class, and initConfig is a separate static entry point that onCreate never calls.
 */
package com.example.lingapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.utils.LoginUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.ShareUtil;
import com.example.lingapplication.utils.UmUtils;
import com.kongzue.dialog.v2.DialogSettings;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.pay.InitPayConfig;

public class App extends Application {

    public static Context context;
    /**
     * Assigned and cleared only by MainActivity; the login gate below passes it to LoginUtils.
     */
    public static MainActivity instance;
    public static Context getContext() { return context; }

    public static App app;
    public static App getApp() {
        return app;
    }

    public static SharedPreferences sharedPreferences;
    /**
     * Created once from sharedPreferences, so every caller that uses it writes to the store named
     * by sp.
     */
    public static SharedPreferences.Editor editor;
    public static String sp = "xabd";
    /**
     * Display height and width in pixels, overwritten on each getScreen call.
     */
    public static int W,H;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        getScreen(this);
        // Every step after this point shares one catch, so an exception in any of them skips the
        // rest, including mustLogin, and the login gate is then never registered.
        try {
            {
                DialogSettings.use_blur = true;
                DialogSettings.style = 2;   //UI风格主题
                DialogSettings.tip_theme = 1;
                DialogSettings.dialog_theme = 0;
            }

            context=this;
            getScreen(this);
            //获取整个应用 就只要一个
            app=this;
            sharedPreferences = getSharedPreferences(sp, Context.MODE_PRIVATE);
            //sharedPreferences存储编辑
            editor = sharedPreferences.edit();

            getScreen(this);

            String channelName = UmUtils.getChannelName(context);
            // A null or empty channel falls back to "Umeng"; MainActivity reads the same key with
            // the same default when it checks for updates.
            if (TextUtils.isEmpty(channelName)) {
                channelName = "Umeng"; //默认渠道
            }
            SPUtils.getInstance().put("app_channel_no", channelName); //设置渠道号
            ZXingLibrary.initDisplayOpinion(this);
            UMConfigure.preInit(context, ShareUtil.UM_APP_KEY, channelName);
            mustLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for activities whose class name starts with this package and contains none
     * of the six listed names. For example, a settings activity in this package is intercepted,
     * while any activity from another package is not. The test is a substring match, so any class
     * name that contains "MainActivity" is also let through.
     */
    private boolean shouldIntercept(Activity activity) {
        String name = activity.getClass().getName();
        // 先判断是否是自己包名下的Activity
        if (!name.startsWith(getPackageName())) {
            return false;
        }
        if (name.contains("MainActivity") ||
                name.contains("StarActivity") ||
                name.contains("SplashActivity")||
                name.contains("WebViewActivity")||
                name.contains("CommentActivity")||
                name.contains("WXEntryActivity")
        ) {
            return false; // 不拦截特定的Activity
        }
        return true; // 其他都拦截
    }
    private void mustLogin() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs for every activity created after registration. LoginUtils gets
                // App.instance, which is null until MainActivity.onCreate has run and once it is
                // destroyed.
                if (!ResponseUtils.isLogin() && shouldIntercept(activity)) {
                    // 跳转登录
                    LoginUtils login = new LoginUtils(App.instance);
                    login.authLogin();
                    // The activity that was blocked is closed after login has been started, so it
                    // never stays on screen without a login.
                    activity.finish();
                }
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * Writes the static W and H; they show the metrics at the moment of the call and are not
     * updated if the display changes later.
     */
    public void getScreen(Context context){
        //获取手机屏幕宽高
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        H= metrics.heightPixels;
        W= metrics.widthPixels;
    }

    /**
     * 初始化支付配置
     */
    public static void initConfig() {
        // Builds the payment config with the provider authority
        // "com.example.lingapplication.fileprovider" and app id "chess3", the same id the update
        // check uses. Any exception is printed and swallowed.
        try {
            ReqPayConfig payConfig = new ReqPayConfig();
            payConfig.setAppProvider(BuildConfig.APPLICATION_ID + ".fileprovider");
            payConfig.setAppId("chess3");
            InitPayConfig.initConfig(payConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
