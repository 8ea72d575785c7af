/*
 * Turns a consent sentence into a text view with two tappable links, one for the user agreement
 * and one for the privacy policy. setupAgreementSpans finds each label in the text, wraps it in a
 * TextClick span tagged 1 or 2, and turns on link movement so taps reach the spans. A tapped span
 * reports its tag to the OnAgreementListener and draws in a color resource with no underline.
 */
package com.common.module.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.widget.utils.logger.KLog;
import com.common.module.R;

public class AgreeSpanClickUtil {




    /**
     * 处理用户协议 隐私文本 并且监听
     * @param context
     * @param privacy
     * @param tv_source
     */
    public static void setupAgreementSpans(Context context, String privacy, TextView tv_source,final AgreeSpanClickUtil.OnAgreementListener listener) {
        int agreementStart = 0, agreementEnd = 0;
        int privacyStart = 0, privacyEnd = 0;
        if (null != privacy && !"".equals(privacy)) {
            // Each label is looked for first in its bracketed Chinese form and, only if that is
            // absent, in the second spelling. The end is the start plus the length of the spelling
            // that matched, so the span covers exactly that label.
            agreementStart = privacy.indexOf("《用户协议》");
            if (agreementStart == -1) {
                agreementStart = privacy.indexOf("Үйлчилгээний нөхцөл");
                // When neither spelling is found, indexOf gives -1 and the end becomes -1 +
                // length, so that span is not set below.
                agreementEnd = agreementStart + "Үйлчилгээний нөхцөл".length();
            } else {
                agreementEnd = agreementStart + "《用户协议》".length();
            }

            // The privacy label uses the same lookup, and only the first match of each label in
            // the text gets a link.
            privacyStart = privacy.indexOf("《隐私政策》");
            if (privacyStart == -1) {
                privacyStart = privacy.indexOf("Нууцлалын бодлогогыг");
                privacyEnd = privacyStart + "Нууцлалын бодлогогыг".length();
            } else {
                privacyEnd = privacyStart + "《隐私政策》".length();
            }
        }
        // The text is used as given; a link label that does not appear in it word for word is not linked.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacy);
        if (agreementStart >= 0) {
            spannableStringBuilder.setSpan(new TextClick(context, R.color.agreement_link, 1,listener), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (privacyStart >= 0) {
            spannableStringBuilder.setSpan(new TextClick(context, R.color.agreement_link, 2,listener), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod sends touches on the text to the ClickableSpan under them; without it
        // the spans still draw but do not react.
        tv_source.setMovementMethod(LinkMovementMethod.getInstance());
        tv_source.setText(spannableStringBuilder);
        tv_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //自定义点击事件
    public static class TextClick extends ClickableSpan {    //需要继承ClickableSpan
        public Context context;
        public int colorRes;
        public int type=0;
        public OnAgreementListener  listener;
        /**
         * type picks the callback: 1 reports the agreement and 2 the privacy policy, while any
         * other value only logs on click. colorRes is resolved against context on every redraw.
         */
        public TextClick(Context context, int colorRes, int type, OnAgreementListener listener) {
            this.context = context;
            this.colorRes = colorRes;
            this.type = type;
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {
            KLog.log(type);
            if (this.type == 1) {
                KLog.log("用户");
                if (listener!=null){
                    listener.onAgreementClick(1);
                }
            } else if (this.type == 2) {
                KLog.log("隐私");
                if (listener!=null){
                    listener.onAgreementClick(2);
                }
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link color and underline, and the two lines after it
            // override both.
            super.updateDrawState(ds);
            //大家可以根据项目自行调整
            ds.setColor(ContextCompat.getColor(context, colorRes));
            ds.setUnderlineText(false);   // 是否要下划线
        }
    }

    /**
     * The span passes the literal 1 or 2 that matches its type, so no other value reaches
     * onAgreementClick.
     */
    public interface OnAgreementListener {
        /** 点击回调
         * @param type 点击类型 1 用户协议  2 隐私政策
         */
        void onAgreementClick(int type);
    }
}
