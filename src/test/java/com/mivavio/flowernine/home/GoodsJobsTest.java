/*
 * Drives the app through AppRun from the main screen to goods details opened from a search result,
 * and checks what the details screen shows and what its buttons do against the state the server
 * keeps. Each test starts a fresh AppRun in setUp and stops it in tearDown. openGoods reaches the
 * details through the home tab, the search screen and the result grid. The helpers follow, layout,
 * clickItem and chooseSize lay out the current window before a view holder is looked up, because
 * holders only exist after layout. Logging in goes either through the login screen or through
 * logIn, which sets the token itself.
 */
package com.mivavio.flowernine.home;

import static com.mivavio.flowernine.home.HomeJobsTest.goodsNames;
import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.home.activity.FNSearchActivity;
import com.mivavio.flowernine.home.activity.FNSearchListActivity;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNDistributionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

import shopserver.ShopState;

/**
 * Goods details from a search, as each kind of goods opens them, and what a user does there: the
 * distribution page, guess-you-like, add to the shop bag (after a login) and buy now.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsJobsTest {

    /**
     * Created anew for each test. app.current is the screen that tap, follow and layout act on,
     * and openGoods sets it back to main when a flow must restart from the tabs.
     */
    private AppRun app;
    private FNMainActivity main;

    @Before
    public void setUp() {
        // the device has its shared storage (buying asks for access to all files)
        ShadowEnvironment.addExternalDir("sdcard");
        app = AppRun.start();
        // toMain returns the main screen, which is kept so openGoods can come back to its tabs
        // after other screens have opened.
        main = (FNMainActivity) app.toMain();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void ordinaryGoodsDetails() {
        FNDetailsActivity details = openGoods("白T恤", 0);
        assertEquals("纯棉圆领白T恤", details.title.getText().toString());
        assertEquals("¥89.00", details.price.getText().toString());
        // The guide banner's first child is its RecyclerView, so the item count is the number of
        // images in the banner, 3 here.
        assertEquals(3, ((RecyclerView) details.mGuideBanner.getChildAt(0)).getAdapter().getItemCount());
        assertEquals("100%精梳棉，亲肤透气", details.productTextview.getText().toString());
        assertEquals(View.GONE, details.privateLinear.getVisibility());
        // guess you like: the other T-shirts and brand goods
        assertEquals(View.VISIBLE, details.guessLinear.getVisibility());
        assertEquals(6, details.mGuessLikeView.getAdapter().getItemCount());
        app.screenshot("goods-details");

        app.tap(R.id.distribution);
        // follow returns whatever app.current is after running, so this instanceof check is what
        // proves the distribution screen opened. Finishing it and following again makes the
        // details current again.
        assertTrue(follow(300) instanceof FNDistributionActivity);
        app.current.finish();
        follow(100);

        // wished, then a guess opens in place with its own wish state
        logIn();
        // addWish relies on the login done just above, and the 600 ms run lets the wish request
        // come back before wished is read.
        app.tap(R.id.addWish);
        follow(600);
        assertTrue(details.wished);
        clickItem(details.mGuessLikeView, 0);
        follow(800);
        // The guess opens in the same details instance, which reloads its title and its wished
        // flag for 宽松连帽卫衣. That goods is not wished.
        assertEquals(details, app.current);
        assertEquals("宽松连帽卫衣", details.title.getText().toString());
        assertFalse(details.wished);
    }

    @Test
    public void customisedAndSleeveDetails() {
        // In the 定制 search, position 0 is the customised kind and position 2 is the sleeve kind.
        // The two differ in mDztext and in whether detailsHousekeeper shows.
        FNDetailsActivity customised = openGoods("定制", 0);
        assertEquals(FNIdUtilsTypes.CUSTOMIZED, customised.goodsType);
        assertEquals("定制圆领T恤", customised.title.getText().toString());
        assertEquals("¥129.00", customised.price.getText().toString());
        assertEquals(View.VISIBLE, customised.privateLinear.getVisibility());
        assertEquals("立即定制", customised.mDztext.getText().toString());
        assertEquals(View.VISIBLE, customised.detailsHousekeeper.getVisibility());
        assertEquals(2, customised.detailsContent.getCustomImage().size());
        assertEquals("黑色", customised.detailsContent.getCustomImage().get(1).getColorName());
        app.screenshot("goods-customised");

        // Finished before the second search, which needs no further reset because openGoods sets
        // app.current to main itself.
        customised.finish();
        FNDetailsActivity sleeve = openGoods("定制", 2);
        assertEquals(FNIdUtilsTypes.SLEEVE, sleeve.goodsType);
        assertEquals("袖标定制T恤", sleeve.title.getText().toString());
        assertEquals("定制袖子和领口", sleeve.mDztext.getText().toString());
        assertEquals(View.GONE, sleeve.detailsHousekeeper.getVisibility());
    }

    @Test
    public void addToBagAsksForALoginFirst() {
        FNDetailsActivity details = openGoods("白T恤", 0);
        // With no token set, insertCar leads to the login screen instead of the size dialog.
        app.tap(R.id.insertCar);
        assertTrue(follow(500) instanceof FNLoginPwdActivity);
        ((EditText) app.current.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) app.current.findViewById(R.id.password)).setText("fn123456");
        ((android.widget.CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        app.tap(R.id.pwdLogin);
        follow(1500);
        // After the login the app comes back to the same details instance, where the second
        // insertCar opens the size dialog.
        assertEquals(details, app.current);

        app.tap(R.id.insertCar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Size position 1 ends in the cart as "M". One tap on plus makes goodsNum 2, so the
        // dialog's count starts at 1.
        chooseSize(dialog, 1);
        app.tap(R.id.fn_count_plus);
        app.screenshot("goods-add-dialog");
        app.tap(R.id.submit);
        follow(800);
        assertEquals("加入购物车成功", toast());
        // The cart is read from the server's own state by the user's mobile, so the assertions
        // cover what the request carried: goods 101, size M, count 2.
        List<ShopState.CartItem> cart = app.server.state().cartOf(app.server.state().userByMobile("13800000001"));
        assertEquals(1, cart.size());
        assertEquals(101, cart.get(0).goodsId);
        assertEquals("M", cart.get(0).size);
        assertEquals(2, cart.get(0).goodsNum);
    }

    @Test
    public void aSizeMustBeChosen() {
        logIn();
        openGoods("白T恤", 0);
        app.tap(R.id.insertCar);
        // Submitting with no size chosen gives a toast, leaves the dialog open and adds nothing to
        // the cart.
        app.tap(R.id.submit);
        assertEquals("请选择尺码", toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, app.server.state().cartOf(app.server.state().userByMobile("13800000001")).size());
    }

    @Test
    public void buyNowConfirmsThatItem() {
        logIn();
        openGoods("白T恤", 0);
        app.tap(R.id.buyExchange);
        // Buy now opens the same kind of size dialog. Position 2 gives "L", and without a tap on
        // plus the count stays 1.
        chooseSize(ShadowDialog.getLatestDialog(), 2);
        app.tap(R.id.submit);
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) follow(1200);
        FNShopBagEntity item = confirm.shopBagList.get(0);
        assertEquals(1, confirm.shopBagList.size());
        assertEquals("纯棉圆领白T恤", item.getName());
        assertEquals("L", item.getSpec());
        assertEquals(1, (int) item.getCount());
        app.screenshot("goods-confirm");
    }

    /** The details kinds (FNIdUtils.TYPE_*). */
    static final class FNIdUtilsTypes {
        /**
         * These alias FNIdUtils type constants so that goodsType can be compared in short form.
         */
        static final int CUSTOMIZED = com.common.module.util.FNIdUtils.TYPE_CUSTOMIZED;
        static final int SLEEVE = com.common.module.util.FNIdUtils.TYPE_SLEEVE;
    }

    // ---- what a user does ----

    /** Searches from the home tab and opens the result at this position. */
    private FNDetailsActivity openGoods(String word, int position) {
        // Set to main first, so that the tab click and the layout in follow act on the main window
        // whatever screen was last current.
        app.current = main;
        main.bottomNavigationBar.getChildAt(2).performClick();
        app.run(300);
        FNHomePageFragment home = (FNHomePageFragment) main.fragments.get(2);
        // lastClickTime is static. Zeroing it before each performClick in these helpers keeps the
        // time of an earlier click in the test from affecting this one.
        FNCheckClickUtils.lastClickTime = 0;
        home.mTitlebar.findViewById(R.id.right_layout).performClick();
        FNSearchActivity search = (FNSearchActivity) follow(800);
        ((EditText) search.findViewById(R.id.searchEdit)).setText(word);
        app.tap(R.id.searchButton);
        FNSearchListActivity list = (FNSearchListActivity) follow(1200);
        // Called only for its side effect: it measures and lays out the list window, so the rows
        // exist before getChildAt(0) below. The returned names are not used.
        goodsNames(list);
        // The goods grid sits inside the list's first row, so position counts within that inner
        // grid.
        RecyclerView grid = (RecyclerView) ((View) list.mRecyclerview.getChildAt(0)).findViewById(R.id.recycler_view);
        clickItem(grid, position);
        return (FNDetailsActivity) follow(1500);
    }

    private void logIn() {
        // Logs in without the login screen: the token comes straight from the server for that
        // mobile, and the user info is then refreshed with it.
        FNLoginInfoUtils.token = app.server.loginAs("13800000001");
        FNLoginInfoUtils.updataUserInfo();
    }

    private void chooseSize(Dialog dialog, int position) {
        RecyclerView sizes = dialog.findViewById(R.id.sizeView);
        View root = dialog.getWindow().getDecorView();
        // The dialog window is laid out by hand at 1080 wide and up to 1920 high so the size list
        // has bound view holders. Without this, findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        FNCheckClickUtils.lastClickTime = 0;
        sizes.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    private Activity follow(long ms) {
        // Callers cast the result to the screen they expect, so a wrong screen shows up as a
        // ClassCastException or a failed instanceof.
        app.run(ms);
        layout();
        return app.current;
    }

    private void layout() {
        AppRun.layOut(app.current.getWindow().getDecorView());
    }

    /**
     * Lays out first, since a holder for the position only exists once the list has been laid out.
     */
    private void clickItem(RecyclerView list, int position) {
        layout();
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
