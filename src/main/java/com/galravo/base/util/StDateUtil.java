/*
 * Date and time helpers that read the device clock in the default time zone and locale. Every
 * method builds its own SimpleDateFormat, so no formatter is shared across threads. Parse errors
 * are swallowed and become fallback results such as "0" or false instead of exceptions. Empty
 * format strings fall back to "yyyy-MM-dd HH:mm:ss".
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.base.log.CLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StDateUtil {


    /**
     * 根据出生日期计算年龄
     *
     * @param birthdayStr : "yyyy-MM-dd"
     */
    public static String BirthdayToAge(String birthdayStr) {
        int Age = 0;
        Calendar cal = Calendar.getInstance();
        // 出生年
        int year = 0;
        // 出生月
        int month = 0;
        // 出生日
        int day = 0;
        try {
            // stringToDate returns null on bad input, and setTime(null) then throws into the
            // catch, leaving year at 0.
            Date birthDay1 = stringToDate(birthdayStr, "yyyy-MM-dd");
            cal.setTime(birthDay1);
            CLog.d("调用stringToDate()获得的date：" + birthDay1);
            if (birthDay1 != null) {
                year = cal.get(Calendar.YEAR); // 出生年
                // Calendar.MONTH is zero-based, so 1 is added to compare with the 1-based current
                // month.
                month = cal.get(Calendar.MONTH) + 1; // 出生月
                day = cal.get(Calendar.DATE); // 出生日
            }
        } catch (Exception e) {
            CLog.d("Exception：" + e);
        }
        // 当前时间
        Calendar calNow = Calendar.getInstance();
        int yearNow = calNow.get(Calendar.YEAR);
        int monthNow = calNow.get(Calendar.MONTH) + 1;
        int dayNow = calNow.get(Calendar.DATE);
        CLog.d("yearNow：" + yearNow);
        CLog.d("monthNow：" + monthNow);
        CLog.d("dayNow：" + dayNow);
        int yearMinus = yearNow - year;
        int monthMinus = monthNow - month;
        int dateMinus = dayNow - day;
        // An unparsed birthday, or a birth year equal to or later than the current year, gives "0".
        if (year == 0 || yearMinus <= 0) {
            // 出生日大于当前时间
            Age = 0;
        } else {
            Age = yearMinus;
            // 未做生日
            if (monthMinus < 0 || (monthMinus == 0 && dateMinus < 0)) {
                Age = yearMinus - 1;
            }
        }

        return String.valueOf(Age);
    }

    /**
     * 证件效期时间 晚于当前时间即为有效期内
     *
     * @param endTime : "yyyyMMdd"
     * @return true: 有效期内 false：超过了有效期
     */
    public static boolean checkIdCardEndTime(String endTime) {

        try {
            Date currentDay = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // A null or unparsable string throws and is caught below, so it returns false.
            Date parse = simpleDateFormat.parse(endTime);
            if (parse == null) {
                return false;
            }
            // The end date parses to midnight at the start of that day, so a card ending today is
            // already reported as expired.
            return parse.after(currentDay);
        } catch (Exception e) {
            return false;
        }


    }

    public static long calTimeDiff(long startTime, long endTime) {

        // Whole seconds by integer division toward zero. For example, 1999 ms gives 0, and an end
        // before the start gives a negative result.
        return (endTime - startTime) / 1000;
    }

    public static String formatTime(long timeStamp, String formatStr) {

        if (TextUtils.isEmpty(formatStr)) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }

        Date date = new Date(timeStamp);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        return mSimpleDateFormat.format(date);
    }


    /**
     * 当前时间
     */
    public static String getCurrentTime() {

        // Passing null selects the default "yyyy-MM-dd HH:mm:ss" pattern.
        return getCurrentTime(null);
    }

    /**
     * @param times :格式 "01,2,3,4"
     */
    public static boolean inValidTime(String times) {

        if (TextUtils.isEmpty(times)) {
            return false;
        }

        try {
            // HOUR_OF_DAY runs 0–23 and is compared as plain text, so entries must have no leading
            // zeros or spaces. At 1 o'clock "1" matches but "01" does not.
            int selectHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

            String[] split = times.split(",");
            for (String timeStr : split) {
                if (TextUtils.equals(timeStr, String.valueOf(selectHour))) {

                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }


    /***
     * @param formatStr : yyyy-MM-dd
     */
    private static Date stringToDate(String strTime, String formatStr) {
        CLog.d("进入stringToDate");
        Date date = null;
        try {
            // Uses the default locale; any failure leaves date null for the caller to handle.
            SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
            date = formatter.parse(strTime);
        } catch (Exception e) {

        }

        return date;
    }


    public static String getCurrentTime(String formatStr) {

        // Null or empty falls back to the default pattern, as in formatTime.
        if (TextUtils.isEmpty(formatStr)) {
            formatStr = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }
}
