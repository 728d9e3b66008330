/*
 * Shows a two-column grid of book entries that are built in code, and opens EndingActivity for the
 * tapped entry. onCreateView inflates the layout and then calls initView, initData and initListen
 * in that order; initView must run first because initData uses the rv it binds. dataList is shared
 * by the adapter and the click handler, so the position the adapter reports indexes straight into
 * it.
 */
package com.example.lingapplication.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lingapplication.R;
import com.example.lingapplication.bean.ToolsBean;
import com.example.lingapplication.ui.activity.EndingActivity;
import com.example.lingapplication.ui.adapter.EndingAdapter;
import com.example.lingapplication.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

// 结局列表fragment
public class LianXIFragment extends Fragment {
    /**
     * Created with the fragment instance, not with its view, so its entries outlive a view
     * recreation; the empty check in initData stops a second load from appending duplicate
     * entries.
     */
    private List<ToolsBean> dataList = new ArrayList<>();
    private EndingAdapter adapter;
    private RecyclerView rv;
    private View statusBar;

    @SuppressLint("UseRequireInsteadOfGet")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lianxi, container, false);
        initView(view);
        initData();
        initListen();

        return view;
    }

    private void initData() {
        // When onCreateView runs again for the same fragment, the list already holds ten entries,
        // so loading is skipped and a new adapter wraps the same list.
        if (dataList == null || dataList.size() == 0) {
            loadData();
        }
        // Span count 2 fills rows left to right, so the entry at index 3 lands in row 2, column 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new EndingAdapter(getActivity(), dataList);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // Turns off focus and nested scrolling for the grid, so it neither takes focus on display
        // nor dispatches nested scroll events to a parent.
        rv.setFocusable(false);
        rv.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(position -> {
            // 跳转activity并把数据传递过去
            Intent intent = new Intent(getContext(), EndingActivity.class);
            // The entry's url value goes out under the "fileName" key; for example, tapping index
            // 1 sends title 绝妙排局 and fileName juemiaopaiju.
            intent.putExtra("title", dataList.get(position).getTitle());
            intent.putExtra("fileName", dataList.get(position).getUrl());
            startActivity(intent);
        });
    }

    /**
     * Registers nothing; the item click handler is set in initData instead.
     */
    private void initListen() {
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.endingView);
        statusBar = view.findViewById(R.id.status_bar);
        // 状态栏透明、底部导航栏颜色
        StatusBarUtil.setNavbarColor(getActivity());
        // Applies the color_00000000 resource to the status bar through requireActivity, which
        // throws if the fragment is not attached.
        StatusBarUtil.setStatusBar(requireActivity(), R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(statusBar, getContext());
    }

    /**
     * Appends ten fixed entries in display order; each image value equals the entry's list
     * position (0 to 9), and up-vote counts are stored as strings. Any exception is printed, and
     * the entries added before it stay in the list.
     */
    private void loadData() {
        try {
            // 路边摊
            ToolsBean bean1 = new ToolsBean();
            bean1.setTitle("路边摊");
            bean1.setUrl("lubiantan/binlangtanlaoban");
            bean1.setImage(0);
            bean1.setUpVote("220");
            dataList.add(bean1);
            // 绝妙排局
            ToolsBean bean2 = new ToolsBean();
            bean2.setTitle("绝妙排局");
            bean2.setUrl("juemiaopaiju");
            bean2.setImage(1);
            bean2.setUpVote("25");
            dataList.add(bean2);
            // 橘中秘
            ToolsBean bean3 = new ToolsBean();
            bean3.setTitle("橘中秘");
            bean3.setUrl("juzhongmi");
            bean3.setImage(2);
            bean3.setUpVote("180");
            dataList.add(bean3);
            // 适情雅趣
            ToolsBean bean7 = new ToolsBean();
            bean7.setTitle("适情雅趣");
            bean7.setUrl("shiqingyaqu");
            bean7.setImage(3);
            bean7.setUpVote("550");
            dataList.add(bean7);
            // 梦入神机
            ToolsBean bean8 = new ToolsBean();
            bean8.setTitle("梦入神机");
            bean8.setUrl("rumengshenji");
            bean8.setImage(4);
            bean8.setUpVote("152");
            dataList.add(bean8);
            // 烂柯神机
            ToolsBean bean9 = new ToolsBean();
            bean9.setTitle("烂柯神机");
            bean9.setUrl("lankeshenji");
            bean9.setImage(5);
            bean9.setUpVote("258");
            dataList.add(bean9);
            // 韬略元机
            ToolsBean bean10 = new ToolsBean();
            bean10.setTitle("韬略元机");
            bean10.setUrl("taonueyuanji");
            bean10.setImage(6);
            bean10.setUpVote("182");
            dataList.add(bean10);
            // 心武残编
            ToolsBean bean11 = new ToolsBean();
            bean11.setTitle("心武残编");
            bean11.setUrl("xinwucanbian");
            bean11.setImage(7);
            bean11.setUpVote("155");
            dataList.add(bean11);
            // 渊深海阁
            ToolsBean bean12 = new ToolsBean();
            bean12.setTitle("渊深海阁");
            bean12.setUrl("yuanshenhaige");
            bean12.setImage(8);
            bean12.setUpVote("371");
            dataList.add(bean12);
            // 竹香斋
            ToolsBean bean13 = new ToolsBean();
            bean13.setTitle("竹香斋");
            bean13.setUrl("zuxiangzai");
            bean13.setImage(9);
            bean13.setUpVote("200");
            dataList.add(bean13);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
