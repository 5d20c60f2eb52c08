/*
 * Builds hard-coded GlobalConfig objects, one public getter per configuration variant, eleven
 * getters in all. Each call returns a newly built instance and nothing is cached. Every getter
 * follows the same path. It creates BaseItemBean rows and groups them into two
 * OrderBaseInformationConfig instances plus one salesman, one applicant, one insured, one
 * main-insurance, one additional-insurance and one BQ additional-insurance config. It then passes
 * those eight objects, followed by a long run of lists, ints and booleans, to a single 46-argument
 * GlobalConfig constructor. The class has no fields, so the getters share no state and can be
 * called in any order and any number of times.
 */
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
 * The getters are instance methods but read no instance state, so any ConfigJsonModel instance
 * gives the same results and no getter depends on another. A BaseItemBean row takes a leading
 * boolean, a first string, an optional option list and a last string. In some rows the two strings
 * differ: a first string may end in （元） while the last string does not, or 主险名称 may sit beside
 * 产品名称. An edit must keep the intended pair together in each row. The first getter builds two
 * order configs with the same nineteen rows; the second one has every flag false.
 */
public class ConfigJsonModel {
    /**
     * 获取AVIVACOFCO的全局配置
     *
     * @return 全局配置
     */
    public GlobalConfig getAVIVACOFCOGlobalConfig() {
        // 订单基础信息配置
        OrderBaseInformationConfig orderBaseInformationList = new OrderBaseInformationConfig(
                new BaseItemBean(true, "订单号", "订单号"),
                new BaseItemBean(true, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(true, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(true,"保单类型", Arrays.asList("非自保件", "自保件"),"保单类型"),
                new BaseItemBean(false, "录单系统",Arrays.asList("微投"),"录单系统"),
                new BaseItemBean(false, "双录方式",  "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"),"双录类型"),
                new BaseItemBean(false, "保全项",Arrays.asList("新增附加险","变更投保人"),"保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(true, "双录创建日期",  "双录创建日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）",  "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司")
        );
        // 双录选中项
        OrderBaseInformationConfig orderSelectei = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
                new BaseItemBean(false, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(false, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(false,"保单类型", Arrays.asList("非自保件", "自保件"),"保单类型"),
                new BaseItemBean(false, "录单系统",Arrays.asList("微投"),"录单系统"),
                new BaseItemBean(false, "双录方式",  "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"),"双录类型"),
                new BaseItemBean(false, "保全项",Arrays.asList("新增附加险","变更投保人"),"保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(false, "双录创建日期",  "双录创建日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）",  "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司")
        );

        //销售人员基础信息
        SalesmanBaseInformationConfig salesmanBaseInformationList = new SalesmanBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "工号", "工号"),
                new BaseItemBean(false, "销售人员性别", Arrays.asList("男", "女"),"销售人员性别"),
                new BaseItemBean(false, "销售人员年龄", "销售人员年龄"),
                new BaseItemBean(false, "销售人员尊称", "销售人员尊称"),
                new BaseItemBean(false, "销售人员出生日期", "销售人员出生日期"),
                new BaseItemBean(false, "销售人员执业证号",  "销售人员执业证号"),
                new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号"),
                new BaseItemBean(false, "销售人员在职状态", "销售人员在职状态"),
                new BaseItemBean(false, "销售人员分公司名称", "销售人员分公司名称"),
                new BaseItemBean(false, "销售人员分公司代码", "销售人员分公司代码"),
                new BaseItemBean(false, "销售人员支公司名称", "销售人员支公司名称"),
                new BaseItemBean(false, "销售人员支公司代码", "销售人员支公司代码"),
                new BaseItemBean(false, "销售人员所属机构名称", "销售人员所属机构名称"),
                new BaseItemBean(false, "销售人员支公司机构地址", "销售人员支公司机构地址"),
                new BaseItemBean(false, "销售人员渠道", "销售人员渠道"),
                new BaseItemBean(false, "销售人员证件类型", "销售人员证件类型"),
                new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码")
        );
        // 投保人基础信息
        ApplicantBaseInformationConfig applicantBaseInformationList = new ApplicantBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "投保人尊称", "投保人尊称"),
                new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(true, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(true, "居住地址",  "居住地址"),
                new BaseItemBean(true, "证件类型",
                        Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证",
                                "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(false, "投保人是被保人的",  Arrays.asList("本人", "丈夫", "妻子", "父亲",
                        "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥",
                        "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹",
                        "其他","父子","父女","母子","母女","祖孙"), "投保人是被保人的"),
                new BaseItemBean(false,"投保人是否签署其他投保文件",  "投保人是否签署其他投保文件"),
                new BaseItemBean(false,"投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false,"投保人是否为销售人员", "投保人是否为销售人员")
        );

        // 被保人基础信息配置
        InsuredBaseInformationConfig insuredBaseInformationList = new InsuredBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"),"性别"),
                new BaseItemBean(false, "尊称", "尊称"),
                new BaseItemBean(false, "年龄", "年龄"),
                new BaseItemBean(false, "职业", "职业"),
                new BaseItemBean(true, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(true, "居住地址",  "居住地址"),
                new BaseItemBean(true, "证件类型",
                        Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证",
                                "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(true, "监护人姓名", "监护人名称"),
                new BaseItemBean(true, "被保人是投保人的",  Arrays.asList("本人", "丈夫", "妻子", "父亲",
                        "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥",
                        "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹",
                        "其他","父子","父女","母子","母女","祖孙"), "被保人是投保人的"),
                new BaseItemBean(false,"被保人是否签署其他投保文件",  "被保人是否签署其他投保文件"),
                new BaseItemBean(false,"被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false,"被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(false,"监护人性别", Arrays.asList("男", "女"),"监护人性别"),
                new BaseItemBean(false,"监护人证件类型",
                        Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证",
                                "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证","组织机构代码",
                                "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证",
                                "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件","其他","台湾通行证","港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(false,"监护人证件号码",  "监护人证件号码")
        );

        //主险配置
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationList = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true, "主险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类",  Arrays.asList(
                        "主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型",  "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(true, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"),"缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"),"缴费方式"),
                new BaseItemBean(true, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(true, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true,"是否保证续保",Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true,"保证续保年限",Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）",  "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
                );

        //附加险配置
            AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationList = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类",  Arrays.asList(
                        "主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型",  "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(true, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"),"缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"),"缴费方式"),
                new BaseItemBean(true, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(true, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true,"是否保证续保",Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true,"保证续保年限", Arrays.asList("年", "岁"),"保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）",  "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
        );
        // 保全附加险配置
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationList = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类",  Arrays.asList(
                        "主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型",  "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(true, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"),"缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"),"缴费方式"),
                new BaseItemBean(true, "保额（元）",  "保额"),
                new BaseItemBean(true, "保险期限",Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(true, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(false, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(false, "监护人姓名", "监护人姓名"),
                new BaseItemBean(true, "计划编码", "计划编码"),
                new BaseItemBean(true,"是否保证续保",Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(true,"保证续保年限",Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额"),
                new BaseItemBean(true, "犹豫期", "犹豫期"),
                new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(true, "初始费用（元）", "初始费用"),
                new BaseItemBean(true, "最低保证利率", "最低保证利率"),
                new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期")

        );
        // 全局配置
        return new GlobalConfig(
                //订单基础信息配置
                orderBaseInformationList,
                //已选中订单基础信息
                orderSelectei,
                salesmanBaseInformationList,
                // 投保人基础信息
                applicantBaseInformationList,
                //被保人基础信息
                insuredBaseInformationList,
                //主险配置
                mainInsuranceBaseInformationList,
                //附加险配置
                additionalInsuranceBaseInformationList,
                //保全附加险配置
                bqAdditionalInsuranceBaseInformationList,
                Arrays.asList("全部","分红险","万能险","人寿险","年金险","健康险","意外险","投连险"),
                Arrays.asList(0,13,14,15,16,17,18,19),
                //保全项
                Collections.singletonList("新增附加险"),
                105,
                105,
                true,
                true,
                false,
                1,
                1,
                Collections.singletonList("新契约业务"),
                true,
                2,
                true,
                true,

                true,
                11,
                21,
                false,
                false,
                true,
                true,
                true,
                10,
                false,
                false,
                false,
                false,
                false,
                true,
                false,
                1,
                false,
                false,
                false,
                false,
                1,
                false
        );
    }

    /*
     * Builds and returns a global configuration, assembling the order,
     * salesman, applicant, insured, and insurance product settings.
     */
    public GlobalConfig getBeijingLifeGlobalConfig() {
        // Uses the nineteen-row layout that every order config in this class follows, position for
        // position. The leading flag is true on 订单号, 销售渠道, 机构名称, 保单类型 and 双录创建日期, the same five
        // rows the first getter flags. Arrays.asList(new String[]{...}) behaves exactly like the
        // varargs form used in other getters. It returns a fixed-size list backed by that array,
        // so code that receives these option lists can replace elements but gets
        // UnsupportedOperationException on add or remove.
        OrderBaseInformationConfig orderBaseInformationConfig = new OrderBaseInformationConfig(
                new BaseItemBean(true,"订单号","订单号"),
                new BaseItemBean(true,"销售渠道","销售渠道"),
                new BaseItemBean(false,"机构代码","机构代码"),
                new BaseItemBean(true,"机构名称","机构名称"),
                new BaseItemBean(false,"保单号","保单号"),
                new BaseItemBean(true,"保单类型",Arrays.asList(new String[]{"非自保件","自保件"}),"保单类型"),
                new BaseItemBean(false,"录单系统", Arrays.asList(new String[]{"微投"}),"录单系统"),
                new BaseItemBean(false,"双录方式","双录方式"),
                new BaseItemBean(false,"双录类型",Arrays.asList(new String[]{"新契约","保全"}),"双录类型"),
                new BaseItemBean(false,"保全项",Arrays.asList(new String[]{"新增附加险","变更投保人"}),"保全项"),
                new BaseItemBean(false,"保全识别码","保全识别码"),
                new BaseItemBean(true,"双录创建日期","双录创建日期"),
                new BaseItemBean(false,"双录时间","双录时间"),
                new BaseItemBean(false,"是否允许投保人远程","是否允许投保人远程"),
                new BaseItemBean(false,"入件方式","入件方式"),
                new BaseItemBean(false,"保单首年保费（元）","保单首年保费"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"第一年退保金百分比","第一年退保金百分比"),
                new BaseItemBean(false,"合作保司","合作保司"));

        // Becomes GlobalConfig's second argument. It keeps the nineteen-row layout of the config
        // above, except that the twelfth row is 保全日期 where the first config has 双录创建日期. The true
        // flags move to 保单号, 保单类型, 保全项 and 保全日期, and every other row is false. Several later
        // getters repeat this flag pattern exactly. The first and ninth getters instead pass an
        // all-false second config that keeps 双录创建日期, and the fourth getter's second config also
        // has every flag false.
        OrderBaseInformationConfig orderBaseInformationConfig2 = new OrderBaseInformationConfig(
                new BaseItemBean(false,"订单号","订单号"),
                new BaseItemBean(false,"销售渠道","销售渠道"),
                new BaseItemBean(false,"机构代码","机构代码"),
                new BaseItemBean(false,"机构名称","机构名称"),
                new BaseItemBean(true,"保单号","保单号"),
                new BaseItemBean(true,"保单类型",Arrays.asList(new String[]{"非自保件","自保件"}),"保单类型"),
                new BaseItemBean(false,"录单系统", Arrays.asList(new String[]{"微投"}),"录单系统"),
                new BaseItemBean(false,"双录方式","双录方式"),
                new BaseItemBean(false,"双录类型",Arrays.asList(new String[]{"新契约","保全"}),"双录类型"),
                new BaseItemBean(true,"保全项",Arrays.asList(new String[]{"新增附加险","变更投保人"}),"保全项"),
                new BaseItemBean(false,"保全识别码","保全识别码"),
                new BaseItemBean(true,"保全日期","保全日期"),
                new BaseItemBean(false,"双录时间","双录时间"),
                new BaseItemBean(false,"是否允许投保人远程","是否允许投保人远程"),
                new BaseItemBean(false,"入件方式","入件方式"),
                new BaseItemBean(false,"保单首年保费（元）","保单首年保费"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"第一年退保金百分比","第一年退保金百分比"),
                new BaseItemBean(false,"合作保司","合作保司"));


        // Eighteen rows, with only 姓名 and 工号 flagged. In six rows (姓名, 工号, 身份证号, 分公司名称, 支公司名称,
        // 所属机构名称) the first string drops the 销售人员 prefix while the last string keeps it. The first
        // getter writes identical strings in both slots instead. The eighth row here is 身份证号
        // paired with 销售人员身份证号.
        SalesmanBaseInformationConfig salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(
                new BaseItemBean(true,"姓名","销售人员姓名"),
                new BaseItemBean(true,"工号","销售人员工号"),
                new BaseItemBean(false,"销售人员性别", Arrays.asList(new String[]{"男","女"}),"销售人员性别"),
                new BaseItemBean(false,"销售人员年龄","销售人员年龄"),
                new BaseItemBean(false,"销售人员尊称","销售人员尊称"),
                new BaseItemBean(false,"销售人员出生日期","销售人员出生日期"),
                new BaseItemBean(false,"销售人员执业证号","销售人员执业证号"),
                new BaseItemBean(false,"身份证号","销售人员身份证号"),
                new BaseItemBean(false,"销售人员在职状态","销售人员在职状态"),
                new BaseItemBean(false,"分公司名称","销售人员分公司名称"),
                new BaseItemBean(false,"销售人员分公司代码","销售人员分公司代码"),
                new BaseItemBean(false,"支公司名称","销售人员支公司名称"),
                new BaseItemBean(false,"销售人员支公司代码","销售人员支公司代码"),
                new BaseItemBean(false,"所属机构名称","销售人员所属机构名称"),
                new BaseItemBean(false,"销售人员支公司机构地址","销售人员支公司机构地址"),
                new BaseItemBean(false,"销售人员渠道","销售人员渠道"),
                new BaseItemBean(false,"销售人员证件类型","销售人员证件类型"),
                new BaseItemBean(false,"销售人员机构代码","销售人员机构代码"));

        // Fourteen rows, flagged true on 姓名, 性别, 手机号码, 出生日期, 居住地址, 证件类型, 证件号码 and 投保人是被保人的. 证件类型
        // takes the 31-entry list that other getters reserve for guardian ID types. The relation
        // row takes a 63-entry list, much longer than the 33 options in the first getter, and it
        // is flagged here where the first getter leaves it false. Arrays.asList keeps the options
        // in the order written.
        ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(
                new BaseItemBean(true,"姓名", "姓名"),
                new BaseItemBean(true,"性别", Arrays.asList(new String[]{"男","女"}),"性别"),
                new BaseItemBean(false,"投保人尊称", "投保人尊称"),
                new BaseItemBean(false,"投保人年龄", "投保人年龄"),
                new BaseItemBean(false,"职业", "职业"),
                new BaseItemBean(true,"手机号码", "手机号码"),
                new BaseItemBean(true,"出生日期", "出生日期"),
                new BaseItemBean(true,"居住地址", "居住地址"),
                new BaseItemBean(true,"证件类型",Arrays.asList(new String[]{"身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证",
                                "军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证",
                                "营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"}),"证件类型"),
                new BaseItemBean(true,"证件号码", "证件号码"),
                new BaseItemBean(true,"投保人是被保人的",Arrays.asList(new String[]{"本人","丈夫","妻子","父亲","母亲","儿子","女儿","祖父","祖母","孙子","孙女","外祖父","外祖母","外孙",
                                "外孙女","哥哥","姐姐","弟弟","妹妹","配偶","子女","父母","雇佣","法定","（外）祖父母","（外）孙子女","兄弟姐妹","父子","父女","母子","母女","祖孙","兄弟",
                                "姐妹","堂兄弟/堂姐妹/表兄弟/表姐妹","女婿","儿媳","岳父","岳母","祖父母","爷爷","奶奶","孙子/孙女","外祖父母","外公","外婆","外祖孙","外孙/外孙女","叔伯",
                                "姑姑","侄子/侄女","舅舅","阿姨","父子","朋友","劳动关系","同事","雇主","雇员","雇佣关系","法定监护人","亲属","其他"}),
                        "投保人是被保人的"),
                new BaseItemBean(false,"投保人是否签署其他投保文件", "投保人是否签署其他投保文件"),
                new BaseItemBean(false,"投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false,"投保人是否为销售人员", "投保人是否为销售人员")
        );

        // Eighteen rows. Compared with the first getter, this one also flags 职业 and the three
        // guardian rows (监护人性别, 监护人证件类型, 监护人证件号码). It writes 监护人名称 in both strings of the eleventh
        // row, and it gives 证件类型 the same 31 options as 监护人证件类型. The relation row reuses the 63
        // options from the applicant config above and is flagged true.
        InsuredBaseInformationConfig insuredBaseInformationConfig = new InsuredBaseInformationConfig(
                new BaseItemBean(true,"姓名", "姓名"),
                new BaseItemBean(true,"性别", Arrays.asList(new String[]{"男","女"}),"性别"),
                new BaseItemBean(false,"尊称", "尊称"),
                new BaseItemBean(false,"年龄", "年龄"),
                new BaseItemBean(true,"职业", "职业"),
                new BaseItemBean(true,"手机号码", "手机号码"),
                new BaseItemBean(true,"出生日期", "出生日期"),
                new BaseItemBean(true,"居住地址", "居住地址"),
                new BaseItemBean(true,"证件类型",Arrays.asList(new String[]{"身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证",
                                "军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证",
                                "营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"}),"证件类型"),
                new BaseItemBean(true,"证件号码", "证件号码"),

                new BaseItemBean(true,"监护人名称", "监护人名称"),
                new BaseItemBean(true,"被保人是投保人的",Arrays.asList(new String[]{"本人","丈夫","妻子","父亲","母亲","儿子","女儿","祖父","祖母","孙子","孙女","外祖父","外祖母","外孙",
                                "外孙女","哥哥","姐姐","弟弟","妹妹","配偶","子女","父母","雇佣","法定","（外）祖父母","（外）孙子女","兄弟姐妹","父子","父女","母子","母女","祖孙","兄弟",
                                "姐妹","堂兄弟/堂姐妹/表兄弟/表姐妹","女婿","儿媳","岳父","岳母","祖父母","爷爷","奶奶","孙子/孙女","外祖父母","外公","外婆","外祖孙","外孙/外孙女","叔伯",
                                "姑姑","侄子/侄女","舅舅","阿姨","父子","朋友","劳动关系","同事","雇主","雇员","雇佣关系","法定监护人","亲属","其他"}),
                        "被保人是投保人的"),
                new BaseItemBean(false,"被保人是否签署其他投保文件", "被保人是否签署其他投保文件"),
                new BaseItemBean(false,"被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false,"被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(true,"监护人性别",Arrays.asList(new String[]{"男","女"}),"监护人性别"),
                new BaseItemBean(true,"监护人证件类型",Arrays.asList(new String[]{"身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证",
                                "军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证",
                                "营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"}),
                        "监护人证件类型"),
                new BaseItemBean(true,"监护人证件号码", "监护人证件号码")
        );

        // Twenty-eight rows. Rows 19 and 20 are 第二年度末退保比例 and 第二年末现金价值（元）, both flagged, in the
        // slots where the first getter puts 首年保费 and 第二年退保金额. Rows five through twelve (首期缴费金额 to
        // 退保金) are flagged, as are 主险名称, 被保人 and 是否双录范围产品. 计划编码, the two renewal rows, 一年期险, rows
        // 21 to 24, 新增保障生效日期 and the last two rows are false.
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true,"主险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList(new String[]{"主险","附加险"}),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(true,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(true,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList(new String[]{"年","岁"}),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList(new String[]{"月缴","季缴","半年缴","年缴","趸缴","期缴"}),"缴费方式"),
                new BaseItemBean(true,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList(new String[]{"年","岁"}),"保险期限"),
                new BaseItemBean(true,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(false,"计划编码","计划编码"),
                new BaseItemBean(false,"是否保证续保",Arrays.asList(new String[]{"是","否"}),"是否保证续保"),
                new BaseItemBean(false,"保证续保年限",Arrays.asList(new String[]{"年","岁"}),"保证续保年限"),
                new BaseItemBean(false,"一年期险",Arrays.asList(new String[]{"是","否"}),"一年期险"),
                new BaseItemBean(true,"第二年度末退保比例","第二年度末退保比例"),
                new BaseItemBean(true,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(false,"犹豫期","犹豫期"),
                new BaseItemBean(false,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(false,"初始费用（元）","初始费用"),
                new BaseItemBean(false,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(false,"新增保障生效日期","新增保障生效日期"),
                new BaseItemBean(false,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(false,"第二年末退保比例","第二年末退保比例")
        );

        // Has the same twenty-eight-row shape and the same flags as the main-insurance config, but
        // the first row reads 附加险名称 and rows 19 and 20 are swapped. 第二年末现金价值, written without the
        // （元） suffix, comes before 第二年度末退保比例. Reordering rows changes which entry sits at each
        // index of the list this config holds.
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true,"附加险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList(new String[]{"主险","附加险"}),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(true,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(true,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList(new String[]{"年","岁"}),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList(new String[]{"月缴","季缴","半年缴","年缴","趸缴","期缴"}),"缴费方式"),
                new BaseItemBean(true,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList(new String[]{"年","岁"}),"保险期限"),
                new BaseItemBean(true,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(false,"计划编码","计划编码"),
                new BaseItemBean(false,"是否保证续保",Arrays.asList(new String[]{"是","否"}),"是否保证续保"),
                new BaseItemBean(false,"保证续保年限",Arrays.asList(new String[]{"年","岁"}),"保证续保年限"),
                new BaseItemBean(false,"一年期险",Arrays.asList(new String[]{"是","否"}),"一年期险"),
                new BaseItemBean(true,"第二年末现金价值","第二年末现金价值"),
                new BaseItemBean(true,"第二年度末退保比例","第二年度末退保比例"),
                new BaseItemBean(false,"犹豫期","犹豫期"),
                new BaseItemBean(false,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(false,"初始费用（元）","初始费用"),
                new BaseItemBean(false,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(false,"新增保障生效日期","新增保障生效日期"),
                new BaseItemBean(false,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(false,"第二年末退保比例","第二年末退保比例")
        );

        // Twenty-seven rows. The BQ config drops both 第二年末 rows, moves 首年保费 to after 首年现金价值, and
        // adds 监护人姓名 after 被保人. 首期缴费金额, 首年缴费金额, 保额, 退保金, 首年现金价值 and 首年保费 are false. 缴费期限, 每期缴费金额,
        // 缴费方式, 保险期限, 被保人, 监护人姓名 and every row from 计划编码 onward are true. 缴费方式 offers six options,
        // ending in 期缴.
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = new BQAdditionalInsuranceBaseInformationConfig(

                new BaseItemBean(true,"附加险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList(new String[]{"主险","附加险"}),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(false,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(false,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList(new String[]{"年","岁"}),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList(new String[]{"月缴","季缴","半年缴","年缴","趸缴","期缴"}),"缴费方式"),
                new BaseItemBean(false,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList(new String[]{"年","岁"}),"保险期限"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(false,"首年保费（元）","首年保费"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(true,"监护人姓名","监护人姓名"),
                new BaseItemBean(true,"计划编码","计划编码"),
                new BaseItemBean(true,"是否保证续保",Arrays.asList(new String[]{"是","否"}),"是否保证续保"),
                new BaseItemBean(true,"保证续保年限",Arrays.asList(new String[]{"年","岁"}),"保证续保年限"),
                new BaseItemBean(true,"一年期险",Arrays.asList(new String[]{"是","否"}),"一年期险"),
                new BaseItemBean(true,"第二年退保金额（元）","第二年退保金额"),
                new BaseItemBean(true,"犹豫期","犹豫期"),
                new BaseItemBean(true,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(true,"初始费用（元）","初始费用"),
                new BaseItemBean(true,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(true,"新增保障生效日期","新增保障生效日期")
        );

        // Arguments bind purely by position. No parameter names are visible here, so local names
        // and comments in other getters are the only labels, and each one must be checked against
        // the constructor itself. The ninth and tenth arguments are a five-name list and
        // [0,1,2,3,4]; every getter passes these two lists with equal lengths. The sixth getter
        // passes this whole argument tail unchanged, and the fifth differs only in the ninth
        // argument. Position 21 is 8, positions 25 and 26 are 16 and 25, and position 32 is 100.
        GlobalConfig globalConfig = new GlobalConfig(orderBaseInformationConfig,
                orderBaseInformationConfig2,
                salesmanBaseInformationConfig,
                applicantBaseInformationConfig,
                insuredBaseInformationConfig,
                mainInsuranceBaseInformationConfig,
                additionalInsuranceBaseInformationConfig,
                bqAdditionalInsuranceBaseInformationConfig,
                Arrays.asList(new String[]{"全部", "人寿保险", "年金保险", "意外险", "健康保险"}),
                Arrays.asList(new Integer[]{0,1,2,3,4}),
                Collections.singletonList("新增附加险"),
                105,
                105,
                true,
                true,
                false,
                0,
                0,
                Arrays.asList(new String[]{"新契约业务"}),
                false,
                8,
                true,
                true,
                false,
                16,
                25,
                true,
                true,
                true,
                true,
                false,
                100,
                false,
                true,
                false,
                false,
                true,
                true,
                false,
                1,
                true,
                true,
                true,
                true,
                1,
                true);

        // The result goes into a local and is returned without being touched in between. This is
        // the same as returning the constructor call directly, which is what every other getter
        // does.
        return globalConfig;
    }

    /**
     * Builds configs that the tenth and eleventh getters repeat row for row. Applicant and insured
     * offer only five 证件类型 options. The applicant relation list stops at 妹妹 after nineteen entries
     * and is flagged. 手机号码 and 居住地址 are unflagged for both people. Main and additional insurance
     * offer five 缴费方式 options without 期缴, while the BQ config keeps six. The GlobalConfig tail
     * mixes locals and literals and differs from those two getters at many positions.
     */
    public GlobalConfig getERGOLIFEGlobalConfig() {
        // 新契约订单配置
        OrderBaseInformationConfig orderBaseInformationTfBean = new OrderBaseInformationConfig(
                new BaseItemBean(true, "订单号", "订单号"),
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
                new BaseItemBean(false, "合作保司", "合作保司"));
        // 保全配置
        OrderBaseInformationConfig orderBaseInformationBqBean = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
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
                new BaseItemBean(false, "合作保司", "合作保司"));
        // 销售人员配置
        SalesmanBaseInformationConfig salesmanBaseInformationBean = new SalesmanBaseInformationConfig(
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
                new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码"));
        // 投保人配置
        ApplicantBaseInformationConfig applicantBaseInformationBean = new ApplicantBaseInformationConfig(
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
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员"));
        // 被保人配置
        InsuredBaseInformationConfig insuredBaseInformationBean = new InsuredBaseInformationConfig(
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
                new BaseItemBean(false, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(false, "监护人证件号码", "监护人证件号码"));
        // 主险配置
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationBean = new MainInsuranceBaseInformationConfig(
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
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例"));
        // 附加险配置
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationBean = new AdditionalInsuranceBaseInformationConfig(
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
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例"));
        // 保全附加险配置
        BQAdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationBQBean = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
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
        // Ninth constructor argument: eight names starting with 全部. The first, seventh, tenth and
        // eleventh getters pass the same eight names in the same order, and each pairs them with
        // the eight integers built on the next statement.
        List<String> importantInsuranceTfList = Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险");
        // Tenth argument, with one integer per name in the list above: 0 sits opposite 全部, then
        // come 13 through 19. Every getter keeps these two lists the same length, so adding a name
        // there goes with adding an integer at the matching index here.
        List<Integer> invalidScreen = Arrays.asList(0, 13, 14, 15, 16, 17, 18, 19);


        //保全项
        List<String> baoquanTermItemList = Collections.singletonList("新增附加险");
        // Becomes the seventeenth argument. The name is only a local label, because Java matches
        // arguments by position. Swapping it with the literal 0 that follows would compile, since
        // both are int, and would silently exchange the two parameters' values. Across the getters
        // this position holds 1 in five getters and 0 in six.
        int isAllowProposerRemote = 1;
        //业务类型列表
        List<String> orgList = Arrays.asList("新契约业务", "保全业务");
        // This getter's tail has 14 false, 15 true, 17 1, 18 0, 19 the two-entry business list, 20
        // false, 21 1, 25 13 and 26 22, then 32 100 and 45 1. No other getter puts 1 at position
        // 21, and no other uses 13 at position 25. Positions 29, 30, 34, 35, 37, 38 and 43 are
        // true; every other boolean from position 27 onward is false.
        return new GlobalConfig(orderBaseInformationTfBean,
                orderBaseInformationBqBean, // 保全配置
                salesmanBaseInformationBean,
                applicantBaseInformationBean,
                insuredBaseInformationBean,
                mainInsuranceBaseInformationBean,
                additionalInsuranceBaseInformationBean,
                additionalInsuranceBaseInformationBQBean,
                importantInsuranceTfList,
                invalidScreen,
                baoquanTermItemList,
                105,
                105,
                false,
                true,
                false,
                isAllowProposerRemote,
                0,
                orgList, // "新契约业务", "保全业务"
                false,
                1,
                false,
                false,
                false,
                13,
                22,
                false,
                false,
                true,
                true,
                false,
                100,
                false,
                true,
                true,
                false,
                true,
                true,
                false,
                1,
                false,
                false,
                true,
                false,
                1,
                false
        );
    }

	/**
	 * HRHBBX-specific config: key/optional field list.
	 */
	public GlobalConfig getHRHBBXGlobalConfig() {
		return new GlobalConfig(
				new OrderBaseInformationConfig(
						// Order base info
						new BaseItemBean(true, "\u8ba2\u5355\u53f7", "\u8ba2\u5355\u53f7"),
						new BaseItemBean(true, "\u9500\u552e\u6e20\u9053", "\u9500\u552e\u6e20\u9053"),
						new BaseItemBean(false, "\u673a\u6784\u4ee3\u7801", "\u673a\u6784\u4ee3\u7801"),
						new BaseItemBean(true, "\u673a\u6784\u540d\u79f0", "\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u4fdd\u5355\u53f7", "\u4fdd\u5355\u53f7"),
						new BaseItemBean(true, "\u4fdd\u5355\u7c7b\u578b", Arrays.asList(new String[]{"\u975e\u81ea\u4fdd\u4ef6", "\u81ea\u4fdd\u4ef6"}), "\u4fdd\u5355\u7c7b\u578b"),
						new BaseItemBean(false, "\u5f55\u5355\u7cfb\u7edf", Arrays.asList(new String[]{"\u5fae\u6295"}), "\u5f55\u5355\u7cfb\u7edf"),
						new BaseItemBean(false, "\u53cc\u5f55\u65b9\u5f0f", "\u53cc\u5f55\u65b9\u5f0f"),
						new BaseItemBean(false, "\u53cc\u5f55\u7c7b\u578b", Arrays.asList(new String[]{"\u65b0\u5951\u7ea6", "\u4fdd\u5168"}), "\u53cc\u5f55\u7c7b\u578b"),
						new BaseItemBean(false, "\u4fdd\u5168\u9879", Arrays.asList(new String[]{"\u65b0\u589e\u9644\u52a0\u9669", "\u53d8\u66f4\u6295\u4fdd\u4eba"}), "\u4fdd\u5168\u9879"),
						new BaseItemBean(false, "\u4fdd\u5168\u8bc6\u522b\u7801", "\u4fdd\u5168\u8bc6\u522b\u7801"),
						new BaseItemBean(true, "\u53cc\u5f55\u521b\u5efa\u65e5\u671f", "\u53cc\u5f55\u521b\u5efa\u65e5\u671f"),
						new BaseItemBean(false, "\u53cc\u5f55\u65f6\u95f4", "\u53cc\u5f55\u65f6\u95f4"),
						new BaseItemBean(false, "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b", "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b"),
						new BaseItemBean(false, "\u5165\u4ef6\u65b9\u5f0f", "\u5165\u4ef6\u65b9\u5f0f"),
						new BaseItemBean(false, "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4", "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4"),
						new BaseItemBean(false, "\u5408\u4f5c\u4fdd\u53f8", "\u5408\u4f5c\u4fdd\u53f8")
				),
				new OrderBaseInformationConfig(
						// Order base info
						new BaseItemBean(false, "\u8ba2\u5355\u53f7", "\u8ba2\u5355\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u6e20\u9053", "\u9500\u552e\u6e20\u9053"),
						new BaseItemBean(false, "\u673a\u6784\u4ee3\u7801", "\u673a\u6784\u4ee3\u7801"),
						new BaseItemBean(false, "\u673a\u6784\u540d\u79f0", "\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u4fdd\u5355\u53f7", "\u4fdd\u5355\u53f7"),
						new BaseItemBean(false, "\u4fdd\u5355\u7c7b\u578b", Arrays.asList(new String[]{"\u975e\u81ea\u4fdd\u4ef6", "\u81ea\u4fdd\u4ef6"}), "\u4fdd\u5355\u7c7b\u578b"),
						new BaseItemBean(false, "\u5f55\u5355\u7cfb\u7edf", Arrays.asList(new String[]{"\u5fae\u6295"}), "\u5f55\u5355\u7cfb\u7edf"),
						new BaseItemBean(false, "\u53cc\u5f55\u65b9\u5f0f", "\u53cc\u5f55\u65b9\u5f0f"),
						new BaseItemBean(false, "\u53cc\u5f55\u7c7b\u578b", Arrays.asList(new String[]{"\u65b0\u5951\u7ea6", "\u4fdd\u5168"}), "\u53cc\u5f55\u7c7b\u578b"),
						new BaseItemBean(false, "\u4fdd\u5168\u9879", Arrays.asList(new String[]{"\u65b0\u589e\u9644\u52a0\u9669", "\u53d8\u66f4\u6295\u4fdd\u4eba"}), "\u4fdd\u5168\u9879"),
						new BaseItemBean(false, "\u4fdd\u5168\u8bc6\u522b\u7801", "\u4fdd\u5168\u8bc6\u522b\u7801"),
						new BaseItemBean(false, "\u53cc\u5f55\u521b\u5efa\u65e5\u671f", "\u53cc\u5f55\u521b\u5efa\u65e5\u671f"),
						new BaseItemBean(false, "\u53cc\u5f55\u65f6\u95f4", "\u53cc\u5f55\u65f6\u95f4"),
						new BaseItemBean(false, "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b", "\u662f\u5426\u5141\u8bb8\u6295\u4fdd\u4eba\u8fdc\u7a0b"),
						new BaseItemBean(false, "\u5165\u4ef6\u65b9\u5f0f", "\u5165\u4ef6\u65b9\u5f0f"),
						new BaseItemBean(false, "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u4fdd\u5355\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4", "\u7b2c\u4e00\u5e74\u9000\u4fdd\u91d1\u767e\u5206\u6bd4"),
						new BaseItemBean(false, "\u5408\u4f5c\u4fdd\u53f8", "\u5408\u4f5c\u4fdd\u53f8")
				),
				new SalesmanBaseInformationConfig(
						// Agent info
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u5de5\u53f7", "\u5de5\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u9500\u552e\u4eba\u5458\u6027\u522b"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5e74\u9f84", "\u9500\u552e\u4eba\u5458\u5e74\u9f84"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5c0a\u79f0", "\u9500\u552e\u4eba\u5458\u5c0a\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u51fa\u751f\u65e5\u671f", "\u9500\u552e\u4eba\u5458\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7", "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7", "\u9500\u552e\u4eba\u5458\u6267\u4e1a\u8bc1\u53f7"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5728\u804c\u72b6\u6001", "\u9500\u552e\u4eba\u5458\u5728\u804c\u72b6\u6001"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u5206\u516c\u53f8\u4ee3\u7801"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u4ee3\u7801"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6240\u5c5e\u673a\u6784\u540d\u79f0", "\u9500\u552e\u4eba\u5458\u6240\u5c5e\u673a\u6784\u540d\u79f0"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u673a\u6784\u5730\u5740", "\u9500\u552e\u4eba\u5458\u652f\u516c\u53f8\u673a\u6784\u5730\u5740"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u6e20\u9053", "\u9500\u552e\u4eba\u5458\u6e20\u9053"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u8bc1\u4ef6\u7c7b\u578b", "\u9500\u552e\u4eba\u5458\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(false, "\u9500\u552e\u4eba\u5458\u673a\u6784\u4ee3\u7801", "\u9500\u552e\u4eba\u5458\u673a\u6784\u4ee3\u7801")
				),
				new ApplicantBaseInformationConfig(
						// Policyholder basic information
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u6027\u522b"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u5c0a\u79f0", "\u6295\u4fdd\u4eba\u5c0a\u79f0"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u5e74\u9f84", "\u6295\u4fdd\u4eba\u5e74\u9f84"),
						new BaseItemBean(true, "\u804c\u4e1a", "\u804c\u4e1a"),
						new BaseItemBean(true, "\u624b\u673a\u53f7\u7801", "\u624b\u673a\u53f7\u7801"),
						new BaseItemBean(true, "\u51fa\u751f\u65e5\u671f", "\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(true, "\u901a\u8baf\u5730\u5740", "\u901a\u8baf\u5730\u5740"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6"}), "\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u53f7\u7801", "\u8bc1\u4ef6\u53f7\u7801"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u88ab\u4fdd\u4eba\u7684", Arrays.asList(new String[]{"\u672c\u4eba", "\u4e08\u592b", "\u59bb\u5b50", "\u7236\u4eb2",
								"\u6bcd\u4eb2", "\u513f\u5b50", "\u5973\u513f", "\u7956\u7236", "\u7956\u6bcd", "\u5b59\u5b50",
								"\u5b59\u5973", "\u5916\u7956\u7236", "\u5916\u7956\u6bcd", "\u5916\u5b59", "\u5916\u5b59\u5973",
								"\u54e5\u54e5", "\u59d0\u59d0", "\u5f1f\u5f1f", "\u59b9\u59b9", "\u914d\u5076", "\u5b50\u5973",
								"\u7236\u6bcd", "\u96c7\u4f63", "\u6cd5\u5b9a", "\uff08\u5916\uff09\u7956\u7236\u6bcd",
								"\uff08\u5916\uff09\u5b59\u5b50\u5973", "\u5144\u5f1f\u59d0\u59b9", "\u5176\u4ed6"}), "\u6295\u4fdd\u4eba\u662f\u88ab\u4fdd\u4eba\u7684"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6", "\u6295\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55", "\u6295\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55"),
						new BaseItemBean(false, "\u6295\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458", "\u6295\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458")
				),
				new InsuredBaseInformationConfig(
						// Basic information
						new BaseItemBean(true, "\u59d3\u540d", "\u59d3\u540d"),
						new BaseItemBean(true, "\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u6027\u522b"),
						new BaseItemBean(true, "\u5c0a\u79f0", "\u5c0a\u79f0"),
						new BaseItemBean(true, "\u5e74\u9f84", "\u5e74\u9f84"),
						new BaseItemBean(true, "\u804c\u4e1a", "\u804c\u4e1a"),
						new BaseItemBean(true, "\u624b\u673a\u53f7\u7801", "\u624b\u673a\u53f7\u7801"),
						new BaseItemBean(true, "\u51fa\u751f\u65e5\u671f", "\u51fa\u751f\u65e5\u671f"),
						new BaseItemBean(true, "\u901a\u8baf\u5730\u5740", "\u901a\u8baf\u5730\u5740"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6"}), "\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(true, "\u8bc1\u4ef6\u53f7\u7801", "\u8bc1\u4ef6\u53f7\u7801"),
						new BaseItemBean(true, "\u76d1\u62a4\u4eba\u59d3\u540d", "\u76d1\u62a4\u4eba\u540d\u79f0"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba\u662f\u6295\u4fdd\u4eba\u7684", Arrays.asList(new String[]{"\u672c\u4eba", "\u4e08\u592b", "\u59bb\u5b50", "\u7236\u4eb2",
								"\u6bcd\u4eb2", "\u513f\u5b50", "\u5973\u513f", "\u7956\u7236", "\u7956\u6bcd", "\u5b59\u5b50",
								"\u5b59\u5973", "\u5916\u7956\u7236", "\u5916\u7956\u6bcd", "\u5916\u5b59", "\u5916\u5b59\u5973",
								"\u54e5\u54e5", "\u59d0\u59d0", "\u5f1f\u5f1f", "\u59b9\u59b9", "\u914d\u5076", "\u5b50\u5973",
								"\u7236\u6bcd", "\u96c7\u4f63", "\u6cd5\u5b9a", "\uff08\u5916\uff09\u7956\u7236\u6bcd",
								"\uff08\u5916\uff09\u5b59\u5b50\u5973", "\u5144\u5f1f\u59d0\u59b9", "\u5176\u4ed6"}), "\u88ab\u4fdd\u4eba\u662f\u6295\u4fdd\u4eba\u7684"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6", "\u88ab\u4fdd\u4eba\u662f\u5426\u7b7e\u7f72\u5176\u4ed6\u6295\u4fdd\u6587\u4ef6"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55", "\u88ab\u4fdd\u4eba\u662f\u5426\u9700\u8981\u6284\u5f55"),
						new BaseItemBean(false, "\u88ab\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458", "\u88ab\u4fdd\u4eba\u662f\u5426\u4e3a\u9500\u552e\u4eba\u5458"),

						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u6027\u522b", Arrays.asList(new String[]{"\u7537", "\u5973"}), "\u76d1\u62a4\u4eba\u6027\u522b"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u7c7b\u578b", Arrays.asList(new String[]{"\u8eab\u4efd\u8bc1", "\u62a4\u7167", "\u519b\u5b98\u8bc1",
								"\u6e2f\u6fb3\u901a\u884c\u8bc1", "\u53f0\u80de\u8bc1", "\u6237\u53e3\u672c", "\u51fa\u751f\u8bc1",
								"\u56de\u4e61\u8bc1", "\u6e2f\u6fb3\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u53f0\u6e7e\u5c45\u6c11\u5c45\u4f4f\u8bc1", "\u519b\u5b98\u8bc1\u58eb\u5175\u8bc1", "\u5176\u4ed6",
								"\u519b\u5b98\u9000\u4f11\u8bc1", "\u6e2f\u6fb3\u53f0\u5c45\u6c11\u5c45\u4f4f\u8bc1",
								"\u7ec4\u7ec7\u673a\u6784\u4ee3\u7801", "\u5c11\u513f\u8bc1", "\u5b66\u751f\u8bc1",
								"\u5de5\u4f5c\u8bc1", "\u5916\u56fd\u4eba\u6c38\u4e45\u5c45\u7559\u8bc1", "\u58eb\u5175\u8bc1",
								"\u5916\u56fd\u62a4\u7167", "\u9a7e\u7167", "\u8b66\u5b98\u8bc1", "\u8425\u4e1a\u6267\u7167",
								"\u7a0e\u52a1\u767b\u8bb0\u53f7", "\u4e09\u8bc1\u5408\u4e00",
								"\u7edf\u4e00\u4fe1\u7528\u4ee3\u7801\u8bc1", "\u5176\u4ed6\u5355\u4f4d\u8bc1\u4ef6", "\u5176\u4ed6",
								"\u53f0\u6e7e\u901a\u884c\u8bc1", "\u6e2f\u6fb3\u53f0\u901a\u884c\u8bc1"}), "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u7c7b\u578b"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u53f7\u7801", "\u76d1\u62a4\u4eba\u8bc1\u4ef6\u53f7\u7801")
				),
				new MainInsuranceBaseInformationConfig(
						// Main insurance
						new BaseItemBean(true, "\u4e3b\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b", "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b")

				),
				new AdditionalInsuranceBaseInformationConfig(
						// Additional insurance
						new BaseItemBean(true, "\u9644\u52a0\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u672b\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b", "\u7b2c\u4e8c\u5e74\u672b\u9000\u4fdd\u6bd4\u4f8b")
				),
				new BQAdditionalInsuranceBaseInformationConfig(
						// Additional insurance
						new BaseItemBean(true, "\u9644\u52a0\u9669\u540d\u79f0", "\u4ea7\u54c1\u540d\u79f0"),
						new BaseItemBean(false, "\u4ea7\u54c1\u4ee3\u7801", "\u4ea7\u54c1\u4ee3\u7801"),
						new BaseItemBean(false, "\u4ea7\u54c1\u79cd\u7c7b", Arrays.asList(new String[]{"\u4e3b\u9669", "\u9644\u52a0\u9669"}), "\u4ea7\u54c1\u79cd\u7c7b"),
						new BaseItemBean(false, "\u4ea7\u54c1\u7c7b\u578b", "\u4ea7\u54c1\u7c7b\u578b"),
						new BaseItemBean(true, "\u9996\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(false, "\u9996\u5e74\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u9996\u5e74\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u7f34\u8d39\u671f\u9650"),
						new BaseItemBean(false, "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d\uff08\u5143\uff09", "\u6bcf\u671f\u7f34\u8d39\u91d1\u989d"),
						new BaseItemBean(true, "\u7f34\u8d39\u65b9\u5f0f", Arrays.asList(new String[]{"\u8db8\u7f34", "\u6708\u7f34", "\u5b63\u7f34", "\u534a\u5e74\u7f34",
								"\u5e74\u7f34", "\u4e0d\u5b9a\u671f"}), "\u7f34\u8d39\u65b9\u5f0f"),
						new BaseItemBean(true, "\u4fdd\u989d\uff08\u5143\uff09", "\u4fdd\u989d"),
						new BaseItemBean(true, "\u4fdd\u9669\u671f\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u9669\u671f\u9650"),
						new BaseItemBean(false, "\u9000\u4fdd\u91d1\uff08\u5143\uff09", "\u9000\u4fdd\u91d1"),
						new BaseItemBean(false, "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c\uff08\u5143\uff09", "\u9996\u5e74\u73b0\u91d1\u4ef7\u503c"),
						new BaseItemBean(false, "\u9996\u5e74\u4fdd\u8d39\uff08\u5143\uff09", "\u9996\u5e74\u4fdd\u8d39"),
						new BaseItemBean(true, "\u88ab\u4fdd\u4eba", "\u88ab\u4fdd\u4eba"),
						new BaseItemBean(false, "\u76d1\u62a4\u4eba\u59d3\u540d", "\u76d1\u62a4\u4eba\u59d3\u540d"),
						new BaseItemBean(true, "\u8ba1\u5212\u7f16\u7801", "\u8ba1\u5212\u7f16\u7801"),
						new BaseItemBean(true, "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u662f\u5426\u4fdd\u8bc1\u7eed\u4fdd"),
						new BaseItemBean(true, "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650", Arrays.asList(new String[]{"\u5e74", "\u5c81"}), "\u4fdd\u8bc1\u7eed\u4fdd\u5e74\u9650"),
						new BaseItemBean(true, "\u4e00\u5e74\u671f\u9669", Arrays.asList(new String[]{"\u662f", "\u5426"}), "\u4e00\u5e74\u671f\u9669"),
						new BaseItemBean(true, "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d\uff08\u5143\uff09", "\u7b2c\u4e8c\u5e74\u9000\u4fdd\u91d1\u989d"),
						new BaseItemBean(true, "\u72b9\u8c6b\u671f", "\u72b9\u8c6b\u671f"),
						new BaseItemBean(true, "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u4e00\u6b21\u6027\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u521d\u59cb\u8d39\u7528\uff08\u5143\uff09", "\u521d\u59cb\u8d39\u7528"),
						new BaseItemBean(true, "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387", "\u6700\u4f4e\u4fdd\u8bc1\u5229\u7387"),
						new BaseItemBean(true, "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1", "\u662f\u5426\u53cc\u5f55\u8303\u56f4\u4ea7\u54c1"),
						new BaseItemBean(true, "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f", "\u65b0\u589e\u4fdd\u969c\u751f\u6548\u65e5\u671f")
				),
				Arrays.asList(new String[]{"\u5168\u90e8", "\u666e\u901a\u5bff\u9669", "\u666e\u901a\u91cd\u75be",
						"\u5206\u7ea2\u5bff\u9669", "\u4e07\u80fd\u5bff\u9669", "\u533b\u7597\u4fdd\u9669"}),
				Arrays.asList(new Integer[]{0, 1, 2, 3, 4, 12}),
				Collections.singletonList("\u65b0\u589e\u9644\u52a0\u9669"),
				105,
				105,
				true,
				false,
				false,
				1,
				0,
				Collections.singletonList("\u4fdd\u5168\u4e1a\u52a1"),
				false,
				5,
				false,
				false,
				false,
				12,
				22,
				false,
				false,
				false,
				false,
				false,
				10,
				true,
				false,
				false,
				false,
				false,
				false,
				true,
				2,
				false,
				false,
				false,
				false,
				1,
				false
		);
	}

    /**
     * Main and additional insurance use labels found only in this getter: 交费期间, 交费方式 with four
     * options (趸缴, 期缴, 年缴, 月缴), 保险期间 and 第二年退保金（元）. A 每期保费 row takes position 13, where other
     * getters have 首年现金价值. The first order row is 投保单号 and 录单系统 is flagged. From the eleventh
     * argument on, the tail matches the second getter's exactly.
     */
    public GlobalConfig getHuaLifeGlobalConfig() {

        // The first row is 投保单号 rather than 订单号. Flags fall on 投保单号, 销售渠道, 机构名称, 保单类型 and 录单系统,
        // leaving 双录创建日期 false. No other getter's first order config flags 录单系统 or leaves 双录创建日期
        // unflagged. 录单系统 still offers the single option 微投.
        OrderBaseInformationConfig baseInformationConfig = new OrderBaseInformationConfig(new BaseItemBean(true, "投保单号", "投保单号"),
                new BaseItemBean(true, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(true, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(true, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式", "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型"),
                new BaseItemBean(false, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(false, "双录创建日期", "双录创建日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司"));
        // Second order config with the BQ flag pattern: 保单号, 保单类型, 保全项 and the twelfth row 保全日期
        // are flagged. It starts with 订单号 while the config above starts with 投保单号. The seventh and
        // ninth getters pair their first and second order configs the same way.
        OrderBaseInformationConfig baseInformationConfig2 = new OrderBaseInformationConfig(new BaseItemBean(false, "订单号", "订单号"),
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
                new BaseItemBean(false, "合作保司", "合作保司"));

        // The same eighteen rows and flags as the second getter's salesman config. The shortened
        // first strings 姓名, 工号, 身份证号, 分公司名称, 支公司名称 and 所属机构名称 sit against last strings that keep
        // the prefix. The first row starts on the declaration line itself, which does not affect
        // the order.
        SalesmanBaseInformationConfig salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(new BaseItemBean(true, "姓名", "销售人员姓名"),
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
                new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码"));

        // Several rows share a source line, but the order is still the usual fourteen. The flags
        // match the second getter's applicant config except for 居住地址, which is false here. 姓名, 性别,
        // 手机号码, 出生日期, 证件类型, 证件号码 and the 63-option relation row are true.
        ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(new BaseItemBean(true, "姓名", "姓名"), new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"), new BaseItemBean(false, "投保人尊称", "投保人尊称"), new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(false, "职业", "职业"), new BaseItemBean(true, "手机号码", "手机号码"), new BaseItemBean(true, "出生日期", "出生日期"), new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证",
                        "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"), new BaseItemBean(true, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女",
                        "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "父子", "父女", "母子", "母女", "祖孙", "兄弟", "姐妹", "堂兄弟/堂姐妹/表兄弟/表姐妹", "女婿", "儿媳", "岳父", "岳母", "祖父母",
                        "爷爷", "奶奶", "孙子/孙女", "外祖父母", "外公", "外婆", "外祖孙", "外孙/外孙女", "叔伯", "姑姑", "侄子/侄女", "舅舅", "阿姨", "父子", "朋友", "劳动关系", "同事", "雇主", "雇员", "雇佣关系", "法定监护人", "亲属", "其他"), "投保人是被保人的"),
                new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件"), new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员"));

        // Eighteen rows matching the second getter's insured config, except that the relation row
        // 被保人是投保人的 is false here. 职业, 手机号码, 居住地址, 监护人名称 and all three guardian rows are true, and
        // both ID-type rows offer the 31-entry list.
        InsuredBaseInformationConfig insuredBaseInformationConfig = new InsuredBaseInformationConfig(new BaseItemBean(true, "姓名", "姓名"), new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "尊称", "尊称"), new BaseItemBean(false, "年龄", "年龄"), new BaseItemBean(true, "职业", "职业"),
                new BaseItemBean(true, "手机号码", "手机号码"), new BaseItemBean(true, "出生日期", "出生日期"), new BaseItemBean(true, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证",
                        "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"), new BaseItemBean(true, "监护人名称", "监护人名称"), new BaseItemBean(false, "被保人是投保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女",
                        "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "父子", "父女", "母子", "母女", "祖孙", "兄弟", "姐妹", "堂兄弟/堂姐妹/表兄弟/表姐妹", "女婿", "儿媳", "岳父", "岳母", "祖父母",
                        "爷爷", "奶奶", "孙子/孙女", "外祖父母", "外公", "外婆", "外祖孙", "外孙/外孙女", "叔伯", "姑姑", "侄子/侄女", "舅舅", "阿姨", "父子", "朋友", "劳动关系", "同事", "雇主", "雇员", "雇佣关系", "法定监护人", "亲属", "其他"), "被保人是投保人的"),
                new BaseItemBean(false, "被保人是否签署其他投保文件", "被保人是否签署其他投保文件"), new BaseItemBean(false, "被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false, "被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(true, "监护人性别", Arrays.asList("男", "女"), "监护人性别"),
                new BaseItemBean(true, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证",
                        "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号",
                        "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(true, "监护人证件号码", "监护人证件号码"));

        // Follows the usual twenty-eight-row order, but the labels and flags are specific to this
        // getter. 产品种类 and 产品类型 are flagged, while 首期缴费金额 and 首年缴费金额 are not. 每期缴费金额 is false
        // while the 每期保费 row at position 13 is true. 保额, 保险期间 and row 12 are true, and every row
        // from 被保人 to the end is false. Row 12 pairs 第二年退保金（元） with the last string 退保金.
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = new MainInsuranceBaseInformationConfig(new BaseItemBean(true, "主险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(true, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(true, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "交费期间", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "交费方式", Arrays.asList("趸缴", "期缴", "年缴", "月缴"), "缴费方式"),
                new BaseItemBean(true, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期间", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(true, "第二年退保金（元）", "退保金"),
                new BaseItemBean(true, "每期保费（元）", "每期保费"),
                new BaseItemBean(false, "被保人", "被保人"),
                new BaseItemBean(false, "计划编码", "计划编码"),
                new BaseItemBean(false, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(false, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(false, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(false, "第二年度末退保比例", "第二年度末退保比例"),
                new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值"),
                new BaseItemBean(false, "犹豫期", "犹豫期"),
                new BaseItemBean(false, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(false, "初始费用（元）", "初始费用"),
                new BaseItemBean(false, "最低保证利率", "最低保证利率"),
                new BaseItemBean(false, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(false, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例"));
        //附加险
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = new AdditionalInsuranceBaseInformationConfig(new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(true, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(true, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "交费期间", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "交费方式", Arrays.asList("趸缴", "期缴", "年缴", "月缴"), "缴费方式"),
                new BaseItemBean(false, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期间", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(true, "第二年退保金（元）", "第二年退保金"),
                new BaseItemBean(true, "每期保费（元）", "每期保费"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(false, "计划编码", "计划编码"),
                new BaseItemBean(false, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保"),
                new BaseItemBean(false, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限"),
                new BaseItemBean(false, "一年期险", Arrays.asList("是", "否"), "一年期险"),
                new BaseItemBean(false, "第二年末现金价值", "第二年末现金价值"),
                new BaseItemBean(false, "第二年度末退保比例", "第二年度末退保比例"),
                new BaseItemBean(false, "犹豫期", "犹豫期"),
                new BaseItemBean(false, "一次性初始费用（元）", "一次性初始费用"),
                new BaseItemBean(false, "初始费用（元）", "初始费用"),
                new BaseItemBean(false, "最低保证利率", "最低保证利率"),
                new BaseItemBean(false, "是否双录范围产品", "是否双录范围产品"),
                new BaseItemBean(false, "新增保障生效日期", "新增保障生效日期"),
                new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值"),
                new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例"));

        // Same shape and flags as the second getter's BQ config. It uses 缴费期限 and a six-option
        // 缴费方式 instead of this getter's 交费 labels. As a result, BQ rows and new-business rows here
        // carry different first strings for the same last strings 缴费期限 and 缴费方式.
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = new BQAdditionalInsuranceBaseInformationConfig(new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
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
                new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期"));

        // Positions 1 through 38 carry trailing labels; the last eight positions, from the false
        // at 39 to the final true, carry none. The tenth argument's five integers line up one for
        // one with the five names in the ninth. From the eleventh argument onward the values equal
        // the second and sixth getters' tails. These are separate literals, so changing one tail
        // leaves the other two unchanged.
        return new GlobalConfig(baseInformationConfig,//保单基础信息
                baseInformationConfig2,//其他卡片基础信息
                salesmanBaseInformationConfig,//销售人员基础信息
                applicantBaseInformationConfig,//投保人基础信息
                insuredBaseInformationConfig,//被保人基础信息
                mainInsuranceBaseInformationConfig,//主险基础信息
                additionalInsuranceBaseInformationConfig,//附加险基础信息
                bqAdditionalInsuranceBaseInformationConfig,//保全附加险基础信息,
                Arrays.asList("全部", "基础险", "分红险", "万能险", "健康险"),//双录声明种类数据
                Arrays.asList(0,//所有人显示
                        1,//被保人为本人时显示
                        2,//被保人为父母时显示
                        3,//被保人年龄为18-60岁时显示
                        4),//被保人年龄为小于18岁时显示
                Collections.singletonList("新增附加险"),//保全项上传视频模板
                105,//录制时长最大值
                105,//录制时长（内页）最大值
                true,//是否显示需要双录保单
                true,//是否显示供录单人员使用的模板列表
                false,//是否显示投保人/被保人（录单人员模板）
                0,//投保单照片默认张数
                0,//投保单照片（内页）默认张数
                Arrays.asList("新契约业务"),//录单系统为空时，使用该病种
                false,//是否执行根据录单系统切换模版方法
                8,//签名日期/受理时间的模糊值
                true,//是否持证照检查开关
                true,//是否询问护照检测开关
                false,//是否跳过投保人和被保人一致时的角色设置
                16,//视频最小录制时长（内页）
                25,//画面预览达到多少秒置灰按钮
                true,//是否开启健康模板只有被保人或者投保人是婴幼儿时生成
                true,//是否开启双录前询问销售人员之前是否授权
                true,//是否开启禁止删除未拍摄的内文影像
                true,//是否开启投保人/被保人/监护人三证比对
                false,//是否默认只请录被保人
                100,//人脸识别相似度
                false,//是否使用老模版逻辑
                true,//是否展示主险及附加险模版
                false,//双录结束时是否需要后台巡检配置，如需要，则开启
                false,//双录结束时是否需要AI巡检配置，如需要，则开启
                true,//双录时销售人员信息和客户信息不可编辑
                true,//投保人，被保人，主附险产品信息身份证信息，银行信息，体检信息上传时是否不允许删除影像
                false,
                1,
                true,
                true,
                true,
                true,
                1,
                true);
    }

    /**
     * Builds configs close to the second getter's. The order, salesman, applicant and BQ configs
     * match it row for row. The insured config differs by leaving 职业 and the three guardian rows
     * false. Main and additional insurance also flag rows 27 and 28, 第二年末现金价值（元） and 第二年末退保比例. The
     * argument tail, lists included, is identical to the second getter's.
     */
    public GlobalConfig getLianLifeGlobalConfig() {
        // Declared without an initializer and assigned in the next statement, as every config in
        // this getter is. Java's definite-assignment rule guarantees the value is set before the
        // return reads it, so merging declaration and assignment would not change behavior.
        OrderBaseInformationConfig orderBaseInformationConfig;
        //订单基础信息配置
        orderBaseInformationConfig = new OrderBaseInformationConfig(
                new BaseItemBean(true,"订单号","订单号"),
                new BaseItemBean(true,"销售渠道","销售渠道"),
                new BaseItemBean(false,"机构代码","机构代码"),
                new BaseItemBean(true,"机构名称","机构名称"),
                new BaseItemBean(false,"保单号","保单号"),
                new BaseItemBean(true,"保单类型", Arrays.asList("非自保件","自保件"),"保单类型"),
                new BaseItemBean(false,"录单系统", Arrays.asList("微投"),"录单系统"),
                new BaseItemBean(false,"双录方式","双录方式"),
                new BaseItemBean(false,"双录类型",Arrays.asList("新契约","保全"),"双录类型"),
                new BaseItemBean(false,"保全项",Arrays.asList("新增附加险","变更投保人"),"保全项"),
                new BaseItemBean(false,"保全识别码","保全识别码"),
                new BaseItemBean(true,"双录创建日期","双录创建日期"),
                new BaseItemBean(false,"双录时间","双录时间"),
                new BaseItemBean(false,"是否允许投保人远程","是否允许投保人远程"),
                new BaseItemBean(false,"入件方式","入件方式"),
                new BaseItemBean(false,"保单首年保费（元）","保单首年保费"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"第一年退保金百分比","第一年退保金百分比"),
                new BaseItemBean(false,"合作保司","合作保司")
        );

        // Passed as GlobalConfig's second argument. It follows the BQ pattern: 保单号, 保单类型, 保全项 and
        // the twelfth row 保全日期 are flagged, and the other fifteen rows are false.
        OrderBaseInformationConfig orderBaseInformationConfigFalse;
        //订单基础信息配置
        orderBaseInformationConfigFalse = new OrderBaseInformationConfig(
                new BaseItemBean(false,"订单号","订单号"),
                new BaseItemBean(false,"销售渠道","销售渠道"),
                new BaseItemBean(false,"机构代码","机构代码"),
                new BaseItemBean(false,"机构名称","机构名称"),
                new BaseItemBean(true,"保单号","保单号"),
                new BaseItemBean(true,"保单类型", Arrays.asList("非自保件","自保件"),"保单类型"),
                new BaseItemBean(false,"录单系统", Arrays.asList("微投"),"录单系统"),
                new BaseItemBean(false,"双录方式","双录方式"),
                new BaseItemBean(false,"双录类型",Arrays.asList("新契约","保全"),"双录类型"),
                new BaseItemBean(true,"保全项",Arrays.asList("新增附加险","变更投保人"),"保全项"),
                new BaseItemBean(false,"保全识别码","保全识别码"),
                new BaseItemBean(true,"保全日期","保全日期"),
                new BaseItemBean(false,"双录时间","双录时间"),
                new BaseItemBean(false,"是否允许投保人远程","是否允许投保人远程"),
                new BaseItemBean(false,"入件方式","入件方式"),
                new BaseItemBean(false,"保单首年保费（元）","保单首年保费"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"第一年退保金百分比","第一年退保金百分比"),
                new BaseItemBean(false,"合作保司","合作保司")
        );

        // Identical to the second getter's salesman rows. Only 姓名 and 工号 are flagged, and six
        // first strings are shortened against prefixed last strings.
        SalesmanBaseInformationConfig salesmanBaseInformationConfig;
        //销售人员基础信息配置
        salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(
                new BaseItemBean(true,"姓名","销售人员姓名"),
                new BaseItemBean(true,"工号","销售人员工号"),
                new BaseItemBean(false,"销售人员性别", Arrays.asList("男","女"),"销售人员性别"),
                new BaseItemBean(false,"销售人员年龄","销售人员年龄"),
                new BaseItemBean(false,"销售人员尊称","销售人员尊称"),
                new BaseItemBean(false,"销售人员出生日期","销售人员出生日期"),
                new BaseItemBean(false,"销售人员执业证号","销售人员执业证号"),
                new BaseItemBean(false,"身份证号","销售人员身份证号"),
                new BaseItemBean(false,"销售人员在职状态","销售人员在职状态"),
                new BaseItemBean(false,"分公司名称","销售人员分公司名称"),
                new BaseItemBean(false,"销售人员分公司代码","销售人员分公司代码"),
                new BaseItemBean(false,"支公司名称","销售人员支公司名称"),
                new BaseItemBean(false,"销售人员支公司代码","销售人员支公司代码"),
                new BaseItemBean(false,"所属机构名称","销售人员所属机构名称"),
                new BaseItemBean(false,"销售人员支公司机构地址","销售人员支公司机构地址"),
                new BaseItemBean(false,"销售人员渠道","销售人员渠道"),
                new BaseItemBean(false,"销售人员证件类型","销售人员证件类型"),
                new BaseItemBean(false,"销售人员机构代码","销售人员机构代码")
        );
        // Fourteen rows. 证件类型 and the relation row each come from one long Arrays.asList call,
        // with 31 and 63 entries. Both are flagged, along with 姓名, 性别, 手机号码, 出生日期, 居住地址 and 证件号码.
        // 尊称, 年龄, 职业 and the last three rows are false.
        ApplicantBaseInformationConfig applicantBaseInformationConfig;
        //投保人基础信息配置
        applicantBaseInformationConfig = new ApplicantBaseInformationConfig(
                new BaseItemBean(true,"姓名","姓名"),
                new BaseItemBean(true,"性别",Arrays.asList("男","女"),"性别"),
                new BaseItemBean(false,"投保人尊称","投保人尊称"),
                new BaseItemBean(false,"投保人年龄","投保人年龄"),
                new BaseItemBean(false,"职业","职业"),
                new BaseItemBean(true,"手机号码","手机号码"),
                new BaseItemBean(true,"出生日期","出生日期"),
                new BaseItemBean(true,"居住地址","居住地址"),
                new BaseItemBean(true,"证件类型", Arrays.asList("身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证","营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"),"证件类型"),
                new BaseItemBean(true,"证件号码","证件号码"),
                new BaseItemBean(true,"投保人是被保人的", Arrays.asList("本人","丈夫","妻子","父亲","母亲","儿子","女儿","祖父","祖母","孙子","孙女","外祖父","外祖母","外孙","外孙女","哥哥","姐姐","弟弟","妹妹","配偶","子女","父母","雇佣","法定","（外）祖父母","（外）孙子女","兄弟姐妹","父子","父女","母子","母女","祖孙","兄弟","姐妹","堂兄弟/堂姐妹/表兄弟/表姐妹","女婿","儿媳","岳父","岳母","祖父母","爷爷","奶奶","孙子/孙女","外祖父母","外公","外婆","外祖孙","外孙/外孙女","叔伯","姑姑","侄子/侄女","舅舅","阿姨","父子","朋友","劳动关系","同事","雇主","雇员","雇佣关系","法定监护人","亲属","其他"),"投保人是被保人的"),
                new BaseItemBean(false,"投保人是否签署其他投保文件","投保人是否签署其他投保文件"),
                new BaseItemBean(false,"投保人是否需要抄录","投保人是否需要抄录"),
                new BaseItemBean(false,"投保人是否为销售人员","投保人是否为销售人员")
        );


        // Only the person's own identity and contact rows are flagged here: 姓名, 性别, 手机号码, 出生日期,
        // 居住地址, 证件类型, 证件号码, and also 监护人名称. 职业, the relation row and the three guardian rows stay
        // false. This is where the config departs from the second getter's.
        InsuredBaseInformationConfig insuredBaseInformationConfig;
        //被保人基础信息配置
        insuredBaseInformationConfig = new InsuredBaseInformationConfig(
                new BaseItemBean(true,"姓名","姓名"),
                new BaseItemBean(true,"性别",Arrays.asList("男","女"),"性别"),
                new BaseItemBean(false,"尊称","尊称"),
                new BaseItemBean(false,"年龄","年龄"),
                new BaseItemBean(false,"职业","职业"),
                new BaseItemBean(true,"手机号码","手机号码"),
                new BaseItemBean(true,"出生日期","出生日期"),
                new BaseItemBean(true,"居住地址","居住地址"),
                new BaseItemBean(true,"证件类型", Arrays.asList("身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证","营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"),"证件类型"),
                new BaseItemBean(true,"证件号码","证件号码"),
                new BaseItemBean(true,"监护人名称","监护人名称"),
                new BaseItemBean(false,"被保人是投保人的", Arrays.asList("本人","丈夫","妻子","父亲","母亲","儿子","女儿","祖父","祖母","孙子","孙女","外祖父","外祖母","外孙","外孙女","哥哥","姐姐","弟弟","妹妹","配偶","子女","父母","雇佣","法定","（外）祖父母","（外）孙子女","兄弟姐妹","父子","父女","母子","母女","祖孙","兄弟","姐妹","堂兄弟/堂姐妹/表兄弟/表姐妹","女婿","儿媳","岳父","岳母","祖父母","爷爷","奶奶","孙子/孙女","外祖父母","外公","外婆","外祖孙","外孙/外孙女","叔伯","姑姑","侄子/侄女","舅舅","阿姨","父子","朋友","劳动关系","同事","雇主","雇员","雇佣关系","法定监护人","亲属","其他"),"被保人是投保人的"),
                new BaseItemBean(false,"被保人是否签署其他投保文件","被保人是否签署其他投保文件"),
                new BaseItemBean(false,"被保人是否需要抄录","被保人是否需要抄录"),
                new BaseItemBean(false,"被保人是否为销售人员","被保人是否为销售人员"),
                new BaseItemBean(false,"监护人性别",Arrays.asList("男","女"),"监护人性别"),
                new BaseItemBean(false,"监护人证件类型", Arrays.asList("身份证","护照","军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证","其他","军官退休证","港澳台居民居住证","组织机构代码","少儿证","学生证","工作证","外国人永久居留证","士兵证","外国护照","驾照","警官证","营业执照","税务登记号","三证合一","统一信用代码证","其他单位证件","其他","台湾通行证","港澳台通行证"),"监护人证件类型"),
                new BaseItemBean(false,"监护人证件号码","监护人证件号码")
        );

        // Matches the second getter's main-insurance flags row for row except rows 27 and 28,
        // which are true here. Rows 19 and 20 (第二年度末退保比例, 第二年末现金价值（元）) are flagged in both
        // getters. 计划编码, the renewal rows, 一年期险 and rows 21 to 24 are false.
        MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig;
        //主险基础信息配置
        mainInsuranceBaseInformationConfig = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true,"主险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList("主险","附加险"),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(true,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(true,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList("年","岁"),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList("月缴","季缴","半年缴","年缴","趸缴","期缴"),"缴费方式"),
                new BaseItemBean(true,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList("年","岁"),"保险期限"),
                new BaseItemBean(true,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(false,"计划编码","计划编码"),
                new BaseItemBean(false,"是否保证续保",Arrays.asList("是","否"),"是否保证续保"),
                new BaseItemBean(false,"保证续保年限",Arrays.asList("年","岁"),"保证续保年限"),
                new BaseItemBean(false,"一年期险",Arrays.asList("是","否"),"一年期险"),
                new BaseItemBean(true,"第二年度末退保比例","第二年度末退保比例"),
                new BaseItemBean(true,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(false,"犹豫期","犹豫期"),
                new BaseItemBean(false,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(false,"初始费用（元）","初始费用"),
                new BaseItemBean(false,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(false,"新增保障生效日期","新增保障生效日期"),
                new BaseItemBean(true,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(true,"第二年末退保比例","第二年末退保比例")
        );

        // As in the second getter, rows 19 and 20 run 第二年末现金价值 (without （元）) and then 第二年度末退保比例,
        // the reverse of the main config's order. Here rows 27 and 28 are flagged as well.
        AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig;
        //附加险基础信息配置
        additionalInsuranceBaseInformationConfig = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true,"附加险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList("主险","附加险"),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(true,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(true,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList("年","岁"),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList("月缴","季缴","半年缴","年缴","趸缴","期缴"),"缴费方式"),
                new BaseItemBean(true,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList("年","岁"),"保险期限"),
                new BaseItemBean(true,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(false,"计划编码","计划编码"),
                new BaseItemBean(false,"是否保证续保",Arrays.asList("是","否"),"是否保证续保"),
                new BaseItemBean(false,"保证续保年限",Arrays.asList("年","岁"),"保证续保年限"),
                new BaseItemBean(false,"一年期险",Arrays.asList("是","否"),"一年期险"),
                new BaseItemBean(true,"第二年末现金价值","第二年末现金价值"),
                new BaseItemBean(true,"第二年度末退保比例","第二年度末退保比例"),
                new BaseItemBean(false,"犹豫期","犹豫期"),
                new BaseItemBean(false,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(false,"初始费用（元）","初始费用"),
                new BaseItemBean(false,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(false,"新增保障生效日期","新增保障生效日期"),
                new BaseItemBean(true,"第二年末现金价值（元）","第二年末现金价值"),
                new BaseItemBean(true,"第二年末退保比例","第二年末退保比例")
        );

        // Row for row the same as the second getter's BQ config: twenty-seven rows, with 监护人姓名
        // flagged, the amount rows 首期缴费金额, 首年缴费金额, 保额, 退保金, 首年现金价值 and 首年保费 unflagged, and a
        // six-option 缴费方式 row.
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig;
        //保全附加险基础信息配置
        bqAdditionalInsuranceBaseInformationConfig = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true,"附加险名称","产品名称"),
                new BaseItemBean(false,"产品代码","产品代码"),
                new BaseItemBean(false,"产品种类",Arrays.asList("主险","附加险"),"产品种类"),
                new BaseItemBean(false,"产品类型","产品类型"),
                new BaseItemBean(false,"首期缴费金额（元）","首期缴费金额"),
                new BaseItemBean(false,"首年缴费金额（元）","首年缴费金额"),
                new BaseItemBean(true,"缴费期限",Arrays.asList("年","岁"),"缴费期限"),
                new BaseItemBean(true,"每期缴费金额（元）","每期缴费金额"),
                new BaseItemBean(true,"缴费方式",Arrays.asList("月缴","季缴","半年缴","年缴","趸缴","期缴"),"缴费方式"),
                new BaseItemBean(false,"保额（元）","保额"),
                new BaseItemBean(true,"保险期限",Arrays.asList("年","岁"),"保险期限"),
                new BaseItemBean(false,"退保金（元）","退保金"),
                new BaseItemBean(false,"首年现金价值（元）","首年现金价值"),
                new BaseItemBean(false,"首年保费（元）","首年保费"),
                new BaseItemBean(true,"被保人","被保人"),
                new BaseItemBean(true,"监护人姓名","监护人姓名"),
                new BaseItemBean(true,"计划编码","计划编码"),
                new BaseItemBean(true,"是否保证续保",Arrays.asList("是","否"),"是否保证续保"),
                new BaseItemBean(true,"保证续保年限",Arrays.asList("年","岁"),"保证续保年限"),
                new BaseItemBean(true,"一年期险",Arrays.asList("是","否"),"一年期险"),
                new BaseItemBean(true,"第二年退保金额（元）","第二年退保金额"),
                new BaseItemBean(true,"犹豫期","犹豫期"),
                new BaseItemBean(true,"一次性初始费用（元）","一次性初始费用"),
                new BaseItemBean(true,"初始费用（元）","初始费用"),
                new BaseItemBean(true,"最低保证利率","最低保证利率"),
                new BaseItemBean(true,"是否双录范围产品","是否双录范围产品"),
                new BaseItemBean(true,"新增保障生效日期","新增保障生效日期")

        );

        // Passes the same ninth through forty-sixth arguments as the second getter, including the
        // five-name list with [0,1,2,3,4], 8 at position 21, 16 and 25 at positions 25 and 26, and
        // 100 at position 32. Positions 41 to 44 and 46 are all true.
        return new GlobalConfig(
                orderBaseInformationConfig,
                orderBaseInformationConfigFalse,
                salesmanBaseInformationConfig,
                applicantBaseInformationConfig,
                insuredBaseInformationConfig,
                mainInsuranceBaseInformationConfig,
                additionalInsuranceBaseInformationConfig,
                bqAdditionalInsuranceBaseInformationConfig,
                Arrays.asList("全部","人寿保险","年金保险","意外险","健康保险"),
                Arrays.asList(0,1,2,3,4),
                Collections.singletonList("新增附加险") ,
                105,
                105,
                true,
                true,
                false,
                0,
                0,
                Arrays.asList("新契约业务"),
                false,
                8,
                true,
                true,
                false,
                16,
                25,
                true,
                true,
                true,
                true,
                false,
                100,
                false,
                true,
                false,
                false,
                true,
                true,
                false,
                1,
                true,
                true,
                true,
                true,
                1,
                true
        );
    }

    /**
     * Builds configs that mostly match the third getter's, with three visible differences. The
     * first order row is 投保单号. The applicant and insured 证件类型 rows offer twelve options. The
     * insured config's third and fourth rows read 被保人尊称 and 被保人年龄. The argument tail is first
     * stored in named locals and then passed in declaration order, which makes positions easy to
     * count but does not bind any name to a parameter.
     */
    public GlobalConfig getMANULIFEGlobalConfig() {
        // Flags 投保单号, 销售渠道, 机构名称, 保单类型 and 双录创建日期. Apart from the first row's string, it is the
        // same as the standard first order config.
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

        // A BQ-pattern order config starting with 订单号, with 保单号, 保单类型, 保全项 and 保全日期 flagged. It is
        // identical to the third getter's second order config.
        OrderBaseInformationConfig otherInfo = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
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

        // Same as the third getter's salesman config. Only 姓名 and 工号 are flagged, and the last
        // strings keep the 销售人员 prefix throughout.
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

        // 手机号码 and 居住地址 are unflagged. 证件类型 offers twelve options ending in 其他, and the relation
        // row offers nineteen options and is flagged. The twelve options are exactly the first
        // twelve of the 31-entry guardian list further down, in the same order.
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

        // Eighteen rows, with 被保人尊称 and 被保人年龄 as the third and fourth first strings where other
        // getters write 尊称 and 年龄. Only 姓名, 性别, 出生日期, 证件类型, 证件号码 and 监护人姓名 are flagged. The
        // 33-option relation row and the guardian rows are not.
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

        // Identical in rows and flags to the third getter's main config. 首期缴费金额, 首年缴费金额, 保额, 退保金
        // and 首年现金价值 are false, 计划编码 through 新增保障生效日期 are all true, and 缴费方式 offers five options
        // without 期缴.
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

        // Mirrors the main config above exactly, except for the first row's 附加险名称 string.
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

        // Unlike main and additional insurance in this getter, the BQ 缴费方式 row offers six options
        // including 期缴. The remaining rows follow the usual BQ pattern, with 监护人姓名 and everything
        // from 计划编码 onward flagged.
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

        // Ninth argument: the same eight names, in the same order, as the first, third, tenth and
        // eleventh getters.
        List<String> insuredTypeNormalName = Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险");
        // Tenth argument: eight integers that sit index for index beside the names above, with 0
        // opposite 全部 and 13 to 19 after it.
        List<Integer> insuredTypeNormalValue = Arrays.asList(0, 13, 14, 15, 16, 17, 18, 19);
        // Eleventh argument. Collections.singletonList returns an immutable one-element list, so
        // set, add and remove all throw. Every getter written with plain literals passes 新增附加险 at
        // this position.
        List<String> insuredTypeBQName = Collections.singletonList("新增附加险");
        // Twelfth argument. Every getter passes 105 at both the twelfth and thirteenth positions,
        // so this local and the next always carry the same value.
        int compareDay = 105;
        // Thirteenth argument. It is an int like the one above, so the compiler would accept the
        // two in either order.
        int signingCompareDay = 105;

        // Fourteenth argument. It is true here and in the first, second, fourth, fifth, sixth,
        // eighth and ninth getters; the third, tenth and eleventh pass false.
        boolean showSalesmanInfo = true;
        // Fifteenth argument. It is false here and in the fourth and ninth getters, while the
        // other eight getters pass true.
        boolean showPrintTips = false;
        // Sixteenth argument. Every getter passes false at this position, so false is the only
        // value it ever takes.
        boolean showPrintTipsAlert = false;

        // Seventeenth argument. It is 0 here, matching the second, fifth, sixth, tenth and
        // eleventh getters; the other five pass 1.
        int metadataExpirationDays = 0;
        // Eighteenth argument. No other getter uses 2 here: the first passes 1 and the remaining
        // nine pass 0.
        int alertDocuments = 2;

        // Nineteenth argument, a two-element list as in the third, tenth and eleventh getters. The
        // first, second, fifth, sixth and ninth pass only 新契约业务, the eighth passes only 保全业务, and
        // the fourth passes a one-element list written in escapes.
        List<String> busTypeList = Arrays.asList("新契约业务", "保全业务");
        // Twentieth argument. Only the first, tenth and eleventh getters pass true here.
        boolean showVideoFlag = false;

        // Twenty-first argument, the int that varies most across the tail. It is 6 here; the other
        // getters, in order, pass 2, 8, 1, 5, 8, 8, 4, 3, 7 and 7.
        int videoExpirationDays = 6;
        // Twenty-second argument. It is true here and in the first, second, fifth, sixth, tenth
        // and eleventh getters, and false in the third, fourth, eighth and ninth.
        boolean isForcePrintAfterSigned = true;
        // Twenty-third argument. Only this getter and the first, second, fifth and sixth pass true
        // here.
        boolean forceScreenRestoreOnVideoStop = true;
        // Twenty-fourth argument. The first getter is the only one that passes true here.
        boolean capturePdfFlag = false;
        // Twenty-fifth argument, 11. Across the getters, positions 25 and 26 hold 11 and 21 here
        // and in the first, ninth, tenth and eleventh. They hold 16 and 25 in the second, fifth
        // and sixth, and 13/22, 12/22 and 14/23 in the third, fourth and eighth.
        int videoDateFormatIndex = 11;
        // Twenty-sixth argument, 21. It is an int like the one above, so reversing the two lines
        // would compile and silently swap their values.
        int dateFormatIndex = 21;
        // Twenty-seventh argument. It is false here and in the first, third, fourth and ninth
        // getters, and true in the rest.
        boolean showOcrMastProgressDialog = false;
        // Twenty-eighth argument. In every getter it takes the same value as the twenty-seventh;
        // here that value is false.
        boolean showPermissionGuide = false;
        // Twenty-ninth argument. It is true in every getter except the fourth.
        boolean openPermissionGuide = true;

        // Thirtieth argument. It is false here and in the fourth, tenth and eleventh getters.
        boolean showNativeToast = false;
        // Thirty-first argument. Only the first and ninth getters pass true here.
        boolean capturePhotoWhileRecordingFlag = false;

        // Thirty-second argument, 100, the same value the second, third, fifth, sixth, tenth and
        // eleventh getters pass. The first, fourth and ninth pass 10, and the eighth passes 22.
        int planCodeBeforeDays = 100;

        // Thirty-third argument. Only this getter and the fourth pass true here.
        boolean isShowChineseSignature = true;
        // Thirty-fourth argument. It is true here and in the second, third, fifth, sixth, tenth
        // and eleventh getters.
        boolean isShowEnglishSignature = true;
        // Thirty-fifth argument. It is true only here and in the third, tenth and eleventh
        // getters.
        boolean isShowYUN = true;
        // Thirty-sixth argument. This is the only getter that passes true at this position.
        boolean signatureWindowFinishRequiresVideo = true;
        // Thirty-seventh argument. It is false here and in the first, fourth and ninth getters,
        // and true in the other seven.
        boolean followVideoLandscapeToPortrait = false;
        // Thirty-eighth argument. It is true in every getter except the fourth.
        boolean enableOnlineAIVerifyExternalPortraitComparison = true;
        // Thirty-ninth argument. Only the fourth getter passes true here.
        boolean enableSmartTTS = false;

        // Fortieth argument, the single int placed among the closing booleans. It is 1 in every
        // getter except the fourth, which passes 2.
        int cRSHDinAXViewHAligned = 1;

        // Forty-first argument. Within each getter, positions 41, 42 and 44 share one value: all
        // false here, and all true in the second, fifth, sixth, tenth and eleventh getters.
        boolean  readWholeNameOrNot = false;

        // Forty-second argument, false. It matches the forty-first argument in every getter.
        boolean  ocrSuccessDialogSure = false;

        // Forty-third argument, false here. The third getter passes true at this position while
        // keeping positions 41, 42 and 44 false.
        boolean enableElectronicSeal = false;

        // Forty-fourth argument, false, the same value as the forty-first and forty-second in this
        // getter.
        boolean enableCertificateAsAuthorized = false;

        // Forty-fifth argument, 1. Every getter passes 1 here except the tenth and eleventh, which
        // pass 2.
        int maxSubmitOssKeyAttemptCount = 1;

        // Forty-sixth and final argument. It equals the forty-first argument in every getter; here
        // it is false.
        boolean enableBqDirectRecording = false;

        // Passes the eight configs on one line, then the locals in the same order they were
        // declared. The position counts above therefore hold only as long as the declaration order
        // and this argument order stay in step. The blank lines inside the call have no effect.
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

  /**
   * Person rows here use 电话号码 and 通讯地址 where most getters use 手机号码 and 居住地址. Every insured row up
   * to the 28-option relation row is flagged except 监护人姓名. Main, additional and BQ insurance share
   * a six-option 缴费方式 list ending in 不定期. The two order configs match, the nineteenth argument is
   * the one-element 保全业务 list, and the thirty-second is 22, a value no other getter passes.
   */
  public GlobalConfig getMINSHENGLIFEGlobalConfig() {
    //订单基本信息配置;
    OrderBaseInformationConfig orderBaseInformationConfig = new OrderBaseInformationConfig(

        new BaseItemBean(true, "订单号", "订单号")  // true 必填,false非必填
        ,new BaseItemBean(true, "销售渠道", "销售渠道")
        , new BaseItemBean(false, "机构代码", "机构代码")
        , new BaseItemBean(true, "机构名称", "机构名称")
        , new BaseItemBean(false, "保单号", "保单号")
        , new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型")
        , new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统")

        ,new BaseItemBean(false, "双录方式", "双录方式")
        ,new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型")
        ,new BaseItemBean(false, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项")
        ,new BaseItemBean(false, "保全识别码", "保全识别码")

        ,new BaseItemBean(true, "双录创建日期", "双录创建日期")
        ,new BaseItemBean(false, "双录时间", "双录时间")

        , new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程")
        , new BaseItemBean(false, "入件方式", "入件方式")
        , new BaseItemBean(false, "保单首年保费（元）", "保单首年保费")
        , new BaseItemBean(false, "退保金（元）", "退保金")
        , new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比")

        , new BaseItemBean(false, "合作保司", "合作保司")
    );

    // Matches the config above row for row and flag for flag. 订单号 and 双录创建日期 are flagged, there is
    // no 保全日期 row, and 保单号 and 保全项 stay false. In this getter, GlobalConfig's first and second
    // arguments therefore hold equal content in two distinct objects.
    OrderBaseInformationConfig bq_orderBaseInformationConfig = new OrderBaseInformationConfig(

        new BaseItemBean(true, "订单号", "订单号")  // true 必填,false非必填
        ,new BaseItemBean(true, "销售渠道", "销售渠道")
        , new BaseItemBean(false, "机构代码", "机构代码")
        , new BaseItemBean(true, "机构名称", "机构名称")
        , new BaseItemBean(false, "保单号", "保单号")
        , new BaseItemBean(true, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型")
        , new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统")

        ,new BaseItemBean(false, "双录方式", "双录方式")
        ,new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型")
        ,new BaseItemBean(false, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项")
        ,new BaseItemBean(false, "保全识别码", "保全识别码")

        ,new BaseItemBean(true, "双录创建日期", "双录创建日期")
        ,new BaseItemBean(false, "双录时间", "双录时间")

        , new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程")
        , new BaseItemBean(false, "入件方式", "入件方式")
        , new BaseItemBean(false, "保单首年保费（元）", "保单首年保费")
        , new BaseItemBean(false, "退保金（元）", "退保金")
        , new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比")

        , new BaseItemBean(false, "合作保司", "合作保司")
    );

    //业务员信息配置
    SalesmanBaseInformationConfig salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(
        
        new BaseItemBean(true, "姓名", "姓名")
        , new BaseItemBean(true, "工号", "工号")
        ,new BaseItemBean(false, "销售人员性别", Arrays.asList("男", "女"), "销售人员性别")
        ,new BaseItemBean(false, "销售人员年龄", "销售人员年龄")
        ,new BaseItemBean(false, "销售人员尊称", "销售人员尊称")
        ,new BaseItemBean(false, "销售人员出生日期", "销售人员出生日期")
        ,new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号")

        ,new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号")
        ,new BaseItemBean(false, "销售人员在职状态", "销售人员在职状态")
        ,new BaseItemBean(false, "销售人员分公司名称", "销售人员分公司名称")
        ,new BaseItemBean(false, "销售人员分公司代码", "销售人员分公司代码")
        ,new BaseItemBean(false, "销售人员支公司名称", "销售人员支公司名称")
        ,new BaseItemBean(false, "销售人员支公司代码", "销售人员支公司代码")
        ,new BaseItemBean(false, "销售人员所属机构名称", "销售人员所属机构名称")
        ,new BaseItemBean(false, "销售人员支公司机构地址", "销售人员支公司机构地址")
        ,new BaseItemBean(false, "销售人员渠道", "销售人员渠道")
        ,new BaseItemBean(false, "销售人员证件类型", "销售人员证件类型")
        ,new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码")
    );

    //投保人基本信息配置
    ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(

        new BaseItemBean(true, "姓名", "姓名")
        , new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别")
        ,new BaseItemBean(false, "投保人尊称", "投保人尊称")

        ,new BaseItemBean(false, "投保人年龄", "投保人年龄")
        ,new BaseItemBean(true, "职业", "职业")
        ,new BaseItemBean(true, "电话号码", "电话号码")
        ,new BaseItemBean(true, "出生日期", "出生日期")
        ,new BaseItemBean(true, "通讯地址", "通讯地址")

        ,new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证","其他"), "证件类型")
        ,new BaseItemBean(true, "证件号码", "证件号码")

        ,new BaseItemBean(false, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定","（外）祖父母","（外）孙子女","兄弟姐妹", "其他"), "投保人是被保人的")
         ,new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件")
         ,new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录")
         ,new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员")
    );

    //被保人基本信息配置
    InsuredBaseInformationConfig insuredBaseInformationConfig = new InsuredBaseInformationConfig(

        new BaseItemBean(true, "姓名", "姓名")
        , new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别")
        ,new BaseItemBean(true, "尊称", "尊称")
        ,new BaseItemBean(true, "年龄", "年龄")
        ,new BaseItemBean(true, "职业", "职业")
        ,new BaseItemBean(true, "电话号码", "电话号码")
        ,new BaseItemBean(true, "出生日期", "出生日期")
        ,new BaseItemBean(true, "通讯地址", "通讯地址")

        ,new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证","其他"), "证件类型")

        ,new BaseItemBean(true, "证件号码", "证件号码")
        ,new BaseItemBean(false, "监护人姓名", "监护人名称")
        ,new BaseItemBean(true, "被保人是投保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女", "父母", "雇佣", "法定","（外）祖父母","（外）孙子女","兄弟姐妹", "其他"), "被保人是投保人的")
        ,new BaseItemBean(false, "被保人是否签署其他投保文件", "被保人是否签署其他投保文件")
        ,new BaseItemBean(false, "被保人是否需要抄录", "被保人是否需要抄录")
        ,new BaseItemBean(false, "被保人是否为销售人员", "被保人是否为销售人员")

        ,new BaseItemBean(false, "监护人性别", Arrays.asList("男", "女"), "监护人性别")

        ,new BaseItemBean(false, "监护人证件类型",
                Arrays.asList("身份证", "护照", "军官证","港澳通行证","台胞证","户口本","出生证","回乡证","港澳居民居住证","台湾居民居住证","军官证士兵证", "其他",     // 常用证件类型
                                        "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证",
                                        "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证",
                                        "其他单位证件","其他","台湾通行证","港澳台通行证"),"监护人证件类型")
        ,new BaseItemBean(false, "监护人证件号码", "监护人证件号码")
    );

    //主险基本信息
    MainInsuranceBaseInformationConfig mainInsuranceBaseInformationConfig = new MainInsuranceBaseInformationConfig(

        new BaseItemBean(true, "主险名称", "产品名称")
        , new BaseItemBean(false, "产品代码", "产品代码")
        , new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类")
        , new BaseItemBean(false, "产品类型", "产品类型")
        , new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额")

        , new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额")

        , new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限")

        , new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额")
        , new BaseItemBean(true, "缴费方式", Arrays.asList("趸缴", "月缴", "季缴", "半年缴", "年缴", "不定期"), "缴费方式")

        , new BaseItemBean(true, "保额（元）", "保额")

        , new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限")
        , new BaseItemBean(false, "退保金（元）", "退保金")
        , new BaseItemBean(false, "首年现金价值（元）", "首年现金价值")

        , new BaseItemBean(true, "被保人", "被保人")

        , new BaseItemBean(true, "计划编码", "计划编码")
        , new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保")
        , new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限")

        , new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险")
        , new BaseItemBean(true, "首年保费（元）", "首年保费")
        , new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额")
        , new BaseItemBean(true, "犹豫期", "犹豫期")
        , new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用")
        , new BaseItemBean(true, "初始费用（元）", "初始费用")
        , new BaseItemBean(true, "最低保证利率", "最低保证利率")
        , new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品")
        , new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期")
        , new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值")
        , new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
    );

    //附加险基本信息配置
    AdditionalInsuranceBaseInformationConfig additionalInsuranceBaseInformationConfig = new AdditionalInsuranceBaseInformationConfig(
        new BaseItemBean(true, "附加险名称", "产品名称")
        , new BaseItemBean(false, "产品代码", "产品代码")
        , new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类")
        , new BaseItemBean(false, "产品类型", "产品类型")
        , new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额")

        , new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额")

        , new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限")

        , new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额")
        , new BaseItemBean(true, "缴费方式", Arrays.asList("趸缴", "月缴", "季缴", "半年缴", "年缴", "不定期"), "缴费方式")

        , new BaseItemBean(true, "保额（元）", "保额")

        , new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限")
        , new BaseItemBean(false, "退保金（元）", "退保金")
        , new BaseItemBean(false, "首年现金价值（元）", "首年现金价值")

            , new BaseItemBean(true, "被保人", "被保人")

            , new BaseItemBean(true, "计划编码", "计划编码")
            , new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保")
            , new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限")

            , new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险")
            , new BaseItemBean(true, "首年保费（元）", "首年保费")
            , new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额")
            , new BaseItemBean(true, "犹豫期", "犹豫期")
            , new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用")
            , new BaseItemBean(true, "初始费用（元）", "初始费用")
            , new BaseItemBean(true, "最低保证利率", "最低保证利率")
            , new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品")
            , new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期")
            , new BaseItemBean(false, "第二年末现金价值（元）", "第二年末现金价值")
            , new BaseItemBean(false, "第二年末退保比例", "第二年末退保比例")
    );

    //附加险基本信息配置
    BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceBaseInformationConfig = new BQAdditionalInsuranceBaseInformationConfig(
            new BaseItemBean(true, "附加险名称", "产品名称")
            , new BaseItemBean(false, "产品代码", "产品代码")
            , new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类")
            , new BaseItemBean(false, "产品类型", "产品类型")
            , new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额")

            , new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额")

            , new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限")

            , new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额")
            , new BaseItemBean(true, "缴费方式", Arrays.asList("趸缴", "月缴", "季缴", "半年缴", "年缴", "不定期"), "缴费方式")

            , new BaseItemBean(true, "保额（元）", "保额")

            , new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限")
            , new BaseItemBean(false, "退保金（元）", "退保金")
            , new BaseItemBean(false, "首年现金价值（元）", "首年现金价值")

            , new BaseItemBean(true, "首年保费（元）", "首年保费")

            , new BaseItemBean(true, "被保人", "被保人")
            , new BaseItemBean(false, "监护人姓名", "监护人姓名")
            , new BaseItemBean(true, "计划编码", "计划编码")
            , new BaseItemBean(true, "是否保证续保", Arrays.asList("是", "否"), "是否保证续保")
            , new BaseItemBean(true, "保证续保年限", Arrays.asList("年", "岁"), "保证续保年限")

            , new BaseItemBean(true, "一年期险", Arrays.asList("是", "否"), "一年期险")
            , new BaseItemBean(true, "第二年退保金额（元）", "第二年退保金额")
            , new BaseItemBean(true, "犹豫期", "犹豫期")
            , new BaseItemBean(true, "一次性初始费用（元）", "一次性初始费用")
            , new BaseItemBean(true, "初始费用（元）", "初始费用")
            , new BaseItemBean(true, "最低保证利率", "最低保证利率")
            , new BaseItemBean(true, "是否双录范围产品", "是否双录范围产品")
            , new BaseItemBean(true, "新增保障生效日期", "新增保障生效日期")
    );

    //全局配置实体
    return new GlobalConfig(orderBaseInformationConfig, bq_orderBaseInformationConfig, salesmanBaseInformationConfig, applicantBaseInformationConfig, insuredBaseInformationConfig, mainInsuranceBaseInformationConfig,
            additionalInsuranceBaseInformationConfig, bqAdditionalInsuranceBaseInformationConfig
            , Arrays.asList("全部", "普通寿险", "普通重疾", "分红寿险", "万能寿险", "医疗保险")
            , Arrays.asList(0, 1, 2, 3, 4, 12)
            ,Collections.singletonList("新增附加险")
            , 105, 105, true, true
            , false, 1, 0, Collections.singletonList("保全业务"), false, 4, false
            , false, false, 14, 23, true, true, true, true, false, 22
            , false, false, false, false, true, true, false, 1, false, false, false, false, 1, false);
  }

    /**
     * 获取 OLDMUTUAL 项目所有基础信息配置
     *
     * @return GlobalConfig
     */
    public GlobalConfig getOLDMUTUALGlobalConfig() {

        // 投保基本信息项配置
        OrderBaseInformationConfig recordOrderBaseInformationConfig = new OrderBaseInformationConfig(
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
        // A second order config with every flag false that keeps 双录创建日期 in the twelfth row; the
        // first getter passes the same all-false shape. The config above it starts with 投保单号,
        // while this one starts with 订单号.
        OrderBaseInformationConfig orderBaseInformationConfig = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
                new BaseItemBean(false, "销售渠道", "销售渠道"),
                new BaseItemBean(false, "机构代码", "机构代码"),
                new BaseItemBean(false, "机构名称", "机构名称"),
                new BaseItemBean(false, "保单号", "保单号"),
                new BaseItemBean(false, "保单类型", Arrays.asList("非自保件", "自保件"), "保单类型"),
                new BaseItemBean(false, "录单系统", Arrays.asList("微投"), "录单系统"),
                new BaseItemBean(false, "双录方式", "双录方式"),
                new BaseItemBean(false, "双录类型", Arrays.asList("新契约", "保全"), "双录类型"),
                new BaseItemBean(false, "保全项", Arrays.asList("新增附加险", "变更投保人"), "保全项"),
                new BaseItemBean(false, "保全识别码", "保全识别码"),
                new BaseItemBean(false, "双录创建日期", "双录创建日期"),
                new BaseItemBean(false, "双录时间", "双录时间"),
                new BaseItemBean(false, "是否允许投保人远程", "是否允许投保人远程"),
                new BaseItemBean(false, "入件方式", "入件方式"),
                new BaseItemBean(false, "保单首年保费（元）", "保单首年保费"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "第一年退保金百分比", "第一年退保金百分比"),
                new BaseItemBean(false, "合作保司", "合作保司")
        );

        //销售人员基本信息项配置
        SalesmanBaseInformationConfig salesmanBaseInformationConfig = new SalesmanBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "工号", "工号"),
                new BaseItemBean(false, "销售人员性别", Arrays.asList("男", "女"), "销售人员性别"),
                new BaseItemBean(false, "销售人员年龄", "销售人员年龄"),
                new BaseItemBean(false, "销售人员尊称", "销售人员尊称"),
                new BaseItemBean(false, "销售人员出生日期", "销售人员出生日期"),
                new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号"),
                new BaseItemBean(false, "销售人员执业证号", "销售人员执业证号"),
                new BaseItemBean(false, "销售人员在职状态", "销售人员在职状态"),
                new BaseItemBean(false, "销售人员分公司名称", "销售人员分公司名称"),
                new BaseItemBean(false, "销售人员分公司代码", "销售人员分公司代码"),
                new BaseItemBean(false, "销售人员支公司名称", "销售人员支公司名称"),
                new BaseItemBean(false, "销售人员支公司代码", "销售人员支公司代码"),
                new BaseItemBean(false, "销售人员所属机构名称", "销售人员所属机构名称"),
                new BaseItemBean(false, "销售人员支公司机构地址", "销售人员支公司机构地址"),
                new BaseItemBean(false, "销售人员渠道", "销售人员渠道"),
                new BaseItemBean(false, "销售人员证件类型", "销售人员证件类型"),
                new BaseItemBean(false, "销售人员机构代码", "销售人员机构代码")
        );

        //投保人基本信息项配置
        ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "投保人尊称", "投保人尊称"),
                new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(true, "职业", "职业"),
                new BaseItemBean(true, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(true, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证",
                        "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(false, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子",
                        "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟",
                        "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "其他"),
                        "投保人是被保人的"),
                new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件"),
                new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员")
        );

        //被保人基本信息项配置
        InsuredBaseInformationConfig insuredBaseInformationConfig = new InsuredBaseInformationConfig(
                new BaseItemBean(true, "姓名", "姓名"),
                new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"),
                new BaseItemBean(false, "尊称", "尊称"),
                new BaseItemBean(false, "年龄", "年龄"),
                new BaseItemBean(true, "职业", "职业"),
                new BaseItemBean(true, "手机号码", "手机号码"),
                new BaseItemBean(true, "出生日期", "出生日期"),
                new BaseItemBean(true, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证",
                        "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"),
                new BaseItemBean(false, "监护人姓名", "监护人名称"),
                new BaseItemBean(true, "被保人是投保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子",
                        "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟",
                        "妹妹", "配偶", "子女", "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "其他"),
                        "被保人是投保人的"),
                new BaseItemBean(false, "被保人是否签署其他投保文件", "被保人是否签署其他投保文件"),
                new BaseItemBean(false, "被保人是否需要抄录", "被保人是否需要抄录"),
                new BaseItemBean(false, "被保人是否为销售人员", "被保人是否为销售人员"),
                new BaseItemBean(false, "监护人性别", Arrays.asList("男", "女"), "监护人性别"),
                new BaseItemBean(false, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证",
                        "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证",
                        "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照",
                        "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他",
                        "台湾通行证", "港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(false, "监护人证件号码", "监护人证件号码")
        );

        // 主险配置信息
        MainInsuranceBaseInformationConfig mainInsurance = new MainInsuranceBaseInformationConfig(
                new BaseItemBean(true, "主险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
                new BaseItemBean(true, "保额（元）", "保额"),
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

        //附加险配置信息
        AdditionalInsuranceBaseInformationConfig additionalInsurance = new AdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
                new BaseItemBean(true, "保额（元）", "保额"),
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
        //保全附加险配置信息
        BQAdditionalInsuranceBaseInformationConfig additionalInsuranceBase = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(true, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(false, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
                new BaseItemBean(true, "保额（元）", "保额"),
                new BaseItemBean(true, "保险期限", Arrays.asList("年", "岁"), "保险期限"),
                new BaseItemBean(false, "退保金（元）", "退保金"),
                new BaseItemBean(false, "首年现金价值（元）", "首年现金价值"),
                new BaseItemBean(false, "首年保费（元）", "首年保费"),
                new BaseItemBean(true, "被保人", "被保人"),
                new BaseItemBean(false, "监护人姓名", "监护人姓名"),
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

        // Ninth argument: seven names, a count no other getter uses (the others pass five, six or
        // eight). The next list supplies exactly seven integers to match.
        List<String> segmentsProductList1 = Arrays.asList("全部", "人寿险", "年金险", "健康险", "万能险", "分红险", "普通险");

        // Tenth argument: 0 through 6 in order, one per name above. Read by index, 全部 pairs with 0
        // and 普通险 with 6.
        List<Integer> imageList = Arrays.asList(0, 1, 2, 3, 4, 5, 6);

        // Eleventh argument. The literals in the return that follows cover positions 12 to 46: 105
        // twice, then true, false, false, then 1 and 0, then the one-element 新契约业务 list, then 3 at
        // position 21, a value no other getter uses. Positions 25, 26 and 32 get 11, 21 and 10.
        List<String> additioninsurantList = Collections.singletonList("新增附加险");

        // 其余参数为各项功能开关与数值设置
        return new GlobalConfig(
                recordOrderBaseInformationConfig,
                orderBaseInformationConfig,
                salesmanBaseInformationConfig,
                applicantBaseInformationConfig,
                insuredBaseInformationConfig,
                mainInsurance,
                additionalInsurance,
                additionalInsuranceBase,
                segmentsProductList1,
                imageList,
                additioninsurantList,
                105, 105, true, false, false, 1, 0,
                Collections.singletonList("新契约业务"), false, 3, false, false, false, 11, 21,
                false, false, true, true, true, 10, false, false, false, false, false, true, false, 1, false, false,
                false, false, 1, false
        );
    }

    // Builds the Sino-Sig global configuration from the base information configs for orders,
    // salesmen, applicants, insureds, and insurance products.
    public GlobalConfig getSinoSigGlobalConfig() {
        // The usual first order config, flagging 订单号, 销售渠道, 机构名称, 保单类型 and 双录创建日期. The third and
        // eleventh getters build exactly these rows.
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

        // A BQ-pattern order config that reaches GlobalConfig as its second argument. Like the
        // standard first config it starts with 订单号, but that row is unflagged here and 保全日期
        // replaces 双录创建日期 as the flagged twelfth row.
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

        // The eighteen salesman rows with shortened first strings and prefixed last strings. Only
        // 姓名 and 工号 carry true flags.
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

        // 证件类型 offers five options, the first five of the twelve- and thirty-one-option lists used
        // elsewhere. The relation row offers nineteen options and is flagged. 手机号码, 居住地址, 尊称, 年龄
        // and 职业 are unflagged.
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

        // Insured rows matching the third getter's. The five-option 证件类型 row is flagged, the
        // 33-option relation row is not, the eleventh row pairs 监护人姓名 with 监护人名称, and the guardian
        // rows at the end stay unflagged.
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

        // Main insurance with the five-option 缴费方式 list. The amount rows 首期缴费金额, 首年缴费金额, 保额, 退保金
        // and 首年现金价值 are false, and 被保人 through 新增保障生效日期 are all true.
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

        // Same rows and flags as the main config above; only the first string of the first row
        // changes to 附加险名称.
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

        // The twenty-seven BQ rows, with 监护人姓名 flagged and a six-option 缴费方式 that includes 期缴,
        // unlike the five-option lists in the two configs above.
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

        // Ninth argument: the same eight names the first, third, seventh and eleventh getters
        // pass.
        List<String> riskTypeList = Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险");

        // Tenth argument, 0 and then 13 to 19, the same eight values as those getters.
        List<Integer> productConfigList = Arrays.asList(0, 13, 14, 15, 16, 17 , 18, 19);

        // Eleventh argument, the immutable one-element 新增附加险 list.
        List<String> pageConfigFilter = Collections.singletonList("新增附加险");

        // Twelfth argument, 105. The seventh getter feeds this position from a differently named
        // local, and the fifth labels it differently again. The parameter's meaning has to be read
        // from GlobalConfig, not from any of these names.
        int faceCompareSimilar = 105;
        // Thirteenth argument, 105, the value every getter places here.
        int screenCaptureSimilar = 105;

        // Fourteenth argument, false, as in the third and eleventh getters.
        boolean pageOrientation = false;
        // Fifteenth argument, true; only the fourth, seventh and ninth getters pass false here.
        boolean hasWaterMark = true;
        // Sixteenth argument, false, the value every getter passes at this position.
        boolean mIsScreenShot = false;


        // Seventeenth argument, 0. The third getter, whose configs this getter repeats, passes 1
        // here.
        int lowSampleTime = 0;

        // Eighteenth argument, 0, as in every getter except the first (1) and the seventh (2).
        int medianSampleTime = 0;

        // Nineteenth argument: the two-entry list 新契约业务 and 保全业务, also passed by the third,
        // seventh and eleventh getters.
        List<String> doubleRecordConfig = Arrays.asList("新契约业务", "保全业务");

        // Twentieth argument, true; the third getter passes false here.
        boolean customerBusinessClose = true;

        // Twenty-first argument, 7, a value only the eleventh getter shares.
        int entrancePageAutoEndTime = 7;

        // Twenty-second argument, true; the third getter passes false here.
        boolean yearPay = true;

        // Twenty-third argument, false, as in the third getter.
        boolean existBrightScreenGuide = false;

        // Twenty-fourth argument, false; only the first getter passes true here.
        boolean existAuthorityDataCompletedGuide = false;

        // Twenty-fifth argument, 11. The third getter passes 13 at this position.
        int authorityDataMigrationCompletedWarnMessagePageNumber = 11;
        // Twenty-sixth argument, 21. The third getter passes 22 at this position.
        int notesDataMigrationCompletedWarnMessagePageNumber = 21;

        // Passes the locals several per line in declaration order, then twenty literals for
        // positions 27 to 46. The whole tail, lists included, equals the eleventh getter's
        // argument for argument. The eight configs equal the third getter's, so only the tail
        // distinguishes this getter's result from the third's.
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

    /**
     * 获取全局配置：订单、销售人员、投保人、被保人、险种及产品类别等设置
     */
    public GlobalConfig getSunLifeGlobalConfig() {
        // Same nineteen rows and five flags as the first order config of the third and tenth
        // getters.
        OrderBaseInformationConfig newOrderConfig = new OrderBaseInformationConfig(
                new BaseItemBean(true, "订单号", "订单号"),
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
        // The BQ-pattern second config. 保单号, 保单类型, 保全项 and 保全日期 are flagged, and the opening rows
        // 订单号, 销售渠道 and 机构名称 are all false.
        OrderBaseInformationConfig otherOrderConfig = new OrderBaseInformationConfig(
                new BaseItemBean(false, "订单号", "订单号"),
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
        // Salesman rows identical to the tenth getter's. Only the first two rows carry a true
        // flag.
        SalesmanBaseInformationConfig salesmanConfig = new SalesmanBaseInformationConfig(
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
        // Applicant rows with the five-option 证件类型 and the flagged nineteen-option relation row.
        // 出生日期, 证件类型 and 证件号码 are the only identity rows flagged after 姓名 and 性别.
        ApplicantBaseInformationConfig applicantConfig = new ApplicantBaseInformationConfig(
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
        // Insured rows with 监护人姓名 flagged and the relation row and guardian rows unflagged.
        // 监护人证件类型 offers the 31-entry list, while the person's own 证件类型 offers five.
        InsuredBaseInformationConfig insuredConfig = new InsuredBaseInformationConfig(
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
                new BaseItemBean(false, "监护人证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证", "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "监护人证件类型"),
                new BaseItemBean(false, "监护人证件号码", "监护人证件号码")
        );
        // Main insurance that matches the tenth getter's row for row, five-option 缴费方式 included.
        // Its last two rows, 第二年末现金价值（元） and 第二年末退保比例, are unflagged.
        MainInsuranceBaseInformationConfig mainInsuranceConfig = new MainInsuranceBaseInformationConfig(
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
        // Additional insurance built from the same rows and flags as the main config above, with
        // 附加险名称 as the only changed string.
        AdditionalInsuranceBaseInformationConfig additionalInsuranceConfig = new AdditionalInsuranceBaseInformationConfig(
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
        // The BQ config, with 首年保费 and 监护人姓名 inside the twenty-seven rows and every row from 计划编码
        // onward flagged.
        BQAdditionalInsuranceBaseInformationConfig bqAdditionalInsuranceConfig = new BQAdditionalInsuranceBaseInformationConfig(
                new BaseItemBean(true, "附加险名称", "产品名称"),
                new BaseItemBean(false, "产品代码", "产品代码"),
                new BaseItemBean(false, "产品种类", Arrays.asList("主险", "附加险"), "产品种类"),
                new BaseItemBean(false, "产品类型", "产品类型"),
                new BaseItemBean(false, "首期缴费金额（元）", "首期缴费金额"),
                new BaseItemBean(false, "首年缴费金额（元）", "首年缴费金额"),
                new BaseItemBean(true, "缴费期限", Arrays.asList("年", "岁"), "缴费期限"),
                new BaseItemBean(true, "每期缴费金额（元）", "每期缴费金额"),
                new BaseItemBean(true, "缴费方式", Arrays.asList("月缴", "季缴", "半年缴", "年缴", "趸缴", "期缴"), "缴费方式"),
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
        // Passes the same arguments, in the same order, as the tenth getter's final call. Because
        // the configs above also match the tenth getter's, both getters build their GlobalConfig
        // from identical inputs, but as separate literals, so editing one leaves the other
        // unchanged.
        return new GlobalConfig(newOrderConfig, otherOrderConfig, salesmanConfig, applicantConfig, insuredConfig, mainInsuranceConfig,
                additionalInsuranceConfig, bqAdditionalInsuranceConfig,
                Arrays.asList("全部", "分红险", "万能险", "人寿险", "年金险", "健康险", "意外险", "投连险"),
                Arrays.asList(0, 13, 14, 15, 16, 17, 18, 19),
                Collections.singletonList("新增附加险"),
                105, 105, false, true, false,
                0, 0, Arrays.asList("新契约业务", "保全业务"), true, 7, true, false, false,
                11, 21, true, true, true, false, false,
                100, false, true, true, false, true, true, false,
                1, true, true, true, true, 2,
                true
        );
    }
}
