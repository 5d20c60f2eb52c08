/*
 * Turns the status-bar icons dark or light on FlyMe builds. It reads two hidden fields of
 * WindowManager.LayoutParams by reflection, flips one flag bit and writes the params back to the
 * activity's window. On a system without those fields the reflection throws, and the call does
 * nothing.
 */
package com.galravo.base.util.window;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * FlyMe 4-6 状态栏图标深色模式（系统低于Android M时使用）
 */
public class FlyMeStatusBarUtil {

    private FlyMeStatusBarUtil() {
    }

    /**
     * 设置状态栏图标为深色（dark为true）或浅色
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the flag bit and keeps the other bits. For example, value 0b0100
            // with bit 0b0001 becomes 0b0101 when dark and goes back to 0b0100 when not.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The changed params take effect only once they are set back on the window; editing lp
            // alone changes nothing on screen.
            window.setAttributes(lp);
        } catch (Exception ignore) {
            // 非FlyMe系统
        }
    }
}
