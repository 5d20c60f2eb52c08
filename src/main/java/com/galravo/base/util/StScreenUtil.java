package com.galravo.base.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.galravo.base.log.CLog;

/**
 * 屏幕工具类
 */
public class StScreenUtil {

    /**
     * Cached status bar height in px, shared by all callers. 0 means not yet resolved.
     */
    private static int statusHeight = 0;

    /**
     * Get the screen dpi.
     * @param context context
     * @return dpi
     */
    public static int getScreenDpi(@Nullable Context context) {
        // Without a context, the system resources describe the whole display rather than a
        // particular window or configuration.
        if (null == context) {
            return Resources.getSystem().getDisplayMetrics().densityDpi;
        }

        return context.getResources().getDisplayMetrics().densityDpi;
    }


    /**
     * @param context contextBelong to which you get that screen height for certain
     * @return Screen Height
     */
    public static int getScreenHeight(@Nullable Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        } else {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }


    public static String getScreenSize(@Nullable Context context) {
        int width = getScreenWidth(context);
        int height = getScreenHeight(context);
        // Puts the smaller side first so the result is the same in portrait and landscape, e.g.
        // 1080x2340 either way.
        return Math.min(width, height) + "x" + Math.max(width, height);
    }


    /**
     * @param context The context from which the screen width
     * @return return the screen width
     */
    public static int getScreenWidth(@Nullable Context context) {
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        } else {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
    }


    /**
     * get status bar height
     * @param context Context from which you get that status bar height for certain
     * @return status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // The lookup is repeated on every call for as long as the height stays 0 because the
        // resource was not found or the lookup failed.
        if (statusHeight == 0) {
            try {
                Resources res = context.getResources();
                int id = res.getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    statusHeight = context.getResources().getDimensionPixelSize(id);
                }
            } catch (Exception e) {
                CLog.e("getStatusHeight Exception:" + e.getMessage());
            }
        }
        // Fall back to 25dp without caching it
        return statusHeight == 0 ? dp2px(25) : statusHeight;
    }


    /**
     * @param dpValue The value that convert from dp_value
     * @return the value that convert to px
     */
    public static float dp22px(float dpValue) {
        // No rounding offset is added because nothing truncates the result: 10 dp at density
        // 2.0 gives 20.0.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }


    /**
     * @param dpValue The value that convert from dp_value
     * @return the value that convert to px
     */
    public static int dp2px(float dpValue) {
        // Adding 0.5 and casting rounds half up for positive values: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28. The cast truncates toward zero, so negative inputs do not
        // round the same way.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * @param pxValue The value that convert from px_value
     * @return the value that convert to dp
     */
    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }


    /**
     * @param pxValue The value that convert from px_value
     * @return the value that convert to sp
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font scale, so sp results change with that setting.
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * @param spValue The value that convert from sp_value
     * @return the value that convert to px
     */
    public static int sp2px(float spValue) {
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
