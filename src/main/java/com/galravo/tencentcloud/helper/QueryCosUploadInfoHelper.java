/*
 * Runs the COS upload-info query for a list of order ids off the main thread and turns the reply
 * into listener callbacks. queryCosUploadInfo posts START to the inherited handler and runs the
 * service call on the shared thread pool. It then posts FAILURE for a null result, or COMPLETION
 * carrying the result. onResult routes a result by its code. Calls chain as
 * config(context).addListener(listener).queryCosUploadInfo(ids).
 */
package com.galravo.tencentcloud.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.upload.tencent.IQueryCosUploadInfoListener;
import com.galravo.tencentcloud.result.QueryCosUploadInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯云 COS 上传参数查询（临时密钥、存储桶及各订单的视频上传路径）
 */
public class QueryCosUploadInfoHelper extends BaseHelper {

    private IQueryCosUploadInfoListener mListener;

    private QueryCosUploadInfoHelper(Context context) {
        super(context);
    }

    public static QueryCosUploadInfoHelper config(Context context) {
        return new QueryCosUploadInfoHelper(context);
    }

    public QueryCosUploadInfoHelper addListener(IQueryCosUploadInfoListener listener) {
        super.setListener(listener);
        // Also kept in a typed field so that onResult can call the COS-specific onSuccess with
        // eight values.
        mListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mListener != null) {
            QueryCosUploadInfoResult cosResult = (QueryCosUploadInfoResult) result;
            // Code 0 passes region, bucket, temporary credentials, times and video paths; code
            // 2909 goes to onLoginTimeout, and any other code goes to onFailure with code and
            // message.
            if (0L == cosResult.getCode()) {
                mListener.onSuccess(cosResult.getRegion(),
                        cosResult.getBucket(),
                        cosResult.getTmpSecretId(),
                        cosResult.getTmpSecretKey(),
                        cosResult.getSessionToken(),
                        cosResult.getExpiredTime(),
                        cosResult.getStartTime(),
                        cosResult.getVideoUrls());
            } else if (2909L == cosResult.getCode()) {
                mListener.onLoginTimeout();
            } else {
                mListener.onFailure(cosResult.getCode(), cosResult.getMsg());
            }
        }
    }

    /**
     * orderIds must be non-null, because copying a null list throws NullPointerException.
     */
    public void queryCosUploadInfo(List<String> orderIds) {
        if (!super.checkNetwork()) {
            return;
        }
        // 复制一份，调用方在结果回来之前可能清空自己的列表
        final List<String> orderNoList = new ArrayList<>(orderIds);
        // START is queued before the worker is submitted, so it reaches the handler ahead of
        // FAILURE or COMPLETION.
        handler.obtainMessage(BaseHandler.START).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            QueryCosUploadInfoResult result = new OrderShowServiceImpl(context).queryCosUploadInfo(orderNoList);
            if (result == null) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } else {
                handler.obtainMessage(BaseHandler.COMPLETION, result).sendToTarget();
            }
        });
    }
}
