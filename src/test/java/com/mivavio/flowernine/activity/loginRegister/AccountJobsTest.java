package com.mivavio.flowernine.activity.loginRegister;

import static com.mivavio.flowernine.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.widget.cache.CacheHelper;
import com.common.module.view.picker.WheelView;
import com.data.module.bean.login.FNLoginInfoBean;
import com.data.module.util.info.FNLoginInfoUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.mine.activity.FNCancellationActivity;
import com.mivavio.flowernine.mine.activity.FNMyInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import shopserver.ShopState;

/**
 * The account jobs, each from the app's start as a user does it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountJobsTest {

    private AccountSteps s;

    /**
     * Runs before every test, so each test starts signed out on the main screen with the server's
     * seeded users.
     */
    @Before
    public void setUp() {
        s = new AccountSteps();
    }

    @After
    public void tearDown() {
        // Stops the app and server built in setUp, even when the test failed.
        s.stop();
    }

    private ShopState.User serverUser(String mobile) {
        return s.app.server.state().userByMobile(mobile);
    }

    /**
     * The name label on the main screen's mine tab. It shows the user's name when signed in and
     * the login/register label otherwise.
     */
    private String shownName() {
        return ((TextView) s.main.findViewById(R.id.userName)).getText().toString();
    }

    @Test
    public void registerWithSmsCodeAndInvitation() {
        s.openLogin();
        s.tap(R.id.register);
        // Waits for the register page to open before typing into it, since typing looks the views
        // up on the current screen.
        s.follow(300);
        assertTrue(s.current() instanceof FNRegisterActivity);
        s.type(R.id.mobile, "13900000009");
        s.tap(R.id.getCode);
        s.follow(500);
        assertEquals("验证码已发送", toast());
        TextView getCode = s.current().findViewById(R.id.getCode);
        // Right after a code is sent, the button shows a seconds countdown such as "59s" instead
        // of its label, and it stays unclickable until the countdown ends.
        assertTrue("countdown shows, not " + getCode.getText(), getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isClickable());

        // Uses the code the server actually texted to this number, so the registration passes the
        // server's code check.
        s.type(R.id.editCode, s.smsCode("13900000009"));
        s.type(R.id.settingPwd, "abc12345");
        s.type(R.id.submitPwd, "abc12345");
        s.type(R.id.invitationCode, "FN0001");
        s.tap(R.id.register);
        // A longer wait covers the server round trip plus both the register and login pages
        // closing back to main.
        s.follow(1200);

        // register and login pages closed, the new user signed in and shown
        assertSame(s.main, s.current());
        assertTrue(FNLoginInfoUtils.isLogin);
        assertEquals("用户0009", shownName());
        assertEquals("abc12345", serverUser("13900000009").pass);
        // Checks the invitation code FN0001 was credited to 13800000001 on the server.
        assertEquals(3, serverUser("13800000001").my_code_count);
    }

    @Test
    public void passwordLoginKeepsTheUser() {
        s.mineTab();
        // Signed out, the name row shows the login/register label, which openLogin then taps.
        assertEquals(s.text(R.string.fn_mine_login_register_str), shownName());
        s.openLogin();
        s.logInHere("13800000001", "fn123456");

        assertSame(s.main, s.current());
        assertTrue(FNLoginInfoUtils.isLogin);
        assertEquals("花九小店主", shownName());
        // The signed-in user is also kept in CacheHelper under this key, which is what survives a
        // restart.
        FNLoginInfoBean kept = CacheHelper.get("FN_USER_INFO_KEY", FNLoginInfoBean.class);
        assertEquals("花九小店主", kept.getContent().getName());
        // The token the app holds must resolve on the server to the same user it logged in.
        assertEquals(s.app.server.state().userByToken(FNLoginInfoUtils.token), serverUser("13800000001"));

        // the app started again (what was in memory is gone): the splash takes the user from the cache
        FNLoginInfoUtils.setUserInfo();
        // With the in-memory cache emptied, the splash run by toMain can only find the user in the
        // stored cache.
        CacheHelper.memory.clear();
        s.app.toMain();
        assertTrue(FNLoginInfoUtils.isLogin);
        assertEquals("花九小店主", FNLoginInfoUtils.name);
    }

    @Test
    public void smsCodeLogin() {
        s.openLogin();
        s.tap(R.id.codeLogin);
        s.follow(300);
        assertTrue(s.current() instanceof FNLoginCodeActivity);
        s.type(R.id.mobile, "13800000002");
        s.tap(R.id.getCode);
        s.follow(500);
        assertFalse(((TextView) s.current().findViewById(R.id.getCode)).isClickable());
        s.type(R.id.editCode, s.smsCode("13800000002"));
        s.agree();
        s.tap(R.id.codeLogin);
        s.follow(1200);

        assertSame(s.main, s.current());
        assertEquals("涂鸦爱好者", shownName());
    }

    @Test
    public void forgottenPasswordIsReset() {
        s.openLogin();
        s.tap(R.id.forgetPwd);
        s.follow(300);
        assertTrue(s.current() instanceof FNForgetPwdActivity);
        s.type(R.id.mobile, "13800000001");
        s.tap(R.id.getCode);
        s.follow(500);
        // The code for 13800000001 is used for 13800000001, so the reset passes the server's code
        // check.
        s.type(R.id.editCode, s.smsCode("13800000001"));
        s.type(R.id.newPwd, "new12345");
        s.type(R.id.confirmPwd, "new12345");
        s.tap(R.id.confirmForget);
        s.follow(1200);
        // the reset signs the user in
        assertSame(s.main, s.current());
        assertEquals("花九小店主", shownName());

        // After logging out, the old password must be refused and the new one accepted. This shows
        // the reset changed the stored password and not just the session.
        s.logOut();
        s.openLogin();
        s.logInHere("13800000001", "fn123456");
        assertEquals("密码错误", toast());
        assertFalse(FNLoginInfoUtils.isLogin);
        s.logInHere("13800000001", "new12345");
        assertTrue(FNLoginInfoUtils.isLogin);
    }

    @Test
    public void changePasswordFromMore() {
        s.logIn("13800000001", "fn123456");
        // Opens the change-password row from the more menu on the mine tab.
        s.moreRow(R.string.fn_login_updata_pwd);
        assertTrue(s.current() instanceof FNChangePwdActivity);
        s.type(R.id.nowPwd, "fn123456");
        s.type(R.id.newPwd, "pw654321");
        s.type(R.id.confirmPwd, "pw654321");
        s.tap(R.id.changePwd);
        s.follow(1000);

        assertEquals("密码修改成功", toast());
        assertSame(s.main, s.current());
        // The new password is now what the server stores for the user.
        assertEquals("pw654321", serverUser("13800000001").pass);
    }

    /** Nothing in the app opens FNMyInfoActivity (the mine tab's 个人信息 row opens a web page): opened by its class. */
    @Test
    public void editMyDetails() {
        s.logIn("13800000001", "fn123456");
        s.app.open(new Intent(s.main, FNMyInfoActivity.class));
        // The nameInfo row holds its own edit field and title, so each is found inside the row
        // rather than on the whole screen.
        EditText name = s.current().findViewById(R.id.nameInfo).findViewById(R.id.fn_info_edit);
        assertEquals("花九小店主", name.getText().toString());
        assertEquals("昵称", ((TextView) s.current().findViewById(R.id.nameInfo).findViewById(R.id.fn_info_title)).getText().toString());
        name.setText("小花");
        // the bust picker: the wheel turned to 60
        s.tap(R.id.bushArrow);
        // The picker is a PopupWindow, not a view of the activity, so it is taken from the
        // application's shadow.
        PopupWindow picker = Shadows.shadowOf(s.main.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ((WheelView) picker.getContentView().findViewById(R.id.r0)).setCurrentItem(10);
        // The view h in the popup confirms the choice and writes it back to the bust field.
        picker.getContentView().findViewById(R.id.h).performClick();
        assertEquals("60", ((TextView) s.current().findViewById(R.id.bushEdit)).getText().toString());
        s.tap(R.id.submit);
        s.follow(1200);

        assertEquals("保存成功", toast());
        assertSame(s.main, s.current());
        assertEquals("60", serverUser("13800000001").bust);
        assertEquals("小花", FNLoginInfoUtils.name);
        assertEquals("小花", shownName());
    }

    @Test
    public void avatarFromTheGallery() throws Exception {
        s.logIn("13800000001", "fn123456");
        s.mineTab();
        // the device's shared storage, to which the user has allowed the app all-files access
        ShadowEnvironment.addExternalDir("sdcard");
        // All-files access lets the picker read and write the shared storage added above.
        Shadows.shadowOf(s.main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // the camera not yet allowed: asked for, granted, and the picker opens
        Shadows.shadowOf(s.main.getApplication()).denyPermissions("android.permission.CAMERA");
        s.tap(R.id.head);
        // The tap on the head must have asked for the camera permission, since it was denied just
        // above.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(s.main).getLastRequestedPermission();
        Shadows.shadowOf(s.main.getApplication()).grantPermissions("android.permission.CAMERA");
        // An int array's zeros equal PackageManager.PERMISSION_GRANTED, so every requested
        // permission is answered as granted, which lets the picker open.
        s.main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        s.tap(R.id.a); // 相册
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(s.main).getNextStartedActivityForResult();
        // The gallery must have been started for a result with this request code. receiveResult
        // below answers exactly that start.
        assertEquals(188, gallery.requestCode);

        // the gallery answers with the picked, cropped and compressed picture
        File picture = new File(s.main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 64x64 PNG is written so that the app finds a readable file at the returned
            // path.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Marking the picture compressed with the same path means the app finds the real file
        // whether it reads the path or the compress path.
        media.setCompressed(true);
        media.setCompressPath(picture.getPath());
        // Delivers the picked list to the activity as the gallery's successful result, which
        // starts the upload.
        Shadows.shadowOf(s.main).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        s.follow(1500);

        assertEquals("头像修改成功", toast());
        String avatar = serverUser("13800000001").avatar;
        assertTrue(avatar, avatar.startsWith(s.app.server.uploadUrl("")));
        assertEquals(avatar, FNLoginInfoUtils.avatar);
    }

    @Test
    public void logOutClearsTheUser() {
        s.logIn("13800000001", "fn123456");
        // the customer-service chat the user had opened
        EMClient.getInstance().login(String.valueOf(FNLoginInfoUtils.id), "YOUR_CHAT_PASSWORD", new com.hyphenate.EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        s.logOut();

        assertFalse(FNLoginInfoUtils.isLogin);
        assertEquals("", FNLoginInfoUtils.token);
        // Logout must also remove the user kept in the cache, or the splash would sign them back
        // in on the next start.
        assertNull(CacheHelper.get("FN_USER_INFO_KEY", FNLoginInfoBean.class));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(s.text(R.string.fn_mine_login_register_str), shownName());
        // a screen that needs a user asks for a login again
        s.tapText(s.text(R.string.fn_login_updata_pwd));
        s.follow(300);
        assertTrue(s.current() instanceof FNLoginPwdActivity);
    }

    @Test
    public void cancelTheAccount() {
        s.logIn("13800000002", "fn654321");
        s.moreRow(R.string.fn_mine_cancellation_accent_str);
        assertTrue(s.current() instanceof FNCancellationActivity);
        s.type(R.id.mobile, "13800000002");
        s.tap(R.id.getCode);
        s.follow(500);
        s.type(R.id.editCode, s.smsCode("13800000002"));
        s.tap(R.id.cancellation);
        s.follow(1000);

        assertEquals("账号已注销", toast());
        assertFalse(FNLoginInfoUtils.isLogin);
        // The server removed the account, so its number is refused as unregistered at the login
        // below.
        assertNull(serverUser("13800000002"));
        s.openLogin();
        s.logInHere("13800000002", "fn654321");
        assertEquals("该手机号未注册", toast());
        assertFalse(FNLoginInfoUtils.isLogin);
    }
}
