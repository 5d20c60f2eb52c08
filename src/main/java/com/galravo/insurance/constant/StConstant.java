/*
 * Groups fixed string keys into nested interfaces: keys for configuration entries and UI items,
 * character sets, two storage key names and parameter names. Interface fields are implicitly
 * public static final, so each value is a compile-time constant copied into the code that reads
 * it, and changing a value means recompiling those readers. The string value, not the constant
 * name, is what gets compared or stored, so renaming a constant is a local change while editing a
 * value changes the key itself.
 */
package com.galravo.insurance.constant;

public class StConstant {

    /**
     * Keys that identify configuration entries. A constant name is not always a reliable guide to
     * its value, so trace a key by its string.
     */
    public interface GlboalConfig {
        //算法相关配置
        String AI_REPORT = "ai_report"; // AI检查结果
        String AI_REPORT_MODIFY = "ai_reprot_modify";//AI检查修改
        String AI_REPORT_MODIFY_TIMES = "ai_report_modify_times";//AI修改结果上报次数限制
        String QUALITY_INSPECTION_MODIFY = "quality_inspection_modify";//质检结果修改
        String MODIFY_TIMES_LIMIT = "modifty_times_limit";//修改次数限制


        /**
         * The icon keys are plain iconN strings whose numbers do not follow their order here
         * (icon3 comes after icon5, icon200 after icon16). Treat each number as an independent
         * key, and give a new icon key a number not already used in this interface.
         */
        String ICON_UPLOAD = "icon9";//上传
        String PHASE_REPLAY_TIMES = "phase_replay_times";//阶段录制回看次数

        String WAIT_UPLOAD_CHECKBOX = "icon10";//待上传视频选择框

        //身份证相关
        String GUARDIAN_IDENTITY = "guardian_identity";//监护人验证
        String CUSTOMER_IDENTITY_AUDIT = "customer_identity_audit";//客户身份证认证
        String SALER_IDCARD_MANAGEMENT = "saler_idcard_management"; //是否开启身份证管理
        String SALER_CERTIFICATE_OCR = "saler_certificate_ocr";//是否展示业务员证件OCR
        String SALER_IDCARD_OCR = "saler_idcard_ocr";//是否根据身份证识别姓名
        String CERTIFICATE = "certificate";//证件类型
        String JUST_GUARDIAN_IDENTITY = "just_guardian_identity";//仅监护人验证
        String IDENTITY_VERIFICATION = "identity_verification";//身份验证方式
        String CHECK_DEVICE = "icon13";//客户端信息采集授权
        String PROFESSION_SELECT_OPEN = "icon17";//职业选择 展开icon
        String PROFESSION_CHILD_SELECT_OPEN = "icon18";//职业选择 展开旁边icon
        String PROFESSION_SELECT_CLOSE = "icon19"; //职业选择
        String CHECKBOX = "icon20";//选中按钮
        String ORDER_NOTITLE = "order_no_title";//隐藏或显示订单标题
        String CUSTOMER_IDCARD_OCR = "customer_idcard_ocr";//客户身份证识别
        String SALER_LOCATION_CHECK = "saler_location_check"; //业务员所属位置校验否
        String MAIN_COLOR = "main_color"; //主题色

        String ACTIVE_COLOR = "active_color";//激活模式色
        String LOGO = "logo";//logo地址
        String START_COLOR = "start_color";//启动色
        String IDCARD_FRONT = "idcard_front";//身份证正面背景
        String IDCARD_BACK = "idcard_back";//身份证反面背景

        String GET_LOCATION = "get_location";//当前实际地址
        String BIND_ACCOUNT_BY_ORDER_INFO = "bind_account_by_order_info";//根据保单信息绑定账号
        String PREPARE_TIP_DECK = "icon14";//准备对话框
        String OCR_TIMES = "ocr_times";//是否开启身份证识别阶段
        String BAIDU_AK = "baidu_ak";//百度AK

        String EQUIPMENT_MONITORING = "equipment_monitoring";//设备上报
        String ENVIRONMENTAL_MONITORING = "environmental_monitoring"; //环境上报

        String KTV = "ktv";//KTV
        String CAMERA = "icon15";//拍摄
        String CAMERA_BACKGROUND = "icon16";//拍摄默认背景
        String PREPARE_RIGHT_TOP_DECK = "icon200";//准备页面右边阶段右上角icon，准备和录制中阶段性icon右上角
        /*********************录制相关配置*********************/
        String PAPER_ITEM_DECK = "icon1";//纸质单条目背景
        String REJECT_DETAIL_DECK = "icon2";//驳回详情
        String SITUATION_CIRCLE = "icon4";//阶段性录制页面 录制中阶段 未选择
        String SITUATION_CIRCLE_DISABLE = "icon5";//阶段性： 已录制未选择/未录制未选择
        String SITUATION_RECTANGLE_DECK = "icon3";//阶段性页面
        String SITUATION_CHECKED = "icon8";//阶段性录制页面 录制中阶段 录制完成 选择

        /*****************************影像录制对接的配置************************************/
        String INTERRUPT_HANDLING = "interrupt_handling";
        String MATCH_BY_REMOTE_MODE = "match_by_remote_mode";
        String TEXT_COLOR = "color";//文字颜色
        String QUERY_REMOTE_ORDER_STATUS = "query_remote_order_status";
        String PUSH_ORDER_STATUS = "push_order_status";
        String REMOTE_MODE = "remote_mode";
        String REMOTE_AUTH_BY_SALER = "remote_auth_by_saler";
        String REMOTE_AUTH_BY_ORGNAZATION = "remote_auth_by_orgnazation";
        String REMOTE_AUTH_EPAPER_REORDER = "remote_auth_epaper_reorder";
        String REMOTE_AUTH_EPAPER_NEW_ORDER = "remote_auth_epaper_new_order";
        String CANCEL_ORDER_OPERATION = "cancel_order_operation"; //取消订单操作
        String MODIFY_ORDER_PAPER = "modify_order_paper";
        String MODIFY_ORDER_SCAN = "modify_order_scan";

        String MODIFY_ORDER_FORM = "modify_order_form";
        String CONFIRM_REPLACE_ORDER = "confirm_replace_order";
        String CANCEL_ORDER_STATUS_VERIFY = "cancel_order_status_verify";
        String CANCEL_ORDER_BY_API = "cancel_order_by_api";
        String ORDER_CREATE_TIME_OVERDUE = "order_create_time_overdue";//申请时限
        String SCAN_BAR = "scan_bar";//扫码
        //LOGO宽度
        String LOGO_WIDTH = "logo_width";
        String LOCATION_WATERMARK = "location_watermark";//地理位置水印
        String CUSTOMER_OCR_TIMES = "customer_ocr_times";
        String LOCATION_CHECK_BY_API = "location_check_by_api";
        String INSURANCE_LOCATION_CHECK = "insurance_location_check";
        String VIDEO_UPLOAD_VERIFY = "video_upload_verify";//视频上传校验
        String GET_IDCARD_BY_API = "get_idcard_by_api";
        /**
         * Three of these five values differ from their constant names: FROM holds
         * create_order_by_form, PAPER holds create_order_by_order_form and JUMP holds
         * create_order_by_redirect. Only QRCODE and PUSH match their names, so search by value
         * when following one of these keys.
         */
        String CREATE_ORDER_BY_FROM = "create_order_by_form";//表单创建订单
        String CREATE_ORDER_BY_PAPER = "create_order_by_order_form";//纸质创建订单
        String CREATE_ORDER_BY_JUMP = "create_order_by_redirect";//跳转创建订单
        String CREATE_ORDER_BY_QRCODE = "create_order_by_qrcode";//扫码创建订单
        String CREATE_ORDER_BY_PUSH = "create_order_by_push"; //推送创建订单
    }

    //常用的字符表
    public interface Digits {
        /**
         * The digit set starts at 1 and ends with 0, so index 0 is '1', not '0'. Each later set
         * extends an earlier one: DIGITS_0_9_C appends '.' to the digits (11 characters),
         * DOUBLE_A_Z appends a-z then A-Z to the digits (62), and SPECIAL appends the ten symbols
         * ^$.*+-?=!: to DOUBLE_A_Z (72). If SPECIAL is placed into a regular expression, ^ $ . * +
         * ? are metacharacters there and need quoting.
         */
        String DIGITS_0_9 = "1234567890";//数字
        String DIGITS_0_9_C = "1234567890.";//数字和.
        String DIGITS_0_9_DOUBLE_A_Z = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";//数字和大小写字母
        String DIGITS_0_9_DOUBLE_A_Z_SPECIAL = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ^$.*+-?=!:";//数字、大小写字母和特殊字符
    }

    /**
     * Two key names with an sp_ prefix, separate from the strings in GlboalConfig and ConfigParam.
     */
    public interface SP {
        String SP_GLOBAL_CONFIG = "sp_global_config";
        String SP_MAIN_THEME_COLOR = "sp_main_theme_color";
    }

    /**
     * Thirteen parameter names: eleven end in _switch, plus APP_GLOBAL_CONFIG and
     * CREATE_ORDER_TYPE. CUSTOM_IDENTITY_AUDIT_SWITCH holds customer_identity_audit_switch, which
     * differs from its constant name and from GlboalConfig's customer_identity_audit.
     */
    public interface ConfigParam {
        String AI_CHECK_SWITCH = "ai_check_switch";
        String APP_GLOBAL_CONFIG = "app_global_config";
        String CANCEL_ORDER_SWITCH = "cancel_order_switch";
        String CREATE_ORDER_SWITCH = "create_order_switch";
        String LOCATION_SWITCH = "location_switch";
        String MODIFY_ORDER_SWITCH = "modify_order_switch";
        String PHASE_SWITCH = "phase_switch";
        String QUALITY_INSPECTION_SWITCH = "quality_inspection_switch";
        String SALER_IDENTITY_AUDIT_SWITCH = "saler_identity_audit_switch";
        String CUSTOM_IDENTITY_AUDIT_SWITCH = "customer_identity_audit_switch";
        String VIP_SWITCH = "vip_switch";
        String CREATE_ORDER_TYPE = "create_order_type";
        String REMOTE_SWITCH = "remote_switch";
    }

    public interface KEY {

    }
}
