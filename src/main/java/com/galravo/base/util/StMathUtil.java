/*
 * Lenient number parsing that returns 0 for null, empty or malformed text and logs parse
 * exceptions, plus null-safe equality and hashing delegated to Objects.equals and Arrays.hashCode.
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.util.Arrays;
import java.util.Objects;

/**
 * 字符串数字转换
 **/
public class StMathUtil {

    /**
     * 字符串转浮点数
     *
     * @return float
     */
    @SuppressWarnings("SameParameterValue")
    public static float parseFloat(String param) {
        if (TextUtils.isEmpty(param)) {
            return 0;
        }
        try {
            return Float.parseFloat(param);
        } catch (Exception e) {
            CLog.e("parseFloat" + e);
        }
        return 0;
    }

    /**
     * A result of 0 cannot be told apart from a failure; overflow such as "3000000000" also fails
     * and gives 0.
     */
    public static int parseInt(String param) {
        if (TextUtils.isEmpty(param)) {
            return 0;
        }
        try {
            return Integer.parseInt(param);
        } catch (Exception e) {
            CLog.e("parseInt" + e);
        }
        return 0;
    }

    public static long parseLong(String param) {
        if (TextUtils.isEmpty(param)) {
            return 0;
        }
        try {
            return Long.parseLong(param);
        } catch (Exception e) {
            CLog.e("parseLong" + e);
        }
        return 0;
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Order matters, so hash(a, b) generally differs from hash(b, a); null elements hash as 0.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
