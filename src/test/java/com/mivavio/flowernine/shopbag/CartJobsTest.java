package com.mivavio.flowernine.shopbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.common.module.base.DifApplication;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.mine.activity.order.FNPaySuccessActivity;
import com.mivavio.flowernine.shopbag.fragment.FNShopbagFragment;
import com.mivavio.flowernine.widget.dialog.FNJune1ActivitiesDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import shopserver.CartRoutes;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CartJobsTest {

    private AppRun app;
    private FNMainActivity main;
    private ShopState.User user;

    @Before
    public void setUp() {
        FNLoginInfoUtils.setUserInfo();
        PayTask.setResultStatus("6001");
        app = AppRun.start();
        user = app.server.state().userByMobile("13800000001");
        main = (FNMainActivity) app.toMain();
    }

    @After
    public void tearDown() {
        PayTask.setResultStatus("6001");
        app.stop();
    }

    /** The bag: logged out it asks for a login; the list, counts, choosing and the total, a size, deleting. */
    @Test
    public void shopBag() {
        addToCart(101, "M", 1);
        addToCart(103, "", 2);
        bagTab();
        assertEquals("登录后查看购物袋", text(row(bag().mRecyclerview, 0), R.id.textViewMessage));
        login();
        FNShopbagFragment bag = bag();
        assertEquals(2, bag.mRecyclerview.getAdapter().getItemCount());
        // the newest line first
        assertEquals("印花帆布袋", text(row(bag.mRecyclerview, 0), R.id.title));

        // choosing the tee: its price is the total
        tapIn(row(bag.mRecyclerview, 1), R.id.checkbox);
        follow(800);
        assertEquals("合计：¥89.00", bag.total.getText().toString());
        assertEquals("结算(1)", bag.settlement.getText().toString());
        // one more tee: the server keeps 2, the total doubles
        tapIn(row(bag.mRecyclerview, 1), R.id.fn_count_plus);
        follow(800);
        assertEquals(2, cartLine(101).goodsNum);
        assertEquals("合计：¥178.00", bag.total.getText().toString());
        // all chosen: 2 tees and 2 bags
        tapView(bag.checkbox);
        follow(800);
        assertEquals("合计：¥257.80", bag.total.getText().toString());
        assertEquals("结算(4)", bag.settlement.getText().toString());
        app.screenshot("cart-chosen");

        // the tee's size: M to L through the size sheet
        tapIn(row(bag.mRecyclerview, 1), R.id.size);
        follow(800);
        RecyclerView sizes = AppRun.dialog().findViewById(R.id.N);
        assertEquals(4, sizes.getAdapter().getItemCount());
        app.screenshot("cart-size");
        FNCheckClickUtils.lastClickTime = 0;
        row(sizes, 2).performClick();
        follow(800);
        assertEquals("L", cartLine(101).size);
        assertEquals("L", text(row(bag().mRecyclerview, 1), R.id.size));

        // deleting the bag: manage, choose it, delete, confirm
        tapIn(bag.mTitlebar, R.id.right_layout);
        tapIn(row(bag.mRecyclerview, 0), R.id.checkbox);
        follow(800);
        assertEquals("删除(2)", bag.settlement.getText().toString());
        tapView(bag.settlement);
        tap(R.id.n);
        follow(800);
        assertEquals(1, app.server.state().cartOf(user).size());
        assertEquals(1, bag.mRecyclerview.getAdapter().getItemCount());
        assertEquals("纯棉圆领白T恤", text(row(bag.mRecyclerview, 0), R.id.title));
    }

    /** Check out the chosen tee, confirm with the default address, pay with Alipay: unpaid, then paid. */
    @Test
    public void checkOutAndPay() {
        addToCart(103, "", 1);
        addToCart(101, "M", 1);
        bagTab();
        login();
        FNShopbagFragment bag = bag();
        tapIn(row(bag.mRecyclerview, 0), R.id.checkbox);
        follow(800);
        tapView(bag.settlement);
        follow(1000);
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) app.current;
        assertEquals("共1件", text(confirm.getWindow().getDecorView(), R.id.count));
        assertEquals("合计：¥89.00", confirm.total.getText().toString());
        assertEquals("王小花", confirm.address.getXingming());
        app.screenshot("cart-confirm");

        tap(R.id.submitOrder);
        follow(1000);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        assertEquals(0, order.status);
        assertEquals("89.00", order.money());
        assertEquals("文三路100号", order.addressdetail);
        // the tee left the bag, the canvas bag stays
        assertEquals(1, app.server.state().cartOf(user).size());
        assertEquals(103, app.server.state().cartOf(user).get(0).goodsId);
        assertTrue(app.current instanceof FNPayModeActivity);
        assertEquals("合计：¥89.00", text(app.current.getWindow().getDecorView(), R.id.total));

        // Alipay's stand-in: not paid
        tap(R.id.alipayLinear);
        tap(R.id.submitPay);
        follow(1000);
        assertEquals("支付失败", toast());
        assertEquals(0, order.status);
        // a payment made: the success screen with its recommendations
        PayTask.setResultStatus("9000");
        tap(R.id.submitPay);
        follow(1000);
        assertTrue(app.current instanceof FNPaySuccessActivity);
        FNPaySuccessActivity success = (FNPaySuccessActivity) app.current;
        assertTrue(success.recommendRecyclerview.getAdapter().getItemCount() > 0);
        app.screenshot("cart-paid");
        // Alipay tells the shop
        CartRoutes.of(app.server).paid(order.id);
        assertEquals(1, order.status);
        assertEquals(2, order.pay_type);
    }

    /** Two pieces chosen give one gift: picked in the giveaway dialog, it goes into the order. */
    @Test
    public void giveaway() {
        addToCart(103, "", 1);
        addToCart(101, "M", 1);
        bagTab();
        login();
        FNShopbagFragment bag = bag();
        tapView(bag.checkbox);
        follow(800);
        assertEquals("六一儿童节活动：每购买2件商品，赠送1件童装", bag.juneTip.getText().toString());
        assertEquals(View.VISIBLE, bag.june1View.getVisibility());
        // checking out with no gift picked opens the dialog
        tapView(bag.settlement);
        follow(500);
        FNJune1ActivitiesDialog dialog = bag.june1Dialog;
        assertTrue(dialog.isShowing());
        tap(R.id.submit);
        assertEquals("请选择1件赠品", toast());
        // a child size of the first gift, added and submitted
        app.screenshot("cart-giveaway");
        FNCheckClickUtils.lastClickTime = 0;
        row(dialog.childSizeRecyclerView, 1).performClick();
        tap(R.id.insertBtn);
        assertEquals(1, dialog.selectedEntities.size());
        tap(R.id.submit);
        follow(300);
        assertTrue(!dialog.isShowing());

        tapView(bag.settlement);
        follow(1000);
        assertTrue(app.current instanceof FNConfirmOrderActivity);
        assertEquals("合计：¥128.90", ((FNConfirmOrderActivity) app.current).total.getText().toString());
        tap(R.id.submitOrder);
        follow(1000);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        assertEquals(2, order.lines.size());
        assertEquals(1, order.gifts.size());
        assertEquals(601, order.gifts.get(0).goods_id);
        assertEquals("120", order.gifts.get(0).size);
        assertEquals(0, app.server.state().cartOf(user).size());
    }

    // ---- helpers: what a user does ----

    private void addToCart(int goodsId, String size, int number) {
        ShopState.CartItem item = new ShopState.CartItem();
        item.userId = user.id;
        item.carType = 1;
        item.goodsId = goodsId;
        item.size = size;
        item.goodsNum = number;
        item.housekeeper = 2;
        app.server.state().addToCart(item);
    }

    private void bagTab() {
        main.bottomNavigationBar.getChildAt(3).performClick();
        follow(500);
    }

    private FNShopbagFragment bag() {
        return (FNShopbagFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FNShopbagFragment).findFirst().get();
    }

    /** From the bag's "log in" row: the password login screen, typed in, and back. */
    private void login() {
        System.out.println("login? " + FNLoginInfoUtils.isLogin + " " + bag().mRecyclerview.getAdapter() + " " + (bag().mRecyclerview.getAdapter() == null ? -1 : bag().mRecyclerview.getAdapter().getItemCount()) + " visible " + bag().isFragmentVisible());
        View row = row(bag().mRecyclerview, 0);
        FNCheckClickUtils.lastClickTime = 0;
        row.findViewById(R.id.buttonEmpty).performClick();
        follow(500);
        assertTrue(app.current instanceof FNLoginPwdActivity);
        type(R.id.mobile, "13800000001");
        type(R.id.password, "fn123456");
        ((android.widget.CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        tap(R.id.pwdLogin);
        follow(1500);
    }

    private ShopState.CartItem cartLine(int goodsId) {
        for (ShopState.CartItem line : app.server.state().cartOf(user)) {
            if (line.goodsId == goodsId) {
                return line;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tapView(View view) {
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
        follow(100);
    }

    /** Taps the view with this id inside parent (a list row, a fragment). */
    private void tapIn(View parent, int id) {
        FNCheckClickUtils.lastClickTime = 0;
        parent.findViewById(id).performClick();
        follow(100);
    }

    private View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    /** A tap after a pause (the app drops taps within 700 ms of the last one). */
    private void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        View view = app.current.findViewById(id);
        if (AppRun.dialog() != null || view == null) {
            app.tap(id);
        } else {
            view.performClick();
        }
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    private void follow(long ms) {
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

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.android.widget.R.id.widget_toast_text);
            return text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
