/*
 * Holds relative request paths and parameter key names as string constants grouped by area.
 * ApiService passes these paths to Retrofit's @GET and @POST annotations, and annotation values
 * must be compile-time constants, so each entry must stay a literal. Retrofit resolves each path
 * against its base URL. None starts with a slash; adding one would drop any path segments of the
 * base URL.
 */
package com.galravo.insurance.http;

public class HttpInterface {

    public interface Login {

        String FORM = "formconf/form";
        String GLOBAL_CONFIG = "switch/list";
        String VERIFICATION_CODE = "system/send/sms";

        String LOGIN = "auth/login";
        String LOGIN_OUT = "auth/logout";
        /**
         * Ends with ?url=, so the target value has to be concatenated after it to form a usable
         * path.
         */
        String PRIVACY_AGREEMENT = "privacyAgreement?url=";
        String RESET_PASSWORD = "system/reset/password";
        String CHECK_TOKEN = "auth/tokenCheck";//验证token有无未失效
        String LICENSE_MANAGE_BY_ORG = "agent/LicenseManagementByOrg";//按机构查询证件管理
        String CHECK_UPDATE = "system/app/version/update";


        String ACCOUNT_ACTIVATION = "auth/account/activate";
    }

    public interface Me {
        String ACCOUNT_UNBIND = "auth/unbind";//账户解绑
    }

    public interface ParamKeys {
        /**
         * Parameter and header key strings. TOKEN is the header name X-Auth-Token. PHOTONUM holds
         * phoneNum, so the constant name differs from its key.
         */
        String TOKEN = "X-Auth-Token";
        String DEVICE_TYPE = "deviceType";
        String DEVICE_ID = "deviceId";
        String PLATFORM_TYPE = "platformType";
        String IDENTIFIER = "identifier";
        String MD5 = "md5";
        String TYPE = "type";
        String BUSINESS_TYPE = "businessType";

        String PHOTONUM = "phoneNum";
    }


    public interface Layer {

        //验证令牌
        String TOKEN_VERIFY = "sinosig/token/verify";
    }

    /**
     * 订单相关接口
     */
    public interface Order {
        String QR_ORDER_INFO = "order/or/code";//根据二维码获取订单信息
        String CREATE_ORDER = "order/add";
        String QUOTA_DETAIL = "order/quotaDetail";//加购单次信息
        String ADD_QUOTA = "order/addQuota";//加购
        String PRODUCT_TYPES = "product/types";
        String CREATE_RECORD_TASK = "order/hand/add";
        String PAPERINPUT_DATA_ECHO = "order/hand/info";
        String UPDATE_RECORD_TASK = "order/update/correction/info";//创建修正录制任务

    }

}
