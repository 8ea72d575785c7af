/*
 * Maps integer order status codes to an icon, a localized label, a fixed message, a category and a
 * discount rate, and maps a label back to its code. Codes 0 to 3 are the ones with icons, labels
 * and messages; other codes get null or an empty string. getGoodsKind folds the goods type
 * constants into kind 1 or 2.
 */
package com.common.module.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.common.module.R;

/**
 * 订单 id 转成 图标 对应的文字 描述
 */
public class FNIdUtils {
    //是否启用
    public static boolean enabled = true;
    /**
     * Codes 0 and 1 share the pending icon, and any other code returns null, so callers must allow
     * for a null result.
     */
    public static  Drawable getStatusIcon(Context context, int status) {
        switch (status) {
            case 0:
            case 1:
                // 待付款 / 发货
                return ContextCompat.getDrawable(context, R.mipmap.ic_status_pending);

            case 2:
                // 完成
                return ContextCompat.getDrawable(context, R.mipmap.ic_status_completed);

            case 3:
                // 已取消
                return ContextCompat.getDrawable(context, R.mipmap.ic_status_cancelled);
            default:
                // 其他状态没有图标
                return null;
        }
    }



    /** 根据订单状态获取状态文本
     * @param orderStatus
     * @return
     */

    public static String getStatusText(int orderStatus) {
        // Unknown codes return this empty string.
        String statusText = ""; // 默认文本
        if (orderStatus == 0) {
            statusText = FNStringUtils.getStringById(R.string.order_status_unpaid);
        } else if (orderStatus == 1) {
            statusText = FNStringUtils.getStringById(R.string.order_status_shipped);
        } else if (orderStatus == 2) {
            statusText = FNStringUtils.getStringById(R.string.order_status_completed);
        } else if (orderStatus == 3) {
            statusText = FNStringUtils.getStringById(R.string.order_status_cancelled);
        }
        return statusText;
    }

    /**
     * 解析状态文本，返回对应的状态码
     */
    public static int parseStatusText(String statusText) {
        // 10 is returned when the text matches no label. Labels are read from the current
        // resources, so the text must be in the same language as when it was produced.
        int orderStatus = 10;

        // 使用字符串比较，而不是直接使用 == 运算符来比较字符串
        if (TextUtils.equals(statusText, FNStringUtils.getStringById(R.string.order_status_unpaid))) {
            orderStatus = 0;
        } else if (TextUtils.equals(statusText, FNStringUtils.getStringById(R.string.order_status_shipped))) {
            orderStatus = 1;
        } else if (TextUtils.equals(statusText, FNStringUtils.getStringById(R.string.order_status_completed))) {
            orderStatus = 2;
        } else if (TextUtils.equals(statusText, FNStringUtils.getStringById(R.string.order_status_cancelled))) {
            orderStatus = 3;
        }

        return orderStatus;
    }



    /**
     * These are Integer objects; comparing them with an int parameter unboxes them, so == compares
     * values.
     */
    public static final Integer STATUS_SHIPPED = 1;
    public static final Integer STATUS_COMPLETED = 2;
    public static final Integer STATUS_CANCELLED = 3;
    public static final Integer STATUS_REFUNDED = 4;
    // 获取状态分类的方法
    public static int getStatusCategory(int status) {
        // Completed and cancelled share category 2 and shipped is 1; every other code, including 0
        // and refunded 4, falls to 0.
        if (status == STATUS_COMPLETED || status == STATUS_CANCELLED) {
            return 2;
        } else if (status == STATUS_SHIPPED) {
            return 1;
        }
        // 其他状态
        return 0;
    }
    // 获取对应状态的消息
    public static String getStatusMessage(int status) {
        if (status == 0) {
            // The messages are fixed Chinese text, not resources, so they do not follow the app
            // language.
            return "等待买家付款";
        } else if (status == 1) {
            return "您的订单已发货";
        } else if (status == 2) {
            return "您的订单已完成 如有问题请联系客服";
        } else if (status == 3) {
            return "您的订单已取消 如有问题请联系客服";
        } else {
            return "";
        }
    }




    public static int getDiscountRate(int orderStatus) {
        // 5 及大于5 的值返回100，1~4 对应各自比例，小于1 返回0
        int discount = 100;
        // Trace: 3 passes the 5 test, matches the third branch and returns 57; 7 matches no branch
        // and keeps 100; -2 reaches the last branch and returns 0.
        if (orderStatus != 5) {
            if (orderStatus == 4) {
                discount = 78;
            } else if (orderStatus == 3) {
                discount = 57;
            } else if (orderStatus == 2) {
                discount = 35;
            } else if (orderStatus == 1) {
                discount = 15;
            } else if (orderStatus <= 5) {
                discount = 0;
            }
        }
        return discount;
    }

    /**
     * Goods types (the act of a goods entry) read by the details screen: 1 ordinary goods, 2
     * customized, 3 sleeve customizing, 4 graffiti.
     */
    public static final int TYPE_ORDINARY = 1;
    public static final int TYPE_CUSTOMIZED = 2;
    public static final int TYPE_SLEEVE = 3;
    public static final int TYPE_GRAFFITI = 4;

    /**
     * The act of a shopping bag entry: graffiti, customized and personal customized.
     */
    public static final Integer GRAFFITI_ACT_ID = 4;
    public static final Integer CUSTOMIZED_ACT_ID = 2;
    public static final Integer PERSONAL_CUSTOMIZED_ACT_ID = 3;

    /**
     * Customized and sleeve goods are loaded as kind 2 (custom-tailor details); everything else as
     * kind 1 (ordinary goods details).
     */
    public static int getGoodsKind(int goodsType) {
        // Example: 3 gives 2, while 4 (graffiti) and 1 both give 1.
        return (goodsType == TYPE_CUSTOMIZED || goodsType == TYPE_SLEEVE) ? 2 : 1;
    }

}
