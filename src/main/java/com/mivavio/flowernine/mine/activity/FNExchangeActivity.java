/*
 * Shows a two-tab exchange screen: initTabs builds a market tab and a record tab, each backed by
 * an FNExchangeFragment made with its title. A ViewPager tied to the XTabLayout pages between
 * them. The title bar's right shopping item opens FNShopBagActivity only once
 * FNLoginUtils.requireLogin calls onLoginReady, and the left item closes the screen.
 */
package com.mivavio.flowernine.mine.activity;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.widget.utils.ColorTitleBar;
import com.android.widget.utils.TitleBarItem;
import com.androidkun.xtablayout.XTabLayout;
import com.common.module.base.BaseActivity;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.adapter.fragment.FNFragmentTitleAdapter;
import com.mivavio.flowernine.mine.fragment.FNExchangeFragment;
import com.mivavio.flowernine.util.FNLoginUtils;

import java.util.ArrayList;
import java.util.List;

public class FNExchangeActivity extends BaseActivity {

    @BindView(R.id.titleBar) public ColorTitleBar mTitlebar;
    @BindView(R.id.mTablayout) public XTabLayout mTablayout;
    @BindView(R.id.mViewpager) public ViewPager mViewpager;
    /**
     * titles and fragments are parallel lists, with entry i of one matching entry i of the other;
     * initTabs only appends, so it must run once.
     */
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Context context){
        Intent intent = new Intent(context,FNExchangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        initTabs();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The right item is added before the listener is set, and its clicks open the bag only
        // through onLoginReady.
        TitleBarItem item = new TitleBarItem(ContextCompat.getDrawable(this,R.drawable.fn_mine_shopping_bar));
        mTitlebar.addRightItem(item);

        mTitlebar.setOnItemClickListener(new ColorTitleBar.OnItemClickListener() {
            @Override
            public void onItemClick(ColorTitleBar bar, int itemId) {
                if(itemId == R.id.left_layout){
                    finish();
                }else if(itemId == R.id.right_layout){
                    FNLoginUtils.requireLogin(FNExchangeActivity.this, new FNLoginUtils.OnLoginListener() {
                        @Override
                        public void onLoginReady() {
                            FNShopBagActivity.start(FNExchangeActivity.this);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange;
    }


    /**
     * With two titles the offscreen limit becomes 2, which keeps both fragments alive across
     * swipes. The adapter receives the titles alongside the fragments for the tab layout to read.
     */
    public final void initTabs(){
        titles.add(getString(R.string.fn_exchange_market_tab));
        titles.add(getString(R.string.fn_exchange_record_tab));

        for(int i = 0 ; i < titles.size() ; i++){
            mTablayout.addTab(mTablayout.newTab().setText(titles.get(i)));
            FNExchangeFragment fragment =  FNExchangeFragment.newInstance(titles.get(i));
            fragments.add(fragment);
        }

        FNFragmentTitleAdapter adapter = new FNFragmentTitleAdapter(getSupportFragmentManager());
        adapter.setData(titles,fragments);
        mViewpager.setOffscreenPageLimit(titles.size());
        mViewpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpager);
        mTablayout.setTabsFromPagerAdapter(adapter);
    }
}
