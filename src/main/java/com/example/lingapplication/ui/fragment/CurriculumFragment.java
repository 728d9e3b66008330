/*
 * Shows a two-column grid of videos from one fixed category and pages through it with pull-down
 * refresh and pull-up load-more. The refresh listener sets isRefreshOrLoadMore and page_index,
 * then getData sends the request. Its callback stops the refresh animation, advances page_index on
 * success and hands the JSON to setData, which replaces or extends mDataList and passes it to
 * CanjuListAdapter. Both fields must be set before getData runs, because the response handling
 * reads them.
 */
package com.example.lingapplication.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lingapplication.R;
import com.example.lingapplication.ui.adapter.CanjuListAdapter;
import com.example.lingapplication.utils.ResponseUtils;
import com.example.lingapplication.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.VideoInfoBean;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.resp.RespVideoBean;
import com.zsxf.framework.request.RequestGetVideo;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

public class CurriculumFragment extends Fragment {

    private static final String SECTION_STRING = "fragment_string";

    /**
     * Builds the fragment with sectionString kept in its arguments under SECTION_STRING.
     */
    public static CurriculumFragment newInstance(String sectionString){
        CurriculumFragment curriculumFragment=new CurriculumFragment();
        Bundle bundle=new Bundle();
        bundle.putString(SECTION_STRING,sectionString);
        curriculumFragment.setArguments(bundle);
        return curriculumFragment;
    }
    private MaterialSmoothRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout ceshibanner;
    private CanjuListAdapter mAdapter;
    private List<VideoInfoBean> mDataList = new ArrayList<>();
    private static boolean mDataLoaded = false;
    private RespVideoBean bean;
    private String search_text = "残局棋谱";

    private String category_id;
    /**
     * Next page to request. A refresh resets it to 1 and each successful response adds one, so
     * after page 1 loads it holds 2.
     */
    public int page_index = 1;
    /**
     * 0 means the rows of the next response replace the list; 1 means they are appended to it.
     */
    public int isRefreshOrLoadMore = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentwo, container, false);
        initView(view);
        return view;
    }

    /**
     * Sets up the grid, the adapter and the refresh listener before autoRefresh, because the first
     * response calls mAdapter.updateData.
     */
    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        //**材质刷新列表**//
        mRefreshLayout.materialStyle();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CanjuListAdapter(getActivity(),
                getLayoutInflater(), R.layout.canju_item, search_text);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // 上拉加载更多是否禁用
        mRefreshLayout.setDisableLoadMore(false);
        //设置上拉加载或下拉刷新的监听
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {    // 刷新数据类型为下拉刷新
                // The mode is set before getData because setData reads it when the response
                // arrives.
                isRefreshOrLoadMore = 0;
                page_index = 1;
                getData();
            }

            @Override
            public void onLoadingMore() {    // 刷新数据类型为上拉加载更多
                // page_index is left where the last success put it, so this fetches the page after
                // the ones already shown.
                isRefreshOrLoadMore = 1;
                getData();
            }
        });
        //当内容小于view的大小时，应该禁用加载更多
        mRefreshLayout.setDisableLoadMoreWhenContentNotFull(true);
        //自动刷新
        mRefreshLayout.autoRefresh(false);
    }

    /**
     * With mode 0, mDataList becomes the parsed row list itself; with mode 1, the rows are
     * appended to the current list. The adapter gets page_index after getData has already advanced
     * it, so after page 1 it receives 2. An empty page still updates the adapter and then shows a
     * toast chosen by mode.
     */
    private void setData(String response) {
        bean = new Gson().fromJson(response, RespVideoBean.class);
        if (bean.getRows().size() >= 0) {
            //更新数据源
            if (isRefreshOrLoadMore == 0) {//刷新数据
                mDataList = bean.getRows();
            } else if (isRefreshOrLoadMore == 1) {//加载更多
                mDataList.addAll(bean.getRows());
            }
            //刷新列表
            mAdapter.updateData(mDataList, page_index);
            //处理刷新加载框
            if (bean.getRows().size() == 0) {
                if (isRefreshOrLoadMore == 0) {//刷新数据
                    ToastUtils.showShort( "暂无数据");
                } else if (isRefreshOrLoadMore == 1) {//加载更多
                    ToastUtils.showShort( "没有更多数据了");
                }
            }
        }
    }


    /**
     * 获取数据 拉取每一页数据
     */
    private void getData() {
        try {
            Logger.e("homan" + "category_id===" + category_id);
            ReqVideoBean reqVideoBean = new ReqVideoBean();
            reqVideoBean.setOrderBy("0");
            reqVideoBean.setAppId("chess3");
            reqVideoBean.setCategoryId("217");
            // Only the page number changes between requests; the category and the page size of 20
            // are fixed.
            reqVideoBean.setPageIndex(page_index + "");
            reqVideoBean.setPageSize("20");
            RequestGetVideo.getData(reqVideoBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Logger.e("homan_logger==" + "SearchResultWithSearchActivity网络错误" + e.getMessage());
                    // page_index is not advanced, so the next attempt asks for the same page.
                    mRefreshLayout.refreshComplete();// 完成刷新网络出错
                }

                @Override
                public void onResponse(String response, int id) {
                    // Stopping the animation first ends it even when the reply is not a success.
                    mRefreshLayout.refreshComplete();// 完成刷新请求回来的数据
                    String result = ResponseBaseUtils.getRealResponse(response);
                    Logger.e("homan_logger==" + "SearchResultWithSearchActivity网络返回：" + result);
                    if (ResponseUtils.isSuccess(result)) {
                        page_index++;//页码加一
                        setData(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
