package com.galravo.ai.util;

/**
 * description: 错误码枚举对象
 */
public enum AiErrorCode {
    NO_NETWORK(1001), // 无网络
    CONNECTION_ERROR(1002), //网络请求异常
    MODEL_RESOURCE_EXPIRED(3001), // 模型过期

    CLIENT_SECURITY_CODE_NULL(4001), // 模型sc为空
    CLIENT_SECURITY_CODE_ERROR(4002), //  模型sc无效
    APP_SHA1_NULL(4003), // app sha1为空
    APP_PACKAGE_NAME_NULL(4004), // app 包名为空
    
    TOKEN_NULL(9002), // token为空
    FILE_PATH_ERROR(9003), //下载的文件地址有误
    FILE_URL_ERROR(9004), //下载文件的路径有误
    SERVER_ERROR(9005),//服务器异常
    FILE_SIZE_ERROR(9006),//图片尺寸或大小有误
    ILLEGAL_PERMISSION_ERROR(9007);//无调用权限

    private int value;

    AiErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
