/*
 * Shows a web page whose address comes from a remote config service, using the keyword passed in
 * the starting intent. onCreate sets up the status bar and views, then getData reads the title and
 * keyword extras and calls getWebViewUrl, which sends the keyword in a config request. On success,
 * the first config entry's value becomes the link passed to setData. setData sets the title,
 * installs the WebView client and settings, and loads the page. The shared PromptDialog shows
 * loading while the request runs and again while each page loads.
 */
package com.example.lingapplication.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.request.RequestConfig;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CommentActivity extends AppCompatActivity {

    private WebView web_common_view;
    private View statusBar;
    private TextView txt_show_set_back;
    private PromptDialog promptDialog;
    private int screenWidth,height;
    /**
     * Both values are read from intent extras in getData. The title is shown only when setData
     * runs, so it stays unset if no link ever arrives.
     */
    private String title = "",keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Switches the status bar icons to dark before the layout is inflated.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar !=null ){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // This must come before initView, whose findViewById calls need the inflated layout.
        setContentView(R.layout.activity_common);

        promptDialog = new PromptDialog(this);

        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initView() {

        statusBar = findViewById(R.id.status_bar);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        web_common_view = findViewById(R.id.web_common_view);

        StatusBarUtil.setMyBarHeight(statusBar, this);

        LinearLayout ivBack = findViewById(R.id.iv_back);
        // The back arrow and the back key both use supportFinishAfterTransition, so any exit
        // transition plays in either case.
        ivBack.setOnClickListener(v -> {
            supportFinishAfterTransition();
        });

    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    private void getData() {

        try {
            // The loading dialog is shown here and again with text in getWebViewUrl. It is
            // dismissed by either request callback or by a caught exception there.
            promptDialog.showLoading("");
            // A missing extra gives null here, and a null keyword is still sent in the request.
            title = getIntent().getStringExtra("title");
            keyword = getIntent().getStringExtra("keyword");
            getWebViewUrl(keyword);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void getWebViewUrl(String keyword) {

        try {
            promptDialog.showLoading("加载中...");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("YOUR_APP_ID");
            // The channel number comes from the shared preference "app_channel_no", with a fixed
            // fallback when that key is absent.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no","huawei"));
            reqConfig.setAppCode("1.1.8");
            reqConfig.setKeyword(keyword);

            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error the dialog closes and nothing is loaded; there is no
                    // retry.
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // parsing both use it.
                    String respo = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(respo)) {
                        ConfigBean configBeans = new Gson().fromJson(respo, ConfigBean.class);
                        // A null bean, null data or an empty list leaves the WebView blank. Only
                        // the first entry's configValue is used, so with three entries only entry
                        // 0 is loaded.
                        if (configBeans != null && configBeans.getData() != null){
                            if (configBeans.getData().size() > 0){
                                setData(configBeans.getData().get(0).getConfigValue());
                                Log.d("xxxx","keyword值======= "+configBeans.getData().get(0).getConfigValue());
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            promptDialog.dismiss();
        }

    }

    private void setData(String link) {

        txt_show_set_back.setText(title);
        // The client is installed before loadUrl, so the very first load already goes through it.
        web_common_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels that load, and the page does not display.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                // Every followed link loads inside this same WebView; returning true tells WebView
                // the app has handled the navigation.
                view.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shows loading for each page start, including links followed inside the page.
                promptDialog.showLoading("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with onPageStarted, so the dialog closes once each page finishes.
                promptDialog.dismiss();
            }

        });

        // The cache mode set last, LOAD_CACHE_ELSE_NETWORK, serves any cached copy even if it has
        // expired and uses the network only when none exists. Local storage, database storage and
        // the app cache are all switched on.
        WebSettings webSettings = web_common_view.getSettings();
        /**
         * 设置是否支持JavaScript
         */
        webSettings.setJavaScriptEnabled(true);
        /**
         * 设置允许js自动打开窗口
         */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 设置支持viewport
         */
        webSettings.setUseWideViewPort(true);
        /**
         * 设置为使用webview推荐的窗口 ，会默认为最适合的窗口大小
         */
        webSettings.setLoadWithOverviewMode(true);
        /**
         * 设置启用或禁用缩放，默认值为true。
         */
        webSettings.setSupportZoom(true);
        /**
         * 设置是否使用其内置的变焦机制，该机制结合屏幕适应控制
         */
        webSettings.setBuiltInZoomControls(true);
        /**
         * 设置是否显示WebView缩放用的控件
         */
        webSettings.setDisplayZoomControls(false);
        /**
         * 是否允许访问文件
         */
        webSettings.setAllowFileAccess(true);
        /**
         * 使用localStorage则必须打开
         */
        webSettings.setDomStorageEnabled(true);
        /**
         * 开启数据库存储
         */
        webSettings.setDatabaseEnabled(true);
        /**
         * 应用可以有缓存
         */
        webSettings.setAppCacheEnabled(true);
        /**
         * 设置缓存路径
         */
        webSettings.setAppCachePath(getCacheDir().getPath());
        /**
         * 是否阻止网络加载
         */
        webSettings.setBlockNetworkLoads(false);
        /**
         * 是否支持javascript
         */
        webSettings.setJavaScriptEnabled(true);
        /**
         * 缓存
         */
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        // Loading starts here; the client above then drives the loading dialog for this page.
        web_common_view.loadUrl(link);

    }

}
