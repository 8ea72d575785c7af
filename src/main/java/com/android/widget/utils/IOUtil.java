/*
 * Copies text to the system clipboard as plain text.
 */
package com.android.widget.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板等 IO 工具。
 */
public class IOUtil {

    /**
     * 把文字复制到系统剪贴板。
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip's label; the copied content is the text argument.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
