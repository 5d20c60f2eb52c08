/*
 * Cleans up a premium-per-period string typed by the user and shows a short toast when it trims
 * extra decimals or an over-limit amount. One shared instance is created lazily with
 * double-checked locking and keeps the Context from its first call.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.StToastUtil;

public class DigitalTools {

    private final Context mContext;
    private static DigitalTools instance;

    private DigitalTools(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Later calls return the first instance, and their context argument is not used.
     */
    public static DigitalTools getInstance(Context mContext) {
        if (instance == null) {
            synchronized (DigitalTools.class) {
                if (instance == null) {
                    instance = new DigitalTools(mContext);
                }
            }
        }
        return instance;
    }


    /**
     * 防止输入每期保费时出现不符合规范的情况
     *
     * @param amountOfPaymentInPerPeriod 每期保费
     * @return 处理后的金额
     */
    public String dealWithAmountOfPaymentInPerPeriod(String amountOfPaymentInPerPeriod){
        //第一个字符为0且长度大于等于2并且不以0.开头，则截取后面的字符
        if(amountOfPaymentInPerPeriod.startsWith("0") && amountOfPaymentInPerPeriod.length() >= 2 && !amountOfPaymentInPerPeriod.startsWith("0.")){
            // Drops one leading zero unless a dot follows it: "05" becomes "5", "00" becomes "0",
            // and "0.5" stays.
            amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(1);
        }
        //第一个字符为.，则截取后面的字符（解决第一个字符为.情况）
        if (amountOfPaymentInPerPeriod.startsWith(".")) {
            // A leading dot is removed, so ".5" becomes "5".
            amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(1);
        }
        //如果出现多个小数点，则去掉最后一个小数点
        if(amountOfPaymentInPerPeriod.indexOf(".") != amountOfPaymentInPerPeriod.lastIndexOf(".")){
            // Only the last of several dots is removed in one call: "1.2." becomes "1.2" and
            // "1.2.3" becomes "1.23".
            int index = amountOfPaymentInPerPeriod.lastIndexOf(".");
            //如果最后一个字符为.则截取
            if(index == amountOfPaymentInPerPeriod.length()-1){
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0,index);
            }else{
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, index) + amountOfPaymentInPerPeriod.substring(index + 1);
            }
        }
        //截取小数点后面多余的字符
        if (-1 != amountOfPaymentInPerPeriod.lastIndexOf(".")) {
            // True when more than two characters follow the last dot. For "1.234", 1 + 2 = 3 < 4,
            // so it is cut to "1.23"; for "1.23", 3 < 3 is false and it stays.
            if (amountOfPaymentInPerPeriod.lastIndexOf(".") + 2 < amountOfPaymentInPerPeriod.length() - 1) {
                StToastUtil.showShort(mContext, "最多只能保留小数点后两位");
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, amountOfPaymentInPerPeriod.lastIndexOf(".") + 3);
            }
        }

        // An empty string skips the range check and is returned empty.
        if (!TextUtils.isEmpty(amountOfPaymentInPerPeriod)) {
            // A trailing dot is stripped only for parsing. A value above 1,000,000,000 loses its
            // last character, so "10000000001" becomes "1000000000".
            if (Float.parseFloat(amountOfPaymentInPerPeriod.endsWith(".") ? amountOfPaymentInPerPeriod.substring(0, amountOfPaymentInPerPeriod.length() - 1) : amountOfPaymentInPerPeriod) > 1000000000) {
                amountOfPaymentInPerPeriod = amountOfPaymentInPerPeriod.substring(0, amountOfPaymentInPerPeriod.length() - 1);
                StToastUtil.showShort(mContext, "最大金额不能超过10个亿");
            }
        }
        return amountOfPaymentInPerPeriod;
    }
}
