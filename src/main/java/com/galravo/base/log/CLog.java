/*
 * Static logging front end. Each level method checks the showLog switch set by init. printLog then
 * builds a header naming the calling file, line and method from the stack and passes it with the
 * message to BaseLog or JsonLog; printFile passes it to FileLog instead. The F level skips the
 * showLog check. Several arguments are listed as numbered Param lines, and pruning is passed on to
 * AsyncLogger.
 */
package com.galravo.base.log;

import java.io.File;

/**
 * 日志打印工具类.
 */
public class CLog {
    public final static int V = 1;
    public final static int D = 2;
    public final static int I = 3;
    public final static int W = 4;
    public final static int E = 5;
    public final static int A = 6;
    /**
     * F is 8, leaving 7 to JSON, so the switch in printLog can tell them apart.
     */
    public final static int F = 8;

    public final static int JSON = 7;// json
    public final static int JSON_INDENT = 4;// json缩进

    public final static String PARAM = "Param";// 默认参数名称

    public final static String NULL = "null";
    public final static String NULL_TIPS = "Log with null object";

    public final static String DEFAULT_MESSAGE = "execute";

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    public static final String OTHER_CRASH = "Other_crash";

    /**
     * Off until init(true). Every level method except f checks it first, so disabled calls skip
     * the stack walk.
     */
    private static boolean showLog = false;

    /**
     * A single String argument binds here, not to the varargs overload, because Java prefers a
     * fixed-arity match. So v("text") logs "text" with the caller's file name as the tag.
     */
    public static void v(Object message) {
        if (showLog)
            printLog(V, null, message);
    }

    public static void v(String tag, Object... objects) {
        if (showLog)
            printLog(V, tag, objects);
    }

    public static void v() {
        if (showLog)
            printLog(V, null, DEFAULT_MESSAGE);
    }

    public static void d(Object message) {
        if (showLog)
            printLog(D, null, message);
    }

    public static void d(String tag, Object... objects) {
        if (showLog)
            printLog(D, tag, objects);
    }

    /**
     * 跟踪当前运行状态
     */
    public static void d() {
        if (showLog)
            printLog(D, null, DEFAULT_MESSAGE);
    }

    public static void i(Object message) {
        if (showLog)
            printLog(I, null, message);
    }

    public static void i(String tag, Object... objects) {
        if (showLog)
            printLog(I, tag, objects);
    }

    public static void i() {
        if (showLog)
            printLog(I, null, DEFAULT_MESSAGE);
    }

    public static void w(Object message) {
        if (showLog)
            printLog(W, null, message);
    }

    public static void w(String tag, Object... objects) {
        if (showLog)
            printLog(W, tag, objects);
    }

    public static void w() {
        if (showLog)
            printLog(W, null, DEFAULT_MESSAGE);
    }

    public static void e(Object message) {
        if (showLog) {
            printLog(E, null, message);
        }
    }

    public static void e(String tag, Object... objects) {
        if (showLog) {
            printLog(E, tag, objects);
        }
    }

    public static void e() {
        if (showLog) {
            printLog(E, null, DEFAULT_MESSAGE);
        }
    }

    public static void a(Object message) {
        if (showLog) {
            printLog(A, null, message);
        }
    }

    public static void a(String tag, Object... objects) {
        if (showLog) {
            printLog(A, tag, objects);
        }
    }

    public static void a() {
        if (showLog) {
            printLog(A, null, DEFAULT_MESSAGE);
        }
    }

    /**
     * Has no showLog check, so f always reaches printLog.
     */
    public static void f(Object message) {
        printLog(F, null, message);
    }

    public static void f(String tag, Object... objects) {
        printLog(F, tag, objects);
    }

    public static void f() {
        printLog(F, null, DEFAULT_MESSAGE);
    }

    public static void json(String jsonFormat) {
        if (showLog) {
            printLog(JSON, null, jsonFormat);
        }
    }

    public static void json(String tag, String jsonFormat) {
        if (showLog) {
            printLog(JSON, tag, jsonFormat);
        }
    }

    public static void file(File targetDirectory, Object contentHh) {
        if (showLog)
            printFile(null, targetDirectory, null, contentHh);
    }

    public static void file(String tag, File targetDirectory, Object contentHh) {
        if (showLog)
            printFile(tag, targetDirectory, null, contentHh);
    }

    public static void file(String tag, File targetDirectory, String fileName, Object contentHh) {
        if (showLog)
            printFile(tag, targetDirectory, fileName, contentHh);
    }

    /**
     * The header assumes printLog is reached through one level method; a direct call shifts the
     * stack by one frame, and the header then names the caller's caller.
     */
    public static void printLog(int level, String tag, Object... objects) {
        String[] contents = wrapperContent(tag, objects);
        tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];

        // Any level not listed here prints nothing.
        switch (level) {
            case V:
            case D:
            case I:
            case W:
            case E:
            case F:
            case A:
                BaseLog.printDefault(level, tag, headString + msg);
                break;
            case JSON:
                JsonLog.printJson(tag, msg, headString);
                break;
        }
    }

    private static void printFile(String tag, File targetDirectory, String fileName, Object objectMsg) {
        String[] contents = wrapperContent(tag, objectMsg);
        tag = contents[0];
        String msg = contents[1];
        String headString = contents[2];
        FileLog.printFile(tag, targetDirectory, fileName, headString, msg);
        // Also sends the content to the console at E level.
        e(objectMsg);
    }

    private static String[] wrapperContent(String tag, Object... objects) {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 5 skips the stack-capturing frames plus wrapperContent, printLog (or printFile)
        // and the public method, landing on the code that called CLog.
        int stackOffset = 5;

        String fileName = stackTrace[stackOffset].getFileName();
        String methodName = stackTrace[stackOffset].getMethodName();
        int lineNumber = stackTrace[stackOffset].getLineNumber();
        // Capitalises the method name: "onCreate" becomes "OnCreate".
        methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

        if (tag == null) {
            // With no tag, the caller's file name, such as MainActivity.java, becomes the tag.
            tag = fileName;
        }

        String msg = (objects == null) ? NULL_TIPS : getObjectsString(objects);
        // Produces a header such as "[ (MainActivity.java:12)#OnCreate ] ", which console levels
        // put in front of the message.
        String headString = "[ (" + fileName + ":" + lineNumber + ")#" + methodName + " ] ";

        return new String[]{tag, msg, headString};
    }

    private static String getObjectsString(Object... objects) {
        // Several objects become numbered lines. d("T", 1, null) yields a leading newline, then
        // "Param[0] = 1" and "Param[1] = null", each on its own line. A single object yields just
        // its toString, or "null".
        if (objects.length > 1) {
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (object == null) {
                    builder.append(PARAM).append("[").append(i).append("]").append(" = ").append(NULL).append("\n");
                } else {
                    builder.append(PARAM).append("[").append(i).append("]").append(" = ").append(object.toString())
                            .append("\n");
                }
            }
            return builder.toString();
        } else {
            Object object = objects[0];
            return object == null ? NULL : object.toString();
        }
    }


    /**
     * 删除超过指定天数的日志文件，以及名字格式不是 st_log_yyyy-MM-dd.txt 的文件
     *
     * @param days 保留的天数
     */
    public static void deleteLogFilesWhichOutOfSpecifiedDays(int days) {
        // Runs on the caller's thread, not the writer thread; getInstance starts the writer thread
        // if it has not started yet.
        AsyncLogger.getInstance().deleteLogFilesWhichOutOfSpecifiedDays(days);
    }


    /**
     * Turns every level method except f on or off.
     */
    public static void init(boolean isShowLog) {
        CLog.showLog = isShowLog;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    /**
     * Uses OTHER_CRASH as the position.
     */
    public static void reportError(Throwable throwable, String threadName, String pageName) {
        reportError(throwable, threadName, pageName, OTHER_CRASH);
    }

    public static void reportError(Throwable throwable, String threadName, String pageName, String position) {
    }


}
