/*
 * Requests the form of a given type from the server, caches it under a scene through DataHelper
 * when its md5 changed, and reports to one OnFormDataListener. A single lazily created instance
 * holds that listener, so setmListener replaces it for every caller and it stays set after the
 * request ends. getForm can show a loading dialog when the request starts and closes it on either
 * outcome. On failure it offers a retry dialog only when nothing is cached for the scene.
 */
package com.galravo.module_login.helper;

import android.text.TextUtils;
import android.view.View;

import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.insurance.listener.OnFormDataListener;

import java.util.HashMap;

/**
 * 表单数据
 */
public class FormDataHelper {

    /**
     * Shared by all requests made through the singleton and may be null, in which case a changed
     * form is still cached but nobody is told.
     */
    OnFormDataListener mListener;

    private static class SingleHolder {
        private static final FormDataHelper INSTANCE = new FormDataHelper();
    }

    public static synchronized FormDataHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 获取表单数据
     */
    public void getForm(final BaseActivity activity, final String md5, final String type, final String
            scene, final boolean showLoading) {
        // platformType is always sent as "1"; the md5 sent here is the one onSuccess compares with
        // the response's md5.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("platformType", "1");
        params.put("md5", md5);

        HttpReqHelper.reqHttpResBean(activity, ApiServiceUtils.getApiService().getForm(params), new HttpReqCallback<FormBean>() {

            @Override
            public void onFailure(int statusCode, String content, boolean isIntercept) {
                activity.closeLoadingDialog();
                //如果没有本地数据 加载失败 提示重试
                if (null == DataHelper.getInstance().getFormByScense(scene)) {
                    // The retry sends an empty md5 instead of the original one and always shows
                    // the loading dialog, whatever showLoading was.
                    activity.showAlertDialog("数据加载失败,请重试", "点击重试", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            getForm(activity, "", type, scene, true);
                        }
                    });
                }
                // On failure the listener gets otherAction before onFailure, and this happens even
                // when the retry dialog is shown.
                if (null != mListener) {
                    //无论加载是否失败都需要执行其他操作
                    mListener.otherAction();
                    mListener.onFailure();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (showLoading) {
                    activity.showLoadingDialog(null);
                }
            }

            @Override
            public void onSuccess(FormBean result) {
                activity.closeLoadingDialog();
                String md5_ = result.getMd5();
                // Only a response whose md5 differs from the one sent is saved and passed to
                // onSuccess. For example, sending "a1" and receiving "a1" skips both steps.
                // TextUtils.equals also treats two nulls as equal.
                if (!TextUtils.equals(md5_, md5)) {
                    DataHelper.getInstance().saveScenseForm(scene, result);
                    if (null != mListener) {
                        mListener.onSuccess(result, md5_);
                    }
                }
                // otherAction runs on every success, after onSuccess when the form changed.
                if (null != mListener) {
                    //无论服务器连接成功或失败都需要执行其他操作
                    mListener.otherAction();
                }
            }
        });
    }

    /**
     * Returns this so the call chains, as in getInstance().setmListener(l).getForm(...).
     */
    public FormDataHelper setmListener(OnFormDataListener mListener) {
        this.mListener = mListener;
        return this;
    }
}
