/*
 * Pretty-prints JSON text to logcat inside a box of border lines. printJson trims the input,
 * parses it as an object or an array according to its first character, and indents it with
 * CLog.JSON_INDENT. It then prefixes the header, splits the result into lines and logs each one
 * with a side border between the top and bottom lines printed by printLine.
 */
package com.galravo.base.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格式化输出json日志
 */
public class JsonLog {

    private JsonLog() {
    }

    public static void printJson(String tag, String msg, String headString) {
        String message;
        try {
            // Trimming only decides the parse path; a null input falls to the else branch, message
            // stays null, and the string concatenation below turns it into the text "null".
            String trimmed = msg == null ? "" : msg.trim();
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(CLog.JSON_INDENT);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(CLog.JSON_INDENT);
            } else {
                // Text that starts with neither bracket is logged as it was given, untrimmed.
                message = msg;
            }
        } catch (JSONException e) {
            // Malformed JSON falls back to the raw input, so a parse error never stops the log
            // output.
            message = msg;
        }
        printLine(tag, true);
        message = headString + CLog.LINE_SEPARATOR + message;
        // split treats CLog.LINE_SEPARATOR as a regular expression and drops trailing empty lines.
        String[] lines = message.split(CLog.LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "║ " + line);
        }
        printLine(tag, false);
    }

    private static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
