/*
 * Feeds a pager from the fragment list given at construction: position n returns the nth fragment,
 * and the count is the size of the list.
 */
package com.dravadex.yunduoketang.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored by reference, so changes to it change what the adapter returns.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
