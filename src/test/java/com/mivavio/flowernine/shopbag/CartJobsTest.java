package com.mivavio.flowernine.shopbag;

import static com.mivavio.flowernine.AppRun.findText;
import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.android.widget.utils.EmptyLayout;
import com.common.module.bean.FNShopBagEntity;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.OkFactoryUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.mine.activity.FNChatActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNLogisticsActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderDetailsActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.mine.activity.order.FNPaySuccessActivity;
import com.mivavio.flowernine.mine.adapter.order.FNOrderAdapter;
import com.mivavio.flowernine.mine.fragment.FNOrderFragment;
import com.mivavio.flowernine.shopbag.fragment.FNShopbagFragment;
import com.mivavio.flowernine.widget.dialog.FNJune1ActivitiesDialog;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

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
        // Alipay result 6001 is a cancelled payment. checkOutAndPay sets 9000 (paid), so tearDown
        // puts 6001 back and it can't reach the next test.
        PayTask.setResultStatus("6001");
        app = AppRun.start();
        // The user is looked up before the main screen opens; the cart helpers need their id.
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
        // Cart lines are written straight into the server's state, before login. The canvas bag
        // (103) has no size.
        addToCart(101, "M", 1);
        addToCart(103, "", 2);
        bagTab();
        // Signed out, row 0 of the bag list is the login prompt.
        assertEquals("登录后查看购物袋", text(row(bag().mRecyclerview, 0), R.id.textViewMessage));
        login();
        FNShopbagFragment bag = bag();
        assertEquals(2, bag.mRecyclerview.getAdapter().getItemCount());
        // the newest line first, recommendations under a short bag
        assertEquals("印花帆布袋", text(row(bag.mRecyclerview, 0), R.id.title));
        assertTrue(bag.recommendRecyclerview.getAdapter().getItemCount() > 0);

        // choosing the tee: its price is the total
        tapIn(row(bag.mRecyclerview, 1), R.id.checkbox);
        follow(800);
        // Tee 89.00 × 2 = 178.00. The two bags add 79.80 (2 × 39.90), giving 257.80.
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
        // The size dialog's list. Row 2 of the four is L, as the asserts check.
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
        // The count is of pieces, not lines: one line of two bags shows 2.
        assertEquals("删除(2)", bag.settlement.getText().toString());
        tapView(bag.settlement);
        // Confirms the delete dialog.
        tap(R.id.n);
        follow(800);
        assertEquals(1, app.server.state().cartOf(user).size());
        assertEquals(1, bag.mRecyclerview.getAdapter().getItemCount());
        assertEquals("纯棉圆领白T恤", text(row(bag.mRecyclerview, 0), R.id.title));
    }

    /** Check out the chosen tee, confirm it with an address chosen, pay with Alipay: unpaid, then paid. */
    @Test
    public void checkOutAndPay() {
        addOfficeAddress();
        // Added in this order so the tee is row 0.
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
        // another address of the user's, chosen from the address book
        tapView(row(confirm.mRecyclerview, 0).findViewById(R.id.addressParent));
        follow(800);
        tapText("李小草");
        assertEquals("李小草", confirm.address.getXingming());
        // a remark typed and confirmed with the keyboard's Done key
        tapView(confirm.orderRemarks);
        EditText remark = AppRun.dialog().findViewById(com.common.module.R.id.w);
        remark.setText("请周末送");
        // The remark is taken on the Done key, not on each keystroke.
        remark.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请周末送", confirm.orderRemarks.getText().toString());

        tap(R.id.submitOrder);
        follow(1000);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        // Status 0 is unpaid.
        assertEquals(0, order.status);
        assertEquals("请周末送", order.notes);
        assertEquals("89.00", order.money());
        assertEquals("漕溪北路88号", order.addressdetail);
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
        // A failed payment leaves the order unpaid.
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
        // pay_type 2 for this Alipay payment; the points payment in bagRulesAndPayingWithPoints
        // gives 4.
        assertEquals(2, order.pay_type);
        // 查看订单 opens my orders
        tap(R.id.lookOrder);
        follow(1000);
        assertTrue(app.current instanceof FNOrderActivity);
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
        // Checked in this order: submit with no gift refuses first, then adding a gift with no
        // size.
        tap(R.id.submit);
        assertEquals("请选择1件赠品", toast());
        tap(R.id.insertBtn);
        assertEquals("请选择尺码", toast());
        // a child size of the first gift, added and submitted
        app.screenshot("cart-giveaway");
        FNCheckClickUtils.lastClickTime = 0;
        // Child size row 1 is the "120" asserted below.
        row(dialog.childSizeRecyclerView, 1).performClick();
        tap(R.id.insertBtn);
        assertEquals(1, dialog.selectedEntities.size());
        tap(R.id.submit);
        follow(300);
        assertTrue(!dialog.isShowing());

        tapView(bag.settlement);
        follow(1000);
        assertTrue(app.current instanceof FNConfirmOrderActivity);
        // Tee 89.00 plus bag 39.90; the gift adds nothing.
        assertEquals("合计：¥128.90", ((FNConfirmOrderActivity) app.current).total.getText().toString());
        tap(R.id.submitOrder);
        follow(1000);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        assertEquals(2, order.lines.size());
        assertEquals(1, order.gifts.size());
        assertEquals(601, order.gifts.get(0).goods_id);
        assertEquals("120", order.gifts.get(0).size);
        // Both chosen lines leave the bag once ordered.
        assertEquals(0, app.server.state().cartOf(user).size());
    }

    /** My orders by status; an unpaid one meets WeChat's stand-in, then is cancelled; a completed one is hidden. */
    @Test
    public void orders() {
        FNOrderActivity orders = openOrders();
        // Five seeded orders, 1001 to 1005.
        assertEquals(5, orderCount(orders, 0));
        app.screenshot("cart-orders");
        // a row reused for another order shows that order's buttons: shipped, completed, shipped again, unpaid, cancelled
        FNOrderAdapter all = (FNOrderAdapter) orderList(orders, 0).getAdapter();
        com.android.adapter.ViewHolder reused = (com.android.adapter.ViewHolder) orderList(orders, 0).findViewHolderForAdapterPosition(positionOf(all, 1001));
        // The same holder is bound for several orders in turn. Every bind must set each button's
        // visibility, not only turn some on, or the previous order's buttons would remain.
        all.onBindViewHolder(reused, positionOf(all, 1003));
        all.onBindViewHolder(reused, positionOf(all, 1001));
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.logisticsPay).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.consumptionOrder).getVisibility());
        all.onBindViewHolder(reused, positionOf(all, 1005));
        assertEquals("取消订单", text(reused.itemView, R.id.cancledOrder));
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.logisticsPay).getVisibility());
        all.onBindViewHolder(reused, positionOf(all, 1004));
        // 1004 is cancelled: neither cancel nor pay shows.
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.cancledOrder).getVisibility());
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.logisticsPay).getVisibility());

        // the unpaid tab: pay with WeChat, which can't be reached here
        tapText("待付款");
        // Tab 1 lists unpaid orders.
        RecyclerView unpaid = orderList(orders, 1);
        assertEquals(1, orderCount(orders, 1));
        tapIn(row(unpaid, 0), R.id.logisticsPay);
        follow(800);
        assertTrue(app.current instanceof FNPayModeActivity);
        tap(R.id.submitPay);
        follow(800);
        // WeChat is not installed under Robolectric, so paying stops at this dialog and the order
        // stays unpaid.
        assertTrue(dialogShows("您还没有安装微信，请先安装微信"));
        assertEquals(0, order(1005).status);
        AppRun.dialog().dismiss();
        // Closes the pay screen to get back to the orders list.
        app.current.finish();
        follow(300);
        // cancelled instead
        tapIn(row(unpaid, 0), R.id.cancledOrder);
        tap(R.id.n);
        follow(800);
        // Status 3 is cancelled; the unpaid tab empties.
        assertEquals(3, order(1005).status);
        assertEquals(0, orderCount(orders, 1));

        // the completed tab: open the order, delete it from the list
        tapText("已完成");
        RecyclerView done = orderList(orders, 3);
        assertEquals(1, orderCount(orders, 3));
        // Tapping the product row inside an order card opens its details.
        tapView(row(productsOf(done, 0), 0));
        follow(800);
        assertTrue(app.current instanceof FNOrderDetailsActivity);
        tap(R.id.deleteOrder);
        tap(R.id.n);
        follow(800);
        assertEquals("订单已删除", toast());
        // Deleting only hides the order on the server; it isn't removed.
        assertTrue(order(1003).hidden);
        assertTrue(app.current instanceof FNOrderActivity);
        assertEquals(0, orderCount(orders, 3));
    }

    /** A shipped order: its logistics from the list, then confirmed received in its details. */
    @Test
    public void shippedOrder() {
        FNOrderActivity orders = openOrders();
        tapText("已发货");
        RecyclerView shipped = orderList(orders, 2);
        // 1002 (paid, not yet sent) above 1001 (sent)
        assertEquals(2, orderCount(orders, 2));
        tapIn(row(shipped, 1), R.id.logisticsPay);
        follow(800);
        assertTrue(app.current instanceof FNLogisticsActivity);
        assertEquals(app.server.imageUrl("goods_101.png"), app.current.getIntent().getStringExtra(FNLogisticsActivity.EXTRA_IMAGE_URL));
        assertTrue(findText(app.current.getWindow().getDecorView(), "【杭州市】快件正在派送中，派送员：李师傅 13900000000") != null);
        app.screenshot("cart-logistics");
        app.current.finish();
        follow(300);

        tapView(row(productsOf(shipped, 1), 0));
        follow(800);
        FNOrderDetailsActivity details = (FNOrderDetailsActivity) app.current;
        assertEquals("顺丰速运", details.distributionText.getText().toString());
        assertEquals("实付款：¥178.00", details.summoneyPrice.getText().toString());
        // 1001 is already sent: its address has no arrow to change it, unlike 1002 in
        // orderNotYetSent.
        assertEquals(View.GONE, details.arrow.getVisibility());
        // Here the button with this text confirms receipt.
        tapText("提交订单");
        tap(R.id.n);
        follow(800);
        assertEquals("已确认收货", toast());
        // Status 2 is received; the order leaves the shipped tab.
        assertEquals(2, order(1001).status);
        assertEquals(1, orderCount(orders, 2));
    }

    /** An order not yet sent: its address changed, its refused design uploaded again, the chat about it. */
    @Test
    public void orderNotYetSent() throws Exception {
        addOfficeAddress();
        FNOrderActivity orders = openOrders();
        tapText("已发货");
        // Row 0 of the shipped tab is 1002.
        tapView(row(productsOf(orderList(orders, 2), 0), 0));
        follow(800);
        FNOrderDetailsActivity details = (FNOrderDetailsActivity) app.current;
        assertEquals("王小花", details.addressName.getText().toString());
        app.screenshot("cart-details");

        // the address: chosen from the address book
        tapView(details.addressParent);
        follow(800);
        tapText("李小草");
        follow(800);
        assertEquals("收货地址已修改", toast());
        assertEquals("李小草", order(1002).name);
        assertEquals("李小草", details.addressName.getText().toString());

        // the design refused in review: a new picture from the gallery
        tapView(row(details.mRecyclerview, 0).findViewById(R.id.image));
        tap(R.id.a);
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(details).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        File picture = new File(details.getCacheDir(), "design.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCut(true);
        media.setCutPath(picture.getPath());
        Shadows.shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // Longer, to let the upload finish.
        follow(1500);
        assertEquals("上传成功，请等待审核", toast());
        CartRoutes.Line line = order(1002).lines.get(0);
        // A new upload puts the review back to 0.
        assertEquals(0, line.graffiti_audit_status);
        assertTrue(line.image, line.image.startsWith(app.server.uploadUrl("")));

        // the chat about it, with the order's card
        tapView(row(productsOf(orderList(orders, 2), 0), 0));
        follow(800);
        tapView(((FNOrderDetailsActivity) app.current).mTitlebar.findViewById(R.id.right_layout));
        follow(800);
        assertTrue(app.current instanceof FNChatActivity);
        FNChatDetailsEntity card = (FNChatDetailsEntity) app.current.getIntent().getSerializableExtra("detailsData");
        assertEquals("订单号：" + order(1002).order_number, card.getSubTitle());
    }

    /** Nothing chosen is refused; points goods beyond the user's points are refused, within them paid with points. */
    @Test
    public void bagRulesAndPayingWithPoints() {
        addToCart(104, "", 2);
        addToCart(101, "M", 1);
        bagTab();
        login();
        FNShopbagFragment bag = bag();
        // Nothing chosen is refused both when checking out and in manage mode. The second
        // right_layout tap leaves manage mode.
        tapView(bag.settlement);
        assertEquals("请选择商品", toast());
        tapIn(bag.mTitlebar, R.id.right_layout);
        tapView(bag.settlement);
        assertEquals("请选择商品", toast());
        tapIn(bag.mTitlebar, R.id.right_layout);

        // two caps of 200 points each, the user has 300
        tapIn(row(bag.mRecyclerview, 1), R.id.checkbox);
        follow(800);
        // 2 × 200 = 400 points, more than the user's 300.
        assertEquals("合计：¥0.00+400积分", bag.total.getText().toString());
        tapView(bag.settlement);
        assertTrue(dialogShows("积分不足，您当前的积分为300"));
        AppRun.dialog().dismiss();
        tapIn(row(bag.mRecyclerview, 1), R.id.fn_count_reduce);
        follow(800);
        assertEquals("合计：¥0.00+200积分", bag.total.getText().toString());
        tapView(bag.settlement);
        follow(800);
        tap(R.id.submitOrder);
        follow(1000);
        // nothing to pay in money: the points are paid
        assertTrue(app.current instanceof FNPayModeActivity);
        tap(R.id.submitPay);
        follow(800);
        assertEquals("支付成功", toast());
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        assertEquals(1, order.status);
        assertEquals(4, order.pay_type);
        // 300 − 200 = 100 points left.
        assertEquals(100, user.jifen);
    }

    /**
     * The confirm-order screen as the goods details ("buy now") and the customising screen open
     * it: each submitted order is made by the server with its size and price.
     */
    @Test
    public void confirmOrdersOpenedElsewhere() {
        bagTab();
        login();
        // buy now: two hoodies in L
        FNShopBagEntity hoodie = new FNShopBagEntity();
        hoodie.setGoodsId(102);
        hoodie.setGoodsType(1);
        hoodie.setStatus(1);
        hoodie.setName("宽松连帽卫衣");
        hoodie.setPrice(159.0);
        hoodie.setCount(2);
        hoodie.setSpec("L");
        FNConfirmOrderActivity.startWithIntegral(main, new ArrayList<>(Collections.singletonList(hoodie)), 1, 2, 159.0, 0, null);
        follow(1000);
        // 2 × 159.00.
        assertEquals("合计：¥318.00", ((FNConfirmOrderActivity) app.current).total.getText().toString());
        tap(R.id.submitOrder);
        follow(1000);
        assertTrue(app.current instanceof FNPayModeActivity);
        CartRoutes.Line line = CartRoutes.of(app.server).ordersOf(user).get(0).lines.get(0);
        assertEquals(102, line.goods_id);
        assertEquals("L", line.size);
        assertEquals(2, line.goods_num);
        app.current.finish();
        follow(300);

        // a made design (personalsuccess 301)
        FNShopBagEntity design = new FNShopBagEntity();
        design.setGoodsId(301);
        design.setGoodsType(1);
        design.setStatus(4);
        design.setPrice(199.0);
        design.setCount(1);
        design.setSpec("M");
        FNConfirmOrderActivity.start(main, new ArrayList<>(Collections.singletonList(design)), 2, 1, 199.0);
        follow(1000);
        assertEquals("合计：¥199.00", ((FNConfirmOrderActivity) app.current).total.getText().toString());
        tap(R.id.submitOrder);
        follow(1000);
        assertTrue(app.current instanceof FNPayModeActivity);
        CartRoutes.Order order = CartRoutes.of(app.server).ordersOf(user).get(0);
        assertEquals("定制情侣卫衣", order.lines.get(0).name);
        assertEquals("199.00", order.money());
    }

    /** A user without an address: the empty bag, then an order that is refused until an address is chosen. */
    @Test
    public void orderWithoutAddress() {
        // Switched before anything is added, so addToCart writes this user's id.
        user = app.server.state().userByMobile("13800000002");
        bagTab();
        login("13800000002", "fn654321");
        FNShopbagFragment bag = bag();
        assertEquals("购物袋还是空的", text(row(bag.mRecyclerview, 0), R.id.textViewMessage));
        // An empty bag hides the bottom bar.
        assertEquals(View.GONE, bag.bottomBar.getVisibility());
        // the tee added meanwhile; a pull to refresh shows it
        addToCart(101, "S", 1);
        // Called directly, as a pull to refresh would.
        bag.onRefresh(bag.refresh);
        follow(800);
        tapIn(row(bag.mRecyclerview, 0), R.id.checkbox);
        follow(800);
        tapView(bag.settlement);
        follow(1000);
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) app.current;
        assertTrue(findText(confirm.getWindow().getDecorView(), "请添加收货地址") != null);
        tap(R.id.submitOrder);
        assertEquals("请添加收货地址", toast());
        // The refused order leaves the server with no order and the bag unchanged.
        assertEquals(0, CartRoutes.of(app.server).ordersOf(user).size());
        assertEquals(1, app.server.state().cartOf(user).size());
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
        // Child 3 of the bottom bar is the bag tab.
        main.bottomNavigationBar.getChildAt(3).performClick();
        follow(500);
    }

    /**
     * Throws NoSuchElementException until the bag tab has been shown once, so bagTab() must come
     * first.
     */
    private FNShopbagFragment bag() {
        return (FNShopbagFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FNShopbagFragment).findFirst().get();
    }

    /** From the bag's "log in" row: the password login screen, typed in, and back. */
    private void login() {
        login("13800000001", "fn123456");
    }

    private void login(String mobile, String pass) {
        // Row 0 holds the login button only while signed out.
        View row = row(bag().mRecyclerview, 0);
        FNCheckClickUtils.lastClickTime = 0;
        row.findViewById(R.id.buttonEmpty).performClick();
        follow(500);
        typeLogin(mobile, pass);
    }

    private void typeLogin(String mobile, String pass) {
        assertTrue(app.current instanceof FNLoginPwdActivity);
        type(R.id.mobile, mobile);
        type(R.id.password, pass);
        ((android.widget.CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        tap(R.id.pwdLogin);
        follow(1500);
    }

    private CartRoutes.Order order(int id) {
        return CartRoutes.of(app.server).order(id);
    }

    /** Mine tab, my orders (logging in first). */
    private FNOrderActivity openOrders() {
        main.bottomNavigationBar.getChildAt(4).performClick();
        follow(300);
        tapView(main.findViewById(R.id.mOrder));
        follow(300);
        // Signed out, the orders entry opens the login screen first; after logging in it is tapped
        // again.
        if (app.current instanceof FNLoginPwdActivity) {
            typeLogin("13800000001", "fn123456");
            tapView(main.findViewById(R.id.mOrder));
        }
        follow(1000);
        assertTrue(app.current instanceof FNOrderActivity);
        return (FNOrderActivity) app.current;
    }

    private static int positionOf(FNOrderAdapter adapter, int orderId) {
        for (int i = 0; i < adapter.mDatas.size(); i++) {
            if (adapter.mDatas.get(i).getId() == orderId) {
                return i;
            }
        }
        // An order that isn't listed fails the test here, not as a wrong position later.
        throw new AssertionError("order " + orderId + " not listed");
    }

    private RecyclerView orderList(FNOrderActivity orders, int tab) {
        return ((FNOrderFragment) orders.fragments.get(tab)).mRecyclerview;
    }

    /** The orders a tab shows: none while it shows its empty view. */
    private int orderCount(FNOrderActivity orders, int tab) {
        FNOrderFragment page = (FNOrderFragment) orders.fragments.get(tab);
        // The adapter is counted only while the page shows its content state.
        return page.emptyLayout.state != EmptyLayout.STATE_CONTENT ? 0 : page.mRecyclerview.getAdapter().getItemCount();
    }

    /** The products list of an order card. */
    private RecyclerView productsOf(RecyclerView orders, int position) {
        return row(orders, position).findViewById(R.id.recycler_view);
    }

    private boolean dialogShows(String text) {
        return AppRun.dialog() != null && findText(AppRun.dialog().getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown text (a tab, a button), or the view holding it that listens. */
    private void tapText(String text) {
        // A shown dialog is searched first; it sits over the screen.
        View view = AppRun.dialog() != null ? findText(AppRun.dialog().getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(app.current.getWindow().getDecorView(), text);
        }
        assertTrue("no \"" + text + "\" shown", view != null);
        // Climbs to the nearest ancestor with a click listener; stops at the root if none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tapView(view);
        follow(800);
    }

    /** A second address in the user's address book (kept by the address screens' paths). */
    private void addOfficeAddress() {
        ShopState.Address office = new ShopState.Address();
        office.userId = user.id;
        office.xingming = "李小草";
        office.mobile = "13900000002";
        office.sheng = "上海市";
        office.shi = "上海市";
        office.qu = "徐汇区";
        office.address = "漕溪北路88号";
        app.server.state().addAddress(office);
    }

    private ShopState.CartItem cartLine(int goodsId) {
        for (ShopState.CartItem line : app.server.state().cartOf(user)) {
            if (line.goodsId == goodsId) {
                return line;
            }
        }
        // null when the goods aren't in the bag; callers then throw on the field access.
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
        // Throws if the row isn't laid out, since the holder is then null.
        return holder.itemView;
    }

    private void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    /** A tap after a pause (the app drops taps within 700 ms of the last one). */
    private void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        View view = app.current.findViewById(id);
        // A dialog's views aren't in the activity's window, so with a dialog shown, or the id
        // missing from the screen, the tap goes through app.tap.
        if (AppRun.dialog() != null || view == null) {
            app.tap(id);
        } else {
            view.performClick();
        }
    }

    /**
     * Lets the app run (at least 600 ms of its time) until it is quiet: no request to the server
     * in flight for a few rounds, at most about 3 * ms; when the shown screen closes, the one
     * under it shows again.
     */
    private void follow(long ms) {
        // The limit is wall-clock time, not the app's time. For example, follow(800) stops after
        // at most about 2.4 s.
        long end = System.currentTimeMillis() + 3 * ms;
        int quiet = 0;
        // At least 6 steps always. After that it stops at 3 quiet rounds in a row or at the time
        // limit, whichever comes first.
        for (int round = 0; round < 6 || quiet < 3 && System.currentTimeMillis() < end; round++) {
            app.step();
            // Any request in flight starts the quiet count again.
            quiet = requestsInFlight() > 0 ? 0 : quiet + 1;
        }
    }

    private static int requestsInFlight() {
        try {
            // Reads OkFactoryUtils' private static client. Running plus queued calls on its
            // dispatcher are the requests not yet answered.
            java.lang.reflect.Field client = OkFactoryUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
