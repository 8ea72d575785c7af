/*
 * Logs a JSON object or array pretty-printed at debug level between two KLogUtil.printLine calls.
 * headString comes first, and each line is prefixed with a bar.
 */
package com.android.widget.utils.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供Json打印
 *
 */
public class JsonLog
{
    public static void printJson(String tag, String msg, String headString) {

        String message;

        try {
            // The first character picks the parser, with four-space indentation. Parse failures
            // and other text fall back to logging msg unchanged.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            message = msg;
        }

        KLogUtil.printLine(tag, true);

        message = headString + KLog.SUFFIX + message;
        // split treats KLog.SUFFIX as a regular expression.
        String[] lines = message.split(KLog.SUFFIX);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        KLogUtil.printLine(tag, false);
    }
}
