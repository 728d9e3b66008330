/*
 * Serves a fixed list of fragments to a pager: getItem returns the list entry at that position and
 * getCount returns the list's size, so the tabs appear in list order.
 */
package com.example.lingapplication.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over the main screen's tab fragments, in list order.
 */
public class FragmentIndexAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is stored by reference, so a later change to it shows up in getItem and
     * getCount.
     */
    private final List<Fragment> list;

    public FragmentIndexAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
