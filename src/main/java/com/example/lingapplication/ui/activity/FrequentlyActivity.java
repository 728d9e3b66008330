/*
 * Shows a page whose URL is stored under the "frequently" preference in a WebView inside a
 * spring-back refresh layout, or a placeholder text instead. onCreate binds views after
 * setContentView, sizes topBar through StatusBarUtil, and configures the refresh layout in
 * initView. It then reads the frequentlyBoole extra: true hides the text and loads the stored URL
 * through setData, while false hides the layout and shows txtFrequently. The back image closes the
 * activity.
 */
package com.example.lingapplication.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.utils.StatusBarUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class FrequentlyActivity extends AppCompatActivity implements View.OnClickListener {



    @BindView(R.id.imageBack)
    ImageView imageBack;
    //Web内容显示
    @BindView(R.id.web_common_view)
    WebView webPrivacy;
    @BindView(R.id.topBar)
    View topBar;
    @BindView(R.id.smoothRefreshLayout_test_scale_effect)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.txtFrequently)
    TextView txtFrequently;


    /**
     * Copy of the frequentlyBoole extra; it is false when the extra is absent and decides between
     * the web page and the placeholder.
     */
    private boolean frequentlyBoole = false;
    private String frequently = "";



    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ImmersionBar.with( this )
                .statusBarDarkFont( true )
                .navigationBarColor( R.color.transparent )
                .autoDarkModeEnable( true )
                .init();
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            //显示返回按钮,默认false
            mActionBar.setDisplayHomeAsUpEnabled( true );
        }
        setContentView( R.layout.activity_frequently );
        // Must come after setContentView, because the generated binding looks up views the layout
        // has just created; initView and the visibility switch below rely on these fields.
        ButterKnife.bind(this);
        StatusBarUtil.setMyBarHeight(topBar,this);
        //加载
        initView();

        frequentlyBoole = getIntent().getBooleanExtra( "frequentlyBoole", false );
        Log.d("TAG", "frequently2: " + frequentlyBoole );
        if (frequentlyBoole){
            //有内容
              refreshLayout.setVisibility( View.VISIBLE );
              txtFrequently.setVisibility( View.GONE );
            setData( SPUtils.getInstance().getString("frequently","") );
        }else{
            //没内容
            refreshLayout.setVisibility( View.GONE );
            txtFrequently.setVisibility( View.VISIBLE );

        }
    }
    /**
     * 加载
     * **/
    private void initView() {
        refreshLayout.setDisableLoadMore( false );
        refreshLayout.setMode(1);
        refreshLayout.setDurationToClose(550);

        // Ease-out with overshoot: f(0) = 0 and f(1) = 1, but f(0.5) = 0.25 × 0.35 + 1 = 1.0875,
        // so the layout passes its rest point before settling back.
        Interpolator springBackInterpolator = input -> {
            // 反弹效果
            return (float) ((input - 1) * (input - 1) * (2.7 * (input - 1) + 1.7) + 1);
        };
        refreshLayout.setSpringBackInterpolator(springBackInterpolator);
    }
    private void setData(String url){
        // The client is set before loadUrl, so the first page already goes through it.
        webPrivacy.setWebViewClient( new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked link is loaded into this same view.
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted( view,url,favicon );
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished( view,url );
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }

        } );


        // Settings are applied before loadUrl, so the first load already uses them.
        WebSettings webSettings = webPrivacy.getSettings();
        webSettings.setJavaScriptEnabled(true);  //设置JS支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //支持viewport
        webSettings.setUseWideViewPort(true);

        //设置默认加载的可视范围是大视图
        webSettings.setLoadWithOverviewMode(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //隐藏原声的缩放控件
        webSettings.setDisplayZoomControls(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置可以访问数据库
        webSettings.setDatabaseEnabled(true);

        webSettings.setAppCacheEnabled(true);

        //设置缓存路径
        webSettings.setAppCachePath( getCacheDir().getPath() );
        //设置是否阻塞加载网络 true就是阻塞访问，false就是可以访问
        webSettings.setBlockNetworkLoads(false);
        //使用javascript
        webSettings.setJavaScriptEnabled( true );
        //为js设置存储数据
        webSettings.setDomStorageEnabled(true);


        webPrivacy.loadUrl(url);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 点击事件
     * **/
    @OnClick({R.id.imageBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageBack:
                // supportFinishAfterTransition plays any shared-element return transition before
                // finishing, and finishes right away when there is none.
                supportFinishAfterTransition();
                break;
        }
    }
}
