/*
 * Runs ResponseManager's user info and add-to-cart requests against a local ShopServer and checks
 * the callbacks, the toasts, FNLoginInfoUtils's static fields, the cached bean and the server's
 * own cart state. The test registers itself on EventBus to hear FNUserInfoMessage, and each
 * request is followed by await, which idles the main looper until the answer shows.
 */
package com.data.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.widget.cache.CacheHelper;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNUserInfoMessage;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.util.info.FNLoginInfoUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.ShopState;

/** ResponseManager's jobs against the shop server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ResponseManagerTest {

    /**
     * Both the login and the lookups in the server's state go by this number.
     */
    private static final String MOBILE = "13800000001";

    private ShopServer server;
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @Subscribe
    public void onUserInfo(FNUserInfoMessage message) {
        heard.add("userInfo");
    }

    @Before
    public void setUp() {
        server = ShopServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Called both here and in tearDown, so one test's login state does not carry into the
        // next.
        FNLoginInfoUtils.setUserInfo();
        // Cleared so a cached user from an earlier test cannot answer for this one.
        CacheHelper.memory.clear();
        EventBusUtil.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtil.unregister(this);
        FNLoginInfoUtils.setUserInfo();
        server.stop();
    }

    /** Lets the main looper run until the answer has arrived (at most 5 s). */
    static void await(BooleanSupplier arrived) {
        // Real time, not the looper clock, since the server answers outside the looper.
        long end = System.currentTimeMillis() + 5000;
        while (!arrived.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                // The sleep gives the request time to progress; idle then runs the callbacks it
                // posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop so a timeout fails with this message.
        assertTrue("no answer in time", arrived.getAsBoolean());
    }

    /** The last toast's text (the app's toasts carry it in their own layout). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((android.widget.TextView) toast.getView().findViewById(com.android.widget.R.id.widget_toast_text)).getText().toString();
    }

    private void logIn() {
        // The server's token for this number is set directly, skipping any login screen.
        FNLoginInfoUtils.token = server.loginAs(MOBILE);
        FNLoginInfoUtils.updataUserInfo();
    }

    private ResponseManager.OnUserInfoSuccess noting(List<String> answers) {
        return new ResponseManager.OnUserInfoSuccess() {
            @Override
            public void onUserInfoFailed(String msg) {
                answers.add("failed:" + msg);
            }

            @Override
            public void onUserInfoLoaded() {
                answers.add("ok");
            }
        };
    }

    @Test
    public void userInfoIsFetchedKeptAndAnnounced() {
        logIn();
        List<String> answers = new ArrayList<>();
        ResponseManager.requestUserInfo(noting(answers));
        await(() -> !answers.isEmpty());

        // The name, jifen 300 and myCodeCount 2 come from the server's record for this user.
        assertEquals("[ok]", answers.toString());
        assertEquals("花九小店主", FNLoginInfoUtils.name);
        assertEquals(300, FNLoginInfoUtils.jifen);
        assertEquals(2, FNLoginInfoUtils.myCodeCount);
        assertTrue(FNLoginInfoUtils.isLogin);
        // With memory cleared the bean must come from storage, so the answer was persisted under
        // the user-info key with the current token.
        CacheHelper.memory.clear();
        FNLoginInfoBean kept = CacheHelper.get("FN_USER_INFO_KEY", FNLoginInfoBean.class);
        assertEquals("花九小店主", kept.getContent().getName());
        assertEquals(FNLoginInfoUtils.token, kept.getContent().getToken());
        // Exactly one FNUserInfoMessage followed the successful load.
        assertEquals("[userInfo]", heard.toString());
    }

    @Test
    public void aFailureAnswerReachesOnFailedWithItsMessage() {
        // not logged in: the server answers 401 "请先登录"
        List<String> answers = new ArrayList<>();
        // logIn is not called, so the server refuses and only onUserInfoFailed runs, with no login
        // flag and no event.
        ResponseManager.requestUserInfo(noting(answers));
        await(() -> !answers.isEmpty());
        assertEquals("[failed:请先登录]", answers.toString());
        assertFalse(FNLoginInfoUtils.isLogin);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void anItemAddedToTheCartIsThenInIt() {
        logIn();
        ShopState.User user = server.state().userByMobile(MOBILE);
        // Adds goods 101 in size M, two of them; the server's cart must then hold one item with
        // those values.
        ResponseManager.addCartItem(activity, 1, "101", "M", 2, "", false);
        // Both outcomes end in a toast, so its appearance marks the answer.
        await(() -> toast() != null);

        assertEquals("加入购物车成功", toast());
        List<ShopState.CartItem> cart = server.state().cartOf(user);
        assertEquals(1, cart.size());
        assertEquals(101, cart.get(0).goodsId);
        assertEquals("M", cart.get(0).size);
        assertEquals(2, cart.get(0).goodsNum);
        assertEquals(2, cart.get(0).housekeeper);
    }

    @Test
    public void aRefusedCartAddShowsTheServersMessageAndAddsNothing() {
        logIn();
        // XXL is refused: the toast carries the server's message and the cart stays empty.
        ResponseManager.addCartItem(activity, 1, "101", "XXL", 1, "", false);
        await(() -> toast() != null);
        assertEquals("请选择尺码", toast());
        assertTrue(server.state().cartOf(server.state().userByMobile(MOBILE)).isEmpty());
    }
}
