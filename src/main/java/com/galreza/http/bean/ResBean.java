/*
 * Generic response envelope holding an int code, msg and a typed result, where isSuccess compares
 * code against CODE_SUCCESS.
 */
package com.galreza.http.bean;

/**
 * <des 接口返回的统一外层结构>
 * {"code":0,"msg":"...","result":...}，code为0表示成功
 */
public class ResBean<T> {

    /**
     * 成功的业务码，与HttpURLConnection通道的RootResult.RESULT_OK一致
     */
    public static final int CODE_SUCCESS = 0;

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        // An absent code leaves the int at 0, so such a reply counts as success.
        return code == CODE_SUCCESS;
    }
}
