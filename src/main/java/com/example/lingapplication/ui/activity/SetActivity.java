/*
 * Builds the settings screen: it wires each row to a click handler and opens document pages in
 * CommentActivity with a title and a keyword extra. It also keeps a recommendation switch in step
 * with a preference and runs the cache-clean, logout and account-cancellation flows. onCreate must
 * inflate the layout before initView, clean and initListen look up views, and initView must run
 * before initListen, which uses the rows it binds. Logout and cancellation both clear the local
 * login through ResponseUtils, hide the logout and cancel rows, and remove the WEIXIN
 * authorization.
 */
package com.example.lingapplication.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.StatusBarUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.Map;

import okhttp3.Call;

/**
 * Rows that register this activity as their listener are dispatched by view id in onClick; the two
 * document rows in initListen get their own anonymous listeners instead.
 */
public class SetActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout set_gengxin;
    LinearLayout set_clean;
    private View my_topbar;
    private LinearLayout set_zhuxiao;
    /**
     * Shown in both the cache label and the clean dialog. This class sets it only here, so both
     * read "0 MB" unless something else changes it.
     */
    private String mCaches = "0 MB";
    TextView tvCleanup;
    private LinearLayout llYszc;
    private LinearLayout llYhxy;
    private LinearLayout llBah;
    private TextView banbeng;
    private SwitchCompat switchCompat;
    private TextView tvLoginOut;
    private TextView tvBah;
    /**
     * The call order matters: setContentView comes before any findViewById, and initListen comes
     * after initView because it dereferences llYszc and llYhxy, which initView assigns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be inflated here, before the view lookups below, or findViewById would
        // return null.
        setContentView(R.layout.activity_set);
        //这行代码设置了当前视图的顶部状态栏的高度
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        initView();
        // clean() looks up tvCleanup, so it must run before any cleanup can be triggered from the
        // dialog.
        clean();
        initListen();
    }
    /**
     * 隐私政策监听事件
     */
    private void initListen() {
        // Both document rows start CommentActivity with the same two extras, a display title and a
        // keyword; only their values differ.
        llYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                startActivity(intent);
            }
        });

        llYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetActivity.this, CommentActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the views, routes most rows to onClick, and sets the login-dependent visibility once
     * at creation.
     */
    private void initView() {
        ImageView imageBack = findViewById(R.id.table_back);
        set_gengxin = findViewById(R.id.set_gengxin);
        set_clean = findViewById(R.id.set_clean);
        banbeng = findViewById(R.id.banbeng);
        set_zhuxiao = findViewById(R.id.set_zhuxiao);
        llYszc = findViewById(R.id.ll_yszc);
        llYhxy = findViewById(R.id.ll_yhxy);
        switchCompat = findViewById(R.id.switcher);
        tvBah = findViewById(R.id.tv_bah);
        llBah = findViewById(R.id.ll_bah);
        // These two rows are not kept in fields; they only need a listener, and onClick tells them
        // apart by id.
        findViewById(R.id.ll_list_privacy).setOnClickListener(this);
        findViewById(R.id.ll_list_sdk).setOnClickListener(this);
        tvLoginOut = findViewById(R.id.tv_login_out);
        imageBack.setOnClickListener(this);
        set_clean.setOnClickListener(this);
        set_gengxin.setOnClickListener(this);
        tvLoginOut.setOnClickListener(this);
        llBah.setOnClickListener(this);
        // The version label is fixed text here; it is not read from the installed package.
        banbeng.setText("1.1.8");
        set_zhuxiao.setOnClickListener(this);
        // Visibility is decided only at creation. loginOut and logOff later hide both rows, but
        // nothing in this class shows them again while the activity lives.
        if(ResponseUtils.isLogin()){
            tvLoginOut.setVisibility(View.VISIBLE);
            set_zhuxiao.setVisibility(View.VISIBLE);
        }else{
            tvLoginOut.setVisibility(View.GONE);
            set_zhuxiao.setVisibility(View.GONE);
        }

        // The filing label shows whatever string is stored under "app.filing.switch"; if the key
        // is absent, the label gets SPUtils' default value.
        tvBah.setText(SPUtils.getInstance().getString("app.filing.switch"));

        //推荐
        setGxhTj();
    }

    /**
     * Sets the switch's starting state from InitAdConfig, then saves each user toggle under
     * "app.recommend.switch".
     */
    private void setGxhTj() {
        //判断是否打开 推荐项
        if (InitAdConfig.isOpenRecommendFlag()) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        switchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a SwitchCompat is clicked, it toggles before the click listener runs, so
                // isChecked() is already the new state. Turning it on stores "0" and turning it
                // off stores "1".
                if (switchCompat.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch","0");
                }else{
                    SPUtils.getInstance().put("app.recommend.switch","1");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.table_back:
                finish();
                break;
            case R.id.set_gengxin:
                // The update row shows a fixed message and makes no version check.
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle("版本更新")
                        .setMessage("已是最新版本")
                        .setPositiveButton("确定", null);
                builder.show();
                break;
            case R.id.set_clean:
                try {
                    // The message is built from mCaches at click time, for example "缓存：0 MB". Any
                    // exception from showing the dialog is only printed.
                    SelectDialog.show(SetActivity.this, "清理缓存!", "缓存：" + mCaches, "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // runCleanup() shows the wait and tip dialogs and resets the
                                    // label to "0 MB".
                                    runCleanup();
                                }
                            },
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setCanCancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_zhuxiao:
                // Login is checked again at click time, so confirming does nothing for a user who
                // is not logged in.
                if(ResponseUtils.isLogin()){
                    SelectDialog.show(SetActivity.this, "温馨提示", "您确定要注销吗？", "确定",
                            (dialog, which) -> {
                                logOff();
                            },
                            "取消",
                            (dialog, which) -> {

                            }).setCanCancel(true);
                }
                break;
            case R.id.tv_login_out:
                if(ResponseUtils.isLogin()) {
                    tipLoginOut("您确定要退出吗？");
                }
                break;
            case R.id.ll_list_privacy:
                startActivity(new Intent(SetActivity.this, CommentActivity.class)
                        .putExtra("title", "个人信息清单")
                        .putExtra("keyword", "app.personal.info"));
                break;
            case R.id.ll_list_sdk:
                startActivity(new Intent(SetActivity.this, CommentActivity.class)
                        .putExtra("title", "SDK共享清单")
                        .putExtra("keyword", "app.sdk.table"));
                break;
            case R.id.ll_bah:
                // Opens the filing site in whatever app handles ACTION_VIEW for the URI, usually a
                // browser.
                Uri uri=Uri.parse("https://beian.miit.gov.cn/");
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 显示缓存大小
     */
    private void clean() {
        // tvCleanup is looked up here rather than in initView(), so runCleanup() depends on clean()
        // having run first.
        tvCleanup = findViewById(R.id.tvCleanup);
        try {
            // A non-empty mCaches is shown as is, and an empty one as "0 MB". If setting the text
            // throws, the catch also falls back to "0 MB".
            if (mCaches.isEmpty()) {
                tvCleanup.setText("0 MB");
            }else {
                tvCleanup.setText(mCaches);
            }
        }catch (Exception e){
            e.printStackTrace();
            tvCleanup.setText("0 MB");
        }

    }
    /**
     * 显示清理缓存的等待框和成功提示
     */
    private void runCleanup() {
        // This runs on two timers. At 2000 ms the wait dialog closes and the label resets; at 2200
        // ms the success tip appears, so it shows only after the wait dialog is gone.
        WaitDialog.show(SetActivity.this, "清理中...");
        //要延迟的时间（单位：毫秒）
        int delayMillis = 2000;

        // new Handler() binds to the looper of the calling thread. Here that is the main thread,
        // from a dialog click, so runOnUiThread executes its block directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SetActivity.this.runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    tvCleanup.setText("0 MB");
                });
            }
        }, delayMillis);

        // 延迟2.2秒显示清理成功对话框
        int delayToShowTipDialog = delayMillis + 200;

        new Handler().postDelayed(() -> {
            TipDialog.show(SetActivity.this, "清理成功", 0, 2);
        }, delayToShowTipDialog);

    }
    /**
     * Asks for confirmation with the given message. Only the confirm button calls loginOut; cancel
     * does nothing.
     */
    private void tipLoginOut(String str) {
        SelectDialog.show(this, "温馨提示", str, "确定", (dialog, which) -> {
            loginOut();
        }, "取消", (dialog, which) -> {
        }).setCanCancel(true);
    }

    /**
     * Clears the local login, hides the logout and cancel rows, and asks the share SDK to drop the
     * WEIXIN authorization. All four of its callbacks are empty, so the result is ignored.
     */
    public void loginOut() {
        ResponseUtils.loginOut();
        tvLoginOut.setVisibility(View.GONE);
        set_zhuxiao.setVisibility(View.GONE);
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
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
        // Sets the user-data update flag to "1", the same value logOff sets after cancelling.
        ResponseUtils.setUserDataUpdate("1");
    }

    /**
     * 申请注销账号
     */
    public void logOff(){
        // The token is read into the request before ResponseUtils.loginOut runs below, because
        // loginOut clears the local login. The request callbacks are empty, and any exception
        // building or sending the request is only printed.
        try {
            ReqUser user = new ReqUser();
            user.setToken(ResponseUtils.getUserToken());
            user.setAppId("chess3");
            RequestGetUserInfo.userLogOff(user, new StringCallback() {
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
        // The local logout runs right after the request is issued. It does not wait for
        // onResponse, so it happens whether the server call succeeds, fails or threw above.
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        tvLoginOut.setVisibility(View.GONE);
        set_zhuxiao.setVisibility(View.GONE);

        // Same WEIXIN deauthorization as loginOut, except that onStart logs the platform.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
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

}
