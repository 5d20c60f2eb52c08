/*
 * Sends each login-related request as one JSON POST to a path under the inherited baseUrl. Every
 * method except logout builds a JSONObject from its arguments and sends it with
 * HttpUtils.postJsonRequestWithVersion, using the inherited context. It then passes the response
 * text and a new, empty result object to JsonParser.json2Result and returns the cast result. If a
 * JSONException occurs, the method returns null, so callers must handle null as well as whatever
 * the parser yields. The methods share no state apart from context and baseUrl, so they can be
 * called in any order.
 */
package com.galravo.module_login.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_login.result.LoginResult;
import com.galravo.module_login.result.LogoutResult;
import com.galravo.module_login.result.PwdRetrieveResult;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;
import com.galravo.module_login.result.UsrActivateResult;
import com.galravo.module_login.result.VersionUpdateResult;
import com.galravo.module_login.service.ILoginService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录服务实现类
 */
public class LoginServiceImpl extends BaseServiceImpl implements ILoginService {
    /**
     * Full login that also sends channel, companyCode and agentCompanyCode. It posts to
     * auth/login, the same endpoint as the three-argument overload.
     */
    @Override
    public LoginResult login(String username, String password, String channel, String companyCode, String agentCompanyCode, String deviceNum) {

        LoginResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's org.json removes the mapping when put gets a null value, so a null
            // argument leaves that key out of the body instead of sending JSON null.
            jsonObject
                    .put("username", username)
                    .put("password", password)
                    .put("deviceNum", deviceNum)
                    .put("channel", channel)
                    .put("companyCode", companyCode)
                    .put("agentCompanyCode", agentCompanyCode);
            // The path is appended with no separator, so baseUrl must already end with one for the
            // URL to be well formed.
            String url = baseUrl + "auth/login";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new LoginResult();
            // json2Result gets the empty instance and the response text. Its return value is cast
            // back to LoginResult, so any other returned type would throw ClassCastException.
            result = (LoginResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }

        return result;
    }

    /**
     * Same endpoint and body shape as the full login, but with only username, password and
     * deviceNum.
     */
    @Override
    public LoginResult login(String username, String password, String deviceNum) {

        LoginResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject
                    .put("username", username)
                    .put("password", password)
                    .put("deviceNum", deviceNum);
            String url = baseUrl + "auth/login";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new LoginResult();
            result = (LoginResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }

        return result;
    }

    @Override
    public UsrActivateResult activateUsr(String agentCode, String usrPhoneNum, String validateCode, String newPassword) {

        UsrActivateResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Key names differ from the parameter names: usrPhoneNum goes out as phoneNum and
            // newPassword as password.
            jsonObject
                    .put("agentCode", agentCode)
                    .put("phoneNum", usrPhoneNum)
                    .put("validateCode", validateCode)
                    .put("password", newPassword);
            String url = baseUrl + "auth/account/activate";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new UsrActivateResult();
            result = (UsrActivateResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }
        return result;
    }

    @Override
    public PwdRetrieveResult retrievePwd(String username, String usrPhoneNum, String retrieveVCode, String newPassword, String deviceNo) {
        PwdRetrieveResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Posts to system/reset/password rather than to an auth path. retrieveVCode is sent as
            // validateCode and deviceNo as deviceNum.
            jsonObject
                    .put("username", username)
                    .put("phoneNum", usrPhoneNum)
                    .put("validateCode", retrieveVCode)
                    .put("password", newPassword)
                    .put("deviceNum", deviceNo);
            String url = baseUrl + "system/reset/password";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new PwdRetrieveResult();
            result = (PwdRetrieveResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }
        return result;
    }


    @Override
    public SmsVerificationCodeSendResult sendSmsVerificationCode(String usrPhoneNum, int type) {
        SmsVerificationCodeSendResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // type goes through put(String, int), so it is sent as a JSON number, not a string.
            jsonObject
                    .put("phoneNum", usrPhoneNum)
                    .put("type", type);
            String url = baseUrl + "system/send/sms";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new SmsVerificationCodeSendResult();
            result = (SmsVerificationCodeSendResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }
        return result;
    }


    @Override
    public VersionUpdateResult checkUpdate(String deviceNo) {

        VersionUpdateResult result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // deviceType is fixed to ANDROID, and the caller's deviceNo is sent under deviceId.
            jsonObject
                    .put("deviceType", "ANDROID")
                    .put("deviceId", deviceNo);
            String url = baseUrl + "system/app/version/update";

            HttpUtils hu = new HttpUtils(context);
            String jsonStr = hu.postJsonRequestWithVersion(url, jsonObject.toString());
            result = new VersionUpdateResult();
            result = (VersionUpdateResult) JsonParser.json2Result(result, jsonStr);
        } catch (JSONException e) {
            //TODO 异常处理
            return null;
        }

        return result;
    }

    /**
     * Sends an empty string as the body and builds no JSON, so this method has no JSONException to
     * catch.
     */
    @Override
    public LogoutResult logout() {
        LogoutResult result = null;
        String url = baseUrl + "auth/logout";

        HttpUtils hu = new HttpUtils(context);
        String jsonStr = hu.postJsonRequestWithVersion(url, "");
        result = new LogoutResult();
        result = (LogoutResult) JsonParser.json2Result(result, jsonStr);

        return result;
    }

    /**
     * The base constructor receives the context. The context and baseUrl fields used by every
     * method come from BaseServiceImpl.
     */
    public LoginServiceImpl(Context context) {
        super(context);
    }
}
