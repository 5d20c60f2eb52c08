/*
 * Declares the Retrofit endpoints for configuration, login, account, version and order calls, each
 * bound to a path constant from HttpInterface. ApiServiceUtils turns this interface into a proxy.
 * Calling a method only builds an RxJava Observable; with Retrofit's RxJava adapter, the HTTP
 * request runs when that Observable is subscribed, once per subscription. Every method except
 * qrOrderInfoEncryption wraps its payload in ResBean. Request bodies arrive as prebuilt OkHttp
 * RequestBody objects, so the caller chooses their encoding.
 */
package com.galravo.insurance.http.api;

import com.galreza.http.bean.ResBean;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.db.entity.GlobalConfigBean;
import com.galravo.insurance.adaptationlayer.entity.SinosigToken;
import com.galravo.insurance.http.HttpInterface;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_createorder.bq.entity.QuotaDetailBean;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoBean;
import com.galravo.module_login.entity.AccountActivationBean;
import com.galravo.module_login.entity.AccountUnbindBean;
import com.galravo.module_login.entity.LoginBean;
import com.galravo.module_login.entity.ResetPasswordBean;
import com.galravo.module_login.entity.UpdateBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {
    //获取全局配置
    @POST(HttpInterface.Login.GLOBAL_CONFIG)
    Observable<ResBean<List<GlobalConfigBean>>> getGlobalConfig(@Body RequestBody body);

    //验证token有无失效
    @GET(HttpInterface.Login.CHECK_TOKEN)
    Observable<ResBean<Object>> checkToken(@HeaderMap Map<String, String> params);

    //获取表单数据
    @GET(HttpInterface.Login.FORM)
    Observable<ResBean<FormBean>> getForm(@QueryMap Map<String, String> params);

    /**
     * The payload type is Object, so the response data is not parsed into a specific type.
     */
    @POST(HttpInterface.Login.VERIFICATION_CODE)
    Observable<ResBean<Object>> getVerificationCode(@Body RequestBody body);

    /**
     * Takes no arguments, so the request carries only what the Retrofit client itself adds. The
     * result is parsed into CardManageStatus.
     */
    @GET(HttpInterface.Login.LICENSE_MANAGE_BY_ORG)
    Observable<ResBean<CardManageStatus>> licenseManageByOrg();

    /**
     * Posts the caller's body to auth/login and parses the response data into LoginBean.
     */
    @POST(HttpInterface.Login.LOGIN)
    Observable<ResBean<LoginBean>> login(@Body RequestBody body);

    //查询二维码订单信息
    @POST(HttpInterface.Order.QR_ORDER_INFO)
    Observable<ResBean<QrOrderInfoBean>> qrOrderInfo(@Body RequestBody requestBody);

    /**
     * Posts to the same order/or/code path as qrOrderInfo but declares Observable<String>. The
     * response is therefore handed over as raw text instead of a parsed ResBean, and the caller
     * must decode it.
     */
    @POST(HttpInterface.Order.QR_ORDER_INFO)
    Observable<String> qrOrderInfoEncryption(@Body RequestBody requestBody);

    /**
     * The parameter is named bean but is a RequestBody like the others, so the caller serializes
     * the reset data before calling.
     */
    @POST(HttpInterface.Login.RESET_PASSWORD)
    Observable<ResBean<ResetPasswordBean>> resetPassword(@Body RequestBody bean);

    //二维码创建订单
    @POST(HttpInterface.Order.CREATE_ORDER)
    Observable<ResBean<QrCreateOrderBean>> qrCreateOrder(@Body RequestBody requestBody);

    //加购单次信息
    @POST(HttpInterface.Order.QUOTA_DETAIL)
    Observable<ResBean<QuotaDetailBean>> quotaDetail(@Body RequestBody requestBody);

    //加购
    @POST(HttpInterface.Order.ADD_QUOTA)
    Observable<ResBean<QrCreateOrderBean>> addQuota(@Body RequestBody requestBody);

    //账号激活
    @POST(HttpInterface.Login.ACCOUNT_ACTIVATION)
    Observable<ResBean<AccountActivationBean>> accountActivation(@Body RequestBody bean);

    //解绑
    @POST(HttpInterface.Me.ACCOUNT_UNBIND)
    Observable<ResBean<AccountUnbindBean>> accountUnbind(@Body RequestBody bean);

    //获取版本信息
    @POST(HttpInterface.Login.CHECK_UPDATE)
    Observable<ResBean<UpdateBean>> checkUpdate(@Body RequestBody bean);

    //验证令牌
    @POST(HttpInterface.Layer.TOKEN_VERIFY)
    Observable<ResBean<SinosigToken>> tokenVerify(@Body RequestBody body);

    //纸质订单录单
    @POST(HttpInterface.Order.CREATE_RECORD_TASK)
    Observable<ResBean<QrCreateOrderBean>> createRecordTask(@Body RequestBody body);

    //纸质录入数据回显
    @POST(HttpInterface.Order.PAPERINPUT_DATA_ECHO)
    Observable<ResBean<PaperOrderInfoBean>> paperInputDataEcho(@Body RequestBody requestBody);

    //产品类型
    @GET(HttpInterface.Order.PRODUCT_TYPES)
    Observable<ResBean<Object>> productSelect();

    //创建修正录制任务
    @POST(HttpInterface.Order.UPDATE_RECORD_TASK)
    Observable<ResBean<QrCreateOrderBean>> updateRecordTask(@Body RequestBody body);

}
