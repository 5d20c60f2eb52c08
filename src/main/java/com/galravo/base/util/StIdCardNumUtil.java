/*
 * Rejects null or empty input first and only then asks the shared CheckRuleHelper instance, so the
 * helper never receives an empty value and both checks apply the same rule set.
 */
package com.galravo.base.util;

import android.text.TextUtils;

import com.galravo.module_login.helper.CheckRuleHelper;

/**
 * 身份证号校验：与表单校验共用CheckRuleHelper的规则（15位/18位及末位校验码）
 */
public class StIdCardNumUtil {

    private StIdCardNumUtil() {
    }

    public static boolean isIdCardNumValid(String idCardNum) {
        return !TextUtils.isEmpty(idCardNum) && CheckRuleHelper.getInstance().isIdCardNumValid(idCardNum);
    }
}
