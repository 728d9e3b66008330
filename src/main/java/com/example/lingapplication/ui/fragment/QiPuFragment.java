/*
 * Shows chess videos in three tabs that share one RecyclerView and one KcAdapter, switching the
 * adapter between three lists. Loading runs as a chain: onCreateView calls initData, which asks
 * the ad-list service for the "index_rules" slot. That slot's itemsId becomes the category for the
 * tab 1 video request. A successful tab 1 load then starts the same two-step chain for
 * "index_skill" (tab 2) and "index_course" (tab 3). The field flag records the selected tab; tab
 * clicks, load callbacks and item clicks all read it to pick which list the adapter shows and
 * which list a clicked position indexes. Item clicks may be gated on VIP status before
 * DetailsActivity opens with the chosen video's fields.
 */
package com.example.lingapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.lingapplication.R;
import com.example.lingapplication.config.InitAdConfig;
import com.example.lingapplication.ui.activity.DetailsActivity;
import com.example.lingapplication.ui.activity.NoVipActivity;
import com.example.lingapplication.ui.adapter.KcAdapter;
import com.example.lingapplication.utils.EmptyUtils;
import com.example.lingapplication.utils.ResponseUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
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

/**
 * Each tab owns a triple of fields (category id, page index, total) and one video list. The
 * suffixes match the tabs: none for tab 1, 1 for tab 2, 2 for tab 3.
 */
public class QiPuFragment extends Fragment {


    /**
     * Bundle key under which newInstance stores the section string. Within this class only
     * newInstance uses it.
     */
    private static final String SECTION_STRING = "fragment_string";
    private static final String TAG = "qipufragment";

    /**
     * Created in initView with the host activity. Every video-list callback dismisses it, and it
     * shows the "no more data" info when a video response carries a non-zero code.
     */
    private PromptDialog promptDialog;
    private RecyclerView rv;
    /**
     * Holds the itemsId from the "index_rules" ad-list response. It is assigned just before it is
     * passed to setCourseVideoList.
     */
    private String categoryId = "";
    /**
     * Sent as the pageIndex string by setCourseVideoList and setCourseVideoListMore. As an int
     * field it starts at 0, and no method in this class assigns it.
     */
    private int currentPager;
    /**
     * Parsed from the response's total string with Integer.parseInt, which throws if that string
     * is null or not a decimal integer.
     */
    private int total;

    /**
     * Tab 2 counterparts of the three fields above, filled by setDataList1 and
     * setCourseVideoList1.
     */
    private String categoryId1 = "";
    private int currentPager1;
    private int total1;

    /**
     * Tab 3 counterparts, filled by setDataList2 and setCourseVideoList2.
     */
    private String categoryId2 = "";
    private int currentPager2;
    private int total2;

    /**
     * Tab labels. The selected one is drawn at size 20 in R.color.anred and the other two at size
     * 16 in black.
     */
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;

    /**
     * Initial backing list handed to the adapter in initView. Nothing else in this class adds to
     * it.
     */
    private List<VideoInfoBean> list = new ArrayList<>();
    private KcAdapter kcAdapter;

    /**
     * Tab 1 rows. Each successful load appends with addAll, and nothing in this class clears the
     * list, so it grows across loads.
     */
    private List<VideoInfoBean> videoList = new ArrayList<>();
    private List<VideoInfoBean> videoList1 = new ArrayList<>();
    private List<VideoInfoBean> videoList2 = new ArrayList<>();


    /**
     * Factory that puts sectionString into the arguments Bundle. Android keeps a fragment's
     * arguments when it recreates the fragment, so the value survives that.
     */
    public static QiPuFragment newInstance(String sectionString) {
        QiPuFragment fragment = new QiPuFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECTION_STRING, sectionString);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_qipu, container, false);
        // Order matters. initView creates tv1 to tv3 and kcAdapter, and initData's callbacks and
        // initListen both dereference them, so initView must run first.
        initView(view);
        initData();
        initListen();
        return view;
    }

    /**
     * Selected tab: 1, 2 or 3. It starts at 1, so tab 1 is treated as selected before any click,
     * and tab 1's first load pushes its rows to the adapter.
     */
    private int flag = 1;

    /**
     * Wires the three tab labels and the adapter's item clicks. Each label click restyles the
     * labels, swaps the adapter's list and updates flag together, so the shown list and flag stay
     * in step.
     */
    private void initListen() {

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already selected does nothing, so styles and list are
                // not reapplied.
                if (flag != 1) {

                    // Highlights tab 1 and resets the other two labels to the unselected style.
                    tv1.setTextSize(20);
                    tv1.setTextColor(getResources().getColor(R.color.anred));
                    tv2.setTextSize(16);
                    tv2.setTextColor(getResources().getColor(R.color.black));
                    tv3.setTextSize(16);
                    tv3.setTextColor(getResources().getColor(R.color.black));

                    // From here on, item clicks for this tab read videoList through startPlay.
                    kcAdapter.setList(videoList);

                    // Set after the list swap. Load callbacks that finish later compare flag to
                    // decide whether to push their rows.
                    flag = 1;

                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as tab 1, for tab 2.
                if (flag != 2) {

                    tv2.setTextSize(20);
                    tv2.setTextColor(getResources().getColor(R.color.anred));
                    tv1.setTextSize(16);
                    tv1.setTextColor(getResources().getColor(R.color.black));
                    tv3.setTextSize(16);
                    tv3.setTextColor(getResources().getColor(R.color.black));

                    // If setCourseVideoList1 has not yet succeeded, videoList1 is still empty and
                    // the grid shows no rows until its callback pushes them.
                    kcAdapter.setList(videoList1);


                    flag = 2;

                }
            }
        });

        // Same pattern for tab 3, showing videoList2.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag != 3) {

                    tv3.setTextSize(20);
                    tv3.setTextColor(getResources().getColor(R.color.anred));
                    tv1.setTextSize(16);
                    tv1.setTextColor(getResources().getColor(R.color.black));
                    tv2.setTextSize(16);
                    tv2.setTextColor(getResources().getColor(R.color.black));

                    kcAdapter.setList(videoList2);

                    flag = 3;

                }
            }
        });


        // Chooses the startPlay variant by flag. Example: with flag 2 and position 3, a permitted
        // click calls startPlay1(3, 2), which reads videoList1.get(3).
        kcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // flag must match the list currently in the adapter. The position is an index into
                // that list, and each startPlay variant reads from one fixed list.
                switch (flag) {
                    case 1:
                        // With the pay flag on, only users for whom ResponseUtils.isVipUser() is
                        // true reach playback; others are sent to NoVipActivity. With the pay flag
                        // off, every click plays.
                        if (InitAdConfig.isOpenPayFlag()) {
                            if (ResponseUtils.isVipUser()) {
                                startPlay(position, flag);
                            } else {
                                startActivity(new Intent(requireActivity(), NoVipActivity.class));
                            }
                        } else {
                            startPlay(position, flag);
                        }
                        break;
                    case 2:
                        if (InitAdConfig.isOpenPayFlag()) {
                            if (ResponseUtils.isVipUser()) {
                                startPlay1(position, flag);
                            } else {
                                startActivity(new Intent(requireActivity(), NoVipActivity.class));
                            }
                        } else {
                            startPlay1(position, flag);
                        }
                        break;
                    case 3:
                        if (InitAdConfig.isOpenPayFlag()) {
                            if (ResponseUtils.isVipUser()) {
                                startPlay2(position, flag);
                            } else {
                                startActivity(new Intent(requireActivity(), NoVipActivity.class));
                            }
                        } else {
                            startPlay2(position, flag);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens DetailsActivity for the tab 1 video at position. The values go into Intent extras
     * under the keys shown, and current_position carries the index itself. videoList.get throws
     * IndexOutOfBoundsException if position is outside the list.
     */
    private void startPlay(int position, int type) {
        Intent intent = new Intent(requireActivity(), DetailsActivity.class);
        VideoInfoBean kcBean = videoList.get(position);
        intent.putExtra("sourceUrl", kcBean.getLink());
        intent.putExtra("coverImage", kcBean.getCoverImage());
        intent.putExtra("sourceTitle", kcBean.getTitle());
        // The upvote count is sent under the key sourceViews.
        intent.putExtra("sourceViews", kcBean.getUpVote());
        intent.putExtra("sourceDuration", kcBean.getDuration());
        // The video's category id is sent under the key sourceItemId.
        intent.putExtra("sourceItemId", kcBean.getCategoryId());
        intent.putExtra("current_position", position);
        // Fixed header text for tab 1. startPlay1 and startPlay2 pass their own tab titles.
        intent.putExtra("topTitle", "象棋规则");
        startActivity(intent);
    }

    /**
     * Same as startPlay, but reads from tab 2's list and passes tab 2's title.
     */
    private void startPlay1(int position, int type) {
        Intent intent = new Intent(requireActivity(), DetailsActivity.class);
        VideoInfoBean kcBean = videoList1.get(position);
        intent.putExtra("sourceUrl", kcBean.getLink());
        intent.putExtra("coverImage", kcBean.getCoverImage());
        intent.putExtra("sourceTitle", kcBean.getTitle());
        intent.putExtra("sourceViews", kcBean.getUpVote());
        intent.putExtra("sourceDuration", kcBean.getDuration());
        intent.putExtra("sourceItemId", kcBean.getCategoryId());
        intent.putExtra("current_position", position);
        intent.putExtra("topTitle", "象棋战术");
        startActivity(intent);
    }

    /**
     * Same as startPlay, but reads from tab 3's list and passes tab 3's title.
     */
    private void startPlay2(int position, int type) {
        Intent intent = new Intent(requireActivity(), DetailsActivity.class);
        VideoInfoBean kcBean = videoList2.get(position);
        intent.putExtra("sourceUrl", kcBean.getLink());
        intent.putExtra("coverImage", kcBean.getCoverImage());
        intent.putExtra("sourceTitle", kcBean.getTitle());
        intent.putExtra("sourceViews", kcBean.getUpVote());
        intent.putExtra("sourceDuration", kcBean.getDuration());
        intent.putExtra("sourceItemId", kcBean.getCategoryId());
        intent.putExtra("current_position", position);
        intent.putExtra("topTitle", "象棋大全");
        startActivity(intent);
    }

    /**
     * Starts only the tab 1 chain. Tabs 2 and 3 are requested later, from setCourseVideoList's
     * success callback.
     */
    private void initData() {
        setDataList("index_rules");
    }

    private void initView(View view) {
        // PromptDialog is built on the host activity, so requireActivity() throws if the fragment
        // is not attached.
        promptDialog = new PromptDialog(requireActivity());
        tv1 = view.findViewById(R.id.tv_1);
        tv2 = view.findViewById(R.id.tv_2);
        tv3 = view.findViewById(R.id.tv_3);
        rv = view.findViewById(R.id.rv);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 1);
        rv.setLayoutManager(manager);
        // The adapter starts on the empty list. The first successful load of the selected tab
        // fills it.
        kcAdapter = new KcAdapter(R.layout.item_kc, list);
        rv.setAdapter(kcAdapter);


    }

    /**
     * 获取广告管理列表
     *
     * @param code 广告位编码
     */
    public void setDataList(String code) {

        // The request carries the slot code and the fixed app id that the video requests also use.
        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("chess3");
        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error only a log line is written, and no tab is loaded.
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    // The raw body is replaced by ResponseBaseUtils.getRealResponse's result
                    // before any check or parse.
                    response = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + response);
                    // The chain continues only if isSuccess passes, the parsed code is "0", data
                    // is non-null and itemsId is not empty. Any other case ends silently, so tab 1
                    // stays empty and tabs 2 and 3 are never requested.
                    if (ResponseUtils.isSuccess(response)) {
                        RespAdBean respAdBean = new Gson().fromJson(response, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                // getData() is an AdBean, so the payload must deserialize as
                                // an AdBean.
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    categoryId = adBean.getItemsId();
                                    setCourseVideoList(categoryId);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers only exceptions thrown while building or sending the request. The callbacks
            // run later, outside this block.
            e.printStackTrace();
        }
    }

    /**
     * Tab 2 version of setDataList. It stores the itemsId in categoryId1 and calls
     * setCourseVideoList1. It is started with "index_skill" from tab 1's success callback.
     */
    public void setDataList1(String code) {

        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("chess3");
        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    response = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespAdBean respAdBean = new Gson().fromJson(response, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    // Stored before the video request, as with categoryId.
                                    categoryId1 = adBean.getItemsId();
                                    setCourseVideoList1(categoryId1);
                                }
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
     * Tab 3 version of setDataList. It stores the itemsId in categoryId2 and calls
     * setCourseVideoList2. It is started with "index_course" from tab 1's success callback.
     */
    public void setDataList2(String code) {

        ReqGetAdListBean reqGetAdListBean = new ReqGetAdListBean();
        reqGetAdListBean.setCode(code);
        reqGetAdListBean.setAppId("chess3");
        try {
            RequestGetAdList.getData(reqGetAdListBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e(TAG, "网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {

                    response = ResponseBaseUtils.getRealResponse(response);
                    Logger.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespAdBean respAdBean = new Gson().fromJson(response, RespAdBean.class);
                        if (respAdBean != null && "0".equals(respAdBean.getCode())) {
                            if (respAdBean.getData() != null) {
                                AdBean adBean = respAdBean.getData();
                                if (EmptyUtils.isNotEmpty(adBean.getItemsId())) {
                                    categoryId2 = adBean.getItemsId();
                                    setCourseVideoList2(categoryId2);
                                }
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
     * 根据分类id获取视频列表
     *
     * @param courseId 分类id
     */
    public void setCourseVideoList(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            // Page size 10, sent as the string "10" like the other numeric request fields.
            bean.setPageSize(String.valueOf(10));
            bean.setPageIndex(String.valueOf(currentPager));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The dialog is dismissed on both error and response, so it never stays up
                    // after a reply.
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            // Stored before the rows are appended. A total that fails to parse
                            // throws here, so the rows are not added and tabs 2 and 3 are not
                            // started.
                            total = Integer.parseInt(respVideoBean.getTotal());
                            videoList.addAll(respVideoBean.getRows());
                            // Tab 1's list is pushed to the adapter only while tab 1 is selected.
                            // Tabs 2 and 3 fill their own lists in the background and show them
                            // when their tab is selected.
                            if (flag == 1) {
                                kcAdapter.setList(videoList);
                            }
                            // Tabs 2 and 3 load only after tab 1 succeeds, and each tab 1 success
                            // issues both chains again, appending to their lists once more.
                            setDataList1("index_skill");
                            setDataList2("index_course");

                        } else {
                            // Shown only for a parsed non-zero code. When isSuccess fails, nothing
                            // is shown.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Load-more variant for tab 1. It sends the same currentPager and appends the rows to
     * videoList. It does not check flag, so it makes the adapter show videoList whichever tab is
     * selected.
     */
    public void setCourseVideoListMore(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            bean.setPageSize(String.valueOf(10));
            bean.setPageIndex(String.valueOf(currentPager));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            videoList.addAll(respVideoBean.getRows());
                            kcAdapter.setList(videoList);
                            // Tells the adapter's load-more module that this page arrived, so it
                            // may request another.
                            kcAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            promptDialog.showInfo("没有更多数据...");
                            // A non-zero code is treated as the end of the list, and the load-more
                            // module stops asking.
                            kcAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }


    /**
     * Tab 2 version of setCourseVideoList, using currentPager1, total1 and videoList1. It does not
     * chain to any further request.
     */
    public void setCourseVideoList1(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            bean.setPageSize(String.valueOf(10));
            bean.setPageIndex(String.valueOf(currentPager1));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            // The rows appear now if tab 2 is selected, else when it is.
                            total1 = Integer.parseInt(respVideoBean.getTotal());
                            videoList1.addAll(respVideoBean.getRows());
                            // Pushes only while tab 2 is selected, so a late reply does not
                            // replace another tab's rows.
                            if (flag == 2) {
                                kcAdapter.setList(videoList1);
                            }

                        } else {
                            // As for tab 1, this shows only for a parsed non-zero code.
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Tab 3 version of setCourseVideoList, using currentPager2, total2 and videoList2. It does not
     * chain to any further request.
     */
    public void setCourseVideoList2(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            bean.setPageSize(String.valueOf(10));
            bean.setPageIndex(String.valueOf(currentPager2));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            total2 = Integer.parseInt(respVideoBean.getTotal());
                            // Same as tab 2: the rows show now if tab 3 is selected, else when it
                            // is.
                            videoList2.addAll(respVideoBean.getRows());
                            // Pushes only while tab 3 is selected.
                            if (flag == 3) {
                                kcAdapter.setList(videoList2);
                            }
                        } else {
                            promptDialog.showInfo("没有更多数据...");
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Load-more variant for tab 2. It appends to videoList1 and shows it without checking flag,
     * then reports complete or end to the load-more module.
     */
    public void setCourseVideoListMore1(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            bean.setPageSize(String.valueOf(10));
            // Uses tab 2's own page index, currentPager1.
            bean.setPageIndex(String.valueOf(currentPager1));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            videoList1.addAll(respVideoBean.getRows());
                            kcAdapter.setList(videoList1);
                            kcAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            promptDialog.showInfo("没有更多数据...");
                            kcAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }

    /**
     * Load-more variant for tab 3. It appends to videoList2 and shows it without checking flag,
     * then reports complete or end to the load-more module.
     */
    public void setCourseVideoListMore2(String courseId) {
        try {
            ReqVideoBean bean = new ReqVideoBean();
            bean.setCategoryId(courseId);
            bean.setPageSize(String.valueOf(10));
            // Uses tab 3's own page index, currentPager2.
            bean.setPageIndex(String.valueOf(currentPager2));
            bean.setAppId("chess3");
            RequestGetVideo.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                    Log.d(TAG, "TAG 网络错误:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    response = ResponseBaseUtils.getRealResponse(response);
                    Log.d(TAG, "返回:" + response);
                    if (ResponseUtils.isSuccess(response)) {
                        RespVideoBean respVideoBean = new Gson().fromJson(response, RespVideoBean.class);
                        if (respVideoBean != null && "0".equals(respVideoBean.getCode())) {
                            videoList2.addAll(respVideoBean.getRows());
                            // Replaces whatever list the adapter held with videoList2.
                            kcAdapter.setList(videoList2);
                            kcAdapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            promptDialog.showInfo("没有更多数据...");
                            kcAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            promptDialog.dismiss();
        }
    }
}
