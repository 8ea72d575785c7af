/*
 * start packs the tapped ranking, its position, the details id and the customized data into the
 * intent, and initView reads them back. initView fills titles and fragments in the same loop, so
 * both lists have the same length and index i of one belongs to index i of the other. It then
 * hands both lists to the adapter, links the tabs to the pager and jumps to the tapped page. With
 * no ranking or no list, both lists stay empty and the pager has no pages.
 */
package com.mivavio.flowernine.realtime.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.widget.utils.ColorTitleBar;
import com.androidkun.xtablayout.XTabLayout;
import com.common.module.base.BaseActivity;
import com.data.module.bean.home.details.FNCustomizedBean;
import com.data.module.bean.realtime.FNRealRankingBean;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.adapter.fragment.FNFragmentTitleAdapter;
import com.mivavio.flowernine.realtime.fragment.FNRankingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜: one FNRankingFragment page per ranking of the real-time page's ranking banner, titled
 * with the ranking's title, opened at the ranking that was tapped. Page i (from 0) asks for the
 * sign ranking of type i + 1. Every page gets the same details id (the camera entry's param) and
 * customized data, which its sign-up entries open.
 */
public class FNRankingActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initView. The ranking and customized beans travel as
     * Serializable extras and are cast back in initView.
     */
    public static final String EXTRA_RANKING = "RANKING";
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_DETAILS_ID = "DETAILS_ID";
    public static final String EXTRA_CUSTOMIZED = "CUSTOMIZED";

    public ColorTitleBar mTitlebar;
    public XTabLayout mTablayout;
    public ViewPager mViewpager;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity activity, FNRealRankingBean.ContentBean.PaihangbangBean ranking, int position,
                             String rankingDetailsId, FNCustomizedBean.ContentDTO customizedData) {
        Intent intent = new Intent(activity, FNRankingActivity.class);
        intent.putExtra(EXTRA_RANKING, ranking);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_DETAILS_ID, rankingDetailsId);
        intent.putExtra(EXTRA_CUSTOMIZED, customizedData);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        super.initView();
        mTitlebar = findViewById(R.id.titleBar);
        mTablayout = findViewById(R.id.mTablayout);
        mViewpager = findViewById(R.id.mViewpager);

        // A missing extra gives null here. The position defaults to 0, the first tab.
        FNRealRankingBean.ContentBean.PaihangbangBean ranking =
                (FNRealRankingBean.ContentBean.PaihangbangBean) getIntent().getSerializableExtra(EXTRA_RANKING);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        String detailsId = getIntent().getStringExtra(EXTRA_DETAILS_ID);
        FNCustomizedBean.ContentDTO customizedData = (FNCustomizedBean.ContentDTO) getIntent().getSerializableExtra(EXTRA_CUSTOMIZED);

        if (ranking != null && ranking.getList() != null) {
            List<FNRealRankingBean.ContentBean.PaihangbangBean.ListBean> list = ranking.getList();
            for (int i = 0; i < list.size(); i++) {
                titles.add(list.get(i).getTitle());
                // The ranking type is the index plus one, as a string: the first tab (i = 0) asks
                // for "1" and the third for "3".
                fragments.add(FNRankingFragment.newInstance(String.valueOf(i + 1), detailsId, customizedData));
            }
        }
        FNFragmentTitleAdapter adapter = new FNFragmentTitleAdapter(getSupportFragmentManager());
        adapter.setData(titles, fragments);
        // The limit is the number of pages, so every page stays alive off screen, e.g. 4 rankings
        // give a limit of 4. max keeps it at least 1 when there are no titles.
        mViewpager.setOffscreenPageLimit(Math.max(1, titles.size()));
        mViewpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpager);
        // Page 0 is already the pager's first page, so only positions 1 to size - 1 are set. An
        // out-of-range value, such as 5 with 5 tabs, leaves the first page showing.
        if (position > 0 && position < titles.size()) {
            mViewpager.setCurrentItem(position);
        }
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
}
