package com.mivavio.flowernine.activity.loginRegister;

import static com.mivavio.flowernine.AppRun.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.module.util.FNCheckClickUtils;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.AppRun;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNMainActivity;

import org.robolectric.Shadows;

/**
 * What a user does in the account jobs: taps, typing, waiting for the answer; for the account
 * tests of this package.
 */
final class AccountSteps {

    final AppRun app;
    final FNMainActivity main;

    /** Starts the server and a fresh app (nobody signed in) and runs it to the main screen. */
    AccountSteps() {
        app = AppRun.start();
        main = (FNMainActivity) app.toMain();
    }

    void stop() {
        app.stop();
    }

    Activity current() {
        return app.current;
    }

    void mineTab() {
        // The fifth child of the bottom bar is the mine tab; this depends on the order of the
        // bar's children.
        tapView(main.bottomNavigationBar.getChildAt(4));
        follow(300);
    }

    void type(int id, String text) {
        ((EditText) app.current.findViewById(id)).setText(text);
    }

    void agree() {
        ((CheckBox) app.current.findViewById(R.id.checkbox)).setChecked(true);
    }

    /** A tap after a pause: the app drops taps that come within 700 ms of the last one. */
    void tap(int id) {
        app.tap(id);
    }

    /** Taps the shown text (a tab, a list row, a button), or the row holding it. */
    void tapText(String text) {
        Dialog dialog = AppRun.dialog();
        // An open dialog is searched first, so its text wins over the same text on the screen
        // under it.
        View view = dialog != null ? findText(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = findText(app.current.getWindow().getDecorView(), text);
        }
        assertNotNull("no \"" + text + "\" shown", view);
        // The shown text is often a plain label, so the search climbs to the nearest parent that
        // takes clicks. If none does, the root is tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tapView(view);
    }

    private void tapView(View view) {
        // Clearing the last tap time keeps the app's repeat-tap guard from dropping this tap;
        // idling the looper runs the work the tap posted.
        FNCheckClickUtils.lastClickTime = 0;
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run; when the shown screen closes, the one under it shows again. */
    void follow(long ms) {
        app.run(ms);
    }

    /** The code the server texted to the number. */
    String smsCode(String mobile) {
        return app.server.lastSmsCode(mobile);
    }

    /** From the mine tab, as a signed-out user: the name row asks for a login. */
    FNLoginPwdActivity openLogin() {
        mineTab();
        tap(R.id.userName);
        follow(300);
        assertTrue("login page shown, not " + app.current, app.current instanceof FNLoginPwdActivity);
        return (FNLoginPwdActivity) app.current;
    }

    /** Logs in with a password on the login page that shows. */
    void logInHere(String mobile, String pass) {
        type(R.id.mobile, mobile);
        type(R.id.password, pass);
        agree();
        tap(R.id.pwdLogin);
        // 1200 ms covers the login request and the closing of the login page.
        follow(1200);
    }

    void logIn(String mobile, String pass) {
        openLogin();
        logInHere(mobile, pass);
        // Only logIn insists on success; logInHere does not, so the rules tests can check its
        // refusals.
        assertTrue("logged in as " + mobile, FNLoginInfoUtils.isLogin);
    }

    /** Mine tab, more, log out, confirm. */
    void logOut() {
        mineTab();
        tapText(text(R.string.fn_tab_more));
        tapText(text(R.string.fn_mine_exit_login));
        tap(R.id.n);
        follow(300);
    }

    /** Mine tab, more, the row with this title. */
    void moreRow(int title) {
        mineTab();
        tapText(text(R.string.fn_tab_more));
        tapText(text(title));
        follow(500);
    }

    String text(int res) {
        return main.getString(res);
    }
}
