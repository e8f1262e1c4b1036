/*
 * Feeds a view pager from a list of fragments: page n is list element n, and the page count is the
 * list's size.
 */
package com.example.administrator.yao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page a fragment, in list order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list itself; getItem and getCount read it each time they are called.
     */
    private ArrayList<Fragment> list;

    public MainFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list) {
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
