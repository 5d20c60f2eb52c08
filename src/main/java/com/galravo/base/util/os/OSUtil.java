/*
 * Detects the vendor ROM by reading system properties through the hidden SystemProperties class,
 * then applies vendor-specific status bar and display-cutout tweaks, most of them through
 * reflection. Each reflective call is wrapped so that a missing class, method or field ends in a
 * neutral result: an empty string, false, {0, 0}, or no change. Because getSystemProperty returns
 * an empty string instead of null, the version checks call string methods directly, and
 * parseLeadingInt turns version text into a number for the "or later" checks. The setters do not
 * check the ROM themselves, so callers pick the branch.
 */
package com.galravo.base.util.os;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 各厂商ROM的判断与适配：MIUI、EMUI、FlyMe、ColorOS、Funtouch(vivo)。
 * 厂商接口都通过反射调用，在其他系统上调用失败时按“不支持”处理。
 */
public class OSUtil {

    /**
     * System property names read through getSystemProperty; a property missing on the current ROM
     * reads as an empty string.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION_NAME = "ro.build.version.emui";
    private static final String KEY_DISPLAY = "ro.build.display.id";
    private static final String KEY_COLOROS_VERSION_NAME = "ro.build.version.opporom";
    private static final String KEY_VIVO_OS_VERSION = "ro.vivo.os.version";
    private static final String KEY_MIUI_NOTCH = "ro.miui.notch";

    /**
     * MIUI刘海区域在竖屏、横屏下都可使用
     */
    private static final int MIUI_FLAG_NOTCH_IMMERSIVE = 0x00000100;
    private static final int MIUI_FLAG_NOTCH_PORTRAIT = 0x00000200;
    private static final int MIUI_FLAG_NOTCH_LANDSCAPE = 0x00000400;
    /**
     * EMUI刘海区域可用
     */
    private static final int EMUI_FLAG_NOTCH_SUPPORT = 0x00010000;
    /**
     * vivo刘海屏特性值
     */
    private static final int VIVO_NOTCH = 0x00000020;
    /**
     * 暗色状态栏模式（setMiUiStatusBarDark的mode）
     */
    public static final int MIUI_STATUS_BAR_DARK = 2;
    /**
     * Only MIUI_STATUS_BAR_DARK is compared in setMiUiStatusBarDark, so this value and any other
     * non-dark value clear the dark font.
     */
    public static final int MIUI_STATUS_BAR_LIGHT = 3;

    private OSUtil() {
    }

    /* ---------------- 系统判断 ---------------- */

    public static boolean isMiUi() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    /**
     * MIUI V6及以上
     */
    public static boolean isMiUi6Later() {
        // Example: "V10" becomes "10" and parses to 10, which passes; a missing property becomes
        // "" and parses to 0, which fails.
        int version = parseLeadingInt(getSystemProperty(KEY_MIUI_VERSION_NAME).replace("V", ""));
        return version >= 6;
    }

    public static boolean isEmUi() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_EMUI_VERSION_NAME));
    }

    /**
     * EMUI 3.1（该版本只能用半透明状态栏）
     */
    public static boolean isEmUi3_1() {
        String property = getSystemProperty(KEY_EMUI_VERSION_NAME);
        // Two forms are accepted: the exact text "EmotionUI 3" or any value containing
        // "EmotionUI_3.1".
        return "EmotionUI 3".equals(property) || property.contains("EmotionUI_3.1");
    }

    public static boolean isFlyMeOS() {
        // Case-insensitive match on the display id; the empty fallback contains nothing, so other
        // ROMs give false.
        return getSystemProperty(KEY_DISPLAY).toLowerCase().contains("flyme");
    }

    /**
     * FlyMe 4及以上
     */
    public static boolean isFlyMeOS4Later() {
        String display = getSystemProperty(KEY_DISPLAY);
        if (!display.toLowerCase().contains("flyme")) {
            return false;
        }
        String digits = display.replaceAll("[^0-9.]", " ").trim();
        return parseLeadingInt(digits) >= 4;
    }

    public static boolean isColorOS() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_COLOROS_VERSION_NAME));
    }

    /**
     * ColorOS 3.x
     */
    public static boolean isColorOS3() {
        String version = getSystemProperty(KEY_COLOROS_VERSION_NAME);
        // Either prefix counts, with or without the leading V.
        return version.startsWith("V3") || version.startsWith("3");
    }

    public static boolean isVivo() {
        return !TextUtils.isEmpty(getSystemProperty(KEY_VIVO_OS_VERSION));
    }

    /**
     * 旧式vivo系统（Funtouch OS 3及以上）支持状态栏暗字体
     */
    public static boolean vivoSupportDarkFont() {
        // isVivo is checked first, so a missing version property returns false before any parsing.
        return isVivo() && parseLeadingInt(getSystemProperty(KEY_VIVO_OS_VERSION)) >= 3;
    }

    /* ---------------- 状态栏暗字体 ---------------- */

    /**
     * MIUI状态栏字体颜色，mode为MIUI_STATUS_BAR_DARK时黑色字体，其他值恢复白色字体
     */
    @SuppressLint("PrivateApi")
    public static void setMiUiStatusBarDark(Window window, int mode) {
        if (window == null) {
            return;
        }
        // Only the dark constant turns the dark font on; every other mode turns it off.
        boolean dark = mode == MIUI_STATUS_BAR_DARK;
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The vendor flag's value is read at run time from the MIUI LayoutParams class instead
            // of being hard-coded.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag is passed as the mask, so only that bit changes: dark sets it, light writes
            // 0 to it.
            extraFlagField.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception ignore) {
            // 非MIUI系统
        }
        // MIUI 9以后的系统使用原生的暗字体标志
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This step runs even when the reflective call above failed, so on M and later the
            // standard light-status-bar flag is always updated as well.
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // OR sets and AND-NOT clears just this flag, so other visibility bits on the decor
            // view are kept.
            vis = dark ? (vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * vivo状态栏字体颜色
     */
    public static void setVivoStatusBarDark(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int vis = decorView.getSystemUiVisibility();
        // Funtouch OS 使用与原生相同的标志位
        int flag = 0x00002000;
        // The flag is added or removed on top of the current visibility bits, so other bits are
        // preserved.
        vis = dark ? (vis | flag) : (vis & ~flag);
        decorView.setSystemUiVisibility(vis);
    }

    /* ---------------- 刘海屏 ---------------- */

    public static boolean hasMiUiNotch() {
        // Exact match on "1"; an empty or other value means no notch.
        return "1".equals(getSystemProperty(KEY_MIUI_NOTCH));
    }

    /**
     * MIUI刘海尺寸 {宽, 高}
     */
    public static int[] getMiUiNotch(Context context) {
        // Either dimension is 0 when the system has no such resource.
        return new int[]{getSystemDimension(context, "notch_width"), getSystemDimension(context, "notch_height")};
    }

    public static void setMiUiNotch(Window window, boolean portrait, boolean landscape) {
        if (window == null) {
            return;
        }
        // The immersive bit is always set; example: portrait and landscape both true give 0x100 |
        // 0x200 | 0x400 = 0x700.
        int flag = MIUI_FLAG_NOTCH_IMMERSIVE;
        if (portrait) {
            flag |= MIUI_FLAG_NOTCH_PORTRAIT;
        }
        if (landscape) {
            flag |= MIUI_FLAG_NOTCH_LANDSCAPE;
        }
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(window, flag);
        } catch (Exception ignore) {
            // 非MIUI系统
        }
    }

    @SuppressLint("PrivateApi")
    public static boolean hasEmUiNotch() {
        try {
            Class<?> cls = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method method = cls.getMethod("hasNotchInScreen");
            // The method is static, so the Class object passed as receiver is ignored; any
            // reflection error counts as no notch.
            return (boolean) method.invoke(cls);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * EMUI刘海尺寸 {宽, 高}
     */
    @SuppressLint("PrivateApi")
    public static int[] getEmUiNotchSize() {
        try {
            Class<?> cls = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method method = cls.getMethod("getNotchSize");
            // {0, 0} is returned whenever the vendor class or method is missing.
            return (int[]) method.invoke(cls);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * EMUI允许（或取消）窗口内容延伸到刘海区域
     */
    @SuppressLint("PrivateApi")
    public static void setEmUiNotch(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class<?> cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor<?> constructor = cls.getConstructor(WindowManager.LayoutParams.class);
            // The vendor wrapper is built around the window's own LayoutParams object, so its flag
            // methods act on those params.
            Object layoutParamsEx = constructor.newInstance(layoutParams);
            Method method = cls.getMethod(enable ? "addHwFlags" : "clearHwFlags", int.class);
            method.invoke(layoutParamsEx, EMUI_FLAG_NOTCH_SUPPORT);
            // updateViewLayout re-applies the decor view's layout params, since changing the flags
            // alone does not relayout the window.
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Exception ignore) {
            // 非EMUI系统
        }
    }

    public static boolean hasFlyMeNotch() {
        try {
            Class<?> cls = Class.forName("flyme.config.FlymeFeature");
            Field field = cls.getDeclaredField("IS_FRINGE_DEVICE");
            // get(null) reads a static field; a missing field or class gives false.
            return (boolean) field.get(null);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * FlyMe刘海尺寸 {宽, 高}
     */
    public static int[] getFlyMeNotch(Context context) {
        // Only the height is reported; the width slot is always 0.
        return new int[]{0, getSystemDimension(context, "fringe_height")};
    }

    /**
     * FlyMe允许窗口内容延伸到刘海区域
     */
    public static void setFlyMeNotch(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        try {
            Field flagsField = lp.getClass().getDeclaredField("meizuFlags");
            flagsField.setAccessible(true);
            Field fringeField = lp.getClass().getDeclaredField("MEIZU_FLAG_DISPLAY_CUTOUT");
            fringeField.setAccessible(true);
            // getInt(null) reads the static bit value, while the flags field is read from this
            // window's params.
            int fringeBit = fringeField.getInt(null);
            int flags = flagsField.getInt(lp);
            flagsField.setInt(lp, enable ? (flags | fringeBit) : (flags & ~fringeBit));
            // setAttributes pushes the changed params back to the window so the new flag takes
            // effect.
            window.setAttributes(lp);
        } catch (Exception ignore) {
            // 非FlyMe系统
        }
    }

    public static boolean hasOppoNotch(Context context) {
        if (context == null) {
            return false;
        }
        // A plain PackageManager feature query with no reflection; a null context gives false.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * OPPO刘海尺寸 {宽, 高}（固定值）
     */
    public static int[] getOppoNotchWH(Context context) {
        return new int[]{324, 80};
    }

    @SuppressLint("PrivateApi")
    public static boolean hasViVoNotch() {
        try {
            Class<?> cls = Class.forName("android.util.FtFeature");
            Method method = cls.getMethod("isFeatureSupport", int.class);
            // The feature id is passed to a static method, so the Class object serves as the
            // ignored receiver.
            return (boolean) method.invoke(cls, VIVO_NOTCH);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * vivo刘海尺寸 {宽, 高}：100dp x 27dp
     */
    public static int[] getVivoNotchWH() {
        // System resources are used, so no Context is needed; example: at density 3.0 this gives
        // 300 × 81 pixels, truncated by the int cast.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, dm);
        return new int[]{width, height};
    }

    /* ---------------- 工具 ---------------- */

    private static int getSystemDimension(Context context, String name) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for a missing name, which is turned into a size of 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    @SuppressLint("PrivateApi")
    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // The two-argument get supplies "" as the default, so a missing key also comes back
            // empty.
            Object value = get.invoke(cls, key, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            // Returning "" rather than null on any reflection failure lets callers use string
            // methods without null checks.
            return "";
        }
    }

    /**
     * 取字符串开头的整数，如 "10.2" → 10；没有数字时为0
     */
    private static int parseLeadingInt(String s) {
        if (s == null) {
            return 0;
        }
        s = s.trim();
        int end = 0;
        // Only the leading digits are kept; example: "3.1" stops at the dot and gives 3.
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            // A digit run too large for int throws NumberFormatException, which is mapped to 0.
            return Integer.parseInt(s.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
