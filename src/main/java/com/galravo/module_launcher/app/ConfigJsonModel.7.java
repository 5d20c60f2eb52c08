package com.galravo.module_launcher.app;

import com.galravo.constants.GlobalConfig;
import com.galravo.constants.bean.AdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.ApplicantBaseInformationConfig;
import com.galravo.constants.bean.BQAdditionalInsuranceBaseInformationConfig;
import com.galravo.constants.bean.BaseItemBean;
import com.galravo.constants.bean.InsuredBaseInformationConfig;
import com.galravo.constants.bean.MainInsuranceBaseInformationConfig;
import com.galravo.constants.bean.OrderBaseInformationConfig;
import com.galravo.constants.bean.SalesmanBaseInformationConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Builds a global configuration from the order, salesman, applicant, insured,
// main and additional insurance field settings.
public class ConfigJsonModel {

    /**
     * Every call builds a new GlobalConfig from freshly created beans and lists, and the method
     * reads no fields. Callers that change the result therefore do not affect later calls.
     */
    public GlobalConfig getMANULIFEGlobalConfig() {
        // Each bean's first argument is a flag, and its second string is shown as the label. Where
        // a money label carries （元）, the last string drops it: "保单首年保费（元）" becomes "保单首年保费". Beans
        // are passed by position, so their order is part of the config.
        OrderBaseInformationConfig info = new OrderBaseInformationConfig(
                new BaseItemBean(true, "投保单号", "投保单号"),
                new BaseItemBean(true, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(true, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式", "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型"),
                new BaseItemBean(false, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(true, "双录创建日期", "双录创建日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司")
        );

        // This uses the same 19 slots as info, in the same order. The first flags differ: here
        // 保单号, 保单类型, 保全项 and 保全日期 are set. Slot 12 holds 保全日期 where info holds 双录创建日期.
        OrderBaseInformationConfig otherInfo = new OrderBaseInformationConfig(
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(false, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(false, "机构名称", "机构名称"),
                new BaseItemBean(true, "保单号", "保单号"),
                new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式", "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型"),
                new BaseItemBean(true, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(true, "保全日期", "保全日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司")
        );

        // Short labels such as 姓名, 工号 and 身份证号 get last strings with the 销售人员 prefix. That keeps
        // them apart from the applicant and insured beans, which also use 姓名 for both strings.
        SalesmanBaseInformationConfig salesman = new SalesmanBaseInformationConfig(
                new BaseItemBean(true, "姓名", "销售人员姓名"),
                new BaseItemBean(true, "工号", "销售人员工号"),
                new BaseItemBean(false, "销售人员性别", Arrays.asList("男", "女"), "销售人员性别"),
                new BaseItemBean(false, "销售人员年龄", "销售人员年龄"),
                new BaseItemBean(false, "销售人员尊称", "销售人员尊称"),
                new BaseItemBean(false, "销售人员出生日期", "销售人员出生日期"),
                new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号"),
                new BaseItemBean(false, "身份证号", "销售人员身份证号"),
                new BaseItemBean(false, "销售人员在职状态", "销售人员在职状态"),
                new BaseItemBean(false, "分公司名称", "销售人员分公司名称"),
                new BaseItemBean(false, "销售人员分公司代码", "销售人员分公司代码"),
                new BaseItemBean(false, "支公司名称", "销售人员支公司名称"),
                new BaseItemBean(false, "销售人员支公司代码", "销售人员支公司代码"),
                new BaseItemBean(false, "所属机构名称", "销售人员所属机构名称"),
                new BaseItemBean(false, "销售人员支公司机构地址", "销售人员支公司机构地址"),
                new BaseItemBean(false, "销售人员渠道", "销售人员渠道"),
                new BaseItemBean(false, "销售人员证件类型", "销售人员证件类型"),
                new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码")
        );

        // The relationship option list has 19 entries, from 本人 to 妹妹. The insured list below
        // starts with these same 19 and adds 14 more, for 33 in all.
        ApplicantBaseInformationConfig applicant = new ApplicantBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "投保人尊称", "投保人尊称"),
                new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(false, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(true, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹"), "投保人是被保人的"),
                new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件"),
                new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员")
        );

        // The guardian's certificate-type options extend the applicant's 12 certificate types with
        // further kinds. Holders are otherwise laid out like the applicant, with extra guardian
        // beans at the end.
        InsuredBaseInformationConfig insured = new InsuredBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "被保人尊称", "被保人尊称"),
                new BaseItemBean(false, "被保人年龄", "被保人年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(false, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(true, "监护人姓名", "监护人名称"),
                new BaseItemBean(false, "被保人是投保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "其他", "父子", "父女", "母子", "母女", "祖孙"), "被保人是投保人的"),
                new BaseItemBean(false, "被保人是否签署其他投保文件", "被保人是否签署其他投保文件"),
                new BaseItemBean(false, "被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false, "被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(false, "监护人性别", Arrays.asList("男", "女"), "监护人性别"),
                new BaseItemBean(false, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(false, "监护人证件号码", "监护人证件号码")
        );

        // Main and additional insurance use the same 28 beans with the same last strings, and
        // differ only in the first label (主险名称 vs 附加险名称). A field added to one of them likely
        // belongs in the other at the same position.
        MainInsuranceBaseInformationConfig mainInsurance = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true, "主险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
        );

        // This matches mainInsurance entry for entry apart from the first label. Keep the two
        // lists in step.
        AdditionalInsuranceBaseInformationConfig additionalInsurance = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
        );

        // This list has 27 beans, not 28, and it is not a copy of additionalInsurance. 缴费方式 adds
        // the option 期缴, and 首年保费 moves up with its flag cleared. 监护人姓名 is added, and the two 第二年末
        // beans are absent.
        BQAdditionalInsuranceBaseInformationConfig additionalInsuranceBQ = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴","期缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(false, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(true, "监护人姓名", "监护人姓名"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期")
        );

        // These two lists pair up by index, so both must stay at eight entries in matching order.
        // For example, index 1 pairs 分红险 with 13, and index 0 pairs 全部 with 0. Arrays.asList
        // returns a fixed-size list, so adding or removing entries later throws
        // UnsupportedOperationException.
        List<String> insuredTypeNormalName = Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险");
        List<Integer> insuredTypeNormalValue = Arrays.asList(0, 13, 14, 15, 16, 17, 18, 19);
        // Collections.singletonList returns an immutable one-element list, so any mutation by a
        // consumer throws.
        List<String> insuredTypeBQName = Collections.singletonList("新增附加险");
        // compareDay and signingCompareDay are separate values that happen to be equal, so either
        // can change without the other.
        int compareDay = 105;
        int signingCompareDay = 105;

        boolean showSalesmanInfo = true;
        boolean showPrintTips = false;
        boolean showPrintTipsAlert = false;

        int metadataExpirationDays = 0;
        int alertDocuments = 2;

        // These two entries line up with the business kinds in info's 双录类型 options, 新契约 and 保全.
        List<String> busTypeList = Arrays.asList("新契约业务", "保全业务");
        boolean showVideoFlag = false;

        int videoExpirationDays = 6;
        boolean isForcePrintAfterSigned = true;
        boolean forceScreenRestoreOnVideoStop = true;
        boolean capturePdfFlag = false;
        int videoDateFormatIndex = 11;
        int dateFormatIndex = 21;
        boolean showOcrMastProgressDialog = false;
        boolean showPermissionGuide = false;
        boolean openPermissionGuide = true;

        boolean showNativeToast = false;
        boolean capturePhotoWhileRecordingFlag = false;

        int planCodeBeforeDays = 100;

        boolean isShowChineseSignature = true;
        boolean isShowEnglishSignature = true;
        boolean isShowYUN = true;
        boolean signatureWindowFinishRequiresVideo = true;
        boolean followVideoLandscapeToPortrait = false;
        boolean enableOnlineAIVerifyExternalPortraitComparison = true;
        boolean enableSmartTTS = false;

        int cRSHDinAXViewHAligned = 1;

        boolean  readWholeNameOrNot = false;

        boolean  ocrSuccessDialogSure = false;

        boolean enableElectronicSeal = false;

        boolean enableCertificateAsAuthorized = false;

        int maxSubmitOssKeyAttemptCount = 1;

        boolean enableBqDirectRecording = false;

        // GlobalConfig takes every value by position, and long runs of adjacent booleans and ints
        // share a type. Swapping two of them still compiles and silently changes behaviour. When
        // adding or reordering a setting, keep this argument list and the constructor's parameter
        // order exactly aligned.
        return new GlobalConfig(
                info, otherInfo, salesman, applicant, insured, mainInsurance, additionalInsurance, additionalInsuranceBQ,
                insuredTypeNormalName,
                insuredTypeNormalValue,
                insuredTypeBQName,
                compareDay,
                signingCompareDay,

                showSalesmanInfo,
                showPrintTips,
                showPrintTipsAlert,
                metadataExpirationDays,
                alertDocuments,
                busTypeList,
                showVideoFlag,
                videoExpirationDays,
                isForcePrintAfterSigned,
                forceScreenRestoreOnVideoStop,
                capturePdfFlag,
                videoDateFormatIndex,
                dateFormatIndex,
                showOcrMastProgressDialog,
                showPermissionGuide,
                openPermissionGuide,
                showNativeToast,
                capturePhotoWhileRecordingFlag,
                planCodeBeforeDays,
                isShowChineseSignature,
                isShowEnglishSignature,
                isShowYUN,
                signatureWindowFinishRequiresVideo,
                followVideoLandscapeToPortrait,
                enableOnlineAIVerifyExternalPortraitComparison,
                enableSmartTTS,
                cRSHDinAXViewHAligned,

                readWholeNameOrNot,
                ocrSuccessDialogSure,
                enableElectronicSeal,
                enableCertificateAsAuthorized,
                maxSubmitOssKeyAttemptCount,
                enableBqDirectRecording
        );
    }
}
