/*
 * Robolectric tests drive the web page screen through the JavaScript bridge its WebView registers
 * as "Android". They call bridge methods directly, as a page script would, and then check the
 * screen that was started, the URL last loaded into the WebView, the clipboard, toasts, or the
 * user's jifen held by the test shop server. Each test starts the app, logs in on the Mine tab and
 * opens a page, either from the 更多 list or from a membership card. The main looper is paused, so
 * posted work runs only when a test idles it or advances the app by some milliseconds.
 */
package com.mivavio.flowernine.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.gradditi.FNGraffitiDetailsActivity;
import com.mivavio.flowernine.mine.activity.FNChatActivity;
import com.mivavio.flowernine.mine.activity.FNPictureActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.mivavio.flowernine.sina.SinaEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import shopserver.ShopState;

import static com.mivavio.flowernine.AppRun.toast;
import static com.mivavio.flowernine.mine.MineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The web page screen with its JavaScript bridge, the picture screen, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineWebJobsTest {

    /**
     * Kept in a field so that stop() can shut down the app a test started, even when an assertion
     * fails midway.
     */
    private AppRun app;

    @After
    public void stop() {
        // The null check covers a test that fails before app is assigned, as when installWeChat
        // runs before start().
        if (app != null) {
            app.stop();
        }
    }

    /** A page opened from 更多 shows its title; each bridge action reaches its screen. */
    @Test
    public void webPageShowsItsTitleAndItsBridgeReachesEachScreen() {
        app = start();
        FNWebviewActivity web = page(loggedInMineTab(app), "用户协议");
        assertEquals("https://app.shop.example/printGraffiti/agreement.html", web.getIntent().getStringExtra("url"));
        // the page loads: WebView's engine tells its title, the screen keeps the one it was given
        Shadows.shadowOf(web.mWebview).getWebChromeClient().onReceivedTitle(web.mWebview, "花九用户协议");
        assertEquals("用户协议", text(web, R.id.i0));

        FNWebviewActivity.FNJavascriptInterface bridge = bridge(web);
        // The answer is looked for only after idling the paused main looper: a javascript: URL
        // calling onGetToken that carries the login token.
        bridge.NeedToken();
        idle();
        assertTrue(Shadows.shadowOf(web.mWebview).getLastLoadedUrl().startsWith("javascript:onGetToken("));
        assertTrue(Shadows.shadowOf(web.mWebview).getLastLoadedUrl().contains(FNLoginInfoUtils.token));
        bridge.openWebView("https://app.shop.example/h5/a.html");
        assertEquals("https://app.shop.example/h5/a.html", started(FNWebviewActivity.class).getStringExtra("url"));
        // Two bridge entries, a JSON payload with act tuya and a bare tuya target, are both
        // expected to open the graffiti details screen.
        bridge.shopList("{\"act\":\"tuya\"}");
        started(FNGraffitiDetailsActivity.class);
        bridge.Locationhref("tuya");
        started(FNGraffitiDetailsActivity.class);
        bridge.keFu();
        started(FNChatActivity.class);
        // Only order_id is checked, and it reaches the pay mode screen as the orderId extra.
        bridge.payment("{\"order_id\":\"1001\",\"price\":89,\"num\":1}");
        assertEquals("1001", started(FNPayModeActivity.class).getStringExtra("orderId"));
        bridge.submitOrder("{\"personalsuccess_id\":301,\"num\":2,\"size\":\"L\",\"mold\":\"圆领\",\"unitPrice\":199.0,\"totalPrice\":398.0}");
        // The confirm screen is opened and given a second to load, so its count and total come
        // from num 2 and totalPrice 398.0, the latter shown with two decimals as ¥398.00.
        FNConfirmOrderActivity confirm = (FNConfirmOrderActivity) app.open(started(FNConfirmOrderActivity.class));
        app.run(1000);
        assertEquals("共2件", text(confirm, R.id.count));
        assertEquals("合计：¥398.00", confirm.total.getText().toString());
        // The confirm screen is closed and the app advanced before the remaining calls go to the
        // same bridge.
        confirm.finish();
        app.run(300);
        bridge.openBrowser("https://www.example.com/");
        // The browser link is checked as the data of the next started intent rather than through a
        // named screen.
        assertEquals("https://www.example.com/", next().getDataString());
        // The button image is served by the test server; once idling lets it load, tapping
        // secondImage is expected to open the given url in a new web page screen.
        bridge.addNavRightBtn("{\"btn\":\"" + app.server.imageUrl("btn.png") + "\",\"type\":0,\"url\":\"https://app.shop.example/h5/b.html\"}");
        idle();
        tapOnly(web.findViewById(R.id.secondImage));
        assertEquals("https://app.shop.example/h5/b.html", started(FNWebviewActivity.class).getStringExtra("url"));
        bridge.copyText("FN0001");
        assertEquals("FN0001", ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // An empty URL is answered with the 暂无数据 toast.
        bridge.openWebView("");
        assertEquals("暂无数据", toast());
        bridge.close();
        assertTrue(web.isFinishing());
    }

    /** A page of another site, reached from the app's own page, gets no answer from the bridge. */
    @Test
    public void aPageOfAnotherSiteGetsNoAnswerFromTheBridge() {
        app = start();
        FNWebviewActivity web = page(loggedInMineTab(app), "用户协议");
        FNWebviewActivity.FNJavascriptInterface bridge = bridge(web);
        // Navigation to a foreign host is simulated by calling the WebViewClient directly. After
        // it, the bridge calls go unanswered: no screen is started and no javascript: URL is
        // loaded over the foreign one.
        Shadows.shadowOf(web.mWebview).getWebViewClient().shouldOverrideUrlLoading(web.mWebview, "https://www.example.com/");
        bridge.NeedToken();
        bridge.payment("{\"order_id\":\"1001\",\"price\":89,\"num\":1}");
        assertNull(next());
        assertEquals("https://www.example.com/", Shadows.shadowOf(web.mWebview).getLastLoadedUrl());
        // back on the app's own site, it answers again
        Shadows.shadowOf(web.mWebview).getWebViewClient().onPageStarted(web.mWebview, "https://app.shop.example/h5/a.html", null);
        bridge.NeedToken();
        idle();
        assertTrue(Shadows.shadowOf(web.mWebview).getLastLoadedUrl().startsWith("javascript:onGetToken("));
        // another site's page that the app's page opens in a new screen gets no answer either
        bridge.openWebView("https://www.example.com/");
        FNWebviewActivity other = (FNWebviewActivity) app.open(started(FNWebviewActivity.class));
        bridge(other).NeedToken();
        idle();
        assertFalse(Shadows.shadowOf(other.mWebview).getLastLoadedUrl().startsWith("javascript:onGetToken("));
    }

    /** A video the server does not have: the page is told that the download failed. */
    @Test
    public void aVideoThatIsNotThereIsToldAsFailed() {
        app = start();
        FNWebviewActivity web = page(loggedInMineTab(app), "关于我们");
        // Permissions are granted up front so the download starts at once; the server has no such
        // file, and the failure reaches the page as JSON with videoCode 201.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(web.permissions);
        bridge(web).downLoadVideo("{\"videoId\":7,\"videoUrl\":\"" + app.server.uploadUrl("no_such_video.mp4") + "\"}");
        app.run(1000);
        assertTrue(Shadows.shadowOf(web.mWebview).getLastLoadedUrl().contains("\"videoCode\":201"));
    }

    /** A video of a web page: storage is asked for, then, once allowed, the video is downloaded. */
    @Test
    public void aVideoOfAPageIsDownloadedOnceStorageIsAllowed() {
        app = start();
        FNWebviewActivity web = page(loggedInMineTab(app), "关于我们");
        // Denied at first, so downLoadVideo has to ask; the requested set is read back from the
        // shadow so the grant matches exactly what was asked.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(web.permissions);
        bridge(web).downLoadVideo("{\"videoId\":7,\"videoUrl\":\"" + app.server.imageUrl("poster_1.png") + "\"}");
        String[] asked = Shadows.shadowOf(web).getLastRequestedPermission().requestedPermissions;
        // Discards any screen started while asking, so the later assertNull sees only what follows
        // the grant.
        Shadows.shadowOf(web).getNextStartedActivity();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, and zero is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        web.onRequestPermissionsResult(web.permissionRequestCode, asked, new int[asked.length]);
        // the download goes on (the album's media store of the host is not reached here): no failure told, no gallery
        assertNull(Shadows.shadowOf(web).getNextStartedActivity());
        assertFalse(Shadows.shadowOf(web.mWebview).getLastLoadedUrl().contains("downVideoResponse"));
    }

    /** A picture from a web page: viewed, saved to the album, shared to WeChat for the share reward. */
    @Test
    public void pictureIsViewedSavedAndShared() {
        installWeChat();
        app = start();
        FNWebviewActivity web = page(loggedInMineTab(app), "关于我们");
        // With two images, index 1 picks the second, hence the counter 2/2 once the picture screen
        // has had half a second to load.
        bridge(web).shenlist("{\"imgs\":[\"" + app.server.imageUrl("poster_1.png") + "\",\"" + app.server.imageUrl("poster_2.png") + "\"],\"index\":1}");
        app.run(500);
        FNPictureActivity picture = (FNPictureActivity) app.current;
        assertEquals("2/2", text(picture, R.id.pictureCount));

        tap(app, picture.findViewById(R.id.firstImage));
        app.run(1000);
        assertEquals("图片已保存到相册", toast());

        // The record is fetched before sharing, and jifen is read from this same object
        // afterwards, so the assert relies on the record being updated in place.
        ShopState.User user = app.server.state().userByMobile(MOBILE);
        tap(app, picture.findViewById(R.id.secondImage));
        app.run(500);
        // Tapping p0 in the share dialog is expected to start an intent into the com.tencent.mm
        // package, with the reward showing on the server after the app runs on.
        tapOnly(AppRun.dialog().findViewById(R.id.p0));
        assertEquals("com.tencent.mm", next().getComponent().getPackageName());
        app.run(500);
        assertEquals(310, user.jifen);
    }

    /** A page shared to WeChat through its SDK and to Weibo through its app; without WeChat, a hint. */
    @Test
    public void aPageIsSharedToWeChatAndWeibo() throws IntentFilter.MalformedMimeTypeException {
        app = start();
        FNMainActivity main = loggedInMineTab(app);
        // The membership list sits inside the main screen's view pager; its first card's share
        // button opens a web page screen, taken from app.current after half a second.
        RecyclerView membership = main.findViewById(R.id.mViewpager).findViewById(R.id.recycler_view);
        tap(app, item(membership, 0).findViewById(R.id.shareCard));
        app.run(500);
        FNWebviewActivity web = (FNWebviewActivity) app.current;

        tap(app, web.findViewById(R.id.firstImage));
        tapOnly(AppRun.dialog().findViewById(R.id.p0));
        // Before WeChat is installed, the p0 choice ends in a message dialog asking the user to
        // install it, not in an intent.
        assertEquals("您还没有安装微信，请先安装微信", text(AppRun.dialog().getWindow().getDecorView(), R.id.widget_dialog_message));
        AppRun.dialog().dismiss();

        installWeChat();
        tap(app, web.findViewById(R.id.firstImage));
        tapOnly(AppRun.dialog().findViewById(R.id.q0));
        assertEquals("com.tencent.mm", next().getComponent().getPackageName());

        // Weibo: its app takes the page as text
        ComponentName weibo = new ComponentName(SinaEntryActivity.WEIBO_PACKAGE, "com.sina.weibo.ComposerActivity");
        // Weibo is faked as an activity that accepts ACTION_SEND of text/plain, so the package
        // manager can resolve the send intent to it.
        Shadows.shadowOf(web.getPackageManager()).addActivityIfNotPresent(weibo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        Shadows.shadowOf(web.getPackageManager()).addIntentFilterForActivity(weibo, filter);
        tap(app, web.findViewById(R.id.firstImage));
        tapOnly(AppRun.dialog().findViewById(R.id.W));
        Activity sina = app.open(started(SinaEntryActivity.class));
        // The entry screen starts the send for a result; the test replies RESULT_OK, after which
        // that screen is expected to finish.
        Intent send = Shadows.shadowOf(sina).getNextStartedActivityForResult().intent;
        assertEquals(SinaEntryActivity.WEIBO_PACKAGE, send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(web.shareUrl));
        Shadows.shadowOf(sina).receiveResult(send, Activity.RESULT_OK, null);
        assertTrue(sina.isFinishing());
        // Setting app.current back to the web page lets the run that follows treat it as the
        // screen in front again.
        app.current = web;
        app.run(500);
        // 330 is checked on the server first, then on the membership list once back on the main
        // screen.
        assertEquals(330, app.server.state().userByMobile(MOBILE).jifen);
        backTo(app, main);
        assertEquals("330", points(app, membership, "330"));
    }

    /** The web page of an entry of the 更多 tab. */
    private FNWebviewActivity page(FNMainActivity main, String entry) {
        tap(app, itemWithText(more(app, main), entry));
        return (FNWebviewActivity) app.current;
    }

    /** The JavaScript bridge the screen gives its pages. */
    private static FNWebviewActivity.FNJavascriptInterface bridge(FNWebviewActivity web) {
        // The screen registers its bridge under the name Android; the cast fails if some other
        // object is registered under that name.
        return (FNWebviewActivity.FNJavascriptInterface) Shadows.shadowOf(web.mWebview).getJavascriptInterface("Android");
    }

    /**
     * A PackageInfo carrying only the package name makes com.tencent.mm appear installed. The
     * picture test calls this before start, the share test partway through.
     */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * In PAUSED looper mode, posted main-thread tasks wait; this runs the tasks already due
     * without advancing the clock.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
