/*
 * Shows this device's submitted feedback as a paged list, fetching pages of ten from the feedback
 * service and adding the next page when the user scrolls to the last row. initView sets up the
 * list and requests page 1; the scroll listener calls getFeedBackListData again with pageIndex
 * raised, and the response callback fills dataList and the adapter. pageIndex, totalPage, loadFlag
 * and showMore are shared between the listener and the callback, and totalPage is learned only
 * from the first page's total. The device is identified by a saved id when present, else by
 * DeviceUuidFactory's UUID.
 */
package com.example.lingapplication.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.lingapplication.R;
import com.example.lingapplication.ui.adapter.FeedBackListAdapter;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.StatusBarUtil;
import com.example.lingapplication.widget.DeviceUuidFactory;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.FeedBackBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqFeedBackList;
import com.zsxf.framework.bean.resp.RespFeedBackListBean;
import com.zsxf.framework.request.RequsetFeedBack;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

/**
 * 反馈结果列表
 */
public class FeedBackResultActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.my_topbar)
    View my_topbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private static String TAG = "FeedBackResultActivity";
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    @BindView(R.id.data_message)
    LinearLayout dataMessage;
    @BindView(R.id.feedback_list_rec_view)
    RecyclerView mRecyclerView;
    private FeedBackListAdapter fbAdapter;
    private List<FeedBackBean> dataList = new ArrayList<>();
    /**
     * One-based number of the last page requested; stepped back when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Filled from the first page's reply; until then totalPage stays 1, so no further page is
     * requested.
     */
    private int total = 0;
    private int totalPage = 1;
    /**
     * loadFlag blocks a new page request until a successful response sets it back to true, or a
     * failed one does so and steps pageIndex back.
     * showMore makes the "no more data" notice appear only once.
     */
    private boolean loadFlag = true;
    private boolean showMore = true;

    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)  //状态栏字体颜色为黑色
                .statusBarDarkFont(true)
                .statusBarColor(R.color.color_00000000)
                .autoDarkModeEnable(true) //自动状态栏字体和导航栏图标变色
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //显示返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feed_back_result);
        ButterKnife.bind(this);

        // Needs my_topbar bound, so it must follow ButterKnife.bind.
        StatusBarUtil.setMyBarHeight(my_topbar, this);
        promptDialog = new PromptDialog(this);
        promptDialog.setViewAnimDuration(1000);
        initView();
    }

    private void initView() {
        // One column, so it lays out as a plain vertical list; the scroll listener reads the last
        // visible position from this manager.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives dataList here; later pages reach it through updateData and addData,
        // not through this reference.
        fbAdapter = new FeedBackListAdapter(this, dataList);
        mRecyclerView.setAdapter(fbAdapter);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on every scroll state change: with 10 rows loaded, a last visible
                // position of 9 means the end is reached. Position 0 is skipped, so a one-row list
                // never triggers loading.
                int currentPos = gridLayoutManager.findLastVisibleItemPosition();
                Log.d(TAG, "currentPos = " + currentPos);
                Log.d(TAG, "videoInfoList = size " + dataList.size());
                if (currentPos > 0) {
                    if (currentPos + 1 == dataList.size()) {
                        // Raising pageIndex before the call makes the request ask for the next
                        // page; loadFlag is cleared right after so further scrolls wait for the
                        // reply, which arrives later on the callback.
                        if (loadFlag && totalPage > pageIndex) {//上拉加载刷新数据
                            pageIndex++;
                            getFeedBackListData();
                            loadFlag = false;
                        } else if (loadFlag && pageIndex >= totalPage && showMore) {
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }
                    }
                }

            }
        });
        // First page load; loadFlag is still true here, so a failure of this request does not step
        // pageIndex back.
        getFeedBackListData();
    }


    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {//取消返回
            supportFinishAfterTransition();
        }
    }

    /**
     * The back key closes the screen the same way as the back button.
     */
    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    /**
     * 反馈列表数据
     */
    public void getFeedBackListData() {
        try {
            ReqFeedBackList info = new ReqFeedBackList();
            // Prefers the id saved under app_aoid; with none saved, the DeviceUuidFactory value is
            // sent as the imei.
            String androidId = String.valueOf(DeviceUuidFactory.getInstance(this).getDeviceUuid());
            String myAoid = SPUtils.getInstance().getString("app_aoid", "");
            info.setImei(StringUtils.isEmpty(myAoid) ? androidId : myAoid);
            info.setAppId("chess3");
            info.setAppCode("1.1.8");
            info.setPageSize(String.valueOf(pageSize));//每页数量
            info.setPageIndex(String.valueOf(pageIndex));//当前多少页
            // An empty string is sent when no login token is saved.
            info.setToken(SPUtils.getInstance().getString("login_token", ""));
            RequsetFeedBack.getData(info, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.d(TAG, "网络错误:" + e.getMessage());
                    // A network failure of a later page undoes its pageIndex increase and reopens
                    // loading, so the next scroll to the end retries that page.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespFeedBackListBean respFeedBackListBean = new Gson().fromJson(resp, RespFeedBackListBean.class);
                        if (respFeedBackListBean != null && "0".equals(respFeedBackListBean.getCode())) {
                            // Only page 1 sets the totals: a total of 23 with pageSize 10 gives 2
                            // + 1 = 3 pages, while 20 gives exactly 2.
                            if (EmptyUtils.isNotEmpty(respFeedBackListBean.getTotal()) && pageIndex == 1) {//首次获取数据
                                total = Integer.valueOf(respFeedBackListBean.getTotal());
                                totalPage = total / pageSize + (total % pageSize > 0 ? 1 : 0);
                                Log.d(TAG, "返回 -total :" + total);
                                Log.d(TAG, "返回 -totalPage :" + totalPage);
                            }
                            // Success clears the block, so the trailing check below leaves
                            // pageIndex as it is.
                            loadFlag = true; //允许再次加载
                            if (respFeedBackListBean.getRows() != null && respFeedBackListBean.getRows().size() > 0) {
                                // Visibility switches to the list before dataList is replaced,
                                // since the check needs the old, still empty list; an empty first
                                // page leaves visibility untouched.
                                if (dataList == null || dataList.size() == 0) {//首次进入界面更新数据
                                    dataMessage.setVisibility(View.VISIBLE);
                                    noMessage.setVisibility(View.GONE);
                                }
                                // Page 1 replaces both the field and the adapter's rows, later
                                // pages append to both, keeping dataList.size() in step with the
                                // rows the scroll listener compares against.
                                if (pageIndex == 1) {//首次进入或者刷新获取数据
                                    dataList = respFeedBackListBean.getRows();
                                    fbAdapter.updateData(respFeedBackListBean.getRows());
                                } else {//滑动加载更多
                                    dataList.addAll(respFeedBackListBean.getRows());
                                    fbAdapter.addData(respFeedBackListBean.getRows());
                                }
                            }
                        } else {//啥也没有
                            // A null bean or a code other than "0" shows the notice and leaves
                            // loadFlag as it was.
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
        }
    }
}
