/*
 * Supplies the choice lists for the paper order entry form as static methods that hold no state
 * and query the global config through MainApplication on every call, so each result reflects the
 * config at call time. Most methods pass through a value list from one config section (order,
 * applicant, insured, main insurance or additional insurance). Two methods build their lists
 * locally from configured maximum counts. One list is hard-coded.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.constant;

import com.galravo.module_launcher.app.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaperOrderInfoInputOptions {

    // 险种产品的字段名
    public static final String INSURANCE_PRODUCT_NAME = "insurance_product_name";
    /**
     * These string keys name the product code, type and type name. None of the methods in this
     * class reads them.
     */
    public static final String INSURANCE_PRODUCT_CODE = "insurance_product_code";
    public static final String INSURANCE_PRODUCT_TYPE = "insurance_product_type";
    public static final String INSURANCE_PRODUCT_TYPE_NAME = "insurance_product_type_name";

    // 保险期间
    public static List<String> getInsuranceDurationNumberList() {
        // Builds the strings "1" to the configured maximum, then appends "至终身" as the last choice.
        // For example, a maximum of 3 gives ["1","2","3","至终身"]. A maximum of 0 or less gives only
        // ["至终身"].
        List<String> durationList = new ArrayList<>();
        // The maximum is read again on each pass of the loop, so every comparison uses the current
        // config value.
        for (int i = 1; i <= MainApplication.getGlobalConfig().getInsuranceMaxPeriodNumber(); i++) {
            durationList.add(String.valueOf(i));
        }
        durationList.add("至终身");
        return durationList;
    }

    // 交费期间
    public static List<String> getPaymentPeriodNumberList() {
        // Builds "1" to the configured payment maximum with no trailing choice, so a maximum of 0
        // or less returns an empty list. For example, a maximum of 2 gives ["1","2"].
        List<String> durationList = new ArrayList<>();
        for (int i = 1; i <= MainApplication.getGlobalConfig().getPayMaxPeriodNumber(); i++) {
            durationList.add(String.valueOf(i));
        }
        return durationList;
    }

    // 附加险保险期间
    public static List<String> getAdditionalInsuranceDurationList() {
        // Like the other pass-through getters, this returns whatever list the config section's
        // getValueList gives. It builds no list of its own, so callers see the config's contents
        // and order as they are.
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsuranceInsurancePeriod().getValueList();
    }

    // 附加险是否在范围内
    public static List<String> getAdditionalInsuranceIsInScopeList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getIsInScope().getValueList();
    }

    // 附加险缴费频率
    public static List<String> getAdditionalInsurancePaymentFrequencyList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentFrequency().getValueList();
    }

    // 附加险缴费方式
    public static List<String> getAdditionalInsurancePaymentMethodList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentMethod().getValueList();
    }

    // 附加险缴费期间
    public static List<String> getAdditionalInsurancePaymentPeriodList() {
        return MainApplication.getGlobalConfig().getAdditionalInsuranceBaseInformationConfig().getAdditionalInsurancePaymentPeriod().getValueList();
    }

    // 投保人性别
    public static List<String> getApplicantGenderList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantGender().getValueList();
    }

    // 投保人证件类型
    public static List<String> getApplicantIdTypeList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantDocumentType().getValueList();
    }

    // 投保人与被保人关系
    public static List<String> getApplicantRelationList() {
        return MainApplication.getGlobalConfig().getApplicantBaseInformationConfig().getApplicantRelation().getValueList();
    }

    // 保全类型List
    public static List<String> getBqTypeList() {
        return MainApplication.getGlobalConfig().getBQTypeList();
    }

    // 险种名称List
    public static List<String> getInsuranceTabNameList() {
        return MainApplication.getGlobalConfig().getInsuranceTabNameList();
    }

    /**
     * This is the one getter here that returns Integer values. It reads straight from the global
     * config, as the tab name list does.
     */
    public static List<Integer> getInsuranceTabTypeList() {
        return MainApplication.getGlobalConfig().getInsuranceTabTypeList();
    }

    // 被保人性别
    public static List<String> getInsuredGenderList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGender().getValueList();
    }

    // 监护人性别
    public static List<String> getInsuredGuardianGenderList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGuardianGender().getValueList();
    }

    // 监护人证件类型
    public static List<String> getInsuredGuardianIdTypeList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredGuardianDocumentType().getValueList();
    }

    // 被保人证件类型
    public static List<String> getInsuredIdTypeList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredDocumentType().getValueList();
    }

    // 被保人与投保人关系
    public static List<String> getInsuredRelationList() {
        return MainApplication.getGlobalConfig().getInsuredBaseInformationConfig().getInsuredRelation().getValueList();
    }

    // 主险保险期间
    public static List<String> getMainInsuranceDurationList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsuranceInsurancePeriod().getValueList();
    }

    // 主险是否在范围内
    public static List<String> getMainInsuranceIsInScopeList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getIsInScope().getValueList();
    }

    // 主险缴费频率
    public static List<String> getMainInsurancePaymentFrequencyList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentFrequency().getValueList();
    }

    // 主险缴费方式
    public static List<String> getMainInsurancePaymentMethodList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentMethod().getValueList();
    }

    // 主险缴费期间
    public static List<String> getMainInsurancePaymentPeriodList() {
        return MainApplication.getGlobalConfig().getMainInsuranceBaseInformationConfig().getMainInsurancePaymentPeriod().getValueList();
    }

    // 保单类型
    public static List<String> getPolicyTypeList() {
        return MainApplication.getGlobalConfig().getOrderBaseInformationConfig().getOrderPolicyType().getValueList();
    }

    // 录制系统
    public static List<String> getRecordingSystemList() {
        return MainApplication.getGlobalConfig().getOrderBaseInformationConfig().getOrderRecordingSystem().getValueList();
    }

    // 测试信息
    public static List<String> getTestInformationList() {
        // Arrays.asList returns a fixed-size list of these four strings. Calling add or remove on
        // it throws UnsupportedOperationException, while set still works.
        return Arrays.asList("测", "试", "数", "据");
    }

}
