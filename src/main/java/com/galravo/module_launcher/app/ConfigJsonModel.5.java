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
 * Holds one hard-coded GlobalConfig. Every value below is a literal and no input is read, so a
 * setting changes only by editing this file.
 */
public class ConfigJsonModel {

    /**
     * Builds new beans and a new GlobalConfig on every call, so two calls never return the same
     * instance.
     */
    public GlobalConfig getHuaLifeGlobalConfig() {

        // Each BaseItemBean takes a boolean flag, a label, an optional list of choices, and a last
        // string. Items are passed by position, so reordering them changes what the constructor
        // receives at each position. In this card the flag is true only for 投保单号, 销售渠道, 机构名称, 保单类型
        // and 录单系统.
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
        // This is the same shape as the card above, and it goes to the second slot of
        // GlobalConfig. It puts 订单号 where the first card has 投保单号, and 保全日期 where it has 双录创建日期.
        // The flags differ too: true only for 保单号, 保单类型, 保全项 and 保全日期. A change to a shared item
        // must be made in both cards.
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

        // 姓名, 工号 and 身份证号 share label text with other cards. Their last strings carry a 销售人员
        // prefix and are not equal to the label, so editing the label leaves the last string as it
        // is.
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

        // The ID-type and relationship choice lists are written out again in each card that uses
        // them. Editing one list does not change the copies in the insured or guardian items.
        // Arrays.asList gives a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        ApplicantBaseInformationConfig applicantBaseInformationConfig = new ApplicantBaseInformationConfig(new BaseItemBean(true, "姓名", "姓名"), new BaseItemBean(true, "性别", Arrays.asList("男", "女"), "性别"), new BaseItemBean(false, "投保人尊称", "投保人尊称"), new BaseItemBean(false, "投保人年龄", "投保人年龄"),
                new BaseItemBean(false, "职业", "职业"), new BaseItemBean(true, "手机号码", "手机号码"), new BaseItemBean(true, "出生日期", "出生日期"), new BaseItemBean(false, "居住地址", "居住地址"),
                new BaseItemBean(true, "证件类型", Arrays.asList("身份证", "护照", "军官证", "港澳通行证", "台胞证", "户口本", "出生证", "回乡证", "港澳居民居住证", "台湾居民居住证",
                        "军官证士兵证", "其他", "军官退休证", "港澳台居民居住证", "组织机构代码", "少儿证", "学生证", "工作证", "外国人永久居留证", "士兵证", "外国护照", "驾照", "警官证", "营业执照", "税务登记号", "三证合一", "统一信用代码证", "其他单位证件", "其他", "台湾通行证", "港澳台通行证"), "证件类型"),
                new BaseItemBean(true, "证件号码", "证件号码"), new BaseItemBean(true, "投保人是被保人的", Arrays.asList("本人", "丈夫", "妻子", "父亲", "母亲", "儿子", "女儿", "祖父", "祖母", "孙子", "孙女", "外祖父", "外祖母", "外孙", "外孙女", "哥哥", "姐姐", "弟弟", "妹妹", "配偶", "子女",
                        "父母", "雇佣", "法定", "（外）祖父母", "（外）孙子女", "兄弟姐妹", "父子", "父女", "母子", "母女", "祖孙", "兄弟", "姐妹", "堂兄弟/堂姐妹/表兄弟/表姐妹", "女婿", "儿媳", "岳父", "岳母", "祖父母",
                        "爷爷", "奶奶", "孙子/孙女", "外祖父母", "外公", "外婆", "外祖孙", "外孙/外孙女", "叔伯", "姑姑", "侄子/侄女", "舅舅", "阿姨", "父子", "朋友", "劳动关系", "同事", "雇主", "雇员", "雇佣关系", "法定监护人", "亲属", "其他"), "投保人是被保人的"),
                new BaseItemBean(false, "投保人是否签署其他投保文件", "投保人是否签署其他投保文件"), new BaseItemBean(false, "投保人是否需要抄录", "投保人是否需要抄录"),
                new BaseItemBean(false, "投保人是否为销售人员", "投保人是否为销售人员"));

        // This mirrors the applicant card with a few differences. 职业 and 居住地址 are flagged true
        // here but false there. The relationship item is flagged false here but true there. It
        // adds four guardian items, all flagged true.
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

        // Main and additional insurance cards have the same layout, but some values differ. 保额 is
        // true here and false in the additional card. 被保人 is false here and true there. The
        // second-year surrender item ends in 退保金 here and in 第二年退保金 there. Both cards use 产品名称 as
        // the last string of their name item, although the labels differ.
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

        // The labels 缴费期限 and 保险期限 equal their last strings, unlike the 交费期间 and 保险期间 labels in
        // the two cards above. The payment-method list adds 季缴 and 半年缴 and puts 月缴 first. 产品种类 and
        // 产品类型 are flagged false here, while most later items are flagged true.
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

        // All arguments are positional, and the inline labels are only a guide. Swapping two
        // arguments of the same type compiles without error, for example the two 105 values or any
        // pair of booleans. The 0 to 4 list follows the order of its per-value labels.
        // Collections.singletonList is immutable. The last eight arguments have no inline label,
        // and their meaning follows only from the GlobalConfig constructor's parameter order.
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
}
