package com.mivavio.flowernine.realtime;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.realtime.fragment.FNRealTimeInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealTimeScratchTest {
    AppRun app;
    FNMainActivity main;

    @Test
    public void look() {
        long t0 = System.currentTimeMillis();
        app = AppRun.start();
        try {
            FNLoginInfoUtils.token = app.server.loginAs("13800000001");
            FNLoginInfoUtils.updataUserInfo();
            main = (FNMainActivity) app.toMain();
            System.out.println("T main " + (System.currentTimeMillis() - t0));
            app.run(1000);
            FNRealTimeInfoFragment f = (FNRealTimeInfoFragment) main.fragments.get(0);
            dump(f);
            tabRv = f.exclusiveRecyclerview;
            for (float fy : new float[]{0.5f}) {
                push(f.refreshLayout, fy);
                app.run(1000);
                System.out.println("fy " + fy);
                dump(f);
            }
            System.out.println("T " + (System.currentTimeMillis() - t0));
        } finally {
            app.stop();
        }
    }

    void dump(FNRealTimeInfoFragment f) {
        System.out.println("grid " + count(f.mGridView) + " pop " + count(f.popularityLayout) + " rank " + count(f.rankingRecyclerview)
                + " scene " + count(f.sceneRecyclerview) + " excl " + count(f.exclusiveRecyclerview) + " design " + count(f.designView)
                + " material " + count(f.materialView) + " iconTitle " + count(f.iconTitleView) + " icons " + count(f.iconContentView)
                + " page " + f.dataPage + "/" + f.loadMorePage + " first " + f.firstPage + " nomore " + f.refresh.getState());
    }

    void drag(View v, int dy) {
        layout();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() * 0.8f;
        long t = android.os.SystemClock.uptimeMillis();
        boolean sideways = dy == 0;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, sideways ? at[0] + v.getWidth() - 10 : x, sideways ? at[1] + v.getHeight() / 2f : y, 0));
        for (int i = 1; i <= 10; i++) {
            app.run(100);
            float nx = sideways ? at[0] + v.getWidth() - 10 - 60 * i : x;
            float ny = sideways ? at[1] + v.getHeight() / 2f : y + dy * i / 10f;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, nx, ny, 0));
        }
        System.out.println("drag state " + ((com.scwang.smart.refresh.layout.SmartRefreshLayout) v).getState());
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, sideways ? at[0] + v.getWidth() - 610 : x, sideways ? at[1] + v.getHeight() / 2f : y + dy, 0));
    }

    void push(View view, float fy) {
        layout();
        float y = view.getHeight() * fy;
        float x = view.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            app.run(100);
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        System.out.println("rv w " + tabRv.getWidth() + " canH " + tabRv.canScrollHorizontally(1) + " rvstate " + tabRv.getScrollState() + " disallow " + field(view, "mEnableDisallowIntercept") + " dir " + field(view, "mDragDirection") + " nested " + field(view, "mNestedInProgress"));
        System.out.println("push state " + ((com.scwang.smart.refresh.layout.SmartRefreshLayout) view).getState() + " h " + view.getHeight());
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x - 600, y, 0));
    }

    RecyclerView tabRv;
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            return e.toString();
        }
    }

    void layout() {
        View root = app.current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    void clickItem(RecyclerView list, int position) {
        layout();
        list.scrollToPosition(position);
        layout();
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    void back() {
        app.current.finish();
        follow(300);
    }

    void follow(long ms) {
        app.run(ms);
        while (app.current.isFinishing()) {
            Activity top = DifApplication.getInstance().getTopActivity();
            if (top == null) {
                break;
            }
            app.current = top;
            app.run(200);
        }
    }

    static int count(RecyclerView v) {
        return v.getAdapter() == null ? -1 : v.getAdapter().getItemCount();
    }
}
