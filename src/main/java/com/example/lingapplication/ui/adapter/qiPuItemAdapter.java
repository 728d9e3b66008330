/*
 * Supplies pages for a ViewPager from a prepared fragment list, giving each page the shared
 * videoId and its own index as arguments; getCount follows the list size.
 */
package com.example.lingapplication.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.lingapplication.ui.fragment.QiPuFragmentItem;

import java.util.List;

public class qiPuItemAdapter extends FragmentPagerAdapter {

    List<Fragment> list;
    String videoId;

    public qiPuItemAdapter(FragmentManager fm, List<Fragment> list, String videoId) {
        super(fm);
        this.list = list;
        this.videoId = videoId;
    }

    /**
     * 获取每一页的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Each list entry must be a QiPuFragmentItem, or the cast throws ClassCastException; the
        // fragment gets "videoId" and "position" in a fresh Bundle that replaces any earlier
        // arguments.
        QiPuFragmentItem fragment = (QiPuFragmentItem) list.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 页卡总数
     */
    @Override
    public int getCount() {
        return list.size();
    }

}
