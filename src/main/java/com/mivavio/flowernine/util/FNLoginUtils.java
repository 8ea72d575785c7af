/*
 * Groups login-related helpers: password rules and visibility toggling, clickable agreement text,
 * a login gate, customer-service chat startup and cleanup after a finished order. The gate,
 * requireLoginWithOption, reads the static login state in FNLoginInfoUtils and calls its listener
 * only when the user is logged in and no profile step is required; otherwise it opens the profile
 * web page or the login screen. Chat goes through that gate, logs into the chat service if needed
 * and then launches the chat screen with visitor and queue details. finishOrderActivities closes
 * whichever order-flow screens are open, posts a payment-success event and refreshes user info.
 */
package com.mivavio.flowernine.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.widget.utils.URLUtil;
import com.android.widget.utils.logger.KLog;
import com.android.widget.view.toast.ToastLayoutUtils;
import com.common.module.util.FNStringUtils;
import com.common.module.util.FNUtils;
import com.common.module.util.arouter.ArouterUtils;
import com.common.module.util.eventbus.EventBusUtil;
import com.common.module.util.eventbus.FNPaySuccessMessage;
import com.data.module.OkFactoryUtils;
import com.data.module.ResponseManager;
import com.data.module.util.info.FNLoginInfoUtils;
import com.mivavio.flowernine.R;
import com.mivavio.flowernine.activity.FNWebviewActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedEditActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedOrderActivity;
import com.mivavio.flowernine.home.activity.details.FNCustomizedSleeveActivity;
import com.mivavio.flowernine.mine.activity.FNChatActivity;
import com.mivavio.flowernine.mine.activity.order.FNConfirmOrderActivity;
import com.mivavio.flowernine.mine.activity.order.FNOrderDetailsActivity;
import com.mivavio.flowernine.mine.activity.order.FNPayModeActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.helpdesk.easeui.domain.FNChatDetailsEntity;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.util.Map;

public class FNLoginUtils {

    /**
     * Java's \w matches ASCII letters, digits and underscore, and the underscore is rejected
     * beforehand, so a valid password is 6 to 16 letters or digits: "abc123" passes, "abc12" is
     * too short and "ab_1234" fails on the underscore; a null password throws.
     */
    public static boolean isValidPassword(String password) {
        if (password.contains("_")) {
            return false;
        }
        return password.matches("\\w{6,16}");
    }

    /**
     * Masks the text, switches the icon to the hidden image and moves the cursor to the end so
     * typing continues after the last character.
     */
    public static void hidePassword(Context context, EditText pwdEt, ImageView button) {
        pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        button.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.fn_login_pwd_hide));
        pwdEt.setSelection(pwdEt.getText().toString().length());
    }

    /**
     * Counterpart of hidePassword: shows the plain text with the visible-state icon and keeps the
     * cursor at the end.
     */
    public static void showPassword(Context context, EditText pwdEt, ImageView button) {
        pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        button.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.fn_login_pwd_watch));
        pwdEt.setSelection(pwdEt.getText().toString().length());
    }

    /**
     * 登录协议和隐私政策
     */
    public static void setAgreementText(Context context, TextView tv, OnSpannableListener listener) {
        // The spans below assume the resource text has the agreement link at characters 5 to 8 and
        // the policy link at 10 to 13 (end index exclusive); changing the string means changing
        // these offsets.
        String str = new String(context.getResources().getString(R.string.fn_login_agreement_str));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        final int textColor = ContextCompat.getColor(context, R.color.fn_color_ff999999);
        spannableString.setSpan(new ForegroundColorSpan(textColor), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textColor), 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each clickable span forwards its tap to the listener, which may be null, and draws its
        // range underlined in textColor.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onAgreementClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(true);
                ds.setStrikeThruText(false); //此处是中划线效果
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onPolicyClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(textColor);
                ds.setUnderlineText(true);
                ds.setStrikeThruText(false); //此处是中划线效果

                ds.clearShadowLayer();
            }
        };
        spannableString.setSpan(clickableSpan2, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
    }

    /**
     * Shorthand for requireLoginWithOption without the profile step.
     */
    public static void requireLogin(Context context, OnLoginListener listener) {
        requireLoginWithOption(context, false, listener);
    }

    /**
     * 判断是否登录
     *
     * @param needToFullInformationParams 是否需要完成个人信息填写
     */
    public static void requireLoginWithOption(
            Context context,
            boolean needToFullInformationParams,
            OnLoginListener listener) {
        // Only the logged-in case without a profile step calls the listener; the other two paths
        // navigate away and never call it.
        if (FNLoginInfoUtils.isLogin) {
            if (!needToFullInformationParams) {
                listener.onLoginReady();
            } else {
                //跳转h5填写个人基本信息
                Map<String, String> params = OkFactoryUtils.newParams();
                params.put("platform", "android");
                params.put("token", FNLoginInfoUtils.token);

                FNWebviewActivity.openUrlWithTitle(
                        context,
                        URLUtil.appendParams("https://app.shop.example/printGraffiti/index.html", params),
                        FNStringUtils.getStringById(R.string.fn_title_my_info));

            }
        } else {
            //跳转至登录界面
            ArouterUtils.navigate("/flowernine/activity/loginRegister/FNLoginPwdActivity");
        }
    }

    /**
     * Same as loginAndStartChat with no details entity, so the chat opens without a "detailsData"
     * extra.
     */
    public static void openCustomerChat (Context context) {
        loginAndStartChat(context, null);
    }

    public static void loginAndStartChat (Context context, FNChatDetailsEntity entity) {
        // The chat steps run only when requireLogin calls back, meaning the app user is logged in
        // and no profile step is pending.
        requireLogin(context, new OnLoginListener() {
            @Override
            public void onLoginReady() {
                // An earlier chat login is reused; otherwise the chat client logs in with the app
                // user id as username before the chat opens.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    startCustomerChat(context, entity);
                } else {
                    EMClient.getInstance().login(String.valueOf(FNLoginInfoUtils.id), "YOUR_CHAT_PASSWORD", new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            // After login, groups and conversations are loaded and the push
                            // nickname is set to the user's name; a failed or throwing nickname
                            // update is only logged and does not stop the chat.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            boolean updatenick = false;

                            try {
                                updatenick = EMClient.getInstance().pushManager().updatePushNickname(FNLoginInfoUtils.name);
                                EMClient.getInstance().pushManager();
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            if (!updatenick) {
                                KLog.debug("onLogin", "update current user nick fail");
                            }

                            KLog.info("登录成功");
                            // The SDK callback may run off the main thread, so starting the chat
                            // is posted to the UI thread of the Activity obtained from context.
                            FNUtils.getActivity(context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startCustomerChat(context, entity);
                                }
                            });

                        }
                        @Override
                        public void onError(final int code, final String message) {
                            KLog.info("login: onError 失败: "+message);
                            // A login error only shows a toast; no retry is made.
                            FNUtils.getActivity(context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastLayoutUtils.showToast(FNUtils.getActivity(context), "登录失败");
                                }
                            });
                        }
                        @Override
                        public void onProgress(int progress, String status) {
                            KLog.info("login: onProgress");
                        }
                    });
                }
            }
        });
    }

    public static void startCustomerChat (Context context, FNChatDetailsEntity entity) {

        // The current user id is set on FNChatHelper before the chat screen starts.
        FNChatHelper.getInstance().setCurrentUserId(String.valueOf(FNLoginInfoUtils.id));

        //创建咨询者信息
        IntentBuilder intentBuilder = new IntentBuilder(context);
        intentBuilder.setServiceIMNumber("YOUR_SERVICE_IM_NUMBER"); //客服关联
        intentBuilder.setScheduleQueue(buildQueueIdentityInfo("shouqian")); // 有坐席信息需求的客服内选择的当前关联的坐席组`shouqian`
        intentBuilder.setVisitorInfo(buildVisitorInfo());

        // The launched intent targets FNChatActivity with the visitor card, service number, the
        // "shouqian" queue, a title and nickname display.
        Intent intent =  new IntentBuilder(context)
                .setTargetClass(FNChatActivity.class)
                .setVisitorInfo(buildVisitorInfo())
                .setServiceIMNumber("YOUR_KEFU_CHANNEL_IM_ID")
                .setScheduleQueue(buildQueueIdentityInfo("shouqian")) // 有坐席信息需求的客服内选择的当前关联的坐席组`shouqian`
                .setTitleName(FNStringUtils.getStringById(R.string.fn_title_private_housekeeper_str))
                .setShowUserNick(true)
                .build();

        if (entity != null) {
            intent.putExtra("detailsData", entity);
        }

        context.startActivity(intent);
    }


    /**
     * 构建标识用户身份的对象
     */
    public static QueueIdentityInfo buildQueueIdentityInfo(String scheduleQueue) {
        // A null or empty queue name yields null instead of an info object without a name.
        if(TextUtils.isEmpty(scheduleQueue)) {
            return null;
        }
        QueueIdentityInfo info = ContentFactory.createQueueIdentityInfo(null);
        info.queueName(scheduleQueue);
        return info;
    }

    /**
     * 构建访客名片
     */
    public static VisitorInfo buildVisitorInfo() {
        // Only the name comes from the login state; every other visitor field is a fixed value.
        VisitorInfo info = ContentFactory.createVisitorInfo(null);
        info.nickName("123")
                .name(FNLoginInfoUtils.name)
                .qq("10000")
                .phone("13000000000")
                .companyName("easemob")
                .description("")
                .email("visitor@mail.example");
        return info;
    }

    /**
     * Called by requireLoginWithOption only for a logged-in user when no profile step is required.
     */
    public interface OnLoginListener {
        void onLoginReady();
    }

    /**
     * 完成订单的一些界面关闭和数据更新
     */
    public static void finishOrderActivities() {

        // 关闭 订单确认页面
        if (FNConfirmOrderActivity.instance != null) {
            // Each screen is reached through its static instance field and finished only when that
            // field is set, so screens that are not open are skipped.
            FNConfirmOrderActivity.instance.finish();
        }

        // 关闭 支付方式页面
        if (FNPayModeActivity.instance != null) {
            FNPayModeActivity.instance.finish();
        }
        // 关闭 定制编辑页面
        if (FNCustomizedEditActivity.currentInstance != null) {
            FNCustomizedEditActivity.currentInstance.finish();
        }
        // 关闭 定制订单页面
        if (FNCustomizedOrderActivity.instance != null) {
            FNCustomizedOrderActivity.instance.finish();
        }
        // 关闭 定制页面
        if (FNCustomizedSleeveActivity.instance != null) {
            FNCustomizedSleeveActivity.instance.finish();
        }
        // 关闭 订单详情页面
        if (FNOrderDetailsActivity.activeInstance != null) {
            FNOrderDetailsActivity.activeInstance.finish();
        }

        // 发送 支付成功事件消息
        EventBusUtil.post(new FNPaySuccessMessage(true));

        // User info is refetched only for a logged-in user, after the payment-success event is
        // posted.
        if (FNLoginInfoUtils.isLogin) {
            // 更新用户信息
            ResponseManager.fetchUserInfo();
        }
    }

    /**
     * The two callbacks match the agreement span at 5 to 9 and the policy span at 10 to 14 set up
     * in setAgreementText.
     */
    public interface OnSpannableListener {
        void onAgreementClick();

        void onPolicyClick();
    }

}
