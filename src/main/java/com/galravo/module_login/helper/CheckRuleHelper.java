/*
 * Validates values entered into form components and shows a short toast for each failure, so most
 * check methods both decide and report. isCorrectVal dispatches on the component type string to
 * the shared building blocks isNullInputVal, isMinLength and isCustomRegex and to the format
 * regexes. checkCardNum, checkMobileRule, checkLineNoRule and checkPhoneNumRule check ID and phone
 * fields directly. A lazily built table of known component types, shared by isComponent and
 * isInputComponent, tells which types exist and which take typed input, while checkOperation
 * compares operand strings for condition rules. Return conventions differ: some methods return
 * true for a valid value, others return true for an error.
 */
package com.galravo.module_login.helper;

import android.text.TextUtils;

import com.galravo.base.util.StToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CheckRuleHelper {

    /**
     * Holder idiom: the JVM initialises this nested class, and so creates the single instance,
     * only when getInstance first reads INSTANCE.
     */
    private static class SingleHolder {
        private static final CheckRuleHelper INSTANCE = new CheckRuleHelper();
    }

    /**
     * Starts empty and is replaced by the full table on the first isComponent or isInputComponent
     * call; a size of zero is the signal that it has not been built yet.
     */
    private Map<String, Boolean> componentTypes = new HashMap<>();

    /**
     * Builds a new table of every recognised component type. True marks types where the user types
     * a value, such as text, numbers and codes; false marks selectors, pickers, static and display
     * components. The key set is what isComponent accepts, and the values are what
     * isInputComponent returns.
     */
    private Map<String, Boolean> getComponentTypes() {
        Map<String, Boolean> componentTypes = new HashMap<>();

        componentTypes.put("privacy_agreement", false);
        // --- 输入组件
        componentTypes.put("mobile", true);
        componentTypes.put("landline", true);
        componentTypes.put("telephone", true);
        componentTypes.put("email", true);
        componentTypes.put("password", true);
        componentTypes.put("idcard", true);
        componentTypes.put("card_no", true);
        componentTypes.put("url", true);
        componentTypes.put("text_01", true);
        componentTypes.put("text_02", true);
        componentTypes.put("text_custom", true);
        componentTypes.put("text_qrcode", true);
        componentTypes.put("number", true);
        componentTypes.put("amount", true);
        componentTypes.put("radio", false);
        componentTypes.put("checkbox", false);
        componentTypes.put("picker", false);
        componentTypes.put("multi_picker", false);
        componentTypes.put("sms_code", true);
        componentTypes.put("email_code", true);
        componentTypes.put("captcha", true);
        componentTypes.put("datepicker", false);
        componentTypes.put("range_datepicker", false);
        // --- 静态组件
        componentTypes.put("logo", false);
        componentTypes.put("active_account", false);
        componentTypes.put("reset_pwd", false);
        componentTypes.put("left_deck", false);
        componentTypes.put("right_deck", false);
        componentTypes.put("module_title", false);
        // --- 保险选择
        componentTypes.put("single_module_title", false); // 单表单组件标题
        componentTypes.put("main_insurance_title", false); // 主险子表单标题
        componentTypes.put("today", false); // 当前日期
        componentTypes.put("text", false); // 值自定义文本
        componentTypes.put("main_insurance_select", false); // 主险险种选择
        componentTypes.put("additional_insurance_select", false); // 附加险险种选择
        componentTypes.put("insurant_select", false); // 被保险人选择
        componentTypes.put("profession_select", false); // 职业选择
        componentTypes.put("payment_period_picker", false); // 交费期间选择
        componentTypes.put("insurance_period_picker", false); // 保险期间选择
        // --- 其他
        componentTypes.put("user_center_header", false);
        componentTypes.put("user_center_navbar", false);

        return componentTypes;
    }

    /**
     * 自定义规则验证
     */
    private boolean isCustomRegex(String regexRule, String inputVal) {
        // 自定义规则为空的话默认验证成功
        if (TextUtils.isEmpty(regexRule)) {
            return true;
        } else {
            // String.matches needs the whole value to match, so a rule of \d{6} accepts "123456"
            // but not "a123456"; inputVal must be non-null, which callers ensure by running
            // isNullInputVal first.
            return inputVal.matches(regexRule);
        }
    }

    /**
     * 验证输入值最小长度，如果最小长度为0，则返回true(验证成功)
     *
     * @param valueName 组件名称
     * @param inputVal  输入值
     * @param minLength 最小长度
     * @param position  顺序
     * @param errorMes  错误提示
     * @param number    当前表单有多少个相同组件
     */
    private boolean isMinLength(String valueName, String inputVal, int minLength, int
            position, String errorMes, int number) {
        // A minLength of 0 or below disables the check; length() counts UTF-16 chars, so each
        // Chinese character counts as one.
        if (minLength > 0){
            if (inputVal.length() < minLength) {
                String toastMsg;
                // With several components of the same kind in the form, the message also carries
                // position; e.g. errorMes "被保人", position 2, valueName "姓名" and minLength 6 give
                // "被保人2姓名不小于6字符".
                if (number > 1) {
                    // errorMes + 第 position 个 valueName 不能少于 minLength 个字符
                    toastMsg = String.format("%s%d%s不小于%d字符", errorMes, position, valueName,
                            minLength);
                } else {
                    toastMsg = String.format("%s%s不小于%d字符", errorMes, valueName,
                            minLength);
                }
                StToastUtil.showShort(toastMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * 验证输入值为空，且输入值最小长度
     */
    private boolean isNullAndMinLength(String valueName, String inputVal, int minLength, int
            position, String errorMes, int number) {
        // Emptiness is checked first, so an empty or null value gets only the empty-value toast
        // and never reaches isMinLength, which calls length() on it; the result is true only when
        // both checks pass.
        if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
            return false;
        }
        if (isMinLength(valueName, inputVal, minLength, position, errorMes, number)) {
            return true;
        }
        return false;
    }

    /**
     * 验证输入值为空，且输入值为像身份证类型
     *
     * @return true: 为空或格式有误
     */
    public boolean checkCardNum(String typeName, String errorMes, String cardNum, int type,
                                String inputVal, int position, int precision, int number) {
        // Returns true for a failure, the opposite of isCorrectVal; type 0 means the field is not
        // checked, so no error is reported.
        if (type == 0) {
            return false;
        }
        if (isNullInputVal(cardNum, inputVal, position, errorMes, number)) {
            return true;
        }
        // Only a type name of 身份证 gets a format check; any other card type passes once it is
        // non-empty.
        if (TextUtils.equals(typeName, "身份证")) {
            // A precision of 0 means the default of 18 characters; e.g. a 15-digit input with
            // precision 0 fails below because 15 < 18, before the pattern is tried.
            if (precision == 0) precision = 18;

            // Both length and pattern must pass; the error toast names cardNum, not typeName.
            if (inputVal.length() < precision || !isIdCardNumValid(inputVal)) {
                String toastMsg;
                if (number > 1) {
                    // errorMes + 第 position 个 cardNum格式有误，请确认
                    toastMsg = String.format("%s%d%s格式有误，请确认", errorMes, position, cardNum);
                } else {
                    toastMsg = String.format("%s%s格式有误，请确认", errorMes, cardNum);
                }
                StToastUtil.showShort(toastMsg);
                return true;
            }
        }
        return false;
    }

    /**
     * 验证座机号
     */
    public boolean checkLineNoRule(String valueName, String inputVal, int position, String
            errorMes, int number) {
        // Returns true only for a non-empty value matching the landline pattern; an empty value
        // gets only the empty-value toast.
        if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
            return false;
        }
        if (!isLandLineNO(inputVal)) {
            StToastUtil.showShort("请输入正确的座机号");
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码
     *
     * @return true: 合法
     */
    public boolean checkMobileRule(String valueName, int type, String inputVal, int position, String
            errorMes, int number) {
        // Here true means valid, and type 0 skips the check, so any value, even an empty one, is
        // accepted.
        if (type == 0) {
            return true;
        }
        if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
            return false;
        }
        if (!isMobilePhoneNO(inputVal)) {
            StToastUtil.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 数值判断
     *
     * @param leftOperand  左操作数
     * @param rightOperand 右操作数
     * @param operator     操作类型
     * @return 1：成立，0：不成立或没有找到该操作符
     */
    public int checkOperation(String leftOperand, String rightOperand, String operator) {
        // Returns 1 or 0; an operator that matches no branch leaves result at 0.
        int result = 0;
        try {
            // 相等 ==
            if (TextUtils.equals(operator, "==")) {
                // An empty left operand makes every comparison false, so "" == "" gives 0 rather
                // than 1.
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                result = TextUtils.equals(leftOperand, rightOperand) ? 1 : 0;
            }
            // 不等于 !=
            else if (TextUtils.equals(operator, "!=")) {
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                result = !TextUtils.equals(leftOperand, rightOperand) ? 1 : 0;
            }
            // 大于 >
            else if (TextUtils.equals(operator, ">")) {
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                // Only the left operand is checked for emptiness. If either operand does not parse as
                // a number, the comparison gives 0. Values compare
                // numerically, so "09" > "8" gives 1, while == compares strings, so "9" == "09" gives
                // 0.
                result = (Double.parseDouble(leftOperand) > Double.parseDouble(rightOperand)) ? 1 : 0;
            }
            // 大于等于 >=
            else if (TextUtils.equals(operator, ">=")) {
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                // left > right || left == right is left >= right; a NaN operand, parsed from
                // "NaN", makes both tests false and gives 0.
                double left = (Double.parseDouble(leftOperand));
                double right = Double.parseDouble(rightOperand);
                if (left > right || left == right) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
            // 小于 <
            else if (TextUtils.equals(operator, "<")) {
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                result = (Double.parseDouble(leftOperand) < Double.parseDouble(rightOperand)) ? 1 : 0;
            }
            // 小于等于 <=
            else if (TextUtils.equals(operator, "<=")) {
                if (TextUtils.isEmpty(leftOperand)) {
                    return 0;
                }
                double left = (Double.parseDouble(leftOperand));
                double right = Double.parseDouble(rightOperand);
                if (left < right || left == right) {
                    result = 1;
                } else {
                    result = 0;
                }
            }
            //非空
            else if (TextUtils.equals(operator, "notBlank")) {
                // The blank tests look only at leftOperand and return directly, ignoring
                // rightOperand.
                return !TextUtils.isEmpty(leftOperand) ? 1 : 0;
            }
            //空
            else if (TextUtils.equals(operator, "isBlank")) {
                return TextUtils.isEmpty(leftOperand) ? 1 : 0;
            }
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }

        return result;
    }

    /**
     * 验证电话号码
     */
    public boolean checkPhoneNumRule(String valueName, String inputVal, int position, String
            errorMes, int number) {
        // Accepts either a mobile number or a landline number; only a value matching neither gets
        // the error toast.
        if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
            return false;
        }
        if (!isMobilePhoneNO(inputVal)
                && !isLandLineNO(inputVal)) {
            StToastUtil.showShort("请输入正确的座机号");
            return false;
        }
        return true;
    }

    public boolean isComponent(String type) {
        // Builds the table on first use; later calls reuse the same map.
        if (componentTypes.size() == 0) {
            componentTypes = getComponentTypes();
        }
        // Checks presence only, so display types such as logo also return true.
        return componentTypes.containsKey(type);
    }

    /**
     * 验证输入框数据，默认不能为空
     *
     * @param type      验证类型
     * @param valueName 组件值名称
     * @param mustInput 是否必须输入，0 表示不验证
     * @param inputVal  输入值
     * @param minLength 输入值最小长度
     * @param regex     规则
     * @param position  该组件顺序，从 0 开始
     * @param errorMes  错误提示的内容
     * @param number    当前表单有多少个相同组件
     * @return true:合法；false:不合法
     */
    public boolean isCorrectVal(String type, String valueName,
                                int mustInput, String inputVal,
                                int minLength,
                                String regex, int position, String errorMes, int number) {

        // mustInput 0 accepts any value, even null, without a toast.
        if (mustInput == 0) {
            return true;
        } else if (TextUtils.equals(type, "email")) {

            if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
                return false;
            }
            // isEmail also rejects empty input, but the emptiness check above has already toasted
            // that case, so errorToast here only reports format errors.
            if (isEmail(inputVal)) {
                return true;
            } else {
                errorToast(valueName);
                return false;
            }

        } else if (TextUtils.equals(type, "password")) {

            // A password only has to be non-empty and long enough here; isPwdValid is not called.
            return isNullAndMinLength(valueName, inputVal, minLength, position, errorMes, number);

        } else if (TextUtils.equals(type, "url")) {

            if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
                return false;
            }
            if (isUrl(inputVal)) {
                return true;
            } else {
                errorToast(valueName);
                return false;
            }

        } else if (TextUtils.equals(type, "text_01")) {

            return isNullAndMinLength(valueName, inputVal, minLength, position, errorMes, number);

        } else if (TextUtils.equals(type, "text_02")) {

            return isNullAndMinLength(valueName, inputVal, minLength, position, errorMes, number);

        } else if (TextUtils.equals(type, "text_custom")
                || TextUtils.equals(type, "text_qrcode")) {

            if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
                return false;
            }

            // An empty regex makes isCustomRegex accept anything, so the field then only has to be
            // non-empty.
            if (isCustomRegex(regex, inputVal)) {
                return true;
            } else {
                errorToast(valueName);
                return false;
            }

        } else if (TextUtils.equals(type, "number")) {

            // Numeric, selection and date types only have to be non-empty; the format of the value
            // is not checked.
            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "amount")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "radio")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "checkbox")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "picker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "multiPicker")
                || TextUtils.equals(type, "multi_picker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);

        } else if (TextUtils.equals(type, "sms_code")) {

            return isNullAndMinLength(valueName, inputVal, minLength, position, errorMes, number);

        } else if (TextUtils.equals(type, "email_code")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "captcha")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "datepicker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "range_datepicker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "today")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "text")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "main_insurance_select")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "additional_insurance_select")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "insurant_select")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "profession_select")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "payment_period_picker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        } else if (TextUtils.equals(type, "insurance_period_picker")) {

            return !isNullInputVal(valueName, inputVal, position, errorMes, number);
        }
        // Any type without a branch fails when mustInput is non-zero, and no toast is shown.
        return false;
    }

    /**
     * 验证身份证号有效性，type 为 0 时不验证
     */
    public boolean isIdCardNumValid(int type, String idCardNum) {
        // type 0 skips the check; otherwise the String overload decides, so idCardNum must be
        // non-null.
        if (type == 0) {
            return true;
        }
        return isIdCardNumValid(idCardNum);
    }

    public boolean isInputComponent(String type) {
        // Shares the lazily built table with isComponent.
        if (componentTypes.size() == 0) {
            componentTypes = getComponentTypes();
        }
        for (Map.Entry<String, Boolean> entry : componentTypes.entrySet()) {
            if (TextUtils.equals(entry.getKey(), type)) {
                // Returns the stored flag for the key equal to type; a type not in the table gives
                // false, the same as a non-input type.
                return entry.getValue() ? true : false;
            }
        }
        return false;
    }

    /**
     * 判断输入值是否为空
     *
     * @param valueName 输入值名称
     * @param inputVal  输入值
     * @param position  顺序
     * @param errorMes  错误提示
     * @param number    当前表单有多少个相同组件
     * @return true: 为空
     */
    public boolean isNullInputVal(String valueName, String inputVal, int position, String errorMes,
                                  int number) {
        // Returns true for an empty or null value after showing the toast, so callers negate it to
        // get a valid or invalid result.
        if (TextUtils.isEmpty(inputVal)) {
            String toastMsg;
            // When several components of the same kind exist, position sits between errorMes and
            // valueName; e.g. errorMes "被保人", position 1 and valueName "姓名" give "被保人1姓名不能为空".
            if (number > 1) {
                // errorMes + 第 position 个 valueName 不能为空
                toastMsg = String.format("%s%d%s不能为空", errorMes, position, valueName);
            } else {
                // With one component and no errorMes prefix the message is just the name, e.g.
                // valueName "手机号" gives "手机号不能为空".
                if (TextUtils.isEmpty(errorMes)) {
                    toastMsg = String.format("%s不能为空", valueName);
                } else {
                    toastMsg = String.format("%s%s不能为空", errorMes, valueName);
                }
            }
            StToastUtil.showShort(toastMsg);
            return true;
        }
        return false;
    }

    public boolean isPwdValid(String inputVal, String regex) {

        // A non-empty regex replaces the built-in rule entirely, and the whole value must then
        // match it.
        if (!TextUtils.isEmpty(regex)) {
            return inputVal.matches(regex);
        }

        boolean isValid = true;

        // Fewer than three characters always fails, including an empty value.
        if (inputVal.length() < 3) {
            isValid = false;
            return isValid;
        }

        // 不允许三个连续相同或连续递增/递减的字符
        for (int i = 1; i <= inputVal.length() - 2; i++) {

            // charRule1 and charRule2 are the differences between neighbouring char codes in a
            // window of three, and equal differences of -1, 0 or 1 mark a run; e.g. "abc" gives 1
            // and 1, "aaa" gives 0 and 0, "cba" gives -1 and -1, all rejected, while "ace" gives 2
            // and 2 and passes.
            int charRule1 = inputVal.charAt(i) - inputVal.charAt(i - 1);
            int charRule2 = inputVal.charAt(i + 1) - inputVal.charAt(i);

            if (charRule2 == charRule1) {
                if (Math.abs(charRule1) <= 1) {
                    isValid = false;
                    break;
                }
            }
        }

        return isValid;
    }

    public static synchronized CheckRuleHelper getInstance() {
        return CheckRuleHelper.SingleHolder.INSTANCE;
    }

    /**
     * 验证邮箱
     */
    private boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        // The part before @ starts with a letter or digit and needs at least two characters. The
        // domain is one or more labels (a subdomain, or a suffix such as com.cn) plus a suffix of
        // 2 to 4 letters.
        String reg = "^([a-zA-Z]|[0-9])(\\w|\\-)+@([a-zA-Z0-9]+\\.)+([a-zA-Z]{2,4})$";
        return email.matches(reg);
    }

    /**
     * 固定电话：格式：“XXXX- XXXXXXX”、“XXXX- XXXXXXXX”、“XXX- XXXXXXX”、“XXX- XXXXXXXX”。
     */
    private boolean isLandLineNO(String lineNO) {
        if (TextUtils.isEmpty(lineNO)) {
            return false;
        }
        // String.matches needs the whole string to match one alternative: a 3- or 4-digit area
        // code, a hyphen, then 7 or 8 digits, e.g. "0123-1234567"; no spaces are allowed around
        // the hyphen.
        String reg = "^\\d{3}-\\d{7,8}|\\d{4}-\\d{7,8}$";
        return lineNO.matches(reg);
    }

    /**
     * 验证身份证号有效性
     */
    public boolean isIdCardNumValid(String idNo) {
        //身份证正则表达式(15位)
        String isIDCard1 = "^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$";
        //身份证正则表达式(18位)
        String isIDCard2 = "^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$";
        // The 15-character pattern has a six-digit region code not starting with 0 and a two-digit
        // year, month and day; the 18-character pattern uses a four-digit year starting 18, 19 or
        // 20 and may end in X or x. idNo must be non-null.
        boolean booleanValue = idNo.matches(isIDCard1) || idNo.matches(isIDCard2);
        // A value matching neither pattern returns false and a 15-character match returns true;
        // only 18-character matches go on to the check-character test.
        if (!booleanValue || idNo.length() != 18) {
            return booleanValue;
        }

        // 18位身份证校验最后一位校验码
        try {
            char[] charArray = idNo.toCharArray();
            int[] idCardWi = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            String[] idCardY = new String[]{"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
            int idCardWiSum = 0;
            // Each of the first 17 digits is multiplied by the weight at the same index and the
            // products are summed; the sum mod 11 picks the expected last character from idCardY,
            // so a remainder of 2 expects X.
            for (int i = 0; i < 17; i++) {
                idCardWiSum += Integer.parseInt(String.valueOf(charArray[i])) * idCardWi[i];
            }
            int idCardMod = idCardWiSum % 11;
            String idCardLast = String.valueOf(charArray[17]);
            // equalsIgnoreCase lets a lowercase x match X.
            return idCardY[idCardMod].equalsIgnoreCase(idCardLast);
        } catch (Exception e) {
            // The patterns allow only digits in the first 17 places, so the parse is not expected
            // to fail; if it does, the result is false.
            booleanValue = false;
        }
        return booleanValue;
    }

    /**
     * 验证URL
     */
    private boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String reg = "^(https?:\\/\\/(([a-zA-Z0-9]+-?)+[a-zA-Z0-9]+\\.)+[a-zA-Z]+)(:\\d+)" +
                "?(\\/.*)?(\\?.*)?(#.*)?$";
        return url.matches(reg);
    }

    /**
     * 验证输入值为空，且输入值格式为手机号格式
     *
     * @return true: 为空或格式错误
     */
    public boolean checkMobileRule(int position, String errorMes, String valueName,
                                   int type, String inputVal, int number) {
        // This overload returns true for an error, the opposite of the other checkMobileRule, and
        // type 0 reports no error; only the argument order tells the two apart.
        if (type == 0) {
            return false;
        }
        if (isNullInputVal(valueName, inputVal, position, errorMes, number)) {
            return true;
        }
        // Unlike the other overload, the format toast here carries errorMes and, with several
        // components, position.
        if (!isMobilePhoneNO(inputVal)) {
            String toastMsg;
            if (number > 1) {
                // errorMes + 第 position 个 valueName 格式错误，请确认
                toastMsg = String.format("%s%d%s格式错误，请确认", errorMes, position, valueName);
            } else {
                toastMsg = String.format("%s%s格式错误，请确认", errorMes, valueName);
            }
            StToastUtil.showShort(toastMsg);
            return true;
        }
        return false;
    }

    /**
     * 验证手机号码
     */
    public boolean isMobilePhoneNO(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Matches exactly 11 digits starting with 1; the second digit can be any digit.
        String reg = "^1[0-9]\\d{9}$";
        return phone.matches(reg);
    }

    /**
     * 错误提示
     */
    private void errorToast(String valueName) {
        // Uses a fixed format without position or errorMes, so with several components of the same
        // type the toast does not say which one failed.
        String toastMsg = String.format("您输入的%s错误", valueName);
        StToastUtil.showShort(toastMsg);
    }

    /**
     * 获取身份证、护照默认长度
     */
    public int getDefaultLength(String valueType, int precision) {
        // Only text_custom and card_no get a fallback, where precision 0 or below becomes 30;
        // other types return precision unchanged, so 0 for text_01 stays 0.
        if (TextUtils.equals(valueType, "text_custom")
                || TextUtils.equals(valueType, "card_no")) {
            if (precision <= 0) return 30;
        }
        return precision;
    }

    /**
     * 获取允许输入的字符
     */
    public String getDigits(String valueType) {
        String digits = "";
        // A switch on a String throws NullPointerException for a null valueType, and types not
        // listed keep the initial empty string; text_01 adds regex-style punctuation to letters
        // and digits, and number and amount also allow a decimal point.
        switch (valueType) {
            case "text_01":
                digits =
                        "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                                + "^$.*+-?=!:";
                break;
            case "text_02":
                digits = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
                break;
            case "number":
            case "amount":
                digits = "1234567890.";
                break;
            case "0":
            case "telephone":
            case "landline":
            case "mobile":
                digits = "1234567890";
                break;
        }
        return digits;
    }
}
