/*
 * Plays a category's course videos in a player above a list that is fetched page by page. onCreate
 * reads the category id, start position and title from the intent, sizes the layout and requests
 * page 1. The first response fills the list and prepares the chosen item, or item 0, without
 * starting it. Tapping a list item or the cover overlay starts playback; items authored "bilibili"
 * have their address resolved by BiliUtil first. Scrolling to the last item asks for the next
 * page, with pageIndex, totalPage and loadFlag keeping requests in order. Playback speed changes
 * arrive over EventBus while the activity is registered.
 */
package com.example.lingapplication.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.example.lingapplication.App;
import com.example.lingapplication.R;
import com.example.lingapplication.eventbus.MessageEvent;
import com.example.lingapplication.ui.adapter.DetailsAdapter;
import com.example.lingapplication.utils.BiliUtil;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.LoginUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.SharedPreferencesUtil;
import com.example.lingapplication.view.BaseActivity1;
import com.example.lingapplication.view.StandardVideoController;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教学详情
 */
public class DetailsActivity extends BaseActivity1<VideoView> implements View.OnClickListener {

    private static final String THUMB = "https://cdn.example/show/thumb.png";
    private String TAG = "DetailsActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lin_details)
    LinearLayout linDetails;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.execlTitles)
    TextView execlTitles;
    @BindView(R.id.up_vote)
    TextView up_vote;
    @BindView(R.id.txt_show_set_back)
    TextView txt_show_set_back;
    @BindView(R.id.video_detail_container)
    RelativeLayout video_detail_container;
    @BindView(R.id.curr_video_img)
    ImageView curr_video_img;
    @BindView(R.id.ic_play_btn)
    ImageView ic_play_btn;
    /**
     * Top margin of linDetails in pixels, taken from the stored "height" preference. It is 75 when
     * nothing is stored, and stays 0 if the stored text does not parse.
     */
    private int height;
    private DetailsAdapter adapter;

    private PromptDialog promptDialog;
    private List<VideoInfoBean> videoInfoList = new ArrayList<>();
    /**
     * pageIndex starts at 1. With pageSize 200, a total of 450 gives totalPage 3.
     */
    private int pageIndex = 1;
    private int pageSize = 200;
    /**
     * This is false while a next page is requested and set true again by a response with code "0",
     * or by a failure, which also steps pageIndex back.
     * It stops one scroll from firing several requests.
     */
    private boolean loadFlag = true;
    private String categoryId = "";
    private int total = 0;
    /**
     * totalPage is set only from a page-1 response. Until then it stays 1, so reaching the end of
     * the list shows the no-more-data prompt instead of loading.
     */
    private int totalPage = 1;
    /**
     * Cleared after the scroll prompt is shown, so that prompt appears at most once per activity.
     */
    private boolean showMore = true;
    /**
     * Start item, taken from the current_position extra. When it is -1 or out of range, item 0 is
     * used.
     */
    private int selectIndex = -1;

    private int screenWidth, screenHeight;
    private FrameLayout banner_guanggao_jiaoxue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .autoDarkModeEnable(true)
                .init();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_details);

        // Binding must follow setContentView because the bound views come from that layout. The
        // EventBus registration below is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        promptDialog = new PromptDialog(this);

        String h = SharedPreferencesUtil.getString(getApplicationContext(), "height", "");
        // mVideoView is the player field inherited from BaseActivity1. It must be set before any
        // playVideo call.
        mVideoView = findViewById(R.id.player);
        categoryId = getIntent().getStringExtra("sourceItemId");
        selectIndex = getIntent().getIntExtra("current_position", -1);
        String topTitle = getIntent().getStringExtra("topTitle");

        if (!StringUtils.isEmpty(topTitle)) {
            txt_show_set_back.setText(topTitle);
        }

        try {
            if (h.isEmpty()) {
                height = 75;
            } else {
                height = Integer.parseInt(h);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives linDetails a top margin of height pixels. The params are then read back and
        // widened to the full screen width.
        RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        marginParams.setMargins(0, height, 0, 0);
        linDetails.setLayoutParams(marginParams);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        RelativeLayout.LayoutParams videoLayout = (RelativeLayout.LayoutParams) linDetails.getLayoutParams();
        videoLayout.width = screenWidth;
        linDetails.setLayoutParams(videoLayout);

        // Requests page 1, since pageIndex is still 1 at this point.
        setCourseVideoList(categoryId);

        // A single-column grid lays the items out as a vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new DetailsAdapter(this, videoInfoList);
        mRecyclerView.setAdapter(adapter);

        //item改变不影响RecyclerView的大小
        mRecyclerView.setHasFixedSize(true);
        //禁用嵌套滑动
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                // lastVisibleItem is -1 with no items and 0 with only one item, so neither case
                // triggers paging.
                if (lastVisibleItem > 0) {
                    int totalItemCount = lastVisibleItem + 1;
                    // True only when the last loaded item is visible. For example, with 200 items
                    // loaded, last visible position 199 gives 200, which matches the list size.
                    if (totalItemCount == videoInfoList.size()) {
                        // pageIndex advances before the call, so setCourseVideoList sends the new
                        // page number.
                        if (loadFlag && totalPage > pageIndex) {
                            pageIndex += 1;
                            setCourseVideoList(categoryId);
                            loadFlag = false;
                        } else if (loadFlag && pageIndex >= totalPage && showMore) {
                            promptDialog.showInfo("没有更多数据...");
                            showMore = false;
                        }

                    }
                }
            }
        });

        // A tapped item is played at once (isClick true).
        adapter.setOnItemClickListener(pos -> {
            setDataDetail(pos, true);
        });

        inReturn();
    }

    /**
     * Delivered on the main thread, so the player can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        mVideoView.setSpeed(event.getSpeed());
    }

    /**
     * Resolves the play address for the item at position and hands it to playVideo. A position
     * outside the list throws inside the try and is only logged.
     */
    public void setDataDetail(int position, boolean isClick) {
        try {
            VideoInfoBean infoBean = videoInfoList.get(position);
            // Only items authored "bilibili" with a non-empty source link go through BiliUtil;
            // every other item plays its link field directly.
            if (StringUtils.equals(infoBean.getAuthor(), "bilibili") && !StringUtils.isEmpty(infoBean.getSourceLink())) {
                BiliUtil.getUrl(infoBean.getVideoId(), infoBean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        // playVideo touches views, so it is run on the UI thread.
                        runOnUiThread(() -> {
                            playVideo(infoBean, url, isClick);
                        });
                    }

                    @Override
                    public void error(String msg) {
                        // On failure the item is not played, and a toast is shown through the
                        // application context.
                        Toast.makeText(App.getContext(), "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                playVideo(infoBean, infoBean.getLink(), isClick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the previous player, then sets the new url and a fresh controller titled with the
     * item. After that it updates the title, the view count and the cover image.
     */
    public void playVideo(VideoInfoBean videoInfoBean, String url, boolean isClick) {
        try {
            mVideoView.release();
            mVideoView.setUrl(url);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent(videoInfoBean.getTitle(), false);
            mVideoView.setVideoController(controller);

            execlTitles.setText(videoInfoBean.getTitle());
            up_vote.setText(videoInfoBean.getUpVote() + " 次观看");

            // The cover is replaced only when the item has one, so an item without a cover keeps
            // the previous image.
            if (!StringUtils.isEmpty(videoInfoBean.getCoverImage())) {
                Glide.with(this).load(videoInfoBean.getCoverImage()).into(curr_video_img);
            }

            // When isClick is false, as for the item prepared with page 1, the overlay stays
            // visible and playback waits for a tap handled in onClick.
            if (isClick) {
                curr_video_img.setVisibility(View.GONE);
                video_detail_container.setVisibility(View.GONE);
                ic_play_btn.setVisibility(View.GONE);
                mVideoView.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取课程列表
    public void setCourseVideoList(String categoryId) {
        // Sends the current pageIndex and pageSize for the category. How the response is handled
        // depends on whether pageIndex is 1.
        try {
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setCategoryId(categoryId);
            reqVideoBean.setPageSize(String.valueOf(pageSize));
            reqVideoBean.setPageIndex(String.valueOf(pageIndex));
            reqVideoBean.setAppId("YOUR_APP_ID");

            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                    // Only a paging request leaves loadFlag false, so a failed page-1 load keeps
                    // pageIndex at 1.
                    if (!loadFlag) {
                        pageIndex--;
                        loadFlag = true;
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + realResponse);

                    if (ResponseUtils.isSuccess(realResponse)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(realResponse, RespVideoBean.class);
                        // Code "0" marks success. Any other code shows the no-more-data prompt
                        // and, for a paging request, leaves loadFlag false, so the step back below
                        // applies.
                        if (respVideoBean != null && StringUtils.equals("0", respVideoBean.getCode())) {
                            // Total is read only for page 1. For example, total 450 with pageSize
                            // 200 gives 2 full pages plus 1 for the remaining 50, so totalPage is
                            // 3.
                            if (EmptyUtils.isNotEmpty(respVideoBean.getTotal()) && pageIndex == 1) {
                                total = Integer.valueOf(respVideoBean.getTotal());
                                totalPage = total / pageSize + ((total % pageSize) > 0 ? 1 : 0);
                            }
                            loadFlag = true;
                            if (respVideoBean.getRows() != null) {
                                if (pageIndex == 1) {
                                    // Page 1 replaces the list object itself, so later pages
                                    // append to the list that came from this response.
                                    videoInfoList = respVideoBean.getRows();
                                    // A valid selectIndex prepares that item and is passed to the
                                    // adapter; otherwise item 0 is prepared. Neither path starts
                                    // playback.
                                    if (selectIndex != -1 && selectIndex >= 0 && videoInfoList.size() > selectIndex) {
                                        setDataDetail(selectIndex, false);
                                        adapter.updateData(respVideoBean.getRows(), selectIndex);
                                    } else {
                                        setDataDetail(0, false);
                                        adapter.updateData(respVideoBean.getRows());
                                    }
                                } else {
                                    // Later pages append to both the field list and the adapter,
                                    // so the size check in the scroll listener counts the new
                                    // rows.
                                    videoInfoList.addAll(respVideoBean.getRows());
                                    adapter.addData(respVideoBean.getRows());
                                }
                            }
                        } else {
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
            // Closes the dialog if building or sending the request throws.
            promptDialog.dismiss();
        }
    }

    private void inReturn() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image uses plain finish, unlike onBackPressed.
                finish();
            }
        });

    }

    @OnClick({R.id.video_detail_container, R.id.ic_play_btn})
    @Override
    public void onClick(View view) {
        // The cover container and the play button both hide the cover, the container and the
        // button, then start the video already prepared by playVideo.
        switch (view.getId()) {
            case R.id.video_detail_container:
            case R.id.ic_play_btn:
                curr_video_img.setVisibility(View.GONE);
                video_detail_container.setVisibility(View.GONE);
                ic_play_btn.setVisibility(View.GONE);
                mVideoView.start();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2457 is read as a login result. A non-empty resultKey is saved as the
        // user token before user info is requested.
        if (requestCode == 2457) {
            if (data != null) {
                try {
                    String key = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(key)) {
                        ResponseUtils.setUserToken(key);

                        // 请求用户信息
                        LoginUtils.getUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every result, including 2457, is also passed to UMShareAPI so its share flow can receive
        // it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
