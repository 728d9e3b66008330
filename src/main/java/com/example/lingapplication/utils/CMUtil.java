/*
 * Connects the YSDK login and anti-addiction callbacks to app-wide static state and UI.
 * initYSListener registers a login listener that reports role data, then marks isLogin and starts
 * anti-addiction tracking on success. For any other flag it shows a toast when the flag is known,
 * then logs out. initGameCMListener initialises the SDK and sends anti-addiction notices with ret
 * 0 to executeInstruction. executeInstruction shows a dialog or a web popup on the captured
 * activity and then reports the instruction as executed.
 */
package com.example.lingapplication.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.example.lingapplication.R;
import com.kongzue.dialog.v2.SelectDialog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class CMUtil {

    /**
     * 防沉迷标识
     */
    public static boolean mAntiAddictExecuteState = false;

    /**
     * Set true only on flag 0; the logout branches in this listener leave it unchanged.
     */
    public static boolean isLogin = false;

    public static void initYSListener() {
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet userLoginRet) {
                // 上报游戏自定义区服数据
                YSDKApi.reportGameRoleInfo("zoneId", "zoneName", "roleId", "roleName", 9, 9, 9, null);
                // The role report above runs for every flag, failures included, before this switch
                // examines the result.
                switch (userLoginRet.flag) {

                    // 登录成功
                    case 0:
                        // Flag 0 is success; anti-addiction timing starts only when the login type
                        // is not 2, which the comment marks as WeChat.
                        isLogin = true;
                        // 2：微信登录
                        if (userLoginRet.getLoginType() != 2) {
                            YSDKApi.setAntiAddictGameStart();
                        }
                        break;
                    // Each known error flag shows its own toast and then logs out, so the user
                    // must sign in again.
                    case 3100:
                        ToastUtils.showShort("您尚未登录或者之前的登录已过期，请重试");
                        YSDKApi.logout();
                        break;
                    case 3101:
                        ToastUtils.showShort("您的账号没有进行实名认证，请实名认证后重试");
                        YSDKApi.logout();
                        break;

                    // QQ登录相关
                    case 1001:
                        ToastUtils.showShort("用户取消授权，请重试");
                        YSDKApi.logout();
                        break;
                    case 1002:
                        ToastUtils.showShort("QQ登录失败，请重试");
                        YSDKApi.logout();
                        break;
                    case 1003:
                        ToastUtils.showShort("QQ登录异常，请重试");
                        YSDKApi.logout();
                        break;
                    case 1004:
                        ToastUtils.showShort("手机未安装手Q，请安装后重试");
                        YSDKApi.logout();
                        break;
                    case 1005:
                        ToastUtils.showShort("手机手Q版本太低，请升级后重试");
                        YSDKApi.logout();
                        break;

                    // 微信登录相关
                    case 2000:
                        ToastUtils.showShort("手机未安装微信，请安装后重试");
                        YSDKApi.logout();
                        break;
                    case 2001:
                        ToastUtils.showShort("手机微信版本太低，请升级后重试");
                        YSDKApi.logout();
                        break;
                    case 2002:
                        ToastUtils.showShort("用户取消授权，请重试");
                        YSDKApi.logout();
                        break;
                    case 2003:
                        ToastUtils.showShort("用户拒绝了授权，请重试");
                        YSDKApi.logout();
                        break;
                    case 2004:
                        ToastUtils.showShort("微信登录失败，请重试");
                        YSDKApi.logout();
                        break;

                    // 实名认证相关
                    case 3103:
                        ToastUtils.showShort("您的账号没有进行实名认证，请完成实名认证后重试");
                        YSDKApi.logout();
                        break;
                    case 3104:
                        ToastUtils.showShort("免登录校验失败，请重启重试");
                        YSDKApi.logout();
                        break;
                    case 3105:
                        ToastUtils.showShort("您已退出登录，请重新登录");
                        YSDKApi.logout();
                        break;

                    // Unlisted flags log out silently, with no toast.
                    default:
                        // 其他情况一律退出登录
                        YSDKApi.logout();
                }
            }

            // Wakeup and relation results are received but not acted on.
            @Override
            public void OnWakeupNotify(WakeupRet wakeupRet) {
                // empty
            }

            @Override
            public void OnRelationNotify(UserRelationRet userRelationRet) {
                // empty
            }
        });
    }


    /**
     * The activity is captured by both callbacks and used for every notice that arrives later, so
     * it hosts every dialog and popup.
     */
    public static void initGameCMListener(final Activity activity){
        // 1.初始化SDK
        YSDKApi.init();

        // 2.设置防沉迷回调
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                // Notices with ret other than 0 are dropped and never reach the execution report.
                if (ret.ret == 0) {
                    executeInstruction(activity, ret);
                }
            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                if (ret.ret == 0) {
                    executeInstruction(activity, ret);
                }
            }
        });
    }

    /**
     * 防沉迷执行指令
     */
    private static void executeInstruction(final Activity activity, final AntiAddictRet msg) {
        // Copied into a final local so the lambda and the click listener below can capture it.
        final int modal = msg.modal;
        // Types other than 1, 2 and 3 show nothing, yet they are still reported below as executed.
        switch (msg.type) {
            // Types 1 and 2 show a notice. When modal is 1 it cannot be cancelled, and either
            // button logs the user out, as closing the type 3 popup does.
            case 1:
            case 2:
                DialogInterface.OnClickListener onClose = (dialog, which) -> {
                    if (modal == 1) {
                        YSDKApi.logout();
                    }
                };
                SelectDialog.show(activity, "温馨提示", msg.content, "确定", onClose,
                        "取消", onClose).setCanCancel(modal != 1);
                break;
            case 3:
                // Type 3 loads msg.url into a WebView inside a popup with its own close button.
                View popView = View.inflate(activity, R.layout.pop_window_web_layout, null);
                WebView webView = popView.findViewById(R.id.pop_window_webview);
                webView.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps link navigation inside this WebView rather than
                // passing it to another app.
                webView.setWebViewClient(new WebViewClient());
                webView.loadUrl(msg.url);

                // The size is fixed at 1000 by 1000 pixels, whatever the screen size.
                final PopupWindow popupWindow = new PopupWindow(popView, 1000, 1000);
                popupWindow.setTouchable(true);
                // Outside touches do not dismiss the popup, so the close button is the way out and
                // the path that logs out when modal is 1.
                popupWindow.setOutsideTouchable(false);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                Button close = popView.findViewById(R.id.pop_window_close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (modal == 1) {
                            YSDKApi.logout();
                        }
                        popupWindow.dismiss();
                        // Cleared after the popup is closed, whatever the modal value.
                        mAntiAddictExecuteState = false;
                    }
                });
                popupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
                break;
        }
        // 3.上报防沉迷指令执行情况
        YSDKApi.reportAntiAddictExecute(msg, System.currentTimeMillis());
    }

}
