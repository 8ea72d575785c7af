/*
 * Feeds a pager from two parallel lists given through setData, so that page i shows
 * fragments.get(i) with the tab title titles.get(i).
 */
package com.mivavio.flowernine.adapter.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FNFragmentTitleAdapter extends FragmentStatePagerAdapter {

    public List<String> titles;//标题列表
    public List<Fragment> fragments;

    public FNFragmentTitleAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The lists are stored by reference, not copied, and both are read by the same position, so
     * titles needs at least as many entries as fragments; call this before the pager first asks
     * for getCount.
     */
    public void setData(List<String> titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, and the size of titles is never checked
        // against it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //在notifyDataChange的时候重新创建以更新
        return POSITION_NONE;
    }
}
