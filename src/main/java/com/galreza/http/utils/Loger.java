/*
 * Logging helper that formats its arguments, adds a header with the calling file, line and method,
 * and writes through android.util.Log in chunks. The public e, d and i overloads all go through
 * printLog. printLog builds the tag, message and header in wrapperContent and hands the joined
 * text to print for splitting.
 */
package com.galreza.http.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印处理工具类
 */
public class Loger {
    public static final String PARAM = "Param";

    public static final String NULL_TIPS = "Log with null object";

    public static final String DEFAULT_MESSAGE = "execute";

    public static final String NULL = "null";

    public static final int INFO = 1;
    public static final int DEBUGGER = 2;
    public static final int ERROR = 3;

    public static void e() {
        printLog(ERROR, null, DEFAULT_MESSAGE);
    }

    public static void d() {
        printLog(DEBUGGER, null, DEFAULT_MESSAGE);
    }

    public static void i() {
        printLog(INFO, null, DEFAULT_MESSAGE);
    }

    public static void e(Object msg) {
        printLog(ERROR, null, msg);
    }

    public static void d(Object msg) {
        printLog(DEBUGGER, null, msg);
    }

    public static void i(Object msg) {
        printLog(INFO, null, msg);
    }

    public static void e(String tag, Object... objects) {
        printLog(ERROR, tag, objects);
    }

    public static void d(String tag, Object... objects) {
        printLog(DEBUGGER, tag, objects);
    }

    public static void i(String tag, Object... objects) {
        printLog(INFO, tag, objects);
    }

    /**
     * Needs at least one element. A single value prints as its toString or "null". Two or more
     * start with a newline and put each value on its own line, so ("a", null) gives Param[0] = a
     * and Param[1] = null.
     */
    private static String getObjectsString(Object... objects) {
        if (objects.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                } else {
                    stringBuilder.append(PARAM).append("[").append(i).append("]").append(" = ").append(object.toString()).append("\n");
                }
            }
            return stringBuilder.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }
    }

    private static String[] wrapperContent(String tag, Object... objects) {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 5 counts the stack-walk frames at the top plus wrapperContent, printLog and the
        // public e, d or i overload. It therefore lands on the caller only when logging goes
        // through those overloads.
        StackTraceElement targetElement = stackTrace[5];
        String className = targetElement.getFileName();
        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();

        // Capitalises the first letter, so onCreate gives a header like [
        // (MainActivity.java:42)#OnCreate ].
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        if (TextUtils.isEmpty(tag)) {
            tag = className;
        }

        // A null varargs array, as from passing (Object[]) null, is replaced by NULL_TIPS.
        if (objects == null) {
            objects = new Object[]{NULL_TIPS};
        }
        String msg = getObjectsString(objects);
        String headString = "[ (" + className + ":" + lineNumber + ")#" + methodName + " ] ";

        return new String[]{tag, msg, headString};
    }

    /**
     * Any type other than ERROR or DEBUGGER logs at info level. Only a direct call to print can
     * reach this with another type, since printLog skips such types.
     */
    private static void log(int type, String tag, String msg) {
        switch (type) {
            case ERROR:
                Log.e(tag, msg);
                break;
            case DEBUGGER:
                Log.d(tag, msg);
                break;
            case INFO:
            default:
                Log.i(tag, msg);
        }
    }

    private static final int MAX_LENGTH = 4000;

    /**
     * Example: a 9000-character message gives countOfSub 2, so chunks 0-4000 and 4000-8000 are
     * logged, then the rest from 8000 to 9000. A length that is an exact multiple of 4000 ends
     * with an empty chunk.
     */
    public static void print(int type, String tag, String msg) {//打印方法，过滤器。
        int index = 0;
        int length = msg.length();
        int countOfSub = length / MAX_LENGTH;
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + MAX_LENGTH);
                log(type, tag, sub);
                index += MAX_LENGTH;
            }
            log(type, tag, msg.substring(index, length));
        } else {
            log(type, tag, msg);
        }
    }

    public static void printLog(int type, String tagStr, Object... objects) {
        String[] contents = wrapperContent(tagStr, objects);
        String tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];

        // Types other than INFO, DEBUGGER and ERROR log nothing, though the header and message
        // have already been built.
        switch (type) {
            case INFO:
            case DEBUGGER:
            case ERROR:
                print(type, tag, headString + msg);
                break;
            default:
                break;
        }
    }

}
