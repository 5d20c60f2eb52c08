/*
 * Holds the program's shared fixed values as one set of named constants: small integer codes for
 * requests, roles, types, modes and statuses, string keys, and dotted action strings. It has no
 * methods and no state, so nothing depends on call order. Code that uses it compares or passes
 * these values, so each value matters more than where it sits in the file. Several groups reuse
 * the same numbers, so a value is only meaningful together with the group it came from.
 */
package com.galravo.constants;

/**
 * Every field here is implicitly public, static and final, and each is a compile-time constant, so
 * Java copies the value into each class that uses it. After changing a value, rebuild those
 * classes too, or they keep the old one.
 */
public interface STConstants {

    /**
     * 录屏异常
     */
    String ACTION_SCREEN_SERVICE_INITIALIZATION_FAILED = "record.screen.error";

    /**
     * 订单准备录屏页面
     */
    // 请求码 待录屏
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 10;

    // 返回码待上传
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_WAIT_TO_UPLOAD = 11;

    // 请求码 订单列表
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_AI_ORDER_CARD_LIST = 12;

    // 请求码 审批不通过
    int AI_ORDER_PREPARE_RECORD_ACTIVITY_REQUEST_CODE_ORDER_REJECTED_DETAIL = 13;

    /**
     * 转场页面
     */
    // 请求码 成单
    int ASK_FOR_CONFIRM_AND_CREATE_PAPER_ORDER = 4;

    // 请求码 主副险填写
    int ASK_FOR_MAIN_AND_ADDITIONAL_INSURANCE_FILL_IN = 1;

    // 请求码 主副险列表
    int ASK_FOR_MAIN_AND_ADDITIONAL_INSURANCE_LIST = 6;

    /**
     * 用户角色
     */
    int USER_ROLE_SALE_MAN_PERSON = 1;

    /**
     * The role codes run 1 to 4 in declaration order, from the salesman role through the guardian
     * role, with no gaps.
     */
    int USER_ROLE_APPLICANT_PERSON = 2;

    /**
     * The insured role is 3; keep the four role values distinct, because a switch over a role code
     * cannot hold two case labels with the same value.
     */
    int USER_ROLE_INSURED_PERSON = 3;

    int USER_ROLE_GUARDIAN_PERSON = 4;

    /**
     * The remote and local ID-card type codes are both 0, so one switch cannot list both as case
     * labels; a bare 0 does not tell which of the two was meant.
     */
    int ST_REMOTE_CARD_TYPE_ID_CARD_TYPE = 0;

    int ST_LOCAL_RECORD_CARD_TYPE_ID_CARD_TYPE = 0;


    /**
     * 成单结束页面
     */
    // 成单结束页面 请求码 待上传页面回调
    int FINISH_REQUEST_CODE_WAIT_TO_UPLOAD = 4;

    /**
     * ai 单录屏页面
     */
    // ai 单 录屏页面 待录制 请求码
    int AI_ORDER_RECORD_SCREEN_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 30;

    /**
     * ai 单录屏结果页面
     */
    // ai 单 录屏结果页面 待上传 请求码
    int AI_ORDER_FINISH_ACTIVITY_REQUEST_CODE_AI_ORDER_RECORD_SCREEN = 40;

    // 驳回详情页面 请求码 待录屏 待上传 返回
    int AI_ORDER_REJECTED_DETAIL_ACTIVITY_REQUEST_CODE_AI_ORDER_LIST_REJECTED = 90;

    /**
     * 主页面
     */
    // 主流程请求码 待录制
    int MAIN_REQUEST_CODE_WAIT_TO_RECORD = 0;
    // 主流程请求码 驳回
    int MAIN_REQUEST_CODE_REJECTED = 1;
    // 主页面流程请求码 待上传
    int MAIN_REQUEST_CODE_WAIT_TO_UPLOAD = 2;

    // AI单 订单列表页面 请求码 待录屏
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_WAIT_TO_RECORD = 20;

    // AI单 订单列表页面 请求码 待上传 返回
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_WAIT_TO_UPLOAD = 21;

    // AI单 订单列表页面 请求码 待录屏 待上传 返回
    int AI_ORDER_CARD_LIST_ACTIVITY_REQUEST_CODE_ORDER_REJECTED_DETAIL = 22;

    // 证件照拍照页面 返回码 AI单 订单列表 页面驳回详情进入之后重拍
    int CARD_PHOTO_CAPTURE_ACTIVITY_REQUEST_CODE_AI_ORDER_CARD_LIST = 70;
    /**
     * 证件照拍照页面返回码：销售员端主页面进入，
     * 销售员端 待录制状态，
     * 点击下一步之后，
     * 销售员信息采集 ocr 计算质量检测结果不通过进入当前页面，拍摄模式和正常证件拍摄流程一致
     */
    int CARD_PHOTO_CAPTURE_ACTIVITY_REQUEST_CODE_SALESMAN_CARD_LIST = 71;

    // 证件照确认 返回码 info：证件照拍照成功返回
    int CARD_PHOTO_CONFIRM_ACTIVITY_REQUEST_CODE_CARD_PHOTO_CAPTURE = 80;

    /**
     * 证件照交互信息 key
     */
    String CARD_PHOTO_INTERACTIVE_INFORMATION_ID_NUM_CHECK_COUNT = "idNumCheckCount";

    /**
     * Like the key above it, this is an exact, case-sensitive string, so both sides must use this
     * constant and not a retyped literal.
     */
    String CARD_PHOTO_INTERACTIVE_INFORMATION_IS_NEED_CLOSE = "isNeedClose";

    /**
     * 工号选择页面
     */
    // 纸质件录屏 工号选择返回码
    int JOB_SELECTED_REQUEST_CODE_PAPER_CUSTOMER_INFORMATION_INPUT_APPLICANT_AND_INSURED_INFORMATION = 7;

    // 远程单场景选择请求码
    int REMOTE_AI_ORDER_CHOOSE_SITUATION_REQUEST_CODE = 50;


    /**
     * ai 远程单，远程沟通页面
     */
    int REMOTE_VIDEO_ROOM_ACTIVITY_REQUEST_CODE = 60;


    /**
     * ai 远程单，远程沟通页面 待录制 录制完成，录制失败 推送事件 停止房间推流等待状态
     */
    String ACTION_SHUT_DOWN = "com.galravo.gdym.action.shut.down";

    /**
     * 通用信息输入页面，通用信息输入列表显示类型
     */
    int CUSTOMER_INPUT_INFORMATION_TYPE_ERGOLIFE = 1;

    /**
     * The list display types number 1 through 11, one value per constant in declaration order,
     * with no gaps or repeats.
     */
    int CUSTOMER_INPUT_INFORMATION_TYPE_AVIVACOFCO = 2;

    int CUSTOMER_INPUT_INFORMATION_TYPE_OLDMUTUAL = 3;

    int CUSTOMER_INPUT_INFORMATION_TYPE_MINSHENGLIFE = 4;

    int CUSTOMER_INPUT_INFORMATION_TYPE_HRHBBX = 5;

    int CUSTOMER_INPUT_INFORMATION_TYPE_MANULIFE = 6;

    int CUSTOMER_INPUT_INFORMATION_TYPE_SINOSIG = 7;

    int CUSTOMER_INPUT_INFORMATION_TYPE_LIANLIFE = 8;

    int CUSTOMER_INPUT_INFORMATION_TYPE_HUALIFE = 9;

    int CUSTOMER_INPUT_INFORMATION_TYPE_BEIJINGLIFE = 10;

    /**
     * The list ends at 11; a new type added after it would naturally take 12, since every value
     * from 1 to 11 is already used.
     */
    int CUSTOMER_INPUT_INFORMATION_TYPE_SUNLIFE = 11;

    /**
     * 自定义信息输入列表显示类型
     */
    int CUSTOM_INPUT_INFORMATION_LIST_TYPE_DEHUAANGU = 1;

    /**
     * The custom list types start again at 1, so 2 here is the same number as
     * CUSTOMER_INPUT_INFORMATION_TYPE_AVIVACOFCO; the two groups have to be read apart by context.
     */
    int CUSTOM_INPUT_INFORMATION_LIST_TYPE_ZHONGYINGRENSHOU = 2;

    /*
     * 纸质单，信息输入页面，申请人受益人绑定请求码
     * */
    int QR_CODE_AI_ORDER_CREATE_ACTIVITY_REQUEST_CODE_MAIN = 100;

    /**
     * At 200, this request code sits apart from the other request codes, which stay below 200.
     */
    int CARD_MANAGER_REQUEST_CODE = 200;

    /**
     * 资源位地址链接
     */
    String DESTINATION_URL = "DESTINATION_URL";

    /**
     * Like its neighbours, this key's string value equals the constant's own name.
     */
    String COMMENT_BITMAP_FILE_PATH = "COMMENT_BITMAP_FILE_PATH";

    String SIGNATURE_BITMAP_FILE_PATH = "SIGNATURE_BITMAP_FILE_PATH";

    // 弹出 驾照
    int CARD_SHOW_POP_LICENSE = 5;

    //弹出 身份证 人像页
    int CARD_SHOW_POP_ID_CARD_FRONT = 6;

    //弹出 身份证 国徽页
    int CARD_SHOW_POP_ID_CARD_BACK = 7;

    /**
     * 签名关闭
     */
    String SIGNATURE_AND_COMMENT_DTO = "SIGNATURE_AND_COMMENT_DTO";

    /**
     * The string value is the constant's name, so renaming the constant does not change the key
     * unless the string is changed too.
     */
    String IS_NEED_INIT_SIGN_AND_COMMENT = "IS_NEED_INIT_SIGN_AND_COMMENT";

    String INTENT_KEY_IS_CONTACT = "IS_CONTACT";

    String SIGNATURE_AND_COMMENT_TYPE = "SIGNATURE_AND_COMMENT_TYPE";

    String SIGNATURE_AND_COMMENT_WIDTH = "SIGNATURE_AND_COMMENT_WIDTH";
    /**
     * This key and the width, offset and source-width keys around it are separate strings; each
     * describes one aspect of a single signature or comment placement.
     */
    String SIGNATURE_AND_COMMENT_PAGE_INDEX = "SIGNATURE_AND_COMMENT_PAGE_INDEX";


    /**
     * The X and Y offset keys differ only in that letter, so a typo between them swaps the axes
     * without any error.
     */
    String SIGNATURE_AND_COMMENT_X_OFFSET = "SIGNATURE_AND_COMMENT_X_OFFSET";

    String SIGNATURE_AND_COMMENT_Y_OFFSET = "SIGNATURE_AND_COMMENT_Y_OFFSET";

    String SIGNATURE_AND_COMMENT_LOADING_RESULT = "SIGNATURE_AND_COMMENT_LOADING_RESULT";

    String SIGNATURE_AND_COMMENT_SRC_WIDTH = "SIGNATURE_AND_COMMENT_SRC_WIDTH";

    String SIGNATURE_AND_COMMENT_RESULT_TYPE = "SIGNATURE_AND_COMMENT_RESULT_TYPE";

    String SIGNATURE_AND_COMMENT_RESULT_RESULT = "SIGNATURE_AND_COMMENT_RESULT_RESULT";


    /**
     * All the action strings start with com.galravo.gdym, and receivers only match the exact
     * full string.
     */
    String ACTION_SIGNATURE_FAIL_EXIT = "com.galravo.gdym.action.signature.fail.exit";

    /**
     * This and the two actions below use the same prefix as the fail-exit action, as the comment
     * above requires.
     */
    String ACTION_SIGNATURE_AND_COMMENT_RESULT = "com.galravo.gdym.action.signature.and.comment.result";
    String ACTION_SHOW_LOADING_DIALOG = "com.galravo.gdym.action.show.loading.dialog";
    String ACTION_CLOSE_LOADING_DIALOG = "com.galravo.gdym.action.close.loading.dialog";

    /**
     * Success is 1 and failure is 2; 0 is neither, so a default int field of 0 reads as no result.
     */
    int SIGNATURE_AND_COMMENT_SUCCESS = 1;

    /**
     * SIGNATURE_UPLOAD_FAILED, further down, is 3 and belongs to the signature-type group, not to
     * this result pair.
     */
    int SIGNATURE_AND_COMMENT_FAILED = 2;

    /**
     * bq信息确认及上报 请求码
     */
    int BQ_INFORMATION_CONFIRM_AND_CREATE_REQUEST_CODE_BQ_ADDITIONAL_INSURANCE_INFORMATION_ADD = 130;

    /**
     * 投保人信息页，投保人受益人按钮进入
     * 保单信息页，添加按钮进入
     */
    int BQ_ADDITIONAL_INSURANCE_INFORMATION_ADD_ACTIVITY_REQUEST_CODE_BQ_CUSTOMER_INFORMATION_INPUT = 110;

    /**
     * 保全类型 添加附加险
     */
    int BQ_TYPE_ADD_ADDITIONAL_INSURANCE = 1;

    /**
     * 变更投保人
     */
    int BQ_TYPE_ADD_CHANGE_APPLICANT = 2;


    /**
     * 远程工号选择：工号选择返回码
     */
    String PROFESSION = "profession";
    /**
     * 资源位：跳转到第三方页面的title
     */
    String THIRD_PART_WEB_VIEW_TITLE_CONTENT = "THIRD_PART_WEB_VIEW_TITLE_CONTENT";

    /**
     * 设备检测 请求码 设备检测页面操作类型点击事件，枚举类型传递
     */
    int REQUEST_CODE_DEVICE_DETECTION_CARD_UPLOAD = 122;

    /**
     * 默认value
     */
    int BEHAVIOR_FORWARD = 1;
    /**
     * 返回value
     */
    int BEHAVIOR_BACKWARD = 0;

    /**
     * 双录ocr接口 local_ocr_flag 字段状态值(双录端formData)
     */

    //失败
    int LOCAL_OCR_FLAG_FAILED = 0;

    //通过
    int LOCAL_OCR_FLAG_PASSED = 1;

    //人工复拍
    int LOCAL_OCR_FLAG_MANUAL_VERIFICATION = 2;

    /**
     * The default is -1, outside the reported range 0 to 2, so an unset flag can never equal
     * failed, passed or manual.
     */
    int LOCAL_OCR_FLAG_DEFAULT_VALUE = -1;


    /**
     * 复制 签名 key1,key2
     */
    String BJCA_H5_SEQUENCE_SIGN_COPY = "signCopy";
    /**
     * The two copy keys hold the same two words in opposite order; they differ only in that order,
     * which is easy to mix up.
     */
    String BJCA_H5_SEQUENCE_COPY_SIGN = "copySign";


    /**
     * 签名批注提交，是否是签名类型
     */
    String DADUHUI_SIGN_RANGE_TYPE_SIGN = "sign";

    /**
     * The comment range type is the string "transcribing", not "comment", so comparisons must use
     * this constant.
     */
    String DADUHUI_SIGN_RANGE_TYPE_COMMENT = "transcribing";

    /**
     * 原始身份证号
     */
    int ORIGIN_IDENTITY_NUM = 0;

    /**
     * 投保单详情传参名称
     */
    String PAPER_ORDER_INFORMATION = "paperOrderInformation";

    /**
     * These product keys are lower snake case, unlike the upper-case keys elsewhere; the exact
     * case counts in any string match.
     */
    String INSURANCE_PRODUCT_TYPE = "insurance_product_type";

    String INSURANCE_PRODUCT_TYPE_NAME = "insurance_product_type_name";

    String INSURANCE_PRODUCT_CODE = "insurance_product_code";

    /**
     * The product code and product name keys differ by one word; each names its own value.
     */
    String INSURANCE_PRODUCT_NAME = "insurance_product_name";

    /**
     * 保单类型
     */
    String POLICY_TYPE = "policyType";
    /**
     * 主险信息
     */
    String MAIN_INSURANCE_INFORMATION_BEAN = "mainInsuranceInformationBean";


    /**
     * 选择多投保人请求码
     */

    int REQUEST_CODE_INSURED_PERSON_SELECT = 120;
    /**
     * 选择保单请求码
     */
    int REQUEST_CODE_INSURANCE_SELECT = 121;

    /**
     * 选择多投保人key
     */
    String SELECTED_INSURED_PERSON_LIST = "selectedPersonList";
    /**
     * 身份证信息传递 key
     */
    String IDENTIFY_NUMBER = "IDENTIFY_NUMBER";
    /**
     * 身份证号是否为重签，重签需显示弹框
     */
    String IS_RESET_PASSWORD = "isResetPassword";
    /**
     * 是否为投保人信息填写页面
     */
    String IS_APPLICANT = "isApplicant";

    /**
     * 签名重签
     * 1:需要重签
     */
    int OLDMUTUAL_NEED_RESET = 1;

    /**
     * 是否为电子签名
     */
    int SIGNATURE_TYPE_ELECTRONIC = 1;

    /**
     * 普通签名
     */
    int SIGNATURE_TYPE_NORMAL = 2;

    /**
     * 签名失败
     * <p>
     * 上传签名图片失败
     */
    int SIGNATURE_UPLOAD_FAILED = 3;
    /**
     * // 0：表示不能手动录入 1：表示可以手动输入
     */
    int SIGN_CONFIRM_BY_ONCES = 1;

    /**
     * 签名配置是否显示，无变化场景签名是否需要展示数据
     * 0：表示不显示资源位 1：表示当前页面只做反馈
     */
    int SIGN_SHOW_TYPE_FEED_BACK = 0;

    /**
     * 签名配置是否显示，无变化场景签名是否需要展示数据
     * 本地配置 0：表示按接口情况走，1：表示不管接口返回某差异，均认为存在差异，均展示
     */
    int SIGN_CONFIG_BY_INTERFACE = 1;

    /**
     * The confirm show type is 1 and the feedback type is 0. SIGN_CONFIG_BY_INTERFACE is also 1
     * but belongs to a different setting.
     */
    int SIGN_SHOW_TYPE_CONFIRM = 1;
    /**
     * 独立开发签名 期望宽高
     */
    int INDEPENDENT_DEVELOPMENT_SIGNATURE_EXPECT_WIDTH = 300;

    /**
     * The expected signature size is 300 by 200, a 3:2 width-to-height ratio.
     */
    int INDEPENDENT_DEVELOPMENT_SIGNATURE_EXPECT_HEIGHT = 200;
    /**
     * 人脸核验类型，二要素核验或者是三要素核验。1：两要素  2：三要素
     */
    int FACE_PAIR_TYPE_TWO_ELEMENTS = 1;

    /**
     * CA 任务类型 签章
     */
    int ST_CA_TYPE_SIGN = 1;

    /**
     * 身份证 是否为人像页
     */
    String POSITION = "position";

    /**
     * ai单商城入口集成标识
     */
    String ST_MULTI_CHANNEL_SUPPORT_SYSTEM_SOURCE_JING_YING_BAO = "1";

    /**
     * The system sources are strings, "1" and "2", so they must be compared with equals; the
     * integer 1 never equals "1".
     */
    String ST_MULTI_CHANNEL_SUPPORT_SYSTEM_SOURCE_OFFICIAL_ACCOUNT = "2";

    /**
     * ai单商城入口集成,上游业务组织机构
     */
    String ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE = "ST_MULTI_CHANNEL_SUPPORT_ORGANIZATION_CODE";

    /**
     * ai单商城入口集成,上游业务渠道编码
     */
    String ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE = "ST_MULTI_CHANNEL_SUPPORT_CHANNEL_CODE";

    /**
     * ai单商城入口集成,上游业务渠道名称
     */
    String ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME = "ST_MULTI_CHANNEL_SUPPORT_CHANNEL_NAME";

    /**
     * ai 信息采集 双录端 脚本自动采集
     */
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_SCANNER = "1";

    /**
     * ai 信息采集 双录端 手动采集
     */
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_MANUAL = "2";

    /**
     * 系统自动采集，通过push消息
     */
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_SYSTEM_OR_PUSH = "3";

    /**
     * 系统自动采集，通过接口，接入信息
     */
    String ST_MULTI_CHANNEL_SUPPORT_ORDER_SOURCE_INCOMING_INFORMATION = "4";


    /**
     * 自微信信息结构 key 定义
     */
    String ST_WX_APP_ID = "-1";

    /**
     * These keys are exact parameter names such as orderType and agentNo, in mixed case; a change
     * in case gives a different key.
     */
    String ST_INPUT_PARAM_ORDER_TYPE = "orderType";

    String ST_INPUT_PARAM_ORDER_SOURCE = "orderSource";

    String ST_INPUT_PARAM_SYSTEM_SOURCE = "systemSource";

    String ST_INPUT_PARAM_BUSINESSTYPE = "businessType";

    String ST_INPUT_PARAM_AGENT_NUMBER = "agentNo";

    String ST_INPUT_PARAM_DATA = "data";

    String ST_INPUT_PARAM_SCANTIME = "scanTime";

    /**
     * The rescue type key closes the parameter keys; the JSON key defined just below it is
     * separate.
     */
    String ST_INPUT_PARAM_RESCUE_TYPE = "rescueType";

    /**
     * json 传值 key
     */
    String ST_INPUT_PARAM_KEY_SINOSIG = "messagejson";

    /**
     * 登陆接口是否基础登陆/多投专用登陆
     */
    int LOGIN_TYPE_BASE = 0;

    /**
     * The login types are 0 for base, 1 for multi and 2 for the third mode; 0 is also the value of
     * an unset int.
     */
    int LOGIN_TYPE_MULTI = 1;

    int LOGIN_TYPE_MANULIFE = 2;

    /**
     * The comment and signature type strings below reuse the same "1" and "2", so the value alone
     * does not tell a keyword type from an offset type.
     */
    String BJCA_COMMENT_TYPE_KEY_WORD = "1";
    String BJCA_COMMENT_TYPE_XYZ_OFFSET = "2";

    String BJCA_SIGNATURE_TYPE_KEY_WORD = "1";
    String BJCA_SIGNATURE_TYPE_XYZ_OFFSET = "2";


    /**
     * 批注签名方式
     */
    int COMMENT_FUNCTION_THIRD_PART_TYPE_BJCA = 21;

    /**
     * Comment methods use the 20s and signature methods the 10s, so the tens digit tells the kind:
     * for example, 24 is a comment method and 15 is a signature method.
     */
    int COMMENT_FUNCTION_THIRD_PART_TYPE_INDEPENDENT_DEVELOPMENT = 22;


    /**
     * The units digits stop lining up from here: this comment value is 23, but the signature
     * constant with the same suffix is 14, because 13 was given to an extra signature method.
     */
    int COMMENT_FUNCTION_THIRD_PART_TYPE_YIGAO = 23;

    int COMMENT_FUNCTION_THIRD_PART_TYPE_BJCA_H5 = 24;

    int COMMENT_FUNCTION_THIRD_PART_TYPE_SELF_RESEARCH_H5 = 25;

    /**
     * Signature method values run 11 to 16 with no gaps; the value 13 has no comment counterpart.
     */
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_BJCA = 11;

    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_INDEPENDENT_DEVELOPMENT = 12;

    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_FDD = 13;

    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_YIGAO = 14;


    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_BJCA_H5 = 15;

    /**
     * 16 is the highest signature method value; 17 would still be below 20 and so still read as a
     * signature method.
     */
    int SIGNATURE_FUNCTION_THIRD_PART_TYPE_SELF_RESEARCH_H5 = 16;


    /**
     * 录屏模式
     * 录屏模式 本地录屏
     */
    int ORDER_PREPARE_RECORD_TYPE_LOCAL_ONLY = 1;

    /**
     * 录屏模式 remote录屏
     */
    int ORDER_PREPARE_RECORD_TYPE_REMOTE_ONLY = 2;

    /**
     * 录屏模式 混合录屏
     */
    int ORDER_PREPARE_RECORD_TYPE_BOTH = 3;

    /**
     * The statuses are declared in the order complete, not used, being used, but their values run
     * 11, 12, 13 in the order not used, being used, complete.
     */
    int STATUS_COMPLETE = 13;

    int STATUS_NOT_USED = 11;

    int STATUS_BEING_USED = 12;

    /**
     * 远程批注签名自定义类型
     * 远程签名
     */
    int REMOTE_SIGNATURE_TYPE_SIGN = 1;

    /**
     * 远程批注 批注自定义类型
     */
    int REMOTE_SIGNATURE_TYPE_COMMENT = 2;

    /**
     * 远程批注和签名临时图片文件名
     */
    String REMOTE_COMMENT_TEMPORARY_BITMAP_FILE_NAME = "remoteCommentTemporaryBitmap.png";

    /**
     * Both temporary file names end in .png and differ in their first word, so the comment and
     * signature images do not overwrite each other.
     */
    String REMOTE_SIGNATURE_TEMPORARY_BITMAP_FILE_NAME = "remoteSignatureTemporaryBitmap.png";


    /**
     * 远程签名批注结果类型 图片签名 synSignStream
     */
    int REMOTE_SIGN_COMMENT_TYPE_IMAGE = 0;

    /**
     * 远程签名批注结果类型 同步签名 synSignStreamNo
     */
    int REMOTE_SIGN_COMMENT_TYPE_SYNC = 1;


    /**
     * 录屏过后大类型：无纠偏，有纠偏
     * 用户传递参数，
     * 无纠偏逻辑：拍摄正常动作，感应到手机不动之后 3s 停止
     * 有纠偏逻辑：拍摄正常动作之后，点击底部按钮确定停止
     */
    int BIG_PHASE_TYPE_WITHOUT_RECTIFICATION = 0;

    /**
     * Rectification is 1 and no rectification is 0, matching the two stop modes described above.
     */
    int BIG_PHASE_TYPE_WITH_RECTIFICATION = 1;

    /**
     * 第三方应用包名
     */
    String JYB_PACKAGE_NAME = "com.avivacofco.jyb";


    /**
     * The adult age limit is the number 18.
     */
    int LITTLE_PHASE_INSURED_PERSON_ADULT_AGE = 18;

    /**
     * 服务端后台发送 qualityTestResult 图像质量检测结果
     * 1、服务端判断图片是否合格：通过 2：不合格
     */
    int QUALITY_TEST_RESULT_PASSED = 1;
    /**
     * Failed is 2 here, but LOCAL_OCR_FLAG_FAILED is 0, while both groups use 1 for passed; keep
     * the two failure codes apart.
     */
    int QUALITY_TEST_RESULT_FAILED = 2;

    /**
     * 存储 加密方式
     * RSA、SM2
     */
    String ENCRYPTION_ALGORITHM_RSA = "RSA";

    /**
     * The algorithm names are upper-case strings, "RSA" and "SM2"; any match on them has to use
     * exactly these values.
     */
    String ENCRYPTION_ALGORITHM_SM2 = "SM2";


    /**
     * 错误信息 key
     */
    String ERROR_MESSAGE = "errorMsg";


    /**
     * 图片显示期望宽度
     */
    String EXPECT_WIDTH = "EXPECT_WIDTH";

    /**
     * 图片显示期望高度
     */
    String EXPECT_HEIGHT = "EXPECT_HEIGHT";


    /*
     *
     *权限广播  防多弹
     * */
    String BROADCAST_RECEIVER_LIMITED_PERMISSION_BY_SITU = "com.galravo.gdym.limited.broadcast.receiver.permission";


}
