/*
 * Drives the app under Robolectric through one user's path. setUp starts AppRun, keeps the main
 * activity and sets a login token from the app's server for a fixed mobile number, and tearDown
 * stops the app. The test adds a wish on a goods page, finds it in the wish list and deletes it,
 * checking both the screens and the server state. Helpers openGoods, tapText and follow each run
 * the clock, lay out and work on app.current, so whichever activity that holds is the one they
 * inspect.
 */
package com.mivavio.flowernine.wish;

import static com.mivavio.flowernine.AppRun.findText;
import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.widget.utils.EmptyLayout;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.wish.activity.FNMyWishActivity;
import com.mivavio.flowernine.wish.fragment.FNWishFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Wishes: added on a goods page, listed under the mine tab's more page, removed there.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WishJobsTest {

    private AppRun app;
    private FNMainActivity main;

    @Before
    public void setUp() {
        app = AppRun.start();
        main = (FNMainActivity) app.toMain();
        // The token is assigned before updataUserInfo is called, so that call runs as the user
        // 13800000001, the same number the test later looks up in the server state.
        FNLoginInfoUtils.token = app.server.loginAs("13800000001");
        FNLoginInfoUtils.updataUserInfo();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void wishAddedListedAndRemoved() {
        // Searches 卫衣 and opens the row at adapter position 1, which is the second result because
        // positions count from zero.
        FNDetailsActivity details = openGoods("卫衣", 1);
        assertEquals("复古字母卫衣", details.title.getText().toString());
        app.tap(R.id.addWish);
        app.run(600);
        assertEquals("已加入愿望单", toast());
        assertTrue(details.wished);

        // mine tab, more, my wishes
        app.current = main;
        // Child 4 of the bottom bar is taken as the mine tab, while openGoods uses child 2 and
        // reads main.fragments.get(2) as the home page.
        main.bottomNavigationBar.getChildAt(4).performClick();
        app.run(500);
        tapText(main.getString(R.string.fn_tab_more));
        app.run(500);
        app.tap(R.id.wish);
        FNMyWishActivity wishes = (FNMyWishActivity) follow(1000);
        FNWishFragment list = (FNWishFragment) wishes.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Exactly one row is expected: the goods wished at the start of this test.
        assertEquals(1, list.adapter.getItemCount());
        View row = list.mRecyclerview.getChildAt(0);
        assertEquals("复古字母卫衣", ((TextView) row.findViewById(R.id.productContent)).getText().toString());
        assertEquals("¥179.00", ((TextView) row.findViewById(R.id.productPrice)).getText().toString());

        // the delete mark, confirmed
        FNCheckClickUtils.lastClickTime = 0;
        // The wishType view is clicked directly, and lastClickTime is cleared first, as every
        // helper here does before it clicks.
        row.findViewById(R.id.wishType).performClick();
        // R.id.n is tapped on what the delete mark opened, and 800 ms are run before the toast is
        // read.
        app.tap(R.id.n);
        app.run(800);
        assertEquals("删除成功", toast());
        // Reads the server's data directly, finding the user by the login number, so the deletion
        // is proven on the data and not only on the screen.
        assertEquals(0, app.server.state().wishesOf(app.server.state().userByMobile("13800000001")).size());
        // the list, loaded again, is empty
        assertEquals(EmptyLayout.STATE_ERROR, list.emptyLayout.state);
    }

    // ---- what a user does ----

    private FNDetailsActivity openGoods(String word, int position) {
        main.bottomNavigationBar.getChildAt(2).performClick();
        app.run(300);
        FNHomePageFragment home = (FNHomePageFragment) main.fragments.get(2);
        FNCheckClickUtils.lastClickTime = 0;
        home.mTitlebar.findViewById(R.id.right_layout).performClick();
        FNSearchActivity search = (FNSearchActivity) follow(800);
        ((EditText) search.findViewById(R.id.searchEdit)).setText(word);
        app.tap(R.id.searchButton);
        FNSearchListActivity list = (FNSearchListActivity) follow(1200);
        // The first child of the search list holds its own grid, so the goods rows are looked up
        // in that inner recycler_view, not in mRecyclerview.
        RecyclerView grid = list.mRecyclerview.getChildAt(0).findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out, so
        // the layout must run before the lookup.
        layout();
        FNCheckClickUtils.lastClickTime = 0;
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (FNDetailsActivity) follow(1500);
    }

    /** Taps the shown text, or the row holding it. */
    private void tapText(String text) {
        layout();
        View view = findText(app.current.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" shown", view);
        // Climbs parents until one has a click listener, so a label inside a clickable row taps
        // the row. It stops at the root, where getParent is no longer a View, and if no listener
        // is found the root itself is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
    }

    /**
     * The caller casts the returned app.current to the activity it expects; if the navigation did
     * not happen, the cast fails with ClassCastException.
     */
    private Activity follow(long ms) {
        app.run(ms);
        layout();
        return app.current;
    }

    /**
     * Lays out the current window's whole view tree, so the searches and clicks that follow find
     * views that have positions and children.
     */
    private void layout() {
        AppRun.layOut(app.current.getWindow().getDecorView());
    }
}
