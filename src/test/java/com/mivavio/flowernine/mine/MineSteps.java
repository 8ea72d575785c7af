package com.mivavio.flowernine.mine;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.util.FNCheckClickUtils;
import com.common.module.util.cache.CacheClearUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.hyphenate.chat.ChatClient;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import static com.mivavio.flowernine.AppRun.layOut;
import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertTrue;

/**
 * Steps a user takes on the mine screens, for the mine job tests.
 */
final class MineSteps {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "fn123456";

    /** The server and the app, freshly installed, up to the main screen. */
    static AppRun start() {
        AppRun app = fresh();
        app.toMain();
        return app;
    }

    /**
     * The server started and the app as freshly installed, not launched: the sandbox keeps the
     * app's static state of earlier tests (user, cache, chat login, event bus subscribers).
     */
    static AppRun fresh() {
        FNLoginInfoUtils.setUserInfo();
        CacheClearUtils.clearCache();
        ChatClient.getInstance().logout(true, null);
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // a device with external storage, the app allowed to manage all files (Android 11+)
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        return AppRun.start();
    }

    /** Taps the mine tab of the main screen. */
    static FNMainActivity mineTab(AppRun app) {
        FNMainActivity main = (FNMainActivity) app.current;
        ViewGroup bar = main.findViewById(R.id.bottomNavigationBar);
        bar.getChildAt(4).performClick();
        app.run(300);
        return main;
    }

    /** Taps the view, as a user does some time after the last tap (the app drops taps 700 ms apart). */
    static void tap(AppRun app, View view) {
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
        app.run(300);
    }

    /** Taps the view and lets the screen react, opening nothing it starts. */
    static void tapOnly(View view) {
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The 更多 tab's list of the mine tab. */
    static RecyclerView more(AppRun app, FNMainActivity main) {
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.mViewpager);
        pager.setCurrentItem(1);
        app.run(200);
        layOut(main.getWindow().getDecorView());
        return pager.getChildAt(1).findViewById(R.id.recycler_view);
    }

    /** Types the text into the field with this id. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the app asked for last, not opened. */
    static android.content.Intent next() {
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static android.content.Intent started(Class<? extends Activity> screen) {
        android.content.Intent intent = next();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the view with this id in the showing dialog or the current screen. */
    static void tap(AppRun app, int id) {
        app.tap(id);
        app.run(300);
    }

    /** Signs in on the password login screen showing now, and comes back to the screen before it. */
    static void logIn(AppRun app, Activity back) {
        Activity login = app.current;
        type(login, R.id.mobile, MOBILE);
        type(login, R.id.password, PASSWORD);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.pwdLogin).performClick();
        for (int i = 0; i < 10 && !(FNLoginInfoUtils.isLogin && login.isFinishing()); i++) {
            app.run(300);
        }
        assertTrue("logged in: " + toast() + " " + FNLoginInfoUtils.isLogin, FNLoginInfoUtils.isLogin && login.isFinishing());
        backTo(app, back);
    }

    /** From the main screen: the mine tab, its name asks for a login, the user logs in. */
    static FNMainActivity loggedInMineTab(AppRun app) {
        FNMainActivity main = mineTab(app);
        tap(app, main.findViewById(R.id.userName));
        logIn(app, main);
        app.run(500);
        return main;
    }

    /** The screen showing again after the ones above it closed. */
    static void backTo(AppRun app, Activity activity) {
        app.current = activity;
        app.run(300);
    }

    /** The view of the list's item at position, laid out as it shows. */
    static View item(RecyclerView list, int position) {
        layOut(list.getRootView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " of " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        }
        return holder.itemView;
    }

    /** The item of the list showing this text, laid out as it shows. */
    static View itemWithText(RecyclerView list, String text) {
        layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view under root showing exactly this text, or null. */
    static TextView withText(View root, String text) {
        return find(root, TextView.class, v -> text.equals(v.getText().toString()) && v.isShown());
    }

    static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, v -> true);
    }

    /** The first view of this type under root that passes the check, or null. */
    static <T extends View> T find(View root, Class<T> type, Predicate<T> check) {
        if (type.isInstance(root) && check.test(type.cast(root))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, check);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The points the membership card shows once they read expected, or after about 4 s of the app's clock: the
     *  reload and the count-up take their time on a slow machine. */
    static String points(AppRun app, RecyclerView membership, String expected) {
        app.until(() -> expected.equals(text(item(membership, 0), R.id.integralNumber)), 4000);
        return text(item(membership, 0), R.id.integralNumber);
    }

    /** The text of the view with this id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
