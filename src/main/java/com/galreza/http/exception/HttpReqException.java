/*
 * Maps a Throwable from a request to a pair of a numeric code and a user-facing message taken from
 * HttpReqExceptionCons, for the failure callbacks in HttpReqHelper.
 */
package com.galreza.http.exception;

import android.accounts.AccountsException;
import android.accounts.NetworkErrorException;
import android.util.Pair;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class HttpReqException {
    /**
     * The tests run top to bottom and the first match wins. ConnectException is a subclass of
     * SocketException, so it must be checked first to get 11004 rather than 11005. Anything
     * unmatched, null included, keeps the default 9000, the same value as
     * EXCEPTION_OTHER_ERROR_CODE.
     */
    public static Pair<Integer,String> parseError(Throwable e){
        int code = 9000;
        String msg = HttpReqExceptionCons.EXCEPTION_OTHER_ERROR;
        if (e instanceof NetworkErrorException) {
            code = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_NETWORK_ERROR;
        } else if (e instanceof AccountsException) {
            code = HttpReqExceptionCons.EXCEPTION_ACCOUNTS_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_ACCOUNTS;
        } else if (e instanceof ConnectException) {
            code = HttpReqExceptionCons.EXCEPTION_CONNECT_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_CONNECT;
        } else if (e instanceof SocketException) {
            code = HttpReqExceptionCons.EXCEPTION_SOCKET_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_SOCKET;
        } else if (e instanceof HttpException) {
            code = HttpReqExceptionCons.EXCEPTION_HTTP_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_HTTP;
        } else if (e instanceof UnknownHostException) {
            code = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_UNKNOWN_HOST;
        } else if (e instanceof JsonParseException) {
            code = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_JSON_SYNTAX;
        } else if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
            code = HttpReqExceptionCons.EXCEPTION_TIME_OUT_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_TIME_OUT;
        } else if (e instanceof ClassCastException) {
            code = HttpReqExceptionCons.EXCEPTION_CLASS_CAST_CODE;
            msg = HttpReqExceptionCons.EXCEPTION_CLASS_CAST;
        }
        return new Pair<>(code, msg);
    }
}
