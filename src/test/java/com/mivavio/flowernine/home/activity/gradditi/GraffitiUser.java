package com.mivavio.flowernine.home.activity.gradditi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.util.FNCheckClickUtils;
import com.data.module.FNUrlConfig;
import com.data.module.util.info.FNLoginInfoUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;
import com.mivavio.flowernine.activity.loginRegister.FNLoginPwdActivity;
import com.mivavio.flowernine.home.adapter.FNHomePageAdapter;
import com.mivavio.flowernine.home.fragment.FNHomePageFragment;
import com.mivavio.flowernine.widget.dialog.FNDownTypeDialog;
import com.mivavio.flowernine.widget.dialog.adapter.FNJune1SizeAdapter;
import com.mivavio.flowernine.zxing.CodeUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What a user of the graffiti screens does (for GraffitiJobsTest and MyGraffitiJobsTest): the
 * app run with the server stand-in, taps, lists, the type dialog, the gallery and the login.
 */
public class GraffitiUser {

    /** The seeded user with two designs of their own. */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "fn123456";

    public final AppRun app;
    public FNMainActivity main;

    public GraffitiUser() {
        app = AppRun.start();
        // the device's shared storage, to which the user has given the app access to all files,
        // as to the camera (the permissions the app's start asks for)
        ShadowEnvironment.addExternalDir("emulated/0");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    public void stop() {
        app.stop();
    }

    public void toMain() {
        main = (FNMainActivity) app.toMain();
    }

    /** From the home tab, its graffiti entry (act "tuya"): the workshop. */
    public FNGraffitiDetailsActivity openWorkshop() {
        main.bottomNavigationBar.getChildAt(2).performClick();
        follow(500);
        FNHomePageFragment home = (FNHomePageFragment) main.fragments.get(2);
        FNHomePageAdapter types = (FNHomePageAdapter) home.mRecyclerview.getAdapter();
        for (int i = 0; i < types.mDatas.size(); i++) {
            if ("tuya".equals(types.mDatas.get(i).getAct())) {
                tapItem(home.mRecyclerview, i);
                break;
            }
        }
        until(() -> app.current instanceof FNGraffitiDetailsActivity
                && ((FNGraffitiDetailsActivity) app.current).mRecyclerview.getAdapter() != null
                && ((FNGraffitiDetailsActivity) app.current).imageUrl != null, 3000);
        return (FNGraffitiDetailsActivity) app.current;
    }

    /** Opens a screen straight away (for the rules of one screen), signed in or not. */
    public Activity open(Class<? extends Activity> screen, boolean signedIn) {
        if (signedIn) {
            FNLoginInfoUtils.token = app.server.loginAs(MOBILE);
            FNLoginInfoUtils.updataUserInfo();
        }
        app.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        follow(600);
        return app.current;
    }

    /** A tap after a pause (the app drops taps within 700 ms of the last one): in the dialog, the screen or the shown tab. */
    public void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        android.app.Dialog dialog = AppRun.dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = app.current.findViewById(id);
        }
        if (view == null && main != null) {
            view = main.findViewById(id);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    public void follow(long ms) {
        app.run(ms);
    }

    /** Lets the app run until the condition holds (the server has answered), at most ms. */
    public void until(BooleanSupplier condition, long ms) {
        app.until(condition, ms);
    }

    /** Lets the app run until the type dialog shows. */
    public void untilTypeDialog() {
        until(() -> AppRun.dialog() instanceof FNDownTypeDialog, 3000);
    }

    /** Lays the window of this view out as a 1080x1920 screen shows it. */
    public static void layout(View view) {
        AppRun.layOut(view.getRootView());
    }

    /** Taps the item at position of a list. */
    public static void tapItem(RecyclerView list, int position) {
        layout(list);
        FNCheckClickUtils.lastClickTime = 0;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The type dialog showing now. */
    public static FNDownTypeDialog typeDialog() {
        android.app.Dialog dialog = AppRun.dialog();
        assertTrue("type dialog shows: " + dialog, dialog instanceof FNDownTypeDialog);
        return (FNDownTypeDialog) dialog;
    }

    /** The chips of the type dialog, group by group. */
    public static List<String> typeChips() {
        FNDownTypeDialog dialog = typeDialog();
        layout(dialog.typeRecycler);
        List<String> chips = new ArrayList<>();
        for (int g = 0; g < dialog.typeRecycler.getAdapter().getItemCount(); g++) {
            for (com.common.module.view.screen.FNScreenBean chip : chipAdapter(dialog, g).mDatas) {
                chips.add(chip.getContent());
            }
        }
        return chips;
    }

    private static FNJune1SizeAdapter chipAdapter(FNDownTypeDialog dialog, int group) {
        RecyclerView chips = dialog.typeRecycler.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.chipView);
        return (FNJune1SizeAdapter) chips.getAdapter();
    }

    /** Picks the chip with this text in the type dialog. */
    public void pickType(String text) {
        FNDownTypeDialog dialog = typeDialog();
        layout(dialog.typeRecycler);
        for (int g = 0; g < dialog.typeRecycler.getAdapter().getItemCount(); g++) {
            RecyclerView chips = dialog.typeRecycler.findViewHolderForAdapterPosition(g).itemView.findViewById(R.id.chipView);
            List<com.common.module.view.screen.FNScreenBean> data = ((FNJune1SizeAdapter) chips.getAdapter()).mDatas;
            for (int i = 0; i < data.size(); i++) {
                if (text.equals(data.get(i).getContent())) {
                    tapItem(chips, i);
                    follow(600);
                    return;
                }
            }
        }
        throw new AssertionError("no type " + text);
    }

    /** A photo of a garment printed with the QR code of this garment and size (the garment screen's code). */
    public File garmentPhoto(String mold, String size) throws IOException {
        Bitmap code = CodeUtils.createQRCode(FNUrlConfig.buildStyleUrl(mold, size), 300, 300, null);
        Bitmap photo = drawing();
        Canvas canvas = new Canvas(photo);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(260, 460, 600, 800, white);
        canvas.drawBitmap(code, 280, 480, null);
        return save(photo, "garment.png");
    }

    /** A drawing with no QR code in it. */
    public File plainDrawing() throws IOException {
        return save(drawing(), "drawing.png");
    }

    private static Bitmap drawing() {
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(200, 120, 160));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 90, 200));
        canvas.drawCircle(200, 250, 120, paint);
        return photo;
    }

    private File save(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The gallery the screen opened (PictureSelector, asked to crop) hands back this picture the
     * way its result arrives: onActivityResult with its intent data.
     */
    public void pickPicture(File picture) {
        Activity screen = app.current;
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
        follow(800);
    }

    /** On the login screen a screen asked for: the seeded user signs in with their password. */
    public void logIn() {
        assertTrue("login asked for: " + app.current, app.current instanceof FNLoginPwdActivity);
        ((EditText) app.current.findViewById(R.id.mobile)).setText(MOBILE);
        ((EditText) app.current.findViewById(R.id.password)).setText(PASSWORD);
        ((CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
        tap(R.id.pwdLogin);
        follow(1200);
    }
}
