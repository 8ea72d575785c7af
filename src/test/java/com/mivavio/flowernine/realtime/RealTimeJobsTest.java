package com.mivavio.flowernine.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.realtime.fragment.FNRealTimeInfoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The discovery tab (实时设计) as a user uses it, against the server stand-in's seeded data
 * (realtime.json, and home.json for its banners, quick entries and garments).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeJobsTest {

    AppRun app;
    FNMainActivity main;
    FNRealTimeInfoFragment tab;

    /** Starts the app (signed in as the seeded user, or not) on its first tab, the discovery tab. */
    void start(boolean signedIn) {
        FNLoginInfoUtils.setUserInfo();
        app = AppRun.start();
        if (signedIn) {
            FNLoginInfoUtils.token = app.server.loginAs("13800000001");
            FNLoginInfoUtils.updataUserInfo();
        }
        main = (FNMainActivity) app.toMain();
        tab = (FNRealTimeInfoFragment) main.fragments.get(0);
        app.run(500);
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.stop();
        }
        FNLoginInfoUtils.setUserInfo();
    }

    @Test
    public void discoveryTabShowsItsSectionsAndLoadsMore() {
        start(true);
        assertEquals(5, count(tab.mGridView));
        assertEquals(3, count(tab.popularityLayout));
        assertEquals(3, count(tab.rankingRecyclerview));
        assertEquals(3, count(tab.sceneRecyclerview));
        // the first garment's labels, the first one's pictures
        assertEquals(3, count(tab.iconTitleView));
        assertEquals(3, count(tab.iconContentView));
        // a page of design experiences and the row of garment banners
        assertEquals(7, count(tab.designView));
        assertEquals(View.GONE, tab.materialView.getVisibility());
        // the signed-in user's posters: a page, then the rest pushed in from the right
        assertEquals(6, count(tab.exclusiveRecyclerview));
        pushLeft(tab.refreshLayout);
        app.run(800);
        assertEquals(8, count(tab.exclusiveRecyclerview));
        app.screenshot("realtime-tab");

        loadMore(tab, tab.refresh);
        assertEquals(9, count(tab.designView));
        // past the last experience the design materials follow, a page at a time
        loadMore(tab, tab.refresh);
        assertEquals(View.VISIBLE, tab.materialView.getVisibility());
        assertEquals(6, count(tab.materialView));
        loadMore(tab, tab.refresh);
        assertEquals(8, count(tab.materialView));
        loadMore(tab, tab.refresh);
        assertEquals(8, count(tab.materialView));
        assertEquals(RefreshState.None, tab.refresh.getState());
        assertTrue(noMoreData(tab.refresh));
    }

    @Test
    public void discoveryItemsOpenTheirScreens() {
        start(true);
        // a scene: its page, with the user's token
        clickItem(tab.sceneRecyclerview, 1);
        follow(500);
        assertTrue(app.current instanceof FNWebviewActivity);
        String url = app.current.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(app.server.baseUrl() + "h5/scene/couple.html"));
        assertTrue(url, url.endsWith("token=" + FNLoginInfoUtils.token));
        back();

        // a picture of the label chosen: the editor on the garment, with that picture
        FNCheckClickUtils.lastClickTime = 0;
        clickItem(tab.iconTitleView, 2);
        app.run(800);
        assertEquals(2, count(tab.iconContentView));
        clickItem(tab.iconContentView, 1);
        follow(1000);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        assertEquals("401", app.current.getIntent().getStringExtra("params"));
        back();

        // a design experience to make: the editor on its garment
        clickItem(tab.designView, 3);
        follow(1000);
        assertTrue(app.current instanceof FNCustomizedEditActivity);
        assertEquals("402", app.current.getIntent().getStringExtra("params"));
        back();
    }

    // ---- what a user does ----

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    void layout() {
        View root = app.current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the row, scrolled into view (a tap comes well after the one before). */
    void clickItem(RecyclerView list, int position) {
        layout();
        list.scrollToPosition(position);
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        FNCheckClickUtils.lastClickTime = 0;
        holder.itemView.performClick();
    }

    void tap(View view) {
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
    }

    /** Pushes a horizontal list past its right end with a finger, as a user loads more posters. */
    void pushLeft(View view) {
        layout();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            app.run(100);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 600, y, 0));
    }

    /** A pull past the end of the list: what the refresh layout tells the screen. */
    void loadMore(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener screen, SmartRefreshLayout layout) {
        screen.onLoadMore(layout);
        app.run(800);
    }

    static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void back() {
        app.current.onBackPressed();
        follow(300);
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    void follow(long ms) {
        app.run(ms);
        while (app.current.isFinishing()) {
            Activity top = DifApplication.getInstance().getTopActivity();
            if (top == null || top == app.current) {
                break;
            }
            app.current = top;
            app.run(200);
        }
    }
}
