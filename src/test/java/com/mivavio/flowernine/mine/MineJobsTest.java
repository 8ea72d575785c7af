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
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.mine.activity.FNExchangeActivity;
import com.mivavio.flowernine.mine.activity.FNMyTracksActivity;
import com.mivavio.flowernine.mine.activity.FNRecentPointsActivity;
import com.mivavio.flowernine.mine.activity.address.FNAddressActivity;
import com.mivavio.flowernine.mine.activity.address.FNInsertAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import shopserver.ShopState;

import static com.mivavio.flowernine.mine.MineSteps.item;
import static com.mivavio.flowernine.mine.MineSteps.tap;
import static com.mivavio.flowernine.mine.MineSteps.text;
import static com.mivavio.flowernine.mine.MineSteps.withText;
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

    private AppRun app;

    @After
    public void stop() {
        if (app != null) {
            app.stop();
        }
    }

    /** The mine tab asks a logged-out user to log in, then shows the user, points and entries. */
    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() {
        app = MineSteps.start();
        FNMainActivity main = MineSteps.mineTab(app);
        assertEquals("登录/注册", text(main, R.id.userName));
        tap(app, main.findViewById(R.id.mTracks));
        assertTrue(app.current instanceof FNLoginPwdActivity);
        MineSteps.logIn(app, main);

        assertEquals("花九小店主", text(main, R.id.userName));
        RecyclerView membership = main.findViewById(R.id.mViewpager).findViewById(R.id.recycler_view);
        View card = item(membership, 0);
        assertEquals("300", text(card, R.id.integralNumber));
        assertEquals("再消费180元即可升级为2", text(card, R.id.needIntegral));
        View recent = item(membership, 2);
        assertNotNull(withText(recent, "新用户注册"));

        tap(app, card.findViewById(R.id.exchangeRelative));
        assertTrue(app.current instanceof FNExchangeActivity);
        MineSteps.backTo(app, main);
        tap(app, recent.findViewById(R.id.linearParent));
        assertTrue(app.current instanceof FNRecentPointsActivity);
        MineSteps.backTo(app, main);
        tap(app, main.findViewById(R.id.mTracks));
        assertTrue(app.current instanceof FNMyTracksActivity);
        MineSteps.backTo(app, main);

        // 更多: the address entry, then logging out, which takes the user off the tab
        ((ViewPager) main.findViewById(R.id.mViewpager)).setCurrentItem(1);
        app.run(300);
        RecyclerView more = moreList(main);
        tap(app, MineSteps.itemWithText(more, "我的地址"));
        assertTrue(app.current instanceof FNAddressActivity);
        MineSteps.backTo(app, main);
        tap(app, MineSteps.itemWithText(moreList(main), "退出登录"));
        tap(app, R.id.n);
        assertEquals("登录/注册", text(main, R.id.userName));
        assertNull(MineSteps.itemWithText(moreList(main), "退出登录"));
    }

    private static RecyclerView moreList(FNMainActivity main) {
        ViewPager pager = main.findViewById(R.id.mViewpager);
        MineSteps.layOut(main.getWindow().getDecorView());
        return (RecyclerView) pager.getChildAt(1).findViewById(R.id.recycler_view);
    }

    /** Addresses: one added with the city picker, edited, made default and deleted. */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        app = MineSteps.start();
        FNMainActivity main = MineSteps.loggedInMineTab(app);
        ((ViewPager) main.findViewById(R.id.mViewpager)).setCurrentItem(1);
        app.run(300);
        tap(app, MineSteps.itemWithText(moreList(main), "我的地址"));
        FNAddressActivity list = (FNAddressActivity) app.current;
        RecyclerView addresses = list.findViewById(R.id.recycler_view);
        assertEquals(1, addresses.getAdapter().getItemCount());

        tap(app, list.findViewById(R.id.insertAddress));
        FNInsertAddressActivity insert = (FNInsertAddressActivity) app.current;
        ((EditText) insert.findViewById(R.id.name)).setText("李小九");
        ((EditText) insert.findViewById(R.id.mobile)).setText("13900000009");
        tap(app, insert.findViewById(R.id.cityText));
        pick(app, "广东省", "深圳市", "南山区");
        assertEquals("广东省-深圳市-南山区", text(insert, R.id.cityText));
        ((EditText) insert.findViewById(R.id.detailsAddress)).setText("科技园1号");
        tap(app, insert.findViewById(R.id.insertAddress));
        app.run(500);
        assertEquals("添加成功", MineSteps.toast());
        assertTrue(insert.isFinishing());
        MineSteps.backTo(app, list);
        assertEquals(2, addresses.getAdapter().getItemCount());
        ShopState.User user = app.server.state().userByMobile(MineSteps.MOBILE);
        List<ShopState.Address> kept = app.server.state().addressesOf(user);
        assertEquals("广东省深圳市南山区科技园1号", text(item(addresses, 1), R.id.address));

        // edit the new one: another street
        tap(app, item(addresses, 1).findViewById(R.id.arrow));
        insert = (FNInsertAddressActivity) app.current;
        assertEquals("李小九", ((EditText) insert.findViewById(R.id.name)).getText().toString());
        ((EditText) insert.findViewById(R.id.detailsAddress)).setText("科技园2号");
        tap(app, insert.findViewById(R.id.insertAddress));
        app.run(500);
        MineSteps.backTo(app, list);
        assertEquals("科技园2号", app.server.state().addressesOf(user).get(1).address);

        // make it the default: it comes first
        tap(app, item(addresses, 1).findViewById(R.id.defaultAddress));
        app.run(500);
        assertEquals("李小九", text(item(addresses, 0), R.id.name));
        assertEquals("默认地址", text(item(addresses, 0), R.id.defaultAddress));
        assertEquals("设为默认", text(item(addresses, 1), R.id.defaultAddress));

        // delete the other one, confirming
        tap(app, item(addresses, 1).findViewById(R.id.deleteAddress));
        tap(app, R.id.n);
        app.run(500);
        assertEquals("删除成功", MineSteps.toast());
        assertEquals(1, addresses.getAdapter().getItemCount());
        assertEquals(1, app.server.state().addressesOf(user).size());
        assertTrue(kept.size() == 2);
    }

    /** Chooses province, city and district in the showing city picker and confirms. */
    private static void pick(AppRun app, String province, String city, String district) {
        Dialog picker = AppRun.dialog();
        View root = picker.getWindow().getDecorView();
        MineSteps.layOut(root);
        for (String name : new String[]{province, city, district}) {
            View row = withText(root, name);
            ListView column = (ListView) row.getParent();
            column.performItemClick(row, column.getPositionForView(row), 0);
            MineSteps.layOut(root);
        }
        tap(app, withText(root, "确定"));
    }

    /** The harmless mistakes the address form refuses, each with its message; nothing is sent. */
    @Test
    public void anAddressWithoutNameOrPhoneIsRefused() {
        app = MineSteps.start();
        FNMainActivity main = MineSteps.loggedInMineTab(app);
        FNAddressActivity.start(main);
        app.run(500);
        Activity list = app.current;
        tap(app, list.findViewById(R.id.insertAddress));
        FNInsertAddressActivity insert = (FNInsertAddressActivity) app.current;
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请输入收货人姓名", MineSteps.toast());
        ((EditText) insert.findViewById(R.id.name)).setText("李小九");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请输入手机号", MineSteps.toast());
        ((EditText) insert.findViewById(R.id.mobile)).setText("1390000");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("手机号格式不正确", MineSteps.toast());
        ((EditText) insert.findViewById(R.id.mobile)).setText("13900000009");
        tap(app, insert.findViewById(R.id.insertAddress));
        assertEquals("请选择所在地区", MineSteps.toast());
        assertTrue(!insert.isFinishing());
        ShopState.User user = app.server.state().userByMobile(MineSteps.MOBILE);
        assertEquals(1, app.server.state().addressesOf(user).size());
    }
}
