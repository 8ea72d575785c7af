/*
 * Drives the mine tab end to end through AppRun and the steps in MineSteps. Each test starts the
 * app afresh, reaches the mine tab (logging in as the seeded user where needed), taps views, lets
 * the app's clock run, then reads texts, toasts and the server's ShopState. With the looper
 * paused, nothing the app posts runs until a step idles or runs the main looper. A tap either
 * opens the screen it starts (tap, which runs the app) or only records it (tapOnly, then started).
 * backTo sets the current screen by hand once the screens above it have closed.
 */
package com.mivavio.flowernine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.activity.loginRegister.FNChangePwdActivity;
import com.mivavio.flowernine.mine.activity.FNCancellationActivity;
import com.mivavio.flowernine.mine.activity.FNMyGraffitiActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderActivity;
import com.mivavio.flowernine.wish.activity.FNMyWishActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.mivavio.flowernine.home.activity.details.FNDetailsActivity;
import com.mivavio.flowernine.mine.activity.FNChatActivity;
import com.mivavio.flowernine.mine.activity.FNExchangeActivity;
import com.mivavio.flowernine.mine.activity.FNMyTracksActivity;
import com.mivavio.flowernine.mine.activity.FNRecentPointsActivity;
import com.mivavio.flowernine.mine.activity.address.FNAddressActivity;
import com.mivavio.flowernine.mine.activity.address.FNInsertAddressActivity;
import com.mivavio.flowernine.mine.fragment.CustomChatFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import shopserver.ShopState;

import static com.mivavio.flowernine.AppRun.layOut;
import static com.mivavio.flowernine.AppRun.toast;
import static com.mivavio.flowernine.mine.MineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab and what it opens: membership, addresses, points, footprints.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineJobsTest {

    /**
     * Holds the running app of one test so that stop can end it; it stays null until start
     * returns.
     */
    private AppRun app;

    /**
     * Runs after every test, passed or failed, so the server and app of one test do not carry into
     * the next.
     */
    @After
    public void stop() {
        // Still null when start itself threw, and then there is nothing to stop.
        if (app != null) {
            app.stop();
        }
    }

    /** The mine tab asks a logged-out user to log in, then shows the user, points and entries. */
    @Test
    @SuppressWarnings("unchecked")
    public void mineTabShowsTheUserAndOpensEachEntry() {
        // start clears static state that earlier tests left in the same sandbox, then goes on to
        // the main screen.
        app = start();
        // mineTab clicks child 4 of the bottom bar and runs the app for 300 ms so the tab can
        // draw.
        FNMainActivity main = mineTab(app);
        // While logged out, the name field shows the login prompt in place of a user name.
        assertEquals("登录/注册", text(main, R.id.userName));
        tap(app, main.findViewById(R.id.mTracks));
        // A logged-out tap on footprints opens the password login screen instead of the footprints
        // screen.
        assertTrue(app.current instanceof FNLoginPwdActivity);
        // logIn waits up to ten runs of 300 ms for the login, then makes main the current screen
        // again.
        logIn(app, main);

        assertEquals("花九小店主", text(main, R.id.userName));
        // The membership list sits inside the tab's view pager: item 0 is the card and item 2
        // lists recent points.
        RecyclerView membership = main.findViewById(R.id.mViewpager).findViewById(R.id.recycler_view);
        // The points count up, so points waits up to 4000 ms of the app's clock for "300" before
        // reading them.
        assertEquals("300", points(app, membership, "300"));
        View card = item(membership, 0);
        assertEquals("再消费180元即可升级为2", text(card, R.id.needIntegral));
        View recent = item(membership, 2);
        assertNotNull(withText(recent, "新用户注册"));

        // each entry asks for its screen
        Object[][] entries = {{card.findViewById(R.id.exchangeRelative), FNExchangeActivity.class},
                {card.findViewById(R.id.mGraffiti), FNMyGraffitiActivity.class},
                {card.findViewById(R.id.wish), FNMyWishActivity.class},
                {card.findViewById(R.id.receipt), FNWebviewActivity.class},
                {recent.findViewById(R.id.linearParent), FNRecentPointsActivity.class},
                {main.findViewById(R.id.mTracks), FNMyTracksActivity.class},
                {main.findViewById(R.id.mOrder), FNOrderActivity.class},
                {main.findViewById(R.id.mInfo), FNWebviewActivity.class}};
        // tapOnly idles the looper without opening anything. started then takes the oldest started
        // intent not yet taken, so each tap is checked before the next one queues another intent.
        for (Object[] entry : entries) {
            tapOnly((View) entry[0]);
            started((Class<? extends Activity>) entry[1]);
        }
        // The 更多 page's rows are found by their text, so the order of rows in the list does not
        // matter here.
        Object[][] more = {{"我的地址", FNAddressActivity.class}, {"修改密码", FNChangePwdActivity.class},
                {"注销账号", FNCancellationActivity.class}, {"用户协议", FNWebviewActivity.class}};
        for (Object[] entry : more) {
            // more switches the pager to page 1 and lays the window out each time, so the row is
            // looked up again after every tap.
            tapOnly(itemWithText(more(app, main), (String) entry[0]));
            started((Class<? extends Activity>) entry[1]);
        }
        // logging out takes the user off the tab
        tap(app, itemWithText(more(app, main), "退出登录"));
        // Confirms the logout through R.id.n, which tap looks up in the showing dialog first and
        // then in the current screen.
        tap(app, R.id.n);
        assertEquals("登录/注册", text(main, R.id.userName));
        // Once logged out, the list no longer holds the logout row, so itemWithText finds none and
        // returns null.
        assertNull(itemWithText(more(app, main), "退出登录"));
    }

    /** Addresses: one added with the city picker, edited, made default and deleted. */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        tap(app, itemWithText(more(app, main), "我的地址"));
        FNAddressActivity list = (FNAddressActivity) app.current;
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        // The seeded user starts with one address.
        assertEquals(1, addresses.getAdapter().getItemCount());

        tap(app, list.findViewById(R.id.insertAddress));
        FNInsertAddressActivity insert = (FNInsertAddressActivity) app.current;
        type(insert, R.id.name, "李小九");
        type(insert, R.id.mobile, "13900000009");
        tap(app, insert.findViewById(R.id.cityText));
        // pick chooses the three levels in the showing picker and confirms, which fills the city
        // field.
        pick(app, "广东省", "深圳市", "南山区");
        assertEquals("广东省-深圳市-南山区", text(insert, R.id.cityText));
        type(insert, R.id.detailsAddress, "科技园1号");
        tap(app, insert.findViewById(R.id.insertAddress));
        // The extra 500 ms give the server time to answer before the toast is read.
        app.run(500);
        assertEquals("添加成功", toast());
        assertTrue(insert.isFinishing());
        // The form screen has finished, so the list is made current again and gets its run to
        // reload.
        backTo(app, list);
        assertEquals(2, addresses.getAdapter().getItemCount());
        ShopState.User user = app.server.state().userByMobile(MOBILE);
        // The list shows province, city, district and street joined with no separators.
        assertEquals("广东省深圳市南山区科技园1号", text(item(addresses, 1), R.id.address));

        // edit the new one: another street
        tap(app, item(addresses, 1).findViewById(R.id.arrow));
        // The arrow reopens the form filled with the address, as the name check on the next line
        // shows.
        insert = (FNInsertAddressActivity) app.current;
        assertEquals("李小九", ((EditText) insert.findViewById(R.id.name)).getText().toString());
        type(insert, R.id.detailsAddress, "科技园2号");
        tap(app, insert.findViewById(R.id.insertAddress));
        app.run(500);
        backTo(app, list);
        // The server's second address is the edited one, matching list position 1 at this point.
        assertEquals("科技园2号", app.server.state().addressesOf(user).get(1).address);

        // make it the default: it comes first
        tap(app, item(addresses, 1).findViewById(R.id.defaultAddress));
        app.run(500);
        // The new default moves to position 0, and its button now reads 默认地址 instead of 设为默认.
        assertEquals("李小九", text(item(addresses, 0), R.id.name));
        assertEquals("默认地址", text(item(addresses, 0), R.id.defaultAddress));
        assertEquals("设为默认", text(item(addresses, 1), R.id.defaultAddress));

        // delete the other one, confirming
        tap(app, item(addresses, 1).findViewById(R.id.deleteAddress));
        // Confirms the delete in the showing dialog.
        tap(app, R.id.n);
        app.run(500);
        assertEquals("删除成功", toast());
        assertEquals(1, addresses.getAdapter().getItemCount());
        // Both the list and the server drop to one address.
        assertEquals(1, app.server.state().addressesOf(user).size());
    }

    /** Chooses province, city and district in the showing city picker and confirms. */
    private static void pick(AppRun app, String province, String city, String district) {
        Dialog picker = AppRun.dialog();
        View root = picker.getWindow().getDecorView();
        // withText only matches views that are shown, so the picker's window is laid out before
        // any row is sought.
        layOut(root);
        for (String name : new String[]{province, city, district}) {
            View row = withText(root, name);
            ListView column = (ListView) row.getParent();
            // The row's parent is its column, and clicking the row's position there acts as a
            // user's pick; the layout after it lets the rows that pick changes show before the
            // next name is sought.
            column.performItemClick(row, column.getPositionForView(row), 0);
            layOut(root);
        }
        // Confirms the three picks with the dialog's 确定 button.
        tap(app, withText(root, "确定"));
    }

    /** The harmless mistakes the address form refuses, each with its message; nothing is sent. */
    @Test
    public void anAddressWithoutNameOrPhoneIsRefused() {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        // Opens the address list straight from main instead of through the 更多 page.
        FNAddressActivity.start(main);
        app.run(500);
        Activity list = app.current;
        tap(app, list.findViewById(R.id.insertAddress));
        FNInsertAddressActivity insert = (FNInsertAddressActivity) app.current;
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请输入收货人姓名", toast());
        type(insert, R.id.name, "李小九");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请输入手机号", toast());
        // Seven digits, so the number is refused for its format rather than for being empty.
        type(insert, R.id.mobile, "1390000");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("手机号格式不正确", toast());
        type(insert, R.id.mobile, "13900000009");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请选择所在地区", toast());
        // Every refusal leaves the form open.
        assertTrue(!insert.isFinishing());
        ShopState.User user = app.server.state().userByMobile(MOBILE);
        // The server still holds only the seeded address, so no refused form reached it.
        assertEquals(1, app.server.state().addressesOf(user).size());
    }

    /** Points: the market of goods for points, an exchange in the record, the points gained. */
    @Test
    public void pointsMarketExchangeRecordAndRecentPoints() {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        RecyclerView membership = main.findViewById(R.id.mViewpager).findViewById(R.id.recycler_view);
        tap(app, item(membership, 0).findViewById(R.id.exchangeRelative));
        FNExchangeActivity exchange = (FNExchangeActivity) app.current;
        ViewPager tabs = exchange.findViewById(R.id.mViewpager);
        // Page 0 of the exchange pager is the market; page 1 is the exchange record.
        RecyclerView market = tabs.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals("积分兑换棒球帽", text(item(market, 0), R.id.productContent));
        assertEquals("200积分", text(item(market, 0), R.id.productPrice));
        tap(app, item(market, 0));
        assertTrue(app.current instanceof FNDetailsActivity);
        backTo(app, exchange);
        tabs.setCurrentItem(1);
        app.run(300);
        // Before any exchange the record page's list has no adapter at all, not an empty one.
        assertNull(((RecyclerView) tabs.getChildAt(1).findViewById(R.id.recycler_view)).getAdapter());

        // the cap taken for 200 points (the order paths take points as CartRoutes does)
        ShopState.User user = app.server.state().userByMobile(MOBILE);
        // Takes 200 of the seeded 300 points in the server's state directly, which leaves 100.
        assertNotNull(app.server.state().changePoints(user, -200, "积分兑换", 104, 1, null));
        // Only 100 points remain, so a second take of 200 is refused and returns null.
        assertNull("no more than the user has", app.server.state().changePoints(user, -200, "积分兑换", 104, 1, null));
        backTo(app, main);
        // Reopening the exchange screen makes the record load the exchange just made.
        tap(app, item(membership, 0).findViewById(R.id.exchangeRelative));
        exchange = (FNExchangeActivity) app.current;
        tabs = exchange.findViewById(R.id.mViewpager);
        tabs.setCurrentItem(1);
        app.run(300);
        RecyclerView days = tabs.getChildAt(1).findViewById(R.id.recycler_view);
        // The record is grouped by day: day 0 holds its own list of exchanges.
        RecyclerView record = item(days, 0).findViewById(R.id.recycler_view);
        assertEquals("积分兑换棒球帽", text(item(record, 0), R.id.title));
        assertEquals("200积分", text(item(record, 0), R.id.price));
        assertEquals(1, record.getAdapter().getItemCount());

        // points gained: the seeded ones, the spending is not among them
        backTo(app, main);
        tap(app, item(membership, 2).findViewById(R.id.linearParent));
        RecyclerView recent = app.current.findViewById(R.id.recycler_view);
        // Only the two seeded gains are listed; the 200-point spending is not among them.
        assertEquals(2, recent.getAdapter().getItemCount());
        assertEquals("完善个人资料", text(item(recent, 0), R.id.title));
        assertEquals("+100", text(item(recent, 0), R.id.integral));
        // 300 seeded points minus the 200 spent leaves 100.
        assertEquals(100, user.jifen);
    }

    /** Footprints: the goods looked at, latest first; one opened from there comes to the front. */
    @Test
    public void myTracksListTheGoodsLookedAt() {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        tap(app, main.findViewById(R.id.mTracks));
        FNMyTracksActivity tracks = (FNMyTracksActivity) app.current;
        RecyclerView days = tracks.findViewById(R.id.recycler_view);
        // Footprints are grouped by day; day 0's inner list holds the goods, latest first.
        RecyclerView goods = item(days, 0).findViewById(R.id.recycler_view);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("积分兑换棒球帽", text(item(goods, 0), R.id.title));
        assertEquals("200积分", text(item(goods, 0), R.id.price));
        assertEquals("纯棉圆领白T恤", text(item(goods, 1), R.id.title));

        // Opening the T-shirt's page records it as looked at again.
        tap(app, item(goods, 1));
        assertTrue(app.current instanceof FNDetailsActivity);
        app.run(500);
        backTo(app, tracks);
        // Reloads the footprints as a pull-to-refresh would.
        tracks.onRefresh(null);
        app.run(500);
        // Looked up again, since the reload can replace the item views.
        goods = item(days, 0).findViewById(R.id.recycler_view);
        assertEquals("纯棉圆领白T恤", text(item(goods, 0), R.id.title));
    }

    /** Customer chat from a goods page: logged into the chat, the goods card sent, a typed message shown. */
    @Test
    public void customerChatSendsTheGoodsCardAndATypedMessage() {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        tap(app, main.findViewById(R.id.mTracks));
        Activity tracks = app.current;
        RecyclerView days = tracks.findViewById(R.id.recycler_view);
        // Opens the T-shirt's page from the second footprint.
        tap(app, item(item(days, 0).findViewById(R.id.recycler_view), 1));
        FNDetailsActivity details = (FNDetailsActivity) app.current;
        app.run(500);
        // The goods page's secondImage opens the customer chat.
        tap(app, details.findViewById(R.id.secondImage));
        assertTrue(app.current instanceof FNChatActivity);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        FNChatActivity chat = (FNChatActivity) app.current;
        // The chat shows the goods card before anything has been sent.
        assertEquals("纯棉圆领白T恤", text(chat, R.id.chatDetailsTitle));

        tap(app, chat.findViewById(R.id.chatDetailsSend));
        // Once the card is sent, its view is no longer in the chat screen.
        assertNull(chat.findViewById(R.id.chatDetailsTitle));
        CustomChatFragment fragment = (CustomChatFragment) chat.chatFragment;
        // The message field is the first EditText found under the chat fragment's view.
        find(fragment.getView(), EditText.class).setText("请问有XL码吗");
        tap(app, withText(fragment.getView(), "发送"));
        // The conversation is kept under the chat screen's imNumber.
        List<Message> messages = ChatClient.getInstance().chatManager().getConversation(chat.imNumber).getAllMessages();
        // The card was sent first, so it is the second-to-last message, and its body starts with
        // the goods title.
        assertTrue(messages.get(messages.size() - 2).getBody().startsWith("纯棉圆领白T恤"));
        assertEquals("请问有XL码吗", messages.get(messages.size() - 1).getBody());
        assertEquals(Message.Status.SUCCESS, messages.get(messages.size() - 1).getStatus());
        // Laid out so that the new message row counts as shown for withText.
        layOut(chat.getWindow().getDecorView());
        assertNotNull(withText(fragment.getView(), "请问有XL码吗"));
    }
}
