/*
 * Checks the user's card and certificate upload state and sends the app on from there, and
 * separately asks for the organisation's card-management status. isAlreadyCardUpload adds a result
 * listener to LicenseDownloadHelper and then starts the download. The certificate flag in the
 * result always goes to the caller. Unless silent, it also chooses between creating an order and
 * opening HomeActivity with a type code. licenseManageByOrg passes an HTTP result straight to its
 * listener, and getInstance returns one shared instance.
 */
package com.galravo.module_syrevex.util;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.helper.LicenseDownloadHelper;
import com.galravo.module_syrevex.listener.ILicenseStatusListener;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.result.IdCardLicenseResult;
import com.galravo.module_list.ui.HomeActivity;

import result.ResultDispatcher;

public class LicenseManageHelper {

    /**
     * 判断是否加载证件数据
     *
     * @param silent 是否静默，true：直接加载数据，false：数据加载完成后跳转
     */
    public void isAlreadyCardUpload(Context context, String title, boolean silent, ILicenseStatusListener listener) {
        // The listener is added before idCardAndLicenseDownLoad starts the download at the end of
        // this chain. The caller's listener must be non-null, because these callbacks use it
        // without a check.
        LicenseDownloadHelper.config(context).addListener(new IBaseResultListener<IdCardLicenseResult>() {
            @Override
            public void onFailure(long code, String errorMsg) {
                listener.onFailure(code, errorMsg);
            }

            @Override
            public void onLoginTimeout() {
                // Passes this inner listener, not the caller's, to ResultDispatcher, so the
                // caller's listener gets no call on a login timeout.
                ResultDispatcher.notifyResult(this);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(IdCardLicenseResult idCardLicenseResult) {
                int flag = idCardLicenseResult.getCertFlag();
                // Reported before any navigation, in silent and non-silent mode alike.
                listener.onSuccess(flag);
                if (!silent) {
                    //电子保单已上传(1)、预审未通过(-1)、状态6
                    if (flag == 1 || flag == 6 || flag == -1) {
                        listener.toCreateOrder();
                    } else {
                        //证件校验中(2) ，预审通过(5) ，证件校验重试(3)
                        if (flag == 2 || flag == 3 || flag == 5) {
                            gotoHome(context, 1, title, listener);
                        } else {
                            //证件未上传( 0 )
                            if (flag == 0) {
                                gotoHome(context, 2, title, listener);
                            } else {
                                //其余状态
                                gotoHome(context, 3, title, listener);
                            }
                        }
                    }
                }
            }
        }).idCardAndLicenseDownLoad();
    }

    private void gotoHome(Context context, int type, String title, ILicenseStatusListener listener) {
        // Opens HomeActivity with the route type and title, then asks the listener to finish the
        // calling screen.
        HomeActivity.startActivity(context, true, type, title);
        if (listener != null) {
            listener.finishActivity();
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when SingleHolder is first used, which happens on the
     * first getInstance call.
     */
    private static class SingleHolder {
        private static final LicenseManageHelper INSTANCE = new LicenseManageHelper();
    }

    public static synchronized LicenseManageHelper getInstance() {
        return LicenseManageHelper.SingleHolder.INSTANCE;
    }

    public void licenseManageByOrg(AppCompatActivity activity, OnLicenseManageListener listener) {
        HttpReqCallback<CardManageStatus> httpReqCallback = new HttpReqCallback<CardManageStatus>() {

            @Override
            public void onFailure(int code, String errorMsg, boolean showToast) {
                // Both callbacks do nothing when no listener was given.
                if (listener != null) {
                    listener.onFailure(code, errorMsg, showToast);
                }
            }

            @Override
            public void onSuccess(CardManageStatus data) {
                if (listener != null) {
                    listener.onSuccess(data);
                }
            }
        };
        // Sends the request from the shared API service through HttpReqHelper with the activity;
        // the outcome comes back through httpReqCallback.
        HttpReqHelper.reqHttpResBean(activity, ApiServiceUtils.getApiService().licenseManageByOrg(), httpReqCallback);
    }
}
