/*
 * Uploads a list of ID card records for a certificate number and role on a pool thread, then tells
 * a listener whether it worked. uploadCardInformation checks the network, posts message 1 and
 * calls CardServiceImpl.uploadCardInformation. It then posts message 4 on a null result or message
 * 6 with the result. onResult calls the argument-free onSuccess on code 0 and onFailure with code
 * and message otherwise. The class is not final and its constructor is protected, so subclasses
 * can reuse it.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.listener.UploadCardInformationListener;
import com.galravo.module_syrevex.result.UploadCardInformationResult;

import java.util.List;

public class UploadCardInformationHelper extends BaseHelper {
    /**
     * Holds the typed listener that onResult calls; it stays null until addListener runs, and
     * while null, results are dropped.
     */
    private UploadCardInformationListener mAppCardListQueryListener;

    protected UploadCardInformationHelper(Context context) {
        super(context);
    }

    public static UploadCardInformationHelper config(Context context) {
        return new UploadCardInformationHelper(context);
    }

    public UploadCardInformationHelper addListener(UploadCardInformationListener listener) {
        super.setListener(listener);
        mAppCardListQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == mAppCardListQueryListener) {
            return;
        }
        // The cast assumes an UploadCardInformationResult. On success no data from the result
        // reaches the listener, only the fact of code 0.
        UploadCardInformationResult r = (UploadCardInformationResult) result;
        if (0 == r.getCode()) {
            mAppCardListQueryListener.onSuccess();
        } else {
            mAppCardListQueryListener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 上传身份证信息
     *
     * @param preEntryCertNo 证件号码
     * @param userRole       角色
     * @param cardInfoList   身份证信息列表
     */
    public void uploadCardInformation( String preEntryCertNo, long userRole, List<CardInfo> cardInfoList) {
        // Without network the method returns before any message is posted, so the listener hears
        // nothing for this call.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // cardInfoList is the caller's own list, captured by the lambda, so edits made before
            // the worker runs are part of the upload.
            UploadCardInformationResult result = service.uploadCardInformation(preEntryCertNo, userRole, cardInfoList);
            // The early return after message 4 keeps a null result from also being posted as
            // message 6.
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }
}
