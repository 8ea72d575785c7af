package com.mivavio.flowernine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.module.util.FNCheckClickUtils;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric as a user's device would: starts the launcher activity from the
 * manifest, lets the main looper run (with real time passing for the server stand-in's answers),
 * and follows every activity that the shown one starts.
 */
public final class AppRun {

    public ShopServer server;
    public Activity current;
    /** The activities opened and not yet destroyed, the shown one last. */
    private final java.util.List<ActivityController<? extends Activity>> stack = new java.util.ArrayList<>();

    public static AppRun start() {
        // each test is a new process of the app: what the last one left in static fields goes
        com.common.module.util.DialogConfirmUtil.dialog = null;
        com.android.widget.cache.CacheHelper.memory.clear();
        com.data.module.util.info.FNLoginInfoUtils.setUserInfo();
        AppRun run = new AppRun();
        run.server = ShopServer.start();
        return run;
    }

    /** Launches the manifest's launcher activity; the permissions it asks for are granted, as a user would. */
    public Activity launch() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(context).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** Launches the app, accepts the first launch's agreement and runs until the main screen shows. */
    public Activity toMain() {
        launch();
        if (dialog() != null) {
            tap(R.id.tv_confirm);
        }
        until(() -> current instanceof com.mivavio.flowernine.activity.FNMainActivity, 10000);
        run(500);
        return current;
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the looper and the server run for about ms milliseconds, following started activities. */
    public Activity run(long ms) {
        for (long i = 0; i < ms / 100; i++) {
            step();
        }
        return current;
    }

    /** Lets the app run until the condition holds (the server has answered, a screen shows), at most ms. */
    public void until(java.util.function.BooleanSupplier condition, long ms) {
        for (long waited = 0; waited < ms && !condition.getAsBoolean(); waited += 100) {
            step();
        }
    }

    /** 100 ms of the app's clock, with a little real time for the server's answers. */
    public void step() {
        sleep(20);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Intent next = Shadows.shadowOf(current).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        closeFinished();
    }

    /** As a device does: finished activities are destroyed, and the one left on top is resumed. */
    private void closeFinished() {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (ActivityController<? extends Activity> controller : new java.util.ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                if (controller == top) {
                    controller.pause().stop();
                }
                controller.destroy();
                stack.remove(controller);
            }
        }
        if (!stack.isEmpty() && stack.get(stack.size() - 1) != top) {
            current = stack.get(stack.size() - 1).restart().resume().get();
        }
    }

    /** The dialog showing now, or null. */
    public static android.app.Dialog dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the view with this id in the showing dialog, or else in the current activity, after a
     * pause (the app drops taps within 700 ms of the last one).
     */
    public void tap(int id) {
        FNCheckClickUtils.lastClickTime = 0;
        android.app.Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = current.findViewById(id);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves what the current activity shows, or the dialog over it, as a PNG. */
    public File screenshot(String name) {
        android.app.Dialog dialog = dialog();
        View root = (dialog != null ? dialog.getWindow() : current.getWindow()).getDecorView();
        layOut(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Lays root out as a 1080x1920 screen shows it. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts carry it in their own layout), or null. */
    public static String toast() {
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

    public void stop() {
        server.stop();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
