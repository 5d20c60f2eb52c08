/*
 * Keeps typed text a valid money amount: no zero leading another digit, no leading point, at most
 * one point and at most two digits after it. Each rule may blank inputSource; the point section
 * then decides result, and an empty result rejects the keystroke.
 */
package com.galravo.module_createorder.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class AmountFilter implements InputFilter {
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int POINTER_AFTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputSource = source.toString();
        String sourceText = dest.toString();
        String result = "";
        // Empty source means a deletion, which passes through unchanged.
        if (TextUtils.isEmpty(inputSource)) {
            return "";
        }
        //以0开头时，只可在0后输入小数点
        if (sourceText.startsWith(ZERO)
                && (!TextUtils.equals(POINTER, source) && sourceText.length() == 1
                || (sourceText.contains(POINTER) ? dstart <= sourceText.indexOf(POINTER) && dstart > 0
                : (!sourceText.contains(POINTER) && dstart != 0 && sourceText.length() != 1)))) {
            inputSource = "";
        }
        //不可第一个数字为0
        if (!TextUtils.isEmpty(sourceText) && dstart == 0 && TextUtils.equals(ZERO, inputSource)
                && !sourceText.startsWith(POINTER)) {
            inputSource = "";
        }
        //不可第一个字符为小数点
        if (TextUtils.isEmpty(sourceText) && TextUtils.equals(inputSource, POINTER)) {
            inputSource = "";
        }
        //开头为小数点时只能在最前面输入
        if (sourceText.startsWith(POINTER) && dstart != 0) {
            inputSource = "";
        }
        //插入小数点后，小数点后最多两位
        if (!sourceText.contains(POINTER) && TextUtils.equals(POINTER, inputSource)) {
            // A point is allowed only where at most two characters follow: in "1234" it gives
            // "12.34" at position 2 and is dropped at position 1.
            if (sourceText.length() - dstart <= POINTER_AFTER_LENGTH) {
                result = inputSource;
            }
        } else if (sourceText.contains(POINTER)) {
            //不可输入两个点   只可输入一个点 输入后小数点后最多两位
            if (!TextUtils.equals(inputSource, POINTER)) {
                int startIndex = sourceText.indexOf(POINTER);
                // A digit after the point needs fewer than two decimals present: "12.5" (length 4,
                // point at 2) accepts one more digit, while "12.55" accepts none.
                if (dstart <= startIndex || sourceText.length() - startIndex < POINTER_AFTER_LENGTH + 1) {
                    result = inputSource;
                }
            }
        } else {
            result = inputSource;
        }
        // The returned text replaces dstart to dend, so any selected text is kept with result
        // after it; with no selection this is result alone.
        return dest.subSequence(dstart, dend) + result;
    }
}
