/*
 * Starts the sign-in activity and, once a token is stored, refreshes the signed-in user's profile
 * from the backend. authLogin only launches the screen. Before getUserInfo can do anything, the
 * caller's onActivityResult must store the returned token, because getUserInfo returns without a
 * request when no token is present. getUserInfo writes its results through ResponseUtils and sets
 * the data-update flag to "1" for screens that read it.
 */
package com.example.lingapplication.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.App;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;

import okhttp3.Call;

/**
 * Opens the sign-in screen and loads the signed-in user.
 */
public class LoginUtils {

    private static final String TAG = "LoginUtils";

    private final Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 授权登录页面: the token comes back to the activity's onActivityResult(2457) under "resultKey".
     */
    public void authLogin() {
        // With a null activity, the application context starts the screen instead; that needs
        // FLAG_ACTIVITY_NEW_TASK and gives no result back.
        Intent intent = new Intent(activity != null ? activity : App.getContext(), LoginBaseActivity.class);
        intent.putExtra("myAppId", "chess3");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        // When no channel is stored, "Umeng" is sent, the same default as in the ad request.
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.1.8");
        intent.putExtra("platform", "android");
        if (activity != null) {
            // The request code matches the "requestCode" extra, so onActivityResult can recognise
            // the reply as 2457.
            activity.startActivityForResult(intent, 2457);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getContext().startActivity(intent);
        }
    }

    /**
     * 获取用户信息: stores name, type, expiry and avatar of the token's user; a refused request
     * signs the user out.
     */
    public static void getUserInfo() {
        // The try covers only building and sending the request; the callback runs later, outside
        // it.
        try {
            // Without a stored token, no request is made and nothing changes.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess3");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        // Any answer whose code is not "0", including one that cannot be parsed,
                        // clears the whole stored login through loginOut, so a refused token signs
                        // the user out.
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean.UserInfo data = new Gson().fromJson(resp, RespUserInfoBean.class).getData();
                            ResponseUtils.setUserName(data.getUserName());
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            ResponseUtils.setUserAvatar(data.getAvatar());
                            ResponseUtils.setUserDataUpdate("1");
                        } else {
                            ResponseUtils.loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
