package com.galravo.ai.util;

/**
 * description: 错误信息枚举对象
 */
public enum AiErrorMsg {
    NO_NETWORK("无网络"), // 无网络
    CONNECTION_ERROR("网络连接异常"), //网络请求异常
    CLIENT_SECURITY_CODE_NULL("初始化失败"), // 模型sc为空
    CLIENT_SECURITY_CODE_ERROR("初始化失败"), //  模型sc无效
    APP_SHA1_NULL("初始化失败"), // app sha1为空
    APP_PACKAGE_NAME_NULL("初始化失败"), // app 包名为空
    MODEL_RESOURCE_EXPIRED("已过期"), // 模型过期
    TOKEN_NULL("token不可为空"), // token为空
    FILE_PATH_ERROR("文件存储路径异常"), //下载的文件地址有误
    FILE_URL_ERROR("文件url路径异常"), //下载文件的路径有误
    SERVERERROR("服务器连接异常"), //服务器异常
    FILE_SIZE_ERROR("传入图片的尺寸或大小有误"), //图片尺寸或大小有误
    ILLEGAL_PERMISSION_ERROR("无调用此方法权限"); //无调用权限

    private String value;

    AiErrorMsg(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
