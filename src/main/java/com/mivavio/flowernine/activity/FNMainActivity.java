/*
 * Runs the main screen: five fragment pages in a pager, with a bottom navigation bar kept in step
 * with the pager in both directions. initListener builds the pages first and then the bar, whose
 * entries go in the same order as the pages. initData refreshes user info when logged in, starts
 * the upgrade check, and posts handleIntentAction, which reads the splash screen's extras and may
 * open another screen. Results go to the page on screen, and an EventBus index message switches
 * pages.
 */
package com.mivavio.flowernine.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.widget.scrollview.CustomNoScrollView;
import com.android.widget.utils.AppStringUtils;
import com.common.module.base.BaseActivity;
import com.common.module.base.DifApplication;
import com.common.module.util.eventbus.EventIndexMessage;
import com.data.module.FNUrlConfig;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.adapter.fragment.FNFragmentPagerAdapter;
import com.mivavio.flowernine.brank.fragment.FNBrandShowFragment;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.mine.fragment.FNMineFnFragment;
import com.mivavio.flowernine.realtime.activity.FNMaterialCollectionActivity;
import com.mivavio.flowernine.realtime.fragment.FNRealTimeInfoFragment;
import com.mivavio.flowernine.shopbag.fragment.FNShopbagFragment;
import com.mivavio.flowernine.util.FNDownloadApkUtils;
import com.mivavio.flowernine.util.FNStartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.sugarkawhi.bottomnavigationbar.BottomNavigationBar;
import me.sugarkawhi.bottomnavigationbar.BottomNavigationEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FNMainActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public CustomNoScrollView mViewpager;
    @BindView(R.id.bottomNavigationBar)
    public BottomNavigationBar bottomNavigationBar;


    public FNFragmentPagerAdapter pagerAdapter;

    /**
     * Page order is real-time info, brand show, home, shop bag, mine. navEntities, the back press
     * (page 0) and updataIndex (0 to 4) all rely on these indexes, so reordering must change them
     * together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<BottomNavigationEntity> navEntities = new ArrayList<>();
    /**
     * Read only during setup, to select the same page in the pager and the bar; it is not updated
     * when the page changes.
     */
    public int currentPosition = 0;

    @Override
    public void initData() {
        super.initData();
        if (FNLoginInfoUtils.isLogin) {
            ResponseManager.fetchUserInfo();
        }
        new FNDownloadApkUtils(this).checkVersionUpgrade();
        // A zero delay still defers intent handling to a later pass of the main thread's message
        // loop instead of running it inside initData.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onIntentReady(FNMainActivity.this);
            }
        }, 0);
    }

    @Override
    public void initListener() {
        super.initListener();
        initFragmentPager();
        initBottomNavigation();
    }

    public final void initBottomNavigation() {

        BottomNavigationEntity homeEntity = new BottomNavigationEntity(getString(R.string.fn_main_home_page), R.mipmap.fn_home_page_unchcked, R.mipmap.fn_home_page_chcked);
        BottomNavigationEntity brandEntity = new BottomNavigationEntity(getString(R.string.fn_main_brand_show), R.mipmap.fn_gaoding_series_unchecked, R.mipmap.fn_gaoding_series_checked);
        BottomNavigationEntity realTimeEntity = new BottomNavigationEntity(getString(R.string.fn_main_real_time_info), R.mipmap.fn_real_time_unchecked, R.mipmap.fn_real_time_checked);
        BottomNavigationEntity shopbagEntity = new BottomNavigationEntity(getString(R.string.fn_main_shopbag), R.mipmap.fn_shopbag_unchecked, R.mipmap.fn_shopbag_checked);
        BottomNavigationEntity mineEntity = new BottomNavigationEntity(getString(R.string.fn_main_mine_fn), R.mipmap.fn_mine_unchecked, R.mipmap.fn_mine_checked);
        // Entries follow the fragments order, so bar position n selects pager page n; the home tab
        // is at position 2, not 0.
        navEntities.add(realTimeEntity);
        navEntities.add(brandEntity);
        navEntities.add(homeEntity);
        navEntities.add(shopbagEntity);
        navEntities.add(mineEntity);
        bottomNavigationBar.setEntities(navEntities);
        bottomNavigationBar.setAnim(true);
        mViewpager.setCurrentItem(currentPosition);
        bottomNavigationBar.setCurrentPosition(currentPosition);
        // Page changes, by swipe or in code, move the bar highlight; the bar listener below does
        // the reverse.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bottomNavigationBar.setCurrentPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bottomNavigationBar.setBnbItemSelectListener(new BottomNavigationBar.IBnbItemSelectListener() {
            @Override
            public void a(int position) {
                mViewpager.setCurrentItem(position);
            }
        });
    }


    /**
     * Must run before initBottomNavigation, which selects a page on this pager and adds a listener
     * to it; initListener calls them in that order.
     */
    public final void initFragmentPager() {


        FNRealTimeInfoFragment realTimeInfoFragment = new FNRealTimeInfoFragment();
        FNBrandShowFragment brandShowFragment = new FNBrandShowFragment();
        FNHomePageFragment homePageFragment = new FNHomePageFragment();
        FNShopbagFragment shopbagFragment = new FNShopbagFragment();
        FNMineFnFragment mineFnFragment = new FNMineFnFragment();

        fragments.add(realTimeInfoFragment);
        fragments.add(brandShowFragment);
        fragments.add(homePageFragment);
        fragments.add(shopbagFragment);
        fragments.add(mineFnFragment);


        //设置是否手势滑动
        mViewpager.setScroll(true);
        //设置切换时是否有动画
        mViewpager.setScrollAnim(false);
        //预加载Fragment个数
        mViewpager.setOffscreenPageLimit(fragments.size());
        // With the offscreen limit equal to the page count (5), pages once created are kept when
        // the user moves away.
        pagerAdapter = new FNFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_main;
    }

    /**
     * Reads the extras set by FNSlpshActivity.startMainActivity. A missing indexAct defaults to
     * -1, which the plain splash jump also sends, and -1 matches no branch. Values other than 6,
     * 2, 9 and 10 are ignored too.
     */
    public final void handleIntentAction() {
        if (isFinishing() || getIntent() == null) {
            return;
        }

        String activitiesUrl = getIntent().getStringExtra("activitiesUrl");
        int indexAct = getIntent().getIntExtra("indexAct", -1);
        String title = getIntent().getStringExtra("title");
        // The trimmed URL is passed through FNUrlConfig.buildAuthUrl and opened in the web view;
        // an empty URL opens nothing.
        if (indexAct == 6) {
            if (!AppStringUtils.isEmpty(activitiesUrl)) {
                FNWebviewActivity.openUrl(FNMainActivity.this, FNUrlConfig.buildAuthUrl(activitiesUrl.trim()));
            }
        } else if (indexAct == 2) {
            FNStartUtils.openDetailsByType(FNMainActivity.this, indexAct, activitiesUrl);
        } else if (indexAct == 9) {
            if (AppStringUtils.isEmpty(activitiesUrl)) {
                return;
            }
            // activitiesUrl is read as a query string. Example: "a=1&b=&c" splits into "a=1", "b="
            // and "c". "b=".split("=") drops the trailing empty part and yields only "b", so b and
            // c both get an empty value, giving {a=1, b=, c=}. For "x=1=2" only "1" is kept, and a
            // repeated key keeps its last value.
            String[] split = activitiesUrl.split("\\&");
            if (split != null && split.length > 0) {
                Map<String, String> params = OkFactoryUtils.newParams();
                for (String temp : split) {
                    String split1[] = temp.split("\\=");
                    if (split1 != null && split1.length > 0) {
                        String value = split1.length > 1 ? split1[1] : "";
                        params.put(split1[0], value != null ? value : "");
                    }
                }

                // The search list opens only if at least one pair was read.
                if (params.size() > 0) {
                    FNSearchListActivity.startWithParams(FNMainActivity.this, title, "", "", "", params);
                }
            }
        } else if (indexAct == 10) {
            FNMaterialCollectionActivity.start(FNMainActivity.this, title);
        }
    }

    public static void onIntentReady(FNMainActivity activity) {
        activity.handleIntentAction();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install-permission helper sees every result first; after that, only the fragment on
        // the current page gets it, not every page.
        FNDownloadApkUtils.onInstallPermissionResult(requestCode, resultCode, data);
        if (pagerAdapter != null && mViewpager != null) {
            int currentItem = mViewpager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(currentItem);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on the same way: the showing fragment asked through this activity.
        if (pagerAdapter != null && mViewpager != null) {
            pagerAdapter.getFragment(mViewpager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Time in milliseconds of the last back press that did not exit. It starts at 0, so the first
     * press never exits.
     */
    public long lastBackPressTime;

    @Override
    public void onBackPressed() {
        // Example: a press at time t stores t and shows the exit hint. A second press at t+1500
        // gives 1500 < 2000 and closes all activities; one at t+2500 counts as a first press
        // again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
            DifApplication.finishAllActivities();
        } else {
            // Each press that does not exit also moves to page 0, the real-time info page, not
            // home.
            mViewpager.setCurrentItem(0);
            lastBackPressTime = System.currentTimeMillis();
            showToast(DifApplication.getInstance().getString(R.string.fn_exit_app));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataIndex(EventIndexMessage indexMessage) {
        // Only indexes 0 to 4, the five pages, are accepted. Messages that arrive while finishing
        // or before the pager is bound are ignored.
        if (mViewpager != null && !isFinishing() && indexMessage.getIndex() > -1 && indexMessage.getIndex() < 5) {
            mViewpager.setCurrentItem(indexMessage.getIndex());
        }
    }

}
