/*
 * Shows a paged list of teaching videos for one category and opens a detail screen for the tapped
 * video. The category is not passed in directly: onCreate reads the "indata" extra, setDataList
 * sends it to the ad-list request, and the itemsId in that reply becomes categoryId.
 * setCourseVideoList then fetches that category ten rows at a time. The scroll listener asks for
 * the next page when the last row shows, and the video callbacks keep pageIndex, totalPage and
 * loadFlag in step so that no second scroll request is sent while one is pending. videoInfoList is
 * shared by the callbacks, the scroll check and startPlay.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.adapter.DetailsAdapter;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.LoginUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.AdBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqGetAdListBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespAdBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetAdList;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class GuanYuXiangQiActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recycler_jiaoxue_view;
    private LinearLayout guangyu_layout;
    /**
     * indata is the code sent to the ad-list request; categoryId starts empty and is filled only
     * from that request's reply.
     */
    private String indata,title,categoryId = "";

    /**
     * Used by inHeight as the top margin in pixels; it falls back to 75 when nothing is saved
     * under "height".
     */
    private int height;//状态栏高度
    private int screenWidth;//屏幕的宽界面
    private int screenHeight;//屏幕高界面
    private PromptDialog promptDialog;
    private String TAG ="GuanYuXiangQiActivity";
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();
    private DetailsAdapter adapter;
    /**
     * pageIndex is the 1-based page being requested and pageSize is the fixed row count sent with
     * each request; both feed the totalPage calculation.
     */
    private int pageIndex =1;
    private int pageSize =10;
    /**
     * total and totalPage are set only from the page-1 reply; totalPage starts at 1 so that no
     * next page is asked for before that reply.
     */
    private int total = 0;
    private int totalPage = 1;
    /**
     * loadFlag blocks a second request while one is pending. It is cleared after sending and set
     * back when a response with code "0" arrives, or when the page fails and pageIndex steps back.
     */
    private boolean loadFlag = true;
    /**
     * Makes the "no more data" prompt appear only once for this screen.
     */
    private boolean showMore = true;
    /**
     * Default header label, replaced by a non-empty "title" extra; it is shown in the header and
     * passed on to the detail screen.
     */
    private String topTitle="教学";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .flymeOSStatusBarFontColor(R.color.white)  //修改flyme OS状态栏字体颜色
                .navigationBarColor(R.color.color_1E1C1C)
                .autoDarkModeEnable(true)
                .init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.home_guanyu_xiangqi);
        recycler_jiaoxue_view = findViewById(R.id.recycler_jiaoxue_view);
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)){
            topTitle = title;
        }
        indata = getIntent().getStringExtra("indata");
        // inHeight and dianji look up views, so they must run after setContentView; dianji also
        // needs topTitle, which is set just above.
        inHeight();
        dianji();
        promptDialog = new PromptDialog(this);
        // Starts the request chain; the list fills only when the network replies arrive.
        setDataList(indata);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GuanYuXiangQiActivity.this, 1);
        recycler_jiaoxue_view.setLayoutManager(gridLayoutManager);
        // startPlay reads videoInfoList by adapter position, so every change to this list is
        // mirrored into the adapter.
        adapter = new DetailsAdapter(this,videoInfoList);
        recycler_jiaoxue_view.setAdapter(adapter);
        recycler_jiaoxue_view.setHasFixedSize(true);
        recycler_jiaoxue_view.setNestedScrollingEnabled(false);
        recycler_jiaoxue_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // lastVisibleItem > 0 means at least the second row is visible. With 10 rows
                // loaded, position 9 gives 9 + 1 == 10, so with totalPage 3 and pageIndex 1 the
                // page index becomes 2 and page 2 is requested.
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem > 0){
                    if (lastVisibleItem + 1== videoInfoList.size()){
                        if (loadFlag && totalPage > pageIndex){//加载下一页
                            pageIndex++;
                            setCourseVideoList(categoryId);
                            // Cleared after sending, so later scroll events while the reply is
                            // pending fall through both branches.
                            loadFlag = false;
                        }else if (loadFlag && pageIndex >= totalPage && showMore){
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(position -> {
            startPlay(position);
        });
    }

    /**
     * Looks up the category for the given code; only a reply with code "0", data and a non-empty
     * itemsId leads on to the first video page.
     */
    public void setDataList(String code) {
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("chess3");

        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int i) {
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespAdBean respAdBean = new Gson().fromJson(realResponse, RespAdBean.class);
                        // A code of "0" means success.
                        if (respAdBean != null && "0".equals(respAdBean.getCode()) && respAdBean.getData() != null) {
                            AdBean adBean = respAdBean.getData();
                            // With an empty itemsId no video request is made and the list stays
                            // empty.
                            if (EmptyUtils.isNotEmpty(adBean.getItemsId())){
                                categoryId = adBean.getItemsId();
                                setCourseVideoList(categoryId);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the page held in the pageIndex field; the scroll listener increments that field
     * before calling, and the initial call uses page 1.
     */
    public void setCourseVideoList(String categoryId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(categoryId);
            bean.setPageSize(String.valueOf(pageSize));
            bean.setPageIndex(String.valueOf(pageIndex));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    // Clears any prompt still on screen before the page index is rolled back.
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                    // loadFlag is false only while a scroll-triggered next page is pending, so a
                    // failed first page leaves pageIndex at 1.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int i) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + realResponse);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean videoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        if (videoBean != null && "0".equals(videoBean.getCode())) {
                            // Totals are read only from the page-1 reply; later pages keep the
                            // first figure.
                            if (EmptyUtils.isNotEmpty(videoBean.getTotal()) && pageIndex == 1){
                                total = Integer.valueOf(videoBean.getTotal());
                                // Rounds up: total 23 gives 2 + 1 = 3 pages, while total 20 gives
                                // 2 + 0 = 2.
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            loadFlag = true;
                            if (videoBean.getRows() != null) {
                                // Page 1 replaces both the list and the adapter rows, and later
                                // pages append to both, which keeps positions aligned for
                                // startPlay.
                                if (pageIndex == 1) {
                                    videoInfoList = videoBean.getRows();
                                    adapter.updateData(videoBean.getRows());
                                }else {
                                    videoInfoList.addAll(videoBean.getRows());
                                    adapter.addData(videoBean.getRows());
                                }
                            }
                        }else {
                            // A reply whose code is not "0" leaves loadFlag false for a pending
                            // next page, so the block below steps pageIndex back.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                    // A failed next page is asked for again on the next scroll.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * position comes from the adapter's click listener and indexes videoInfoList, which holds the
     * same rows as the adapter.
     */
    private void startPlay(int position) {
        Intent intent = new Intent(this, DetailsActivity.class);
        VideoInfoBean videoInfoBean = videoInfoList.get(position);
        intent.putExtra("sourceUrl", videoInfoBean.getLink());    //播放地址
        intent.putExtra("coverImage",videoInfoBean.getCoverImage());
        intent.putExtra("sourceTitle", videoInfoBean.getTitle());     //视频名称
        intent.putExtra("sourceViews", videoInfoBean.getUpVote());    //播放量
        intent.putExtra("sourceDuration", videoInfoBean.getDuration());    //时长
        intent.putExtra("sourceItemId", videoInfoBean.getCategoryId());
        // The clicked position and the header label are passed along with the video fields.
        intent.putExtra("current_position", position);
        intent.putExtra("topTitle", topTitle);
        startActivity(intent);
    }

    //状态栏高度
    private void inHeight() {
        guangyu_layout = findViewById(R.id.guangyu_layout);

        /**设置状态栏高度*/
        String heightStr = SharedPreferencesUtil.getString(getApplicationContext(),"height","");
        try{
            // An empty value gives 75; a non-numeric value makes parseInt throw, which is caught,
            // and height keeps its previous value (0 on first use).
            if (heightStr.isEmpty()){
                height = 75;
            }else {
                height = Integer.parseInt(heightStr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // New params replace the layout's own, with only the top margin set.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, height, 0, 0);
        guangyu_layout.setLayoutParams(layoutParams);

        /**获取屏幕的宽和高*/
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Reads back the params just set, so the margin stays while the width is forced to the
        // screen width.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) guangyu_layout.getLayoutParams();
        linearParams.width = screenWidth;// 控件的宽强制设成屏幕宽度。
        guangyu_layout.setLayoutParams(linearParams);//使设置好的布局参数生效
    }
    /**
     * Hooks the back arrow to onClick and puts topTitle in the header.
     */
    private void dianji(){
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView guangyu_title = findViewById(R.id.guangyu_title);
        iv_back.setOnClickListener(this);
        guangyu_title.setText(topTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2457 with result data, a non-empty "resultKey" extra is stored as the
        // user token and then the user info is loaded; any exception is only printed.
        if (requestCode == 2457 &&data!=null){
            try {
                String resultKey = data.getStringExtra("resultKey");
                if (!StringUtils.isEmpty(resultKey)){
                    ResponseUtils.setUserToken(resultKey);
                    LoginUtils.getUserInfo();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Every result, whatever its request code, is also forwarded to the share SDK so its own
        // flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; it closes this screen.
        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
