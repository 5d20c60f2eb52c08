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

/**
 * Every bean is built by position, so the order of arguments in each constructor call decides
 * which field receives which item. Moving, adding or dropping a line shifts every later item onto
 * a different field.
 */
public class ConfigJsonModel {

    /*
     * Builds and returns a global configuration, assembling the order,
     * salesman, applicant, insured, and insurance product settings.
     */
    public GlobalConfig getBeijingLifeGlobalConfig() {
        // First order layout. The flag is true for order number, sales channel, institution name,
        // policy type and creation date, and false for the rest. Where the display text and the
        // last string differ, the last drops the unit suffix, e.g. 保单首年保费（元） becomes 保单首年保费.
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

        // Second order layout, with the same nineteen fields in the same order as the first. The
        // flags are flipped toward policy-change work: 保单号 and 保全项 are true, while 订单号, 销售渠道 and
        // 机构名称 are false. Slot twelve holds 保全日期 where the first layout has 双录创建日期, so keep both
        // lists aligned slot for slot.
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


        // Salesman layout. Only name and staff number are flagged true. The display text is often
        // shorter than the last string, e.g. 姓名 against 销售人员姓名, so the two cannot be assumed
        // equal.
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

        // Applicant layout. The 证件类型 and 投保人是被保人的 option lists are copied verbatim into the
        // insured layout, so edits to the allowed values must be made in both places.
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

        // Insured layout. It repeats the applicant's identity fields and the same ID-type and
        // relationship option lists. It also appends guardian name, gender, ID type and ID number,
        // all flagged true. The guardian items are split around the three false-flagged yes/no
        // questions, so their position in the list is not contiguous.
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

        // Main-insurance layout. Two items near the end reuse the keys 第二年末现金价值 and 第二年末退保比例
        // already used or closely matched earlier in the list, with the flag set to false. Code
        // looking items up by that string can hit either entry.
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

        // Rider layout, mirroring the main-insurance list item for item except the first label and
        // the order of the two second-year entries in slots 19 and 20. A change made to one
        // product list usually has to be repeated in the other.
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

        // Policy-change variant of the rider layout, with 27 items against 28 in the other two. It
        // adds 首年保费, 监护人姓名 and 第二年退保金额, and leaves out the second-year-end cash value and ratio
        // pair. Unlike the plain rider layout, the payment amounts, sum insured and surrender
        // value are flagged false, and every item from 监护人姓名 to the end is flagged true.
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

        // All GlobalConfig arguments are positional and mostly bare literals, so inserting or
        // reordering one silently changes the meaning of every argument after it. The category
        // name list and the integer list that follows both hold five entries. Arrays.asList gives
        // fixed-size lists and Collections.singletonList gives an immutable one, so code receiving
        // these lists cannot add or remove elements without an UnsupportedOperationException.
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

        // A new GlobalConfig and new beans are created on every call. Nothing is cached, so
        // callers that need one shared instance must keep the result themselves.
        return globalConfig;
    }

}
