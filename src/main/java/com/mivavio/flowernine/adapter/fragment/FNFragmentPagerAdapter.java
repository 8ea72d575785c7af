package com.mivavio.flowernine.adapter.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments (the main tabs, the front and back of the editor). The fragments stay
 * in the FragmentManager while the pager lives; the pager tells each one whether it is the visible
 * page through setUserVisibleHint, which BaseFragment's lazy loading reads.
 */
public class FNFragmentPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public FNFragmentPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        // With this behavior every page's fragment can be resumed, and only setUserVisibleHint
        // tells which page is shown. Changing the behavior stops the hint that lazy loading reads.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list order is the page order. The position must be within 0..getCount()-1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The fragment shown at a position, e.g. to hand it an activity result.
     */
    public Fragment getFragment(int position) {
        // Reads the same list as getItem, so the same index range applies; List.get throws outside
        // it.
        return fragments.get(position);
    }
}
