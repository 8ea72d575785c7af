/*
 * Keyboard helpers for activities: showing the soft keyboard for an EditText, hiding it through
 * the window's decor view or a given window token, and testing whether a screen touch falls
 * outside an EditText.
 */
package com.common.module.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DisplayUtils {
    /**
     * 弹出软键盘
     *
     * @param context
     * @param editText
     */
    public static void showKeyboard(Activity context , final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // The view must be focusable and focused before showSoftInput, which opens the keyboard
        // only for the view that holds input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 强制隐藏键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View peekDecorViewView = activity
                .getWindow().peekDecorView();
        // peekDecorView returns null before the window has a decor view, and in that case there is
        // nothing to hide.
        if (null != peekDecorViewView) {
            imm.hideSoftInputFromWindow(peekDecorViewView.getWindowToken(), 0);
        }

    }
    /**
     * 根据窗口token收起键盘
     * @param activity
     * @param token
     */
    public static void hideKeyboardByToken(Activity activity,IBinder token) {
        if (token != null) {
            InputMethodManager mManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            mManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断触摸点是否在输入框之外
     * @param v
     * @param event
     * @return
     */
    public static final boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            //获取输入框当前的location位置
            int[] leftTop = {0, 0};
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Raw coordinates are screen based, like getLocationOnScreen. The bounds are strict,
            // so a touch exactly on the edge counts as outside. Example: for a 300x50 field at
            // (100, 200), a touch at (150, 220) gives false and one at (50, 220) gives true.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
