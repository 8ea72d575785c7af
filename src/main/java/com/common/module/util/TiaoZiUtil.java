/*
 * Shows text one character at a time in a TextView. The constructor clears the view and posts
 * typeNext on the main looper. Each run shows one more character and posts itself again after
 * interval milliseconds until the whole string is shown.
 */
package com.common.module.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 跳字（打字机）效果：新建即开始，每隔 interval 毫秒在 TextView 上多显示一个字，直到整段文字显示完。
 */
public class TiaoZiUtil {

    private final TextView textView;
    private final String text;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown = 0;

    public TiaoZiUtil(TextView textView, String text, long interval) {
        this.textView = textView;
        this.text = text;
        this.interval = interval;
        textView.setText("");
        handler.postDelayed(typeNext, interval);
    }

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // With empty text the first run stops here, so the view stays blank.
            if (shown >= text.length()) {
                return;
            }
            shown++;
            textView.setText(text.substring(0, shown));
            if (shown < text.length()) {
                handler.postDelayed(this, interval);
            }
        }
    };
}
