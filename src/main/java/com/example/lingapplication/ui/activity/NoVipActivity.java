/*
 * Membership purchase screen: it loads the sellable membership products and a separate coupon
 * product list from the server, shows the products in a horizontal list, and lets the user pick
 * WeChat (1) or Alipay (2) and buy. Which payment rows are shown depends on the selected product's
 * signType and on the InitPayConfig flags, and the user must tick the agreement box before an
 * order is requested. A purchase needs a login, which is obtained through LoginBaseActivity and
 * handled in onActivityResult, and the user header is refreshed from the server on every resume
 * and after login or web payment. The first back press shows a coupon dialog that sets hasCoupon,
 * and later orders for products priced above 90 then use the first coupon product instead.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.adapter.NoVipDectineAdapter;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;
import com.lxj.xpopup.XPopup;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.RespCommon;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqLoginBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.bean.req.ReqRechageBean;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.bean.resp.RespLoginBean;
import com.zsxf.framework.bean.resp.RespOrderBean;
import com.zsxf.framework.bean.resp.RespRechageBean;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.component.SuccOrderUtils;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.pay.alipay.AlipayUtils;
import com.zsxf.framework.pay.alipay.NotifyListener;
import com.zsxf.framework.pay.wxpay.WXPayUtil;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetProductInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.request.RequestLogin;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;
import com.zsxf.framework.util.EmptyUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * Acts as its own click listener for the Alipay row, the WeChat row, the buy button and the back
 * icon, all dispatched in onClick by view id.
 */
public class NoVipActivity extends AppCompatActivity implements View.OnClickListener {

    /*
    * 会员页面
    * */
    private ImageView iv_back;
    /**
     * The four agreement links open CommentActivity. tvNext holds the renewal price text, shown
     * only for auto-subscription products.
     */
    private TextView tvYhxy, tvFwxy, tvDyxy, tvYszc, tvNext, no_vip_tv;
    private RecyclerView mVipRecycl;
    private CheckBox cb;
    /**
     * The WeChat and Alipay rows; their visibility is set by showXy and clickShowXy, and their
     * taps set mPayment.
     */
    private LinearLayout linearLayout_wx,linearLayout_zfb,linearLayout_2;
    private ImageView imageView_wx,imageView_zfb, no_vip_image;
    private Button bt_goumai;
    //显示宽
    private int screenWidth;
    /**
     * Created in initView over the initial empty rechageList and refreshed through updateData once
     * products arrive.
     */
    private NoVipDectineAdapter adapter;
    /**
     * Replaced wholesale by the server list in getProductDataList; currentPosition indexes into
     * it.
     */
    private List<RechageBean> rechageList = new ArrayList<>();
    /**
     * Coupon products; only the first entry is ever read, by toPay.
     */
    private List<RechageBean> viprechageList = new ArrayList<>();
    /**
     * 记住当前选中的Index
     */
    private int currentPosition = 0;
    private static final String TAG = "NoVipActivity";
    /*
    * 支付方式:wx或zfb
    * */
    private int mPayment = 1;
    private TextView userName;
    private CircleImageView img_uservip;
    private PromptDialog promptDialog;
    /**
     * Header text shown to logged-out users and to users whose userType is not "1".
     */
    private String userDescString = "成为会员享受更多特权\n尊享去除广告等特权。";

    private LinearLayout notVipLinearLayout;
    /**
     * Top margin in pixels for the main layout, read from the "height" preference in inHeight.
     */
    private int height;
    /**
     * Stays 0 until the first back press shows the coupon dialog; after that a back press leaves
     * the screen.
     */
    private int backTimes = 0;
    /**
     * Set once the coupon dialog has been shown (type 1); toPay reads it to switch to the coupon
     * product.
     */
    private boolean hasCoupon = false;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before inHeight, click and initView because they look views up
        // with findViewById. click must run before initView and initListen, because both use the
        // views it binds.
        super.onCreate(savedInstanceState);
        //设置状态栏样式及颜色
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_282C43)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_no_vip_dectine);
        // WeChat pay is registered here so that WXPayUtil.startPay in toPay can be used later.
        WXPayUtil.registerApp(this);
        inHeight();

        click();
        initView();
        initListen();
    }

    /**
     * Each agreement link opens CommentActivity with a title and a "keyword" extra that selects
     * which document to show.
     */
    private void initListen() {
        tvYhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                startActivity(intent);
            }
        });
        tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoVipActivity.this, CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                startActivity(intent);
            }
        });
        tvDyxy.setOnClickListener(v -> startActivity(new Intent(NoVipActivity.this, CommentActivity.class).putExtra("keyword", "app.renewal.agreement").putExtra("title", "自动订阅协议")));
        tvFwxy.setOnClickListener(v -> startActivity(new Intent(NoVipActivity.this, CommentActivity.class).putExtra("keyword", "app.vip.service.protocol").putExtra("title", "会员服务协议")));

    }

    /*
      按保存的高度动态设置顶部边距，并设置宽度为屏幕宽
     */
    private void inHeight() {
        // Runs right after setContentView, so the layout exists and can be resized before the rest
        // of the views are bound.
        notVipLinearLayout = findViewById(R.id.no_vip_layout);
        //上边剩余高度
        String heightLL = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            // An empty preference gives 72 pixels, and "120" gives a 120-pixel top margin. A
            // non-numeric value throws, is caught, and leaves height at its field default of 0.
            if (heightLL.isEmpty()) {
                height = 72;
            } else {
                height = Integer.parseInt(heightLL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The fresh WRAP_CONTENT params replace whatever the layout XML set; the width is then
        // overwritten with the screen width below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, height, 0, 0);
        notVipLinearLayout.setLayoutParams(params);
        //获取显示宽设置给linearlayout
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The cast holds because LinearLayout.LayoutParams were just set. A 1080-pixel-wide
        // display gives the layout a width of 1080.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) notVipLinearLayout.getLayoutParams();
        linearParams.width = screenWidth;
        notVipLinearLayout.setLayoutParams(linearParams);
    }

    /**
     * Binds views and registers this activity for the four clickable views; the agreement links
     * get their listeners in initListen.
     */
    private void click() {
        tvYhxy = findViewById(R.id.tv_yhxy);
        tvDyxy = findViewById(R.id.tv_dyxy);
        tvYszc = findViewById(R.id.tv_yszc);
        tvNext = findViewById(R.id.tv_next);
        tvFwxy = findViewById(R.id.tv_fwxy);
        cb = findViewById(R.id.cb);
        tvNext = findViewById(R.id.tv_next);
        mVipRecycl = findViewById(R.id.rechage_rec_view);

        //支付宝
        linearLayout_zfb =findViewById(R.id.zfb_zf);
        imageView_zfb=findViewById(R.id.zfb_xuanzhong);
        //微信
        linearLayout_wx =findViewById(R.id.wx_zf);
        imageView_wx=findViewById(R.id.wx_xuanzhong);
        //购买按钮
        bt_goumai=findViewById(R.id.no_vip_goumai);
        //用户昵称
        userName=findViewById(R.id.userName);
        //用户头像
        img_uservip = findViewById(R.id.img_Uservip);
        no_vip_tv = findViewById(R.id.no_vip_tv);
        iv_back = findViewById(R.id.iv_back);
        linearLayout_2 = findViewById(R.id.linearLayout_2);
        no_vip_image = findViewById(R.id.no_vip_image);
        linearLayout_zfb.setOnClickListener(this);
        linearLayout_wx.setOnClickListener(this);
        bt_goumai.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    /**
     * Runs once the server product list arrives. For an auto-subscription product (signType 1),
     * WeChat is hidden and Alipay is forced as the choice when it is configured. Otherwise WeChat
     * is shown and highlighted when either WeChat flag is set, with Alipay also offered if
     * configured. If neither WeChat flag is set, the code falls back to Alipay.
     */
    private void showXy() {
        if (rechageList.get(currentPosition).getSignType() == 1) {
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE); // 自动订阅，显示tvNext
            linearLayout_wx.setVisibility(View.GONE); // 区分微信支付，不显示微信支付
            tvNext.setVisibility(View.VISIBLE);
            if (InitPayConfig.ALI_INIT_FLAG) {
                mPayment = 2;
                updatePayChoose(2);
                linearLayout_zfb.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zfb.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            // In this branch only the highlight is moved to WeChat; mPayment keeps its current
            // value, which starts as 1.
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                linearLayout_wx.setVisibility(View.VISIBLE);
                updatePayChoose(1);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            } else {
                linearLayout_wx.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    mPayment = 2;
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                    updatePayChoose(2);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Item-tap version of showXy. It clears the agreement checkbox so each newly selected product
     * must be agreed to again. In the non-subscription branch with WeChat available it leaves both
     * the highlight and mPayment unchanged.
     */
    private void clickShowXy() {
        cb.setChecked(false);
        if (rechageList.get(currentPosition).getSignType() == 1) {
            linearLayout_wx.setVisibility(View.GONE);
            tvFwxy.setVisibility(View.GONE);
            tvDyxy.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE); // 自动订阅，显示tvNext
            if (InitPayConfig.ALI_INIT_FLAG) {
                mPayment = 2;
                updatePayChoose(2);
                linearLayout_zfb.setVisibility(View.VISIBLE);
            } else {
                linearLayout_zfb.setVisibility(View.GONE);
            }
        } else {
            tvFwxy.setVisibility(View.VISIBLE);
            tvDyxy.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
            if (InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) {
                linearLayout_wx.setVisibility(View.VISIBLE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            } else {
                linearLayout_wx.setVisibility(View.GONE);
                if (InitPayConfig.ALI_INIT_FLAG) {
                    mPayment = 2;
                    linearLayout_zfb.setVisibility(View.VISIBLE);
                    updatePayChoose(2);
                } else {
                    linearLayout_zfb.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新选择的支付方式
     */
    private void updatePayChoose(int payment) {
        if (payment == 1) {
            imageView_wx.setSelected(true);
            imageView_zfb.setSelected(false);
        } else if (payment == 2) {
            imageView_wx.setSelected(false);
            imageView_zfb.setSelected(true);
        } else {
            imageView_wx.setSelected(true);
            imageView_zfb.setSelected(false);
        }
    }

    /**
     * Both product requests are asynchronous, so the adapter is created over the still-empty
     * rechageList and filled later by updateData from the product response.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(NoVipActivity.this, RecyclerView.HORIZONTAL, false);
        mVipRecycl.setLayoutManager(layoutManager);
        getProductDataList();
        getProductDataVipList();
        adapter = new NoVipDectineAdapter(this, rechageList);
        mVipRecycl.setAdapter(adapter);
        // The bounds check ignores positions outside the current list; the stored index is what
        // showXy, clickShowXy and toPay read.
        adapter.setOnItemClickListener(pos -> {
            try {
                if (pos >= 0 && pos < rechageList.size()) {
                    currentPosition = pos;//记录当前选择的位置
                    clickShowXy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The flipper starts hidden and is handed to SuccOrderUtils together with a request for
        // page 1 of successful orders, 20 per page.
        ViewFlipper flipper = findViewById(R.id.flipper);
        flipper.setVisibility(View.GONE);
        ReqOrderBean reqOrderBean = new ReqOrderBean();
        reqOrderBean.setAppId("chess3");
        reqOrderBean.setPageIndex("1");
        reqOrderBean.setPageSize("20");
        SuccOrderUtils.getSuccOrderList(reqOrderBean, this, flipper);
    }

    /**
     * 获取后台的优惠券产品信息
     */
    public void getProductDataVipList() {
        try {
            ReqRechageBean req = new ReqRechageBean();
            req.setAppId("chess3");
            req.setUseType("0");
            req.setProductCode("vip_yh");
            RequestGetProductInfo.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped by ResponseBaseUtils before the success check and
                    // JSON parsing.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespRechageBean data = new Gson().fromJson(response, RespRechageBean.class);
                        // A response without data keeps the previous list, which is empty until a
                        // successful load.
                        if (data.getData() != null) {
                            viprechageList = data.getData();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取后台的会员产品信息
     */
    public void getProductDataList() {
        try {
            ReqRechageBean req = new ReqRechageBean();
            req.setAppId("chess3");
            req.setToken(ResponseUtils.getUserToken());
            req.setUseType("0");
            req.setProductCode("comment");
            RequestGetProductInfo.getData(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespRechageBean data = new Gson().fromJson(response, RespRechageBean.class);
                        // Besides the success check, the parsed code must be exactly "0" and data
                        // must be present.
                        if (data != null && "0".equals(data.getCode()) && data.getData() != null) {
                            rechageList = data.getData();
                            adapter.updateData(data.getData());
                            // For each auto-subscription product the renewal text is rewritten, so
                            // the last one wins. A singleAmount of 15 gives "体验结束后15元/月" followed
                            // by the price_next string.
                            for (RechageBean vo : data.getData()) {
                                if (vo.getSignType() == 1) {
                                    tvNext.setText("体验结束后" + vo.getSingleAmount() + "元/月" + getResources().getString(R.string.price_next));
                                }
                            }
                            // showXy reads rechageList.get(currentPosition), so it runs only after
                            // rechageList has been replaced with the server list, and only when
                            // that list holds a product.
                            if (!rechageList.isEmpty()) {
                                showXy();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Handles the views registered in click; the agreement links use their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击支付宝方式
            case R.id.zfb_zf:
                mPayment = 2;
                updatePayChoose(2);
                break;
            case R.id.wx_zf:
                mPayment = 1;
                updatePayChoose(1);
                break;
            case R.id.no_vip_goumai:
                // Debounce for the buy button. With taps at t=1000, 3000 and 3600 ms, the one at
                // 3000 is dropped (2000 ≤ 2500). Because lastClickTime moves only on accepted
                // taps, the tap at 3600 passes (3600 − 1000 = 2600).
                Calendar date;
                long currentTime ;
                date = Calendar.getInstance();
                currentTime = date.getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // && binds tighter than ||, so the test reads: (a WeChat flag is set and
                    // mPayment is 1) or (the Alipay flag is set and mPayment is 2).
                    if ((InitPayConfig.WX_INIT_FLAG || InitPayConfig.WX_H5_INIT_FLAG) && mPayment == 1 || (InitPayConfig.ALI_INIT_FLAG && mPayment == 2)) {
                        if (cb.isChecked()){
                            toPay(mPayment);
                        }else {
                            Toast.makeText(NoVipActivity.this,"请先勾选相关协议",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the chosen payment method's config flag is not set.
                        promptDialog.showError("请检查网络后重启应用");
                    }
                }
                break;
            case R.id.iv_back:
                // The first tap on the back icon shows the coupon dialog instead of leaving; any
                // later tap finishes the activity.
                if (backTimes == 0) {
                    backTimes = 1;
                    initDialog(R.mipmap.red_envelopes,1);
                } else {
                    supportFinishAfterTransition();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去支付
     *
     * @param paymentType 1 微信，2 支付宝
     */
    private void toPay(final int paymentType) {
        try {
            if (ResponseUtils.isLogin()) {
                if (rechageList == null || rechageList.size() == 0) {
                    promptDialog.showError("获取不到支付产品");
                }
                // The order is requested only when currentPosition indexes into the current
                // product list.
                if (currentPosition >= 0 && currentPosition < rechageList.size()) {
                    final RechageBean rechageBean = rechageList.get(currentPosition);
                    ReqOrderBean reqBean = new ReqOrderBean();
                    reqBean.setPayType(paymentType);
                    reqBean.setProductId(rechageBean.getProductId());
                    // A coupon order swaps in the first coupon product's id when the coupon dialog
                    // has been shown, the selected sale price exceeds 90 and coupon products have
                    // loaded. For example, 98 switches to the coupon product, while 68 keeps the
                    // original one.
                    if (hasCoupon && rechageBean.getSalePrice() > 90 && viprechageList != null && viprechageList.size() > 0) {
                            reqBean.setProductId(viprechageList.get(0).getProductId());
                    }

                    reqBean.setAppId("chess3");
                    reqBean.setToken(ResponseUtils.getUserToken());
                    // The channel comes from the "app_channel_no" preference and defaults to
                    // "huawei".
                    reqBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                    RequestGetOrderInfo.getData(reqBean, new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            response = ResponseBaseUtils.getRealResponse(response);
                            // The body is parsed twice: first as RespCommon to check that the code
                            // is "0", then as RespOrderBean to read the order data.
                            if (EmptyUtils.isNotEmpty(response)) {
                                RespCommon common = new Gson().fromJson(response, RespCommon.class);
                                if (common != null && "0".equals(common.getCode())) {
                                    final RespOrderBean orderBean = new Gson().fromJson(response, RespOrderBean.class);
                                    if (paymentType == 1) {
                                        //wx
                                        if (!StringUtils.isTrimEmpty(orderBean.getData().getMwebUrl())) {
                                            Intent intent = new Intent(NoVipActivity.this, PayWebBaseActivity.class);
                                            intent.putExtra("appId", "chess3");
                                            intent.putExtra("title", "正在支付...");
                                            intent.putExtra("url", orderBean.getData().getMwebUrl());
                                            intent.putExtra("outTradeNo", orderBean.getData().getOutTradeNo());
                                            intent.putExtra("domain", orderBean.getData().getPayDomain());
                                            intent.putExtra("requestCode", 2184);
                                            intent.putExtra("resultKey", "resultKey");
                                            startActivityForResult(intent, 2184);
                                        } else {
                                            WXPayUtil.startPay(orderBean, rechageBean);
                                        }
                                    } else if (paymentType == 2) {
                                        // On success the listener notifies the server with the
                                        // order's prepayid, refreshes the login state and shows a
                                        // confirmation. On failure it only shows a failure popup.
                                        AlipayUtils alipayUtils = new AlipayUtils(NoVipActivity.this, new NotifyListener() {
                                            @Override
                                            public void success(Object object) {
                                                AlipayUtils.notifyOrder(orderBean.getData().getPrepayid());
                                                ResponseUtils.updateLogin();
                                                //支付成功
                                                new XPopup.Builder(NoVipActivity.this)
                                                        .asConfirm("提示", "支付成功", "",
                                                                "确定", () -> {
                                                                }, () -> {
                                                                }, false)
                                                        .show();
                                            }

                                            @Override
                                            public void error(Object object) {
                                                new XPopup.Builder(NoVipActivity.this)
                                                        .asConfirm("提示", "支付失败", "",
                                                                "确定", () -> {
                                                                }, () -> {
                                                                }, false)
                                                        .show();
                                            }
                                        });
                                        alipayUtils.startPay(orderBean, rechageBean);
                                    }
                                } else {
                                    // A parsed response with a non-"0" code shows the server's
                                    // message as given.
                                    new XPopup.Builder(NoVipActivity.this)
                                            .asConfirm("提示", "" + common.getMsg(), "",
                                                    "确定", () -> {
                                                    }, () -> {
                                                    }, false)
                                            .show();
                                }
                            } else {
                                new XPopup.Builder(NoVipActivity.this)
                                        .asConfirm("提示", "支付异常,请稍微重试", "",
                                                "确定", () -> {
                                                }, () -> {
                                                }, false)
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            promptDialog.showError("支付失败，请稍后重试");
                        }
                    });
                }
            } else {
                // The pending purchase is not resumed after login; onActivityResult only stores
                // the token and refreshes user info.
                authLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.showError("支付失败，请稍后重试");
        }
    }

    /**
     * 拉起授权登录页
     */
    public void authLogin() {
        Intent intent = new Intent(this, LoginBaseActivity.class);
        intent.putExtra("myAppId", "chess3");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        intent.putExtra("appVersion", "1.1.8");
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    /**
     * 未登录认证后，回调进行登录接口访问
     *
     * @param reqLoginBean 登录参数
     */
    private void sendLogin(final ReqLoginBean reqLoginBean) {
        try {
            reqLoginBean.setAppId("chess3");
            RequestLogin.login(reqLoginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e(TAG, "sendLogin onError = " + e.getMessage());
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse");
                    if (ResponseUtils.isSuccess(response)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean data = new Gson().fromJson(response, RespLoginBean.class);
                        ResponseUtils.setUserToken(data.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        userName.setText(reqLoginBean.getNickName());
                        // An empty avatar falls back to the bundled default image; the same rule
                        // is applied in getUserInfo.
                        if (StringUtils.isEmpty(reqLoginBean.getAvatar())) {
                            Glide.with(getApplicationContext()).load(R.mipmap.avatar_s).fitCenter().into(img_uservip);
                        } else {
                            Glide.with(getApplicationContext()).load(reqLoginBean.getAvatar()).fitCenter().into(img_uservip);
                        }
                        getUserInfo();
                    } else {
                        // On failure, an empty server message gives a generic error; otherwise the
                        // prompt is dismissed and the server message is shown in a popup.
                        RespCommon common = new Gson().fromJson(response, RespCommon.class);
                        if (StringUtils.isEmpty(common.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(NoVipActivity.this)
                                    .asConfirm("提示", common.getMsg(), "",
                                            "确定", () -> {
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
     * 调用后台用户接口，进行token校验
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser req = new ReqUser();
                req.setAppId("chess3");
                req.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(req, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error says nothing of the token, so the login stays.
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        response = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + response);
                        if (ResponseUtils.isSuccess(response)) {
                            RespUserInfoBean loginBean = new Gson().fromJson(response, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = loginBean.getData();
                            userName.setText(userInfo.getUserName());
                            if (StringUtils.isEmpty(userInfo.getAvatar())) {
                                Glide.with(getApplicationContext()).load(R.mipmap.avatar_s).fitCenter().into(img_uservip);
                            } else {
                                Glide.with(getApplicationContext()).load(userInfo.getAvatar()).fitCenter().into(img_uservip);
                            }
                            ResponseUtils.setUserType(userInfo.getUserType());
                            // The end date is stored first because the expiry text below reads it
                            // back from ResponseUtils, formatted as yyyy-MM-dd.
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                            if ("1".equals(userInfo.getUserType())) {
                                no_vip_image.setImageResource(R.mipmap.member_vip_s);
                                // With an empty end date a member's text is left as it was.
                                if (com.example.lingapplication.utils.EmptyUtils.isNotEmpty(userInfo.getEndDate())) {
                                    no_vip_tv.setText("会员有效期至：" + ResponseUtils.getExpiresDate("yyyy-MM-dd"));
                                }
                            } else {
                                no_vip_image.setImageResource(R.mipmap.member_vip_n);
                                no_vip_tv.setText(userDescString);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457 && data != null) {
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)) {
                    ResponseUtils.setUserToken(resultKey);
                    getUserInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2184 && data != null) {
            try {
                ResponseUtils.updateLogin();
                getUserInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Time in milliseconds of the last buy tap that passed the debounce; starting at 0 lets the
     * first tap through.
     */
    private long lastClickTime = 0L;

    /**
     * 点击间隔时间
     */
    private int MIN_CLICK_DELAY_TIME = 2500;

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (backTimes == 0) {
                    backTimes = 1;
                    initDialog(R.mipmap.red_envelopes, 1);
                } else {
                    super.onBackPressed();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * dialog 弹框显示
     */
    private void initDialog(final Object url, int type) {
        try {
            customDialog = CustomDialog.show(this, R.layout.layout_img_custom_dialog, (dialog, v) -> {
                ImageView itemImg = v.findViewById(R.id.item_img);
                if (type == 1) {
                    hasCoupon = true;
                }
                if (url != null) {
                    Glide.with(getApplicationContext()).load(url).into(itemImg);
                }
                itemImg.setOnClickListener(v1 -> customDialog.doDismiss());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (ResponseUtils.isLogin()) {
                getUserInfo();
            } else {
                userName.setText(R.string.app_name);
                no_vip_tv.setText(userDescString);
                Glide.with(getApplicationContext()).load(R.mipmap.avatar_s).fitCenter().into(img_uservip);
                Glide.with(getApplicationContext()).load(R.mipmap.member_vip_n).fitCenter().into(no_vip_image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
