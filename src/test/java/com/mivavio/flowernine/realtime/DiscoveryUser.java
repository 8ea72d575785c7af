package com.mivavio.flowernine.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.realtime.activity.FNRankingActivity;
import com.mivavio.flowernine.realtime.fragment.FNRankingFragment;
import com.mivavio.flowernine.realtime.fragment.FNRealTimeInfoFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A user of the app's first tabs, for the jobs tests of the discovery tab (RealTimeJobsTest) and
 * the brand tab (BrandJobsTest): the app started on the discovery tab, and what a user does there.
 */
public abstract class DiscoveryUser {

    /**
     * Set by start(). They stay null in tests that start the app themselves without calling it.
     */
    protected AppRun app;
    protected FNMainActivity main;
    protected FNRealTimeInfoFragment tab;

    /** Starts the app (signed in as the seeded user, or not) on its first tab, the discovery tab. */
    protected void start(boolean signedIn) {
        // The token is set before toMain so that the main screen loads its tabs already signed in.
        app = AppRun.start();
        if (signedIn) {
            FNLoginInfoUtils.token = app.server.loginAs("13800000001");
            FNLoginInfoUtils.updataUserInfo();
        }
        main = (FNMainActivity) app.toMain();
        // Fragment 0 of the main screen is the discovery tab.
        tab = (FNRealTimeInfoFragment) main.fragments.get(0);
        app.run(500);
    }

    @After
    public void tearDown() {
        // app is null when a test fails before starting the app.
        if (app != null) {
            app.stop();
        }
        // Runs even when app was never started, since the login state set in start lives in
        // FNLoginInfoUtils' static fields.
        FNLoginInfoUtils.setUserInfo();
    }

    // ---- what a user does ----

    protected static int count(RecyclerView list) {
        // A list without an adapter yet counts as empty, not as an error.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected void layout() {
        AppRun.layOut(app.current.getWindow().getDecorView());
    }

    /** Taps the row, scrolled into view (a tap comes well after the one before). */
    protected void clickItem(RecyclerView list, int position) {
        // Laid out once so the list has a size to scroll in, and again after the scroll so the
        // target row's holder is bound. Without the second layout the holder is null.
        layout();
        list.scrollToPosition(position);
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        // Resets the click guard so this tap counts even right after another.
        FNCheckClickUtils.lastClickTime = 0;
        holder.itemView.performClick();
    }

    protected void tap(View view) {
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
    }

    /**
     * Pushes a horizontal list leftwards with a finger: to its end, or, at its end, past it, as a
     * user loads more posters.
     */
    protected void pushLeft(View view) {
        layout();
        // The finger starts 10 px inside the right edge and moves 60 px left per step, 600 px in
        // all. The up event repeats the last move's position.
        float y = view.getHeight() / 2f;
        float x = view.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // The app runs 100 ms between moves, while the event times advance only 16 ms a step.
            app.run(100);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 600, y, 0));
        // Gives a load-more request time to come back.
        app.run(800);

    }

    /** Scrolls the list to its end with a finger, and pulls past it: the layout loads more. */
    protected void pullUp(SmartRefreshLayout layout, View list) {
        ScrollingView scrolling = (ScrollingView) list;
        // At most 20 drags, stopping once the list can't scroll down any further.
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            // Distance left to the end. For example, range 3000, offset 1000 and extent 1800 leave
            // 200.
            int rest = scrolling.computeVerticalScrollRange() - scrolling.computeVerticalScrollOffset()
                    - scrolling.computeVerticalScrollExtent();
            // Touch slop is added because the first slop pixels of a drag don't scroll. Each drag
            // is capped at 300 px; negative is up.
            drag(layout, -Math.min(300, rest + slop()));
        }
        // One more drag once at the end pulls past it, which makes the layout load more.
        drag(layout, -300);
        app.run(800);
    }

    /** Scrolls the list to its top with a finger, and pulls down past it: the layout refreshes. */
    protected void pullDown(SmartRefreshLayout layout, View list) {
        ScrollingView scrolling = (ScrollingView) list;
        for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
            // Offset plus slop is what is left to the top, capped at 300 px a drag.
            drag(layout, Math.min(300, scrolling.computeVerticalScrollOffset() + slop()));
        }
        drag(layout, 300);
        app.run(800);
    }

    /** How far a finger moves before the view scrolls. */
    protected int slop() {
        return ViewConfiguration.get(app.current).getScaledTouchSlop();
    }

    /**
     * Reads SmartRefreshLayout's private flag by reflection. If the library renames the field,
     * this throws IllegalStateException instead of returning false.
     */
    protected static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drags the view by dy (up when negative) slowly, so it does not fling, and lets go. */
    protected void drag(View view, int dy) {
        float x = view.getWidth() / 2f;
        // Starts at 80 % of the height when dragging up and at 20 % when dragging down, so the
        // finger stays inside the view. For example, height 1000 and dy −300 move it from 800 to
        // 500.
        float y = dy < 0 ? view.getHeight() * 0.8f : view.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            app.run(100);
            // Ten equal steps 100 ms apart, with real uptime stamps, keep the speed low.
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // Holding still 200 ms at the end before lifting leaves no velocity to fling with.
        app.run(200);
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        app.run(200);
    }

    /** Taps the banner's page of this index (of size pages), swiped to. */
    protected void tapBanner(ConvenientBanner<?> banner, int index, int size) {
        RecyclerView pager = (RecyclerView) banner.getChildAt(0);
        layout();
        // The pager keeps running past its page count, so the target is the page of this index in
        // the cycle now shown. For example, shown 10 and size 4 give 8 + index.
        int shown = pager.getChildAdapterPosition(pager.getChildAt(0));
        int target = shown - shown % size + index;
        pager.scrollToPosition(target);
        layout();
        FNCheckClickUtils.lastClickTime = 0;
        pager.findViewHolderForAdapterPosition(target).itemView.performClick();
    }

    /**
     * Through the quick entry "拍照定制" and the album of the photo dialog: the album (a device's
     * screen) gives back the picture at path, cropped.
     */
    protected void pickPicture(String path) {
        // Quick entry 3 is "拍照定制"; it opens the photo dialog.
        clickItem(tab.mGridView, 3);
        app.run(300);
        assertNotNull(AppRun.dialog());
        app.tap(R.id.a);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // The album is opened for result with request code 188.
        assertEquals(188, gallery.requestCode);
        // Also takes the same intent off the started-activities queue.
        assertSame(gallery.intent, Shadows.shadowOf(main).getNextStartedActivity());
        LocalMedia picture = new LocalMedia();
        picture.setPath(path);
        // Marked as cropped, with the cropped path the same as the original.
        picture.setCut(true);
        picture.setCutPath(path);
        Shadows.shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picture))));
    }

    /**
     * Written only if missing, so every call with the same name returns the same path. A test can
     * compare that path with what the app was given.
     */
    protected static String png(String name) {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        if (!out.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.MAGENTA);
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return out.getAbsolutePath();
    }

    /**
     * Unlike png(), this overwrites the file on every call.
     */
    protected static String file(String name, byte[] data) {
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.getAbsolutePath();
    }

    protected static FNRankingFragment ranking(FNRankingActivity screen, int page) {
        return (FNRankingFragment) screen.fragments.get(page);
    }

    protected void back() {
        app.current.onBackPressed();
        follow(300);
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    protected void follow(long ms) {
        app.run(ms);
    }
}
