/*
 * Each test drives the app through AppRun and the server behind it, using the MineSteps helpers to
 * start, tap and read views, and keeps its AppRun in the field so the @After method can stop it.
 * The scan tests start on the mine tab, open the scan screen and answer its gallery request with a
 * picture saved to the cache directory. The version tests publish a release on the server before
 * the main screen is reached, so the start-up check either offers it or shows nothing. Native
 * graphics mode makes the bitmaps hold real pixels for the QR reader to decode, and the paused
 * looper means app time passes only when the tests run it.
 */
package com.mivavio.flowernine.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.zxing.android.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.IOException;

import shopserver.MineRoutes;

import static com.mivavio.flowernine.AppRun.toast;
import static com.mivavio.flowernine.mine.MineSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab's tools: scanning a QR code, the version check, the web page with its bridge, the
 * picture screen and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineToolsJobsTest {

    private AppRun app;

    @After
    public void stop() {
        // The field is still null if the test threw before start or fresh returned, and then there
        // is nothing to stop.
        if (app != null) {
            app.stop();
        }
    }

    /** A device with a camera. */
    private static void withCamera() {
        // Without this feature, tapping the scan entry only shows the no-camera toast. The refusal
        // test calls this halfway through to get both outcomes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    /** Scanning a QR code: the link read is copied and opened in the web page screen. */
    @Test
    public void aScannedLinkIsCopiedAndOpened() throws Exception {
        withCamera();
        app = start();
        FNMainActivity main = mineTab(app);
        tap(app, mineView(main).findViewById(R.id.titleBar).findViewById(R.id.left_layout));
        CaptureActivity capture = (CaptureActivity) app.current;
        tap(app, capture.findViewById(R.id.pickImage));
        // Peeking leaves the request in the queue, so receiveResult can match the result to this
        // intent and its request code.
        Intent pick = Shadows.shadowOf(capture).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // the gallery hands back a picture of a QR code
        String link = "https://app.shop.example/h5/activity.html?id=7";
        // Like a real gallery, the result carries only a file Uri. The screen must load and decode
        // the picture itself.
        Shadows.shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(qrCode(link))));
        app.run(300);
        // After a successful decode the scan screen closes, the link goes to the clipboard, and
        // the web page screen opens with the link as its url extra.
        assertTrue(capture.isFinishing());
        assertEquals("内容已复制到剪切板", toast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(app.current instanceof FNWebviewActivity);
        assertEquals(link, app.current.getIntent().getStringExtra("url"));
    }

    /** A picture without a QR code is refused and the scan screen stays; no camera, no scan. */
    @Test
    public void aPictureWithoutCodeOrADeviceWithoutCameraIsRefused() throws Exception {
        app = start();
        FNMainActivity main = mineTab(app);
        tap(app, mineView(main).findViewById(R.id.titleBar).findViewById(R.id.left_layout));
        // The camera feature is not set yet, so the main screen stays current and no scan screen
        // is opened.
        assertEquals("当前设备不支持相机", toast());
        assertTrue(app.current == main);

        withCamera();
        tap(app, mineView(main).findViewById(R.id.titleBar).findViewById(R.id.left_layout));
        CaptureActivity capture = (CaptureActivity) app.current;
        tap(app, capture.findViewById(R.id.pickImage));
        Intent pick = Shadows.shadowOf(capture).peekNextStartedActivityForResult().intent;
        // A 200x200 all-white bitmap holds nothing the reader can decode.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        Shadows.shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(plain)));
        app.run(300);
        assertEquals("未识别到二维码", toast());
        // After a failed decode the scan screen stays open, so the user can pick again.
        assertFalse(capture.isFinishing());
    }

    /** The mine tab's own views (other tabs have title bars too). */
    private static android.view.View mineView(FNMainActivity main) {
        // Index 4 is the same tab position that mineTab taps in the bottom bar.
        return main.fragments.get(4).getView();
    }

    private static Bitmap qrCode(String text) throws WriterException {
        // The encoder scales the code to the requested 300x300, so each matrix cell maps to
        // exactly one pixel below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** The picture as a file the gallery hands out. */
    private static Uri picture(Bitmap bitmap) throws IOException {
        // createTempFile gives each call a unique name, so several pictures in one test never
        // overwrite each other.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A newer version is offered at the start; its APK is downloaded with progress and handed to the installer. */
    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws InterruptedException {
        app = fresh();
        // The release is published before toMain, because the offer is made during start-up. Its
        // size of 300000 bytes is checked against the downloaded file at the end.
        MineRoutes.of(app.server).publish("1.3.0", "2", "新增积分商城", "flowernine-1.3.0.apk", 300000);
        FNMainActivity main = (FNMainActivity) app.toMain();
        Dialog offer = AppRun.dialog();
        assertEquals("发现新版本 V1.3.0", text(offer.getWindow().getDecorView(), R.id.widget_dialog_title));
        assertEquals("新增积分商城", text(offer.getWindow().getDecorView(), R.id.widget_dialog_message));

        // installing unknown apps is not allowed yet: the settings screen asks, the user allows it
        tap(app, R.id.widget_dialog_positive);
        // Installing packages is not permitted yet, so the first tap opens the unknown-sources
        // settings screen instead of downloading.
        Intent settings = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        Shadows.shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // The settings screen's result returns to the main screen, and the offer dialog shows
        // again for a second tap.
        Shadows.shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        app.run(300);
        offer = AppRun.dialog();
        // AppRun.run would take the installer's intent (it has no component) off the queue
        tapOnly(offer.findViewById(R.id.widget_dialog_positive));
        Intent install = null;
        // Each round advances the main looper by 200 ms and sleeps 50 ms of real time, so work off
        // the main looper can progress. At most 40 rounds run, about 8 s of app time.
        for (int i = 0; i < 40 && install == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            install = Shadows.shadowOf(main).getNextStartedActivity();
        }
        // The progress line is appended to the release notes, and the dialog closes once the
        // download reaches 100%.
        assertEquals("新增积分商城\n下载进度：100%", text(offer.getWindow().getDecorView(), R.id.widget_dialog_message));
        assertFalse(offer.isShowing());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.mivavio.flowernine.fileprovider", install.getData().getAuthority());
        // The file lands in the external Download directory under the published name, with all
        // 300000 bytes.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "Download/flowernine-1.3.0.apk");
        assertEquals(300000, apk.length());
    }

    /** The current version is not offered again. */
    @Test
    public void noVersionIsOfferedWhenCurrent() {
        app = start();
        // With no newer release published, start-up leaves no dialog over the main screen.
        assertNull(AppRun.dialog());
        assertTrue(app.current instanceof FNMainActivity);
    }
}
