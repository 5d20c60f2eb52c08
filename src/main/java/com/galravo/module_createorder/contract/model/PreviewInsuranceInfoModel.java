/*
 * Model for saving a record task: one method picks the update endpoint when editing and the create
 * endpoint otherwise, passing the same request body to either.
 */
package com.galravo.module_createorder.contract.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * description  创建或更新录制任务
 */
public class PreviewInsuranceInfoModel implements IBaseModel {

    /**
     * Both branches return ResBean<QrCreateOrderBean>, so callers handle the result the same way;
     * for example, isEdit true calls updateRecordTask.
     */
    public Observable<ResBean<QrCreateOrderBean>> createRecordTask(boolean isEdit, RequestBody requestBody) {
        return isEdit ? ApiServiceUtils.getApiService().updateRecordTask(requestBody)
                : ApiServiceUtils.getApiService().createRecordTask(requestBody);
    }


}
