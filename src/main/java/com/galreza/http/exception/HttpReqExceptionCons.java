/*
 * Holds the error codes and matching user-facing messages shared by HttpReqException and
 * HttpReqHelper. Codes 11001 to 11010 label failures found on the client side, and 9000 is the
 * fallback.
 */
package com.galreza.http.exception;

/**
 * <des 请求错误提示语>
 */
public class HttpReqExceptionCons {
    /**
     * Compared with ResBean.getCode() in HttpReqHelper; a response with this code gets a fixed
     * message instead of its own msg.
     */
    public static final int EXCEPTION_OVERDUE_ERROR_CODE = 269;
    /**
     * Sent by HttpReqHelper when the network check before a request fails, before anything is
     * subscribed.
     */
    public static final int EXCEPTION_NETWORK_NOT_CONNECTED_CODE = 11001;
    public static final String EXCEPTION_NETWORK_NOT_CONNECTED = "未连接网络,请检查网络连接状态";
    public static final int EXCEPTION_NETWORK_ERROR_CODE = 11002;
    public static final String EXCEPTION_NETWORK_ERROR = "网络异常";
    public static final int EXCEPTION_ACCOUNTS_CODE = 11003;
    public static final String EXCEPTION_ACCOUNTS = "非常抱歉，您操作超时，请重新登陆~";
    public static final int EXCEPTION_CONNECT_CODE = 11004;
    public static final String EXCEPTION_CONNECT = "连接异常";
    public static final int EXCEPTION_SOCKET_CODE = 11005;
    public static final String EXCEPTION_SOCKET = "Socket连接超时";
    public static final int EXCEPTION_HTTP_CODE = 11006;
    public static final String EXCEPTION_HTTP = "HTTP异常";
    public static final int EXCEPTION_UNKNOWN_HOST_CODE = 11007;
    public static final String EXCEPTION_UNKNOWN_HOST = "无法解析主机(DNS异常)";
    public static final int EXCEPTION_JSON_SYNTAX_CODE = 11008;
    public static final String EXCEPTION_JSON_SYNTAX = "Json数据格式化错误";
    public static final int EXCEPTION_TIME_OUT_CODE = 11009;
    public static final String EXCEPTION_TIME_OUT = "访问超时";
    public static final int EXCEPTION_CLASS_CAST_CODE = 11010;
    public static final String EXCEPTION_CLASS_CAST = "类型转换错误";
    /**
     * Fallback for an exception parseError does not match and for a null ResBean in HttpReqHelper.
     */
    public static final int EXCEPTION_OTHER_ERROR_CODE = 9000;
    public static final String EXCEPTION_OTHER_ERROR = "服务异常";

}
