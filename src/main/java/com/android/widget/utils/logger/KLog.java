/*
 * Sends log calls at three levels through print, which turns the message into a string and passes
 * it with a level code and tag to BaseLog.printLongMessage. json is routed to JsonLog.printJson
 * instead. The many public entry points differ only in the level and tag they pick.
 */
package com.android.widget.utils.logger;

/**
 * 日志工具：按级别输出到 Logcat，长日志分段打印，json 格式化打印。
 */
public class KLog {

    public static final String DEFAULT_TAG = "KLog";
    /**
     * 换行，也是 JsonLog 拆分行的分隔符。
     */
    public static final String SUFFIX = "\n";

    public static final int D = 2;
    public static final int I = 3;
    public static final int E = 5;

    public static void log(Object msg) {
        print(D, DEFAULT_TAG, msg);
    }

    public static void logWithTag(String tag, Object msg) {
        print(D, tag, msg);
    }

    public static void printWithTag(String tag, Object msg) {
        print(I, tag, msg);
    }

    public static void debug(Object msg) {
        print(D, DEFAULT_TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        print(D, tag, msg);
    }

    public static void info(Object msg) {
        print(I, DEFAULT_TAG, msg);
    }

    public static void error() {
        // With no message, logs the fixed text execute at error level under the default tag.
        print(E, DEFAULT_TAG, "execute");
    }

    public static void error(Object msg) {
        print(E, DEFAULT_TAG, msg);
    }

    /**
     * 打印当前调用栈。
     */
    public static void trace() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // 0 为 getStackTrace，1 为 trace 本身
        for (int i = 2; i < elements.length; i++) {
            // Each frame from the caller of trace outward goes on its own line, with the same
            // separator JsonLog splits on.
            sb.append(elements[i].toString()).append(SUFFIX);
        }
        print(D, DEFAULT_TAG, sb.toString());
    }

    public static void json(String json) {
        // A null json is replaced by the text null before JsonLog formats it.
        JsonLog.printJson(DEFAULT_TAG, json == null ? "null" : json, "");
    }

    public static void print(int type, String tag, Object msg) {
        // String.valueOf turns a null msg into the text null, so no entry point needs its own null
        // check.
        BaseLog.printLongMessage(type, tag, String.valueOf(msg));
    }
}
