/*
 * Fetches the extended rows for the video in "sourceId", shows them in a horizontal single-row
 * list, and builds a ViewPager with one QiPuFragmentItem per row. initView starts the request
 * before setData creates adapter3, but the response handler uses adapter3. The handler therefore
 * relies on the callback being delivered after onCreate has returned. The content container is
 * sized by inHeight in the same way as in ShowCanjuActivity.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.lingapplication.R;
import com.example.lingapplication.ui.adapter.RecommendAdapter2;
import com.example.lingapplication.ui.adapter.qiPuItemAdapter;
import com.example.lingapplication.ui.fragment.QiPuFragmentItem;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoExtBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;
import com.zsxf.framework.bean.resp.RespVideoExtBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowCanjuActivity3 extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout iv_back;
    private TextView tv_name;
    private TextView tv_title;

    private LinearLayout layout1;

    private int screenWidth;
    private int screenHeight;
    private int height;
    private String videoId = "0";
    private RecyclerView qipu_recycler;
    private RecommendAdapter2 adapter3;
    private ViewPager canju_viewpager;
    private String title;
    /**
     * The row count from the latest successful response; it stays 0 until one arrives and sets how
     * many pager fragments are built.
     */
    private int size;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarColor(R.color.color_1E1C1C)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_show_canju3);
        inHeight();
        initView();
        setData();
    }

    /**
     * Builds one fragment per row: with size 3, the loop from 1 to 3 adds three items. With size
     * 0, from a failed or empty response, the pager gets an adapter with no pages. The fragments
     * take no arguments; only the adapter receives videoId.
     */
    private void ViewPagerData() {
        fragments = new ArrayList<>();
        QiPuFragmentItem qiPuFragmentItem;
        for (int i = 1; i <= size; i++) {
            qiPuFragmentItem = new QiPuFragmentItem();
            fragments.add(qiPuFragmentItem);
        }
        qiPuItemAdapter adapter = new qiPuItemAdapter(getSupportFragmentManager(), fragments, videoId);
        canju_viewpager.setAdapter(adapter);
        canju_viewpager.onSaveInstanceState();
        canju_viewpager.setCurrentItem(0);
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        qipu_recycler = findViewById(R.id.qipu_recycler);
        canju_viewpager = findViewById(R.id.canju_viewpager);
        title = getIntent().getStringExtra("sourceTitle");
        // The request is sent only when this extra is non-empty. Otherwise no response arrives, so
        // ViewPagerData never runs and the pager gets no adapter.
        videoId = getIntent().getStringExtra("sourceId");
        iv_back.setOnClickListener(this);
        tv_name.setOnClickListener(this);

        if (EmptyUtils.isNotEmpty(videoId)) {
            setCourseVideoList(videoId);
        }
    }

    /**
     * 接收传值并赋值
     */
    private void setData() {
        tv_title.setText("棋谱详情");
        tv_name.setText(title);

        // Span count 1 with horizontal orientation gives a single row that scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(ShowCanjuActivity3.this, 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        qipu_recycler.setLayoutManager(layoutManager);
        // The adapter starts with the empty initial list; rows later reach it through updateData
        // in the response handler.
        adapter3 = new RecommendAdapter2(ShowCanjuActivity3.this, videoInfoList);
        qipu_recycler.setAdapter(adapter3);
        qipu_recycler.setHasFixedSize(true);
        qipu_recycler.setNestedScrollingEnabled(false);

        // The scroll listener only logs the last visible position and the current list size; it
        // loads no further pages.
        qipu_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int currentPos = layoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList3 = " + "size " + videoInfoList.size());
            }
        });

    }

    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 0;
    private int totalPage = 1;
    private boolean showMore = true;
    private String TAG = "fragmentOne";
    List<Fragment> fragments;

    /**
     * Initialised to an empty list, so setData and the scroll log never see null before the
     * response arrives.
     */
    private List<VideoExtBean> videoInfoList = new ArrayList<>();

    /**
     * 获取视频列表
     */
    public void setCourseVideoList(String videoId) {
        try {
            ReqVideoExtBean reqGet = new ReqVideoExtBean();
            reqGet.setVideoId(videoId);
            reqGet.setAppId("chess3");
            RequestGetVideo.geVideoExt(reqGet, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // The raw body is unwrapped first. Only a success reply is parsed with Gson,
                    // and any other reply leaves the list and size unchanged.
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "h返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoExtBean respGet = new Gson().fromJson(realResponse, RespVideoExtBean.class);
                        // If rows is null, the field, the adapter and size all keep their previous
                        // values.
                        if (respGet.getRows() != null) {
                            videoInfoList = respGet.getRows();
                            adapter3.updateData(respGet.getRows());
                            size = videoInfoList.size();
                        }
                    }
                    // This call sits outside the success check, so any delivered response rebuilds
                    // the pager even when it carried no rows. onError does not rebuild it.
                    ViewPagerData();
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "h返回:" + e);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
        }
    }


    /**
     * Same sizing as in ShowCanjuActivity: the stored "height" string, or 75 when empty, becomes
     * the top margin in pixels, and the container width becomes the screen width.
     */
    private void inHeight() {
        layout1 = findViewById(R.id.canju_layou);
        String heightD = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        try {
            if (heightD.isEmpty()) {
                //取默认值
                height = 75;
                Log.d("TAG", "height1" + height);
            } else {
                // A non-numeric stored value throws here; the catch leaves height at its field
                // default of 0.
                height = Integer.parseInt(heightD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置margin的参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, height, 0, 0);
        layout1.setLayoutParams(params);

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        //宽度设为屏幕宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        layoutParams.width = screenWidth;
        layout1.setLayoutParams(layoutParams);
    }
}
