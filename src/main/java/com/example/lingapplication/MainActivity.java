/*
 * Main screen: a ViewPager of tab fragments with five bottom tab containers. onCreate binds the
 * views, wires the tab clicks (initEvent), builds the fragments and adapter (initData), sets the
 * dialog theme, then in initView shows or hides the game tabs, loads an ad and starts the update
 * check. The preference "app.game.switch" decides between five pages and three, and the click
 * indexes, fragment order and page-to-tab mapping in onPageSelected must agree on that choice.
 * onActivityResult stores the login token returned for request code 2457 and forwards every result
 * to Umeng sharing.
 */
package com.example.lingapplication;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.ui.adapter.FragmentIndexAdapter;
import com.example.lingapplication.ui.fragment.HomePageFragment;
import com.example.lingapplication.ui.fragment.LianXIFragment;
import com.example.lingapplication.ui.fragment.MyFragment;
import com.example.lingapplication.ui.fragment.QiPuFragment;
import com.example.lingapplication.ui.fragment.SkillFragment;
import com.example.lingapplication.utils.AdToponUtils;
import com.example.lingapplication.utils.CMUtil;
import com.example.lingapplication.utils.DeviceUtils;
import com.example.lingapplication.utils.LoginUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.view.BaseActivity;
import com.example.lingapplication.widget.MyViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.tencent.ysdk.api.YSDKApi;
import com.umeng.socialize.UMShareAPI;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.util.UpdateChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener {

    private List<Fragment> mFragments;

    private FragmentIndexAdapter mFragmentIndexAdapter;

    @BindView(R.id.index_vp_fragment_list_top)
    MyViewPager index_vp_fragment_list_top;

    @BindView(R.id.bottom_linear1)
    LinearLayout bottom_linear1;
    @BindView(R.id.bottom_linear2)
    LinearLayout bottom_linear2;
    @BindView(R.id.bottom_linear3)
    LinearLayout bottom_linear3;
    @BindView(R.id.bottom_linear4)
    LinearLayout bottom_linear4;
    @BindView(R.id.bottom_linear5)
    LinearLayout bottom_linear5;
    @BindView(R.id.main_view)
    FrameLayout main_view;

    private String webConfig="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App.instance is set here and again in onResume, so the login gate in App uses the most
        // recently created or resumed MainActivity; onDestroy lets go of it.
        App.instance = this;

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarColor(R.color.color_1E1C1C) // 设置底部导航栏颜色
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The layout must be inflated before ButterKnife.bind, because bind looks the views up in
        // it; initEvent and initData use those bound fields, so they must run after this.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Called from onCreate, which is already on the UI thread, so the action runs at once
        // rather than being queued; its exceptions are caught so device registration cannot stop
        // onCreate.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        initEvent();
        main_view = findViewById(R.id.main_view);
        initData();
        inDialog();
        initView();
    
        // 初始化应用宝
        YSDKApi.init();
        // These listeners are registered after YSDKApi.init has run.
        CMUtil.initYSListener();
        CMUtil.initGameCMListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        App.instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check means that destroying an older MainActivity does not clear a newer
        // one that has already taken its place.
        if (App.instance == this) {
            App.instance = null;
        }
    }

    /**
     * 初始化View
     */
    protected void initView(){
        try {
            // The visibility of tabs 2 and 3 follows InitAdConfig.isOpenGameFlag(), while their
            // click listeners and pages follow the "app.game.switch" preference.
            if (InitAdConfig.isOpenGameFlag()) {
                bottom_linear3.setVisibility(View.VISIBLE);
                bottom_linear2.setVisibility(View.VISIBLE);
            } else {
                bottom_linear3.setVisibility(View.GONE);
                bottom_linear2.setVisibility(View.GONE);
            }

            if (InitAdConfig.isOpenFlag()) {
                // VIP users get no ad, so the empty branch is deliberate; an ad is loaded only
                // when the ad flag is on and the user is not VIP.
                if (ResponseUtils.isVipUser()) {

                } else {
                    new AdToponUtils(MainActivity.this,this,TAG).getPlatformAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 检查应用更新
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("chess3");
        reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        // The version name (for example "1.1.8") is sent as the app code, not VERSION_CODE.
        reqVersion.setAppCode(BuildConfig.VERSION_NAME);
        reqVersion.setPackageName(BuildConfig.APPLICATION_ID);
        UpdateChecker checker = UpdateChecker.getInstance(this, reqVersion);
        checker.checkForUpdates();
    }

    //设置对话框UI主题
    private void inDialog() {
        {
            DialogSettings.use_blur = true;
            DialogSettings.style = 2;   //UI风格主题
            DialogSettings.tip_theme = 1;
            DialogSettings.dialog_theme =  0;
        }
    }

    /**
     * 绑定控件
     */

    private void initEvent(){
        // With switch "0", tabs 1 to 5 open pages 0 to 4. Otherwise tab 1 opens page 0, tab 4
        // opens page 1 and tab 5 opens page 2, and tabs 2 and 3 get no listener. This must match
        // the fragment order in initData.
        bottom_linear1.setOnClickListener(new TabOnClickListener(0));
        if(StringUtils.equals(SPUtils.getInstance().getString("app.game.switch"),"0")){
            bottom_linear2.setOnClickListener(new TabOnClickListener(1));
            bottom_linear3.setOnClickListener(new TabOnClickListener(2));
            bottom_linear4.setOnClickListener(new TabOnClickListener(3));
            bottom_linear5.setOnClickListener(new TabOnClickListener(4));
        }else {
            bottom_linear4.setOnClickListener(new TabOnClickListener(1));
            bottom_linear5.setOnClickListener(new TabOnClickListener(2));
        }
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Page order is Home, then Practice and Skill only when the switch is "0", then QiPu and
        // My. Any other value, including a missing key, gives three pages: Home, QiPu, My.
        mFragments = new ArrayList<>();
        mFragments.add(HomePageFragment.newInstance(getResources().getString(R.string.tab_name_01)));

        if(StringUtils.equals(SPUtils.getInstance().getString("app.game.switch"),"0")){
            mFragments.add(new LianXIFragment());
            mFragments.add(SkillFragment.newInstance(getResources().getString(R.string.tab_name_03)));
        }


        mFragments.add(QiPuFragment.newInstance(getResources().getString(R.string.tab_name_02)));
        mFragments.add(MyFragment.newInstance(getResources().getString(R.string.tab_name_05)));

        initIndexFragmentAdapter();
    }


    /**
     * 初始化Adapter
     */
    private void initIndexFragmentAdapter() {
        mFragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), mFragments);
        // The page index equals the index in mFragments.
        index_vp_fragment_list_top.setAdapter(mFragmentIndexAdapter);

        // The page listener is added only after setCurrentItem(0), so the first tab has to be
        // marked selected by hand.
        bottom_linear1.setSelected(true);
        index_vp_fragment_list_top.setCurrentItem(0);

        index_vp_fragment_list_top.addOnPageChangeListener(new TabOnPageChangeListener());
        // Sets how many pages are kept alive on each side of the current one, based on the game
        // flag rather than the actual fragment count.
        if (InitAdConfig.isOpenGameFlag()) {
            index_vp_fragment_list_top.setOffscreenPageLimit(5);
        } else {
            index_vp_fragment_list_top.setOffscreenPageLimit(3);
        }

    }

    /**
     * Tab切换监听
     */
    public class TabOnClickListener implements  View.OnClickListener {
        /**
         * The ViewPager page index this tab opens, not the tab number.
         */
        private int index;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Jumps without animation; onPageSelected then updates the tab highlight.
            index_vp_fragment_list_top.setCurrentItem(index,false);
        }
    }

    /**
     * 底部Tab监听器
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // All five tabs are cleared first, so exactly one is left selected when the position
            // matches a case.
            resetTextView();
            // With 5 pages, page n selects bottom_linear(n+1); with 3, pages 1 and 2 belong to tabs 4 and 5.
            if (position > 0 && mFragments.size() == 3) {
                position += 2;
            }
            // For example, with three pages, position 1 (QiPu) becomes 3 and selects
            // bottom_linear4.
            switch (position) {
                case 0:
                    bottom_linear1.setSelected(true);
                    break;
                case 1:
                    bottom_linear2.setSelected(true);
                    break;
                case 2:
                    bottom_linear3.setSelected(true);
                    break;
                case 3:
                    bottom_linear4.setSelected(true);
                    break;
                case 4:
                    bottom_linear5.setSelected(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Tab文本重置
     */
    private void resetTextView() {
        this.bottom_linear1.setSelected(false);
        this.bottom_linear2.setSelected(false);
        this.bottom_linear3.setSelected(false);
        this.bottom_linear4.setSelected(false);
        this.bottom_linear5.setSelected(false);
    }

    /**
     * Only strings that start with "http", which includes https, open a browser; other strings do
     * nothing, and a null argument throws.
     */
    private void openUrl(String targetUrl) {
        if (targetUrl.startsWith("http")) {
            // 创建一个Uri对象，并设置访问的网址
            Uri uri = Uri.parse(targetUrl);

            // 创建一个Intent对象，并设置动作和数据
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);

     

            // 使用Timer和TimerTask延迟1毫秒跳转
            Timer timer = new Timer();
            // startActivity runs on the Timer's own background thread about 1 ms later, not on the
            // UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // 使用startActivity方法来跳转到指定的网址
                    startActivity(intent);
                }
            }, 1L);
        }
    }




    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2457, a non-empty "resultKey" extra is saved as the user token and the
        // user's info is then fetched. A null intent or an empty key leaves the login state
        // unchanged.
        if(requestCode==2457){
            if (null != data){
                try{
                    String resultKey = data.getStringExtra("resultKey");
                    if(!StringUtils.isEmpty(resultKey)){
                        ResponseUtils.setUserToken(resultKey);
                        LoginUtils.getUserInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Forwarded for every request code, including 2457, so Umeng sharing also sees the login
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
