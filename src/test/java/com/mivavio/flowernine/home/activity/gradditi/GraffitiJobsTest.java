package com.mivavio.flowernine.home.activity.gradditi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.module.base.DifApplication;
import com.data.module.FNUrlConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.zxing.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.home.adapter.FNHomePageAdapter;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1SizeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraffitiJobsTest {

    AppRun app;
    FNMainActivity main;

    @Before
    public void setUp() {
        FNLoginInfoUtils.setUserInfo();
        app = AppRun.start();
        deviceStorage();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void explore() {
        main = (FNMainActivity) app.toMain();
        openWorkshop();
        System.out.println("now: " + app.current);
        FNGraffitiDetailsActivity details = (FNGraffitiDetailsActivity) app.current;
        System.out.println("designs " + (details.mRecyclerview.getAdapter() == null ? -1 : details.mRecyclerview.getAdapter().getItemCount()) + " image " + details.imageUrl);
        app.screenshot("g-details");
        tap(R.id.downloadIllustration);
        follow(800);
        System.out.println("now: " + app.current);
        FNIllustrationActivity ill = (FNIllustrationActivity) app.current;
        app.screenshot("g-ill");
        tapItem(ill.mRecyclerview, 0);
        follow(800);
        System.out.println("now: " + app.current);
        FNGraffitiClothesActivity clothes = (FNGraffitiClothesActivity) app.current;
        app.screenshot("g-clothes");
        tapItem(clothes.mRecyclerview, 0);
        follow(800);
        System.out.println("dialog " + AppRun.dialog());
        app.screenshot("g-clothes-dialog");
        pickType("M");
        follow(500);
        System.out.println("size " + clothes.styles.get(0).getSizeContent() + " bmp " + clothes.styles.get(0).getBitmap());
        app.screenshot("g-clothes-qr");
    }

    @Test
    public void exploreUpload() throws Exception {
        main = (FNMainActivity) app.toMain();
        openWorkshop();
        tap(R.id.uploadGraffiti);
        follow(800);
        FNGraffitiUploadActivity upload = (FNGraffitiUploadActivity) app.current;
        System.out.println("now: " + upload + " types " + upload.mData.size() + " bg " + upload.imageUrl);
        tap(R.id.uploadPicture);
        follow(300);
        System.out.println("dialog " + AppRun.dialog());
        tap(com.common.module.R.id.a);
        pickPicture(upload, qrPicture("卫衣", "L"));
        follow(1000);
        System.out.println("type visible " + upload.typeText.getVisibility() + " default " + upload.defaultType + " shape " + upload.shape + " file " + upload.filePath);
        tap(R.id.done);
        follow(800);
        System.out.println("now: " + app.current);
        logIn();
        System.out.println("now: " + app.current);
        tap(R.id.done);
        follow(1500);
        System.out.println("dialog " + AppRun.dialog() + " toast " + ShadowToast.getTextOfLatestToast());
        app.screenshot("g-upload-pay");
    }

    /** A photo of a garment printed with the QR code of this garment and size, as a PNG file. */
    File qrPicture(String mold, String size) throws Exception {
        Bitmap code = CodeUtils.createQRCode(FNUrlConfig.buildStyleUrl(mold, size), 300, 300, null);
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(200, 120, 160));
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(260, 460, 600, 800, white);
        canvas.drawBitmap(code, 280, 480, null);
        return save(photo, "garment.png");
    }

    File save(Bitmap bitmap, String name) throws Exception {
        File file = new File(app.current.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery opened by the screen hands back this picture, cropped, as PictureSelector does. */
    void pickPicture(Activity screen, File picture) {
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, gallery.requestCode);
        // the gallery's own screen is not shown: the user's pick comes back at once
        Shadows.shadowOf(screen).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCut(true);
        media.setCutPath(picture.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Shadows.shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    void logIn() {
        assertTrue(app.current instanceof FNLoginPwdActivity);
        ((EditText) app.current.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) app.current.findViewById(R.id.password)).setText("fn123456");
        ((CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        tap(R.id.pwdLogin);
        follow(1500);
    }

    /** The device's shared storage, to which the user has given the app access to all files. */
    static void deviceStorage() {
        ShadowEnvironment.addExternalDir("emulated/0");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    void openWorkshop() {
        main.bottomNavigationBar.getChildAt(2).performClick();
        follow(500);
        FNHomePageFragment home = (FNHomePageFragment) main.fragments.get(2);
        FNHomePageAdapter adapter = (FNHomePageAdapter) home.mRecyclerview.getAdapter();
        for (int i = 0; i < adapter.mDatas.size(); i++) {
            if ("tuya".equals(adapter.mDatas.get(i).getAct())) {
                tapItem(home.mRecyclerview, i);
            }
        }
        follow(1000);
    }

    /** Picks the chip with this text in the type dialog. */
    void pickType(String text) {
        FNDownTypeDialog dialog = (FNDownTypeDialog) AppRun.dialog();
        layout(dialog.getWindow().getDecorView());
        for (int g = 0; g < dialog.typeRecycler.getAdapter().getItemCount(); g++) {
            RecyclerView chips = dialog.typeRecycler.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.chipView);
            FNJune1SizeAdapter adapter = (FNJune1SizeAdapter) chips.getAdapter();
            for (int i = 0; i < adapter.mDatas.size(); i++) {
                if (text.equals(adapter.mDatas.get(i).getContent())) {
                    tapItem(chips, i);
                    return;
                }
            }
        }
        throw new AssertionError("no type " + text);
    }

    // ---- what a user does ----

    /** A tap after a pause (the app drops taps within 700 ms of the last one): in the dialog, the screen or the shown tab. */
    void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        android.app.Dialog dialog = AppRun.dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = app.current.findViewById(id);
        }
        if (view == null) {
            view = main.findViewById(id);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    void follow(long ms) {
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

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the item at position of a list, laid out as it shows. */
    static void tapItem(RecyclerView list, int position) {
        layout(list.getRootView());
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
