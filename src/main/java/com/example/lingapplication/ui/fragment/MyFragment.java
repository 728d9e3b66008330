/*
 * Builds the profile tab. onCreateView binds the widgets, then starts three asynchronous config
 * requests whose answers fill in the QQ group key, the service link and the FAQ switch. onResume
 * redraws the header from the stored login each time the tab resumes. Login runs either through
 * LoginBaseActivity, whose token returns in onActivityResult under request code 2457, or through
 * the Umeng auth listener, which hands platform data to sendLogin. Both paths end in getUserInfo,
 * which stores the user type and expiry in ResponseUtils and redraws the name, avatar and VIP
 * line. my_onclick picks userDescString once, from the pay flag, as the second line shown to
 * logged-out and non-VIP users.
 */
package com.example.lingapplication.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.ui.activity.FrequentlyActivity;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.activity.SetActivity;
import com.example.lingapplication.ui.activity.ShowEditTextActivity;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.TipDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Avatar, name and VIP clicks go through this class's onClick, while every other row gets its own
 * anonymous listener in initListen.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    private TextView four_tv_vip;
    private LinearLayout llQq,llSet;
    private TextView me_tv1;
    private TextView me_tv2;
    private ImageView me_handimage;
    private View view;
    private String TAG = "MyFragment";
    private TextView tvZskf,tvCjwt;
    /**
     * getWxQun and getQqQun fill these from server config. They stay null until those responses
     * arrive, so a tap before then passes null on.
     */
    private String wxQun,qqQun;
    private TextView tvIdea;
    private PromptDialog promptDialog;
    /**
     * This is the second header line for logged-out users and for users whose type is not "1".
     * my_onclick replaces it with userDescStringN when the pay flag is off.
     */
    private String userDescString = "开通VIP，立即享受多项专属特权";
    private String userDescStringN = "棋者落落布子，声东击西。";
    //fragment声明一个公有的静态方法并返回一个Fragment对象
    public static MyFragment newInstance(String s) {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, s);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String SECTION_STRING = "fragment_string";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout params are not resolved
        // against the container. Everything below binds through this local view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragmentfour, null);
        // my_onclick must run before initData and initListen, which dereference the TextViews it
        // binds.
        my_onclick(view);
        // The prompt dialog is built here because sendLogin and the auth listener use it to show
        // success or errors, or to dismiss it.
        promptDialog = new PromptDialog(requireActivity());
        promptDialog.setViewAnimDuration(800);
        initView();
        initData();
        initListen();
        return view;
    }

    /**
     * The group fields are read at click time, so each tap uses whatever value the config
     * responses have stored by then.
     */
    private void initListen() {
        tvZskf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVipUri(wxQun);
            }
        });
        tvCjwt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFrequently();
            }
        });
        tvIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate();
            }
        });
        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup(qqQun);
            }
        });
        llSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireActivity(), SetActivity.class));
            }
        });
    }

    /****************
     *
     * 发起添加群流程，调用后即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended to a fixed, already-encoded deep link. If no installed app handles
        // the scheme, startActivity throws and the catch below shows the tip and returns false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            TipDialog.show(requireActivity(), "未安装手Q或安装的版本不支持", 1, 1);
            return false;
        }
    }

    /**
     * 查看常见问题
     */
    private void setFrequently() {
        try{
            // The extra depends on the remark that getConfig stored. It is true when a non-empty
            // remark exists and false otherwise, so FrequentlyActivity can choose what to display.
            if (!StringUtils.isEmpty(SPUtils.getInstance().getString("frequently"))) {
                Intent intent_kf = new Intent(getContext(), FrequentlyActivity.class);
                intent_kf.putExtra("frequentlyBoole",true);
                startActivity(intent_kf);
            } else {
                //否则打开引导页
                Intent intent_kf = new Intent(getContext(), FrequentlyActivity.class);
                intent_kf.putExtra("frequentlyBoole",false);
                startActivity(intent_kf);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setVipUri(String wxQun) {
        try {
            // Non-VIP users are sent to the VIP purchase screen instead of the service link.
            if(ResponseUtils.isVipUser()){
                if (StringUtils.isEmpty(wxQun)){
                    // This assigns the parameter, which shadows the field, so only this call uses
                    // the fallback and the wxQun field keeps its value.
                    wxQun="https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                }
                Uri uri = Uri.parse(wxQun);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }else {
                startActivity(new Intent(requireActivity(),NoVipActivity.class));
            }
        } catch (Exception e) {
            // Any exception in the try block, including no activity for the link, ends here with
            // the same message.
            TipDialog.show(requireActivity(), "检查到您手机没有安装微信，请安装后使用该功能", 1, 1);
        }
    }
    private void initView() {
    }

    private void initData() {
        // The QQ group key is always fetched. The service link is fetched only when payment is
        // enabled, which matches the visibility set on tvZskf.
        getQqQun();
        if(InitAdConfig.isOpenPayFlag()){
            tvZskf.setVisibility(View.VISIBLE);
            getWxQun();
        }else {
            tvZskf.setVisibility(View.GONE);
        }
        // tvCjwt is made visible only when this request comes back with at least one entry.
        getConfig("app.frequently.switch");
    }

    /**
     * 获取常见问题开关
     */
    private void getConfig(String appConfigFAQ) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            // All three config requests send the same app id and version string. They differ in
            // the keyword and in whether the channel lookup has a fallback.
            reqConfig.setAppId("chess3");
            reqConfig.setKeyword(appConfigFAQ);
            reqConfig.setAppCode("1.1.8");
            // No fallback channel is given here, unlike getQqQun and getWxQun.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no"));
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    // Both the success check and the Gson parse work on this unwrapped string, not
                    // on the raw body.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if(ResponseUtils.isSuccess(realResponse)){
                        ConfigBean configBean = new Gson().fromJson(realResponse,ConfigBean.class);
                        if(configBean!=null&&configBean.getData()!=null&&configBean.getData().size()>0){
                            tvCjwt.setVisibility(View.VISIBLE);
                            // Only the first entry's remark is kept. setFrequently later reads it
                            // back under the "frequently" key.
                            SPUtils.getInstance().put("frequently",configBean.getData().get(0).getRemark());
                        }

                    }
                }
            });
        }catch (Exception e){

        }
    }

    private void getQqQun() {
        try{
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess3");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqConfig.setAppCode("1.1.8");
            reqConfig.setKeyword("app.qq.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if(ResponseUtils.isSuccess(realResponse)){
                        ConfigBean configBean = new Gson().fromJson(realResponse,ConfigBean.class);
                        if(configBean!=null&&configBean.getData()!=null&&configBean.getData().size()>0){
                            // The first entry's config value becomes the key that joinQQGroup
                            // appends to its link.
                            qqQun=configBean.getData().get(0).getConfigValue();
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    private void getWxQun() {
        try{
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("chess3");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqConfig.setAppCode("1.1.8");
            reqConfig.setKeyword("app.wx.group.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if(ResponseUtils.isSuccess(realResponse)){
                        ConfigBean configBean = new Gson().fromJson(realResponse,ConfigBean.class);
                        if(configBean!=null&&configBean.getData()!=null&&configBean.getData().size()>0){
                            // The first entry's config value becomes the link that setVipUri opens
                            // for VIP users.
                            wxQun=configBean.getData().get(0).getConfigValue();
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Binds every view field and registers this fragment as the click listener. It also fixes
     * userDescString before onResume or getUserInfo can read it.
     */
    private void my_onclick(View view) {
        llSet = view.findViewById(R.id.ll_set);
        four_tv_vip = view.findViewById(R.id.four_tv_vip);
        llQq = view.findViewById(R.id.me_contact);
        me_tv1 = view.findViewById(R.id.me_tv1);
        me_handimage = view.findViewById(R.id.me_handimage);
        me_tv2 = view.findViewById(R.id.me_tv2);
        tvZskf = view.findViewById(R.id.tv_zskf);
        tvCjwt = view.findViewById(R.id.tv_cjwt);
        tvIdea = view.findViewById(R.id.tv_idea);
        me_handimage.setOnClickListener(this);
        four_tv_vip.setOnClickListener(this);
        me_tv1.setOnClickListener(this);
        if(InitAdConfig.isOpenPayFlag()){
            four_tv_vip.setVisibility(View.VISIBLE);
        }else {
            // With payment off, logged-out and non-VIP users see the alternate tagline instead of
            // the VIP offer.
            userDescString=userDescStringN;
            four_tv_vip.setVisibility(View.GONE);
        }
        TextView me_youxiang_text = view.findViewById(R.id.me_youxiang);
        TextView me_qq_tv = view.findViewById(R.id.me_qq_tv);
        // The contact texts come from preferences and show as empty when the keys are unset.
        me_youxiang_text.setText(SPUtils.getInstance().getString("app.contact.url", ""));
        me_qq_tv.setText(SPUtils.getInstance().getString("app.contact.qq.url", ""));
    }

    @Override
    public void onClick(View view) {
        // Avatar and name share one case. Tapping either one starts login only when no user is
        // logged in; for a logged-in user the tap does nothing.
        switch (view.getId()) {
            case R.id.me_handimage://头像
            case R.id.me_tv1://名字
                if (!ResponseUtils.isLogin()){
                    authLogin();
                }
                break;
            case R.id.four_tv_vip://开通vip
                startActivity(new Intent(getContext(), NoVipActivity.class));
                break;
        }
    }


    /**
     * 授权登录页面
     */
    public void authLogin(){
        // The request code goes both into the extras and into startActivityForResult. "resultKey"
        // names the extra that onActivityResult reads the token from.
        Intent intent = new Intent(requireActivity(), LoginBaseActivity.class);
        intent.putExtra("myAppId","chess3");
        intent.putExtra("requestCode",2457);
        intent.putExtra("resultKey","resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no","Umeng"));
        intent.putExtra("appVersion","1.1.8");
        intent.putExtra("platform","android");
        startActivityForResult(intent,2457);
    }

    /**
     * 第三方授权后登录
     *
     * @param params 授权得到的登录参数
     */
    private void sendLogin(ReqLoginBean params) {
        try {
            // The app id is set on the caller's bean itself, so the object passed in is changed.
            params.setAppId("chess3");
            RequestLogin.login(params, new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse = " + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        promptDialog.showSuccess("登录成功");
                        // The token is stored before getUserInfo is called because getUserInfo
                        // sends only when ResponseUtils.isLogin() holds, and it reads the token
                        // from ResponseUtils.
                        RespLoginBean respLoginBean = new Gson().fromJson(realResponse, RespLoginBean.class);
                        ResponseUtils.setUserToken(respLoginBean.getData());
                        // The nickname and avatar from the auth parameters show at once. The
                        // server's values replace them when getUserInfo answers.
                        me_tv1.setText(params.getNickName());
                        if(StringUtils.isEmpty(params.getAvatar())){
                            Glide.with(getContext()).load(R.mipmap.avatar_s)
                                    .fitCenter()
                                    .into(me_handimage);
                        }else {
                            Glide.with(getContext()).load(params.getAvatar())
                                    .fitCenter()
                                    .into(me_handimage);
                        }
                        getUserInfo();
                    }else {
                        // On failure the body is parsed as a common response. A non-empty message
                        // appears in a confirm popup with empty cancel text and no-op callbacks;
                        // otherwise the generic error prompt is shown.
                        RespCommon respCommon = new Gson().fromJson(realResponse,RespCommon.class);
                        if(StringUtils.isEmpty(respCommon.getMsg())){
                            promptDialog.showError("登录失败");
                        }else {
                            promptDialog.dismiss();
                            new XPopup.Builder(getContext())
                                    .asConfirm("提示", respCommon.getMsg(), "", "确定", () -> {

                                    }, () -> {

                                    }, false)
                                    .show();
                        }

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        try {
            // Without a login no request is sent, so onResume and the login paths can call this
            // without checking first.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("chess3");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + realResponse);
                        // A fragment detached before the answer has no context left to show it in.
                        if (ResponseUtils.isSuccess(realResponse) && getContext() != null) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(realResponse, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = respUserInfoBean.getData();
                            me_tv1.setText(data.getUserName());
                            if(StringUtils.isEmpty(data.getAvatar())){
                                Glide.with(getContext()).load(R.mipmap.avatar_s)
                                        .fitCenter()
                                        .into(me_handimage);
                            }else {
                                Glide.with(getContext()).load(data.getAvatar())
                                        .fitCenter()
                                        .into(me_handimage);
                            }
                            // Type and end date are saved on every successful answer, whether or
                            // not the user is VIP.
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            // Only type "1" with a non-empty end date changes the second line. For
                            // example, with an end date present it shows the expiry label plus the
                            // date formatted yyyy-MM-dd, and the same date is saved under "mTime".
                            // A type "1" user without an end date keeps the previous text.
                            if("1".equals(data.getUserType())){
                                if(EmptyUtils.isNotEmpty(data.getEndDate())){
                                    me_tv2.setText("会员有效期至："+ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                    SharedPreferencesUtil.putString(getContext().getApplicationContext(), "mTime",
                                            ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            }else {
                                me_tv2.setText(userDescString);
                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs every time the tab resumes, so a login or logout made on another screen shows
        // up here. When logged out, the header resets to the placeholder name, userDescString and
        // the default avatar.
        if(ResponseUtils.isLogin()){
            getUserInfo();
        }else {
            me_tv2.setText(userDescString);
            me_tv1.setText("请登录账号");
            Glide.with(getActivity()).load(R.mipmap.avatar_s)
                    .fitCenter()
                    .into(me_handimage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * When auth completes, the platform picks the login type: "3" for QQ and "2" for WEIXIN or any
     * other platform. The mapped user data then goes to sendLogin.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d(TAG, "onStart" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String type = "2";
            if("QQ".equals(share_media.toString())){
                type = "3";
            }else if("WEIXIN".equals(share_media.toString())){
                type = "2";
            }
            sendLogin(ResponseUtils.getUserInfo(map,type));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Error and cancel only hide the prompt; no login request is made.
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            promptDialog.dismiss();
        }
    };

    /**
     * 退出登录
     */
    public void loginOut() {
        //清除用户信息
        ResponseUtils.loginOut();
        // Local user data is cleared before the WEIXIN authorization is revoked. The revoke result
        // is ignored, and the header resets at once without waiting for it.
        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
        ResponseUtils.setUserDataUpdate("1");
        me_tv2.setText(userDescString);
        me_tv1.setText("请登录账号");
        Glide.with(getActivity()).load(R.mipmap.avatar_s)
                .fitCenter()
                .into(me_handimage);
    }

    private void evaluate() {
        startActivity(new Intent(getActivity(), ShowEditTextActivity.class));
    }

    /**
     * 注销
     */
    public void logOff(){
        // The server logoff request does not wait for an answer. The local logout below runs
        // whether that request succeeds, fails or throws.
        try {
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("chess3");
            RequestGetUserInfo.userLogOff(reqUser, new com.zhy.http.okhttp.callback.StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {


                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        // Unlike loginOut, this leaves the header views as they are. onResume redraws them the
        // next time the tab resumes.
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("tag", " onStart:" + share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the login screen started by authLogin, and only those carrying data,
        // are handled. The result code is not checked, so the token extra alone decides.
        if (requestCode == 2457&& null != data) {
            try {
                String token = data.getStringExtra("resultKey");
                // Without a token the stored login and the header are left unchanged.
                if(StringUtils.isEmpty(token)){
                    return;
                }
                ResponseUtils.setUserToken(token);
                getUserInfo();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
