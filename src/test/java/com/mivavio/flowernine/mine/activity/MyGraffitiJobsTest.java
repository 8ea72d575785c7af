/*
 * Drives the graffiti list reached from the mine tab through a GraffitiUser, which each test
 * creates in setUp and stops in tearDown. The tests switch the list into edit mode, choose designs
 * and check the count on the delete button, the confirm dialog and the list after deleting.
 * Results are read straight from FNMyGraffitiActivity fields (adapter items, buttomParent,
 * settlement, checkbox) rather than from server state.
 */
package com.mivavio.flowernine.mine.activity;

import static com.mivavio.flowernine.home.activity.gradditi.GraffitiUser.layout;
import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.common.module.util.FNCheckClickUtils;
import com.common.module.view.dialog.FNCustomDialog;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.home.activity.gradditi.GraffitiUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * My graffiti from the mine tab: the list, choosing designs (the count on the delete button)
 * and deleting them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGraffitiJobsTest {

    /**
     * A fresh user for each test, stopped in tearDown so no app run carries over into the next
     * test.
     */
    private GraffitiUser user;

    @Before
    public void setUp() {
        user = new GraffitiUser();
    }

    @After
    public void tearDown() {
        user.stop();
    }

    @Test
    public void deleteOneOfMyGraffiti() {
        user.toMain();
        // The fifth child of the bottom bar is tapped, then 500 ms run and the decor view is laid
        // out so that R.id.mGraffiti has a size before it is tapped.
        user.main.bottomNavigationBar.getChildAt(4).performClick();
        user.follow(500);
        layout(user.main.getWindow().getDecorView());
        // The first tap is made signed out; openedList is only awaited after logIn, a fresh layout
        // and a second tap.
        user.tap(R.id.mGraffiti);
        user.follow(300);
        user.logIn();
        layout(user.main.getWindow().getDecorView());
        user.tap(R.id.mGraffiti);
        FNMyGraffitiActivity mine = openedList();
        assertEquals(2, mine.adapter.items.size());
        // newest first
        assertEquals("卫衣", mine.adapter.items.get(0).getCustomtailorVal().getMold());

        // Edit mode shows buttomParent, which holds the settlement button whose text carries the
        // chosen count.
        user.tap(R.id.right_layout); // 编辑
        assertEquals(View.VISIBLE, mine.buttomParent.getVisibility());
        tapImage(mine, 0);
        assertEquals("删除(1)", mine.settlement.getText().toString());
        user.tap(R.id.settlement);
        // Deleting goes through a confirm dialog; R.id.n of the common module is its confirming
        // button.
        assertTrue(AppRun.dialog() instanceof FNCustomDialog);
        user.tap(com.common.module.R.id.n); // 确定
        // Both conditions are polled together for up to 3000 ms, because the toast and the
        // shrunken list need not appear in the same round.
        user.until(() -> "删除成功".equals(toast()) && mine.adapter.items.size() == 1, 3000);
        assertEquals("删除成功", toast());
        assertEquals(1, mine.adapter.items.size());
        assertEquals("T恤", mine.adapter.items.get(0).getCustomtailorVal().getMold());

        // gone for good: the list asked again still holds one
        mine.onRefresh(mine.refresh);
        user.follow(800);
        assertEquals(1, mine.adapter.items.size());
    }

    /** Delete needs a design chosen; choosing all counts them all, leaving edit mode clears it. */
    @Test
    public void deleteNeedsAChoice() {
        // Opened directly, without the tab path; taps wait until the adapter exists.
        FNMyGraffitiActivity mine = (FNMyGraffitiActivity) user.open(FNMyGraffitiActivity.class, true);
        user.until(() -> mine.adapter != null, 3000);
        user.tap(R.id.right_layout);
        // With nothing chosen, delete only shows a toast and no dialog.
        user.tap(R.id.settlement);
        assertEquals("请选择要删除的涂鸦", toast());

        // The select-all box chooses both designs (2); tapping one image then unchooses it (1) and
        // unchecks the box.
        user.tap(R.id.checkbox);
        assertEquals("删除(2)", mine.settlement.getText().toString());
        tapImage(mine, 1);
        assertEquals("删除(1)", mine.settlement.getText().toString());
        assertTrue(!mine.checkbox.isChecked());

        // Leaving edit mode hides the bar and resets the count to 0.
        user.tap(R.id.right_layout); // 取消
        assertEquals(View.GONE, mine.buttomParent.getVisibility());
        assertEquals("删除(0)", mine.settlement.getText().toString());
    }

    /**
     * The wait of up to 3000 ms comes first, so the cast and the adapter reads happen only once
     * the list screen is current.
     */
    private FNMyGraffitiActivity openedList() {
        user.until(() -> user.app.current instanceof FNMyGraffitiActivity
                && ((FNMyGraffitiActivity) user.app.current).adapter != null, 3000);
        return (FNMyGraffitiActivity) user.app.current;
    }

    /** Taps the picture of a design in the grid (in edit mode it chooses the design). */
    private static void tapImage(FNMyGraffitiActivity mine, int position) {
        // The grid is laid out so that the view holder exists. lastClickTime is zeroed so the
        // click is not dropped as too soon after the last one. The paused main looper is idled so
        // that posted work runs before the caller asserts.
        layout(mine.mRecyclerview);
        FNCheckClickUtils.lastClickTime = 0;
        mine.mRecyclerview.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.image).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
