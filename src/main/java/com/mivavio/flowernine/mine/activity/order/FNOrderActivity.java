/*
 * Builds the order list screen as five tabs in a ViewPager. initView stores the static instance
 * and finds the views, then calls initTabs. initTabs fills titles and fragments in step, one
 * fragment per title, and hands both lists to a single adapter that the pager and tab layout
 * share. onDestroy clears instance only while it still refers to this activity.
 */
package com.mivavio.flowernine.mine.activity.order;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.utils.ColorTitleBar;
import com.androidkun.xtablayout.XTabLayout;
import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.adapter.fragment.FNFragmentTitleAdapter;
import com.mivavio.flowernine.mine.fragment.FNOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: one FNOrderFragment page per order status, all orders first. Each page finds its
 * status from its tab text (FNIdUtils.parseStatusText), so the tab texts are the status strings.
 * instance is set while the screen is open; the pages reload after a payment only then.
 */
public class FNOrderActivity extends BaseActivity {

    /**
     * Set in initView; onDestroy nulls it only if it still points here, so an older screen being
     * destroyed never clears a newer one.
     */
    public static FNOrderActivity instance;

    public ColorTitleBar mTitlebar;
    public XTabLayout mTablayout;
    public ViewPager mViewpager;
    /**
     * Same order and length as fragments; index i of each list describes the same tab.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, FNOrderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        super.initView();
        instance = this;
        mTitlebar = findViewById(R.id.titleBar);
        mTablayout = findViewById(R.id.mTablayout);
        mViewpager = findViewById(R.id.mViewpager);
        initTabs();
    }

    /**
     * Meant to run once: titles and fragments are never cleared, so a second call would append a
     * second set of five tabs.
     */
    public final void initTabs() {
        titles.add(getString(R.string.fn_order_tab_all));
        titles.add(getString(R.string.order_status_unpaid));
        titles.add(getString(R.string.order_status_shipped));
        titles.add(getString(R.string.order_status_completed));
        titles.add(getString(R.string.order_status_cancelled));
        for (String title : titles) {
            fragments.add(FNOrderFragment.newInstance(title));
        }
        FNFragmentTitleAdapter adapter = new FNFragmentTitleAdapter(getSupportFragmentManager());
        adapter.setData(titles, fragments);
        // The limit equals the tab count (5), and the farthest page is at most 4 away, so every
        // order page stays alive while the user switches tabs.
        mViewpager.setOffscreenPageLimit(titles.size());
        mViewpager.setAdapter(adapter);
        // Runs after setAdapter so the tab layout is linked to a pager that already has its pages.
        mTablayout.setupWithViewPager(mViewpager);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int id) {
                if (id == R.id.left_layout) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // A newer FNOrderActivity may already have replaced instance; only clear it if it is still
        // this one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
