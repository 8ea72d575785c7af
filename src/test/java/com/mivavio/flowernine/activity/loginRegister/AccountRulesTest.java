package com.mivavio.flowernine.activity.loginRegister;

import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNCancellationActivity;
import com.mivavio.flowernine.mine.activity.FNMyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The rules the account jobs rest on: the harmless mistakes each screen refuses with its message,
 * and what the server refuses (a code good only for its number, a wrong password, ...).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountRulesTest {

    private AccountSteps s;

    @Before
    public void setUp() {
        // A new server and app for each test, torn down after it.
        s = new AccountSteps();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * No follow before the toast check: the refusal must come from the tap itself, before any time
     * passes for a server answer.
     */
    private void refused(int button, int message) {
        s.tap(button);
        assertEquals(s.text(message), toast());
    }

    /**
     * The 700 ms lets the server's answer arrive and its message show as the toast.
     */
    private void refusedByServer(int button, String message) {
        s.tap(button);
        s.follow(700);
        assertEquals(message, toast());
    }

    @Test
    public void registerRefusesMistakesAndCodesOfOtherNumbers() {
        s.openLogin();
        s.tap(R.id.register);
        s.follow(300);
        // Empty fields: the mobile number is checked first, then the code, then the two passwords.
        refused(R.id.register, R.string.fn_register_mobile_email);
        s.type(R.id.mobile, "13900000008");
        refused(R.id.register, R.string.fn_register_edit_code);
        s.type(R.id.editCode, "123456");
        s.type(R.id.settingPwd, "abc12345");
        // The confirmation differs from the password in its last character, which is enough for
        // the mismatch refusal.
        s.type(R.id.submitPwd, "abc12346");
        refused(R.id.register, R.string.fn_register_pwd_dissimilarity);

        // a registered number gets no code, and the button stays usable
        s.type(R.id.mobile, "13800000001");
        refusedByServer(R.id.getCode, "该手机号已注册");
        TextView getCode = s.current().findViewById(R.id.getCode);
        // The button keeps its get-code label instead of a countdown, so the refused request
        // started none.
        assertEquals(s.text(R.string.fn_register_get_code), getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // a code texted to another number does not register this one
        s.type(R.id.mobile, "13900000008");
        s.type(R.id.submitPwd, "abc12345");
        // A code issued for 13900000007 is typed for 13900000008. The server must tie codes to
        // their number and refuse it.
        s.type(R.id.editCode, s.app.server.state().newSmsCode("13900000007"));
        refusedByServer(R.id.register, "验证码错误");
        assertNull(s.app.server.state().userByMobile("13900000008"));
        assertFalse(FNLoginInfoUtils.isLogin);
    }

    @Test
    public void passwordLoginRefusesMistakesAndWrongPasswords() {
        s.openLogin();
        refused(R.id.pwdLogin, R.string.fn_register_mobile_email);
        s.type(R.id.mobile, "13800000001");
        s.type(R.id.password, "fn_12345");
        // The test expects this password to fail the format check, while fn123456 below passes it.
        refused(R.id.pwdLogin, R.string.fn_password_format_incorrect);
        s.type(R.id.password, "fn123456");
        // agree() has not been called, so a well-formed login is still refused for the unchecked
        // agreement.
        refused(R.id.pwdLogin, R.string.fn_login_agreement_policy_tip);

        // another user's password is not this user's
        s.logInHere("13800000001", "fn654321");
        assertEquals("密码错误", toast());
        assertTrue(s.current() instanceof FNLoginPwdActivity);
        assertFalse(FNLoginInfoUtils.isLogin);
        s.logInHere("13900000001", "fn123456");
        assertEquals("该手机号未注册", toast());
        assertFalse(FNLoginInfoUtils.isLogin);
    }

    @Test
    public void codeLoginRefusesMistakesAndCodesOfOtherNumbers() {
        s.openLogin();
        s.tap(R.id.codeLogin);
        s.follow(300);
        refused(R.id.getCode, R.string.fn_code_edit_mobile);
        s.type(R.id.mobile, "1380000");
        // A seven-digit number fails the format check both for getting a code and for logging in,
        // before anything reaches the server.
        refused(R.id.getCode, R.string.fn_mobile_format_tip);
        refused(R.id.codeLogin, R.string.fn_mobile_format_tip);
        s.type(R.id.mobile, "13900000001");
        refusedByServer(R.id.getCode, "该手机号未注册");

        s.type(R.id.mobile, "13800000001");
        refused(R.id.codeLogin, R.string.fn_register_edit_code);
        // A code issued for 13800000002 is tried for 13800000001 with the agreement checked, so
        // only the server's code check can refuse it.
        s.type(R.id.editCode, s.app.server.state().newSmsCode("13800000002"));
        s.agree();
        refusedByServer(R.id.codeLogin, "验证码错误");
        assertTrue(s.current() instanceof FNLoginCodeActivity);
        assertFalse(FNLoginInfoUtils.isLogin);
    }

    @Test
    public void forgottenPasswordRefusesMistakesAndWrongCodes() {
        s.openLogin();
        s.tap(R.id.forgetPwd);
        s.follow(300);
        refused(R.id.confirmForget, R.string.fn_code_edit_mobile);
        s.type(R.id.mobile, "13800000001");
        refused(R.id.confirmForget, R.string.fn_register_edit_code);
        // A code the test never asked the server for.
        s.type(R.id.editCode, "000000");
        s.type(R.id.newPwd, "new12345");
        s.type(R.id.confirmPwd, "new1234");
        refused(R.id.confirmForget, R.string.fn_register_pwd_dissimilarity);
        s.type(R.id.confirmPwd, "new12345");
        refusedByServer(R.id.confirmForget, "验证码错误");
        // The refused reset leaves the stored password as it was.
        assertEquals("fn123456", s.app.server.state().userByMobile("13800000001").pass);
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        s.logIn("13800000001", "fn123456");
        s.moreRow(R.string.fn_login_updata_pwd);
        s.type(R.id.nowPwd, "fn123456");
        s.type(R.id.newPwd, "pw654321");
        // The mismatch is caught on the screen before the current password is sent to the server.
        s.type(R.id.confirmPwd, "pw65432");
        refused(R.id.changePwd, R.string.fn_register_pwd_dissimilarity);
        s.type(R.id.nowPwd, "fn000000");
        s.type(R.id.confirmPwd, "pw654321");
        refusedByServer(R.id.changePwd, "原密码错误");
        // the screen stays open with what was typed
        assertTrue(s.current() instanceof FNChangePwdActivity);
        assertEquals("fn123456", s.app.server.state().userByMobile("13800000001").pass);
    }

    @Test
    public void myDetailsNeedANickname() {
        s.logIn("13800000001", "fn123456");
        s.app.open(new Intent(s.main, FNMyInfoActivity.class));
        ((EditText) s.current().findViewById(R.id.nameInfo).findViewById(R.id.fn_info_edit)).setText("");
        refused(R.id.submit, R.string.fn_info_toast_name_str);
        s.follow(300);
        assertEquals("花九小店主", s.app.server.state().userByMobile("13800000001").name);
    }

    @Test
    public void cancellationNeedsTheUsersOwnNumberAndItsCode() {
        s.logIn("13800000002", "fn654321");
        s.moreRow(R.string.fn_mine_cancellation_accent_str);
        assertTrue(s.current() instanceof FNCancellationActivity);
        refused(R.id.cancellation, R.string.fn_code_edit_mobile);
        // Ten digits fail the format check.
        s.type(R.id.mobile, "1380000000");
        refused(R.id.getCode, R.string.fn_mobile_format_tip);
        s.type(R.id.mobile, "13800000002");
        refused(R.id.cancellation, R.string.fn_register_edit_code);
        s.type(R.id.editCode, "000000");
        refusedByServer(R.id.cancellation, "验证码错误");

        // another account's number, even with the code texted to it
        s.type(R.id.mobile, "13800000001");
        s.tap(R.id.getCode);
        s.follow(500);
        // The code really texted to 13800000001 is typed, so the only reason left for refusal is
        // that the number is not the signed-in account's.
        s.type(R.id.editCode, s.smsCode("13800000001"));
        refusedByServer(R.id.cancellation, "请输入当前账号的手机号");
        assertNotNull(s.app.server.state().userByMobile("13800000001"));
        assertNotNull(s.app.server.state().userByMobile("13800000002"));
        assertTrue(FNLoginInfoUtils.isLogin);
        // The exact class is compared, showing the cancellation page stayed open and nothing
        // replaced it.
        assertSame(FNCancellationActivity.class, s.current().getClass());
    }
}
