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

/**
 * Holds no state. Every call builds a fresh GlobalConfig and fresh item beans, so callers never
 * share instances through this class.
 */
public class ConfigJsonModel {

    // Builds the Sino-Sig global configuration from the base information configs for orders,
    // salesmen, applicants, insureds, and insurance products.
    public GlobalConfig getSinoSigGlobalConfig() {
        // This order config is for new-contract records. In each BaseItemBean, the first argument
        // is a flag, then the display label, then an optional list of allowed options, then the
        // key. The key is not always the label: "保单首年保费（元）" maps to "保单首年保费", because the unit
        // suffix is dropped.
        OrderBaseInformationConfig orderBaseInformationConfig = new OrderBaseInformationConfig(
                new BaseItemBean(true, "订单号", "订单号"),
                new BaseItemBean(true, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(true, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式",  "双录方式"),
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

        // This config has the same 19 fields in the same order as the config above. Only the flags
        // on 订单号, 销售渠道, 机构名称, 保单号 and 保全项 are changed, and 双录创建日期 is replaced by 保全日期. Keep the
        // two in step when adding or renaming a field.
        OrderBaseInformationConfig orderBaseInformationConfig_bq = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
                new BaseItemBean(false, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(false, "机构名称", "机构名称"),
                new BaseItemBean(true, "保单号", "保单号"),
                new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式",  "双录方式"),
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

        // The labels 姓名 and 身份证号 also appear in the applicant and insured configs. The keys here
        // all carry the 销售人员 prefix, so they stay distinct from the other parties' keys.
        SalesmanBaseInformationConfig salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(
                new BaseItemBean(true, "姓名", "销售人员姓名"),
                new BaseItemBean(true, "工号", "销售人员工号"),
                new BaseItemBean(false, "销售人员性别",  Arrays.asList("男", "女"), "销售人员性别"),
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

        // The relation list here has 19 options. The insured's reverse relation list below is
        // longer, so an option added to one list is not automatically present in the other.
        ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "投保人尊称", "投保人尊称"),
                new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(false, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(true, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹"), "投保人是被保人的"),
                new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件"),
                new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员")
        );

        // The label 监护人姓名 maps to key 监护人名称 here. The BQ additional-insurance config maps the same
        // label to key 监护人姓名, so the two configs do not share that key.
        InsuredBaseInformationConfig insuredBaseInformationConfig = new InsuredBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "尊称", "尊称"),
                new BaseItemBean(false, "年龄", "年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(false, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(true, "监护人姓名", "监护人名称"),
                new BaseItemBean(false, "被保人是投保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "其他", "父子", "父女", "母子", "母女", "祖孙"), "被保人是投保人的"),
                new BaseItemBean(false, "被保人是否签署其他投保文件", "被保人是否签署其他投保文件"),
                new BaseItemBean(false, "被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false, "被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(false, "监护人性别", Arrays.asList("男", "女"), "监护人性别"),
                new BaseItemBean(false, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"),"监护人证件类型"),
                new BaseItemBean(false, "监护人证件号码", "监护人证件号码")
        );

        // This config is field-for-field identical to the additional-insurance config below,
        // except for the first label. Both configs use key 产品名称 for the product name.
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true, "主险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限",  Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",  Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）",  "退保金"),
                new BaseItemBean(false, "首年现金价值（元）",  "首年现金价值"),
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

        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限",  Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",  Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）",  "退保金"),
                new BaseItemBean(false, "首年现金价值（元）",  "首年现金价值"),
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

        // This config differs from the regular additional-insurance config in several ways. 缴费方式
        // also allows 期缴. 首年保费 has moved earlier, with its flag set to false. 监护人姓名 is added. The
        // two 第二年末 fields are absent.
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限",  Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",  Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）",  "退保金"),
                new BaseItemBean(false, "首年现金价值（元）",  "首年现金价值"),
                new BaseItemBean(false, "首年保费（元）",  "首年保费"),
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

        // This list has eight entries, the same count as productConfigList.
        List<String> riskTypeList = Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险");

        // This list has eight entries, matching riskTypeList one for one by count.
        List<Integer> productConfigList = Arrays.asList(0, 13, 14, 15, 16, 17 , 18, 19);

        // This entry matches, character for character, the 新增附加险 option of the 保全项 field in both
        // order configs.
        List<String> pageConfigFilter = Collections.singletonList("新增附加险");

        int faceCompareSimilar = 105;
        int screenCaptureSimilar = 105;

        boolean pageOrientation = false;
        boolean hasWaterMark = true;
        boolean mIsScreenShot = false;


        int lowSampleTime = 0;

        int medianSampleTime = 0;

        // These entries are 新契约业务 and 保全业务. They are not the 新契约 and 保全 options used by the 双录类型
        // field, so a plain string comparison between the two would not match.
        List<String> doubleRecordConfig = Arrays.asList("新契约业务", "保全业务");

        boolean customerBusinessClose = true;

        int entrancePageAutoEndTime = 7;

        boolean yearPay = true;

        boolean existBrightScreenGuide = false;

        boolean existAuthorityDataCompletedGuide = false;

        int authorityDataMigrationCompletedWarnMessagePageNumber = 11;
        int notesDataMigrationCompletedWarnMessagePageNumber = 21;

        // GlobalConfig takes 46 positional arguments: 26 named locals followed by 20 bare
        // literals. Many neighbours share a type, so swapping two booleans or two ints still
        // compiles but silently changes behaviour. Check the constructor's parameter order before
        // adding, removing or reordering anything here.
        return new GlobalConfig(
                orderBaseInformationConfig, orderBaseInformationConfig_bq, salesmanBaseInformationConfig,
                applicantBaseInformationConfig, insuredBaseInformationConfig, mainInsuranceBaseInformationConfig,
                additionalInsuranceBaseInformationConfig, bqAdditionalInsuranceBaseInformationConfig,
                riskTypeList, productConfigList, pageConfigFilter,
                faceCompareSimilar, screenCaptureSimilar,
                pageOrientation, hasWaterMark, mIsScreenShot,
                lowSampleTime, medianSampleTime, doubleRecordConfig,
                customerBusinessClose, entrancePageAutoEndTime, yearPay,
                existBrightScreenGuide, existAuthorityDataCompletedGuide, authorityDataMigrationCompletedWarnMessagePageNumber, notesDataMigrationCompletedWarnMessagePageNumber,
                true, true, true, false, false, 100, false, true, true, false, true, true,
                false, 1, true, true, true, true, 2, true);

    }

}
