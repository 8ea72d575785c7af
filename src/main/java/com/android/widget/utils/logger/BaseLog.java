/*
 * Writes a message to the Android log at a chosen level. Text of 4000 characters or more is split
 * into successive chunks, which printLongMessage passes to printByLevel one by one.
 */
package com.android.widget.utils.logger;

import android.util.Log;

public class BaseLog
{
    public static void printLongMessage(int type, String tag, String msg) {
        // 打印的最大长度
        int maxLength = 4000;
        // 不小于4000时分段打印
        if (msg.length() >= maxLength) {
            // 剩余长度
            int remainingLength = msg.length();
            // 总段数
            int count = remainingLength / maxLength;
            int beginIndex = 0;
            // The full chunks are printed first and the tail after them. For example, 9000
            // characters gives count 2, printing 0-4000 and 4000-8000, then 8000-9000.
            for (int i = 0; i < count; i++) {
                int endIndex = maxLength + beginIndex;
                String usedString = msg.substring(beginIndex, endIndex);
                beginIndex = endIndex;
                printByLevel(type, tag, usedString);
            }

            String remainString = msg.substring(beginIndex, remainingLength);
            printByLevel(type, tag, remainString);
        } else {
            printByLevel(type, tag, msg);
        }
    }

    public static void printByLevel(int type, String tag, String msg) {
        // Levels 1 to 6 map to verbose, debug, info, warn, error and wtf, and any other value logs
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 6:
                Log.wtf(tag, msg);
                break;
            default:
                break;
        }
    }
}
