/*
 * Compares an ID photo with a face photo for an order through the service in a pooled task and
 * reports the verdict to an IFacePairListener. The global config flag isGetRemoteIdCardImage()
 * decides whether the ID photo is sent at all. Call config, addListener and then facePair.
 * onResult splits results by code into success, login timeout or failure.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.torlaRio.impl.VideoRecordCommonServiceImpl;
import com.galravo.module_recording.torlaRio.listener.IFacePairListener;
import com.galravo.module_recording.torlaRio.result.FacePairResult;

/**
 * 人脸比对
 */
public final class FacePairHelper extends BaseHelper {

    /**
     * Typed copy of the listener so onResult can pass the verdict, similarity and login-timeout
     * events.
     */
    private IFacePairListener mFacePairListener;

    public FacePairHelper addListener(IFacePairListener listener) {
        super.setListener(listener);
        this.mFacePairListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mFacePairListener != null) {
            FacePairResult res = (FacePairResult) result;
            if (0L == res.getCode()) {
                // Code 0 calls onSuccess whatever isVerifyResult() returns, so the listener must
                // check that boolean to learn whether the faces matched.
                mFacePairListener.onSuccess(res.isVerifyResult(), res.getSimilarity(), res.getMsg());
            } else if (2909L == res.getCode()) {
                // Code 2909 goes to its own callback with no data; every other non-zero code goes
                // to onFailure.
                mFacePairListener.onLoginTimeout();
            } else {
                mFacePairListener.onFailure(res.getCode(), res.getMsg());
            }
        }
    }

    public void facePair(final String idPhoto, final String facePhoto, final long aiOrderId, int userRole,
                         final String name, final String idCardNumber, final String oslpId) {
        // Read once on the calling thread before the task starts, so a config change while the
        // request runs does not affect it.
        boolean remoteIdPhoto = MainApplication.getGlobalConfig().isGetRemoteIdCardImage();
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                // The input check runs inside the task, after code 1 has been posted. With the
                // flag off, an empty idPhoto fails, and facePhoto must be non-empty either way.
                // Example: flag on, idPhoto empty and facePhoto set calls the service. Flag off
                // with idPhoto empty posts code 7 and makes no service call.
                if ((!remoteIdPhoto && TextUtils.isEmpty(idPhoto)) || TextUtils.isEmpty(facePhoto)) {
                    handler.obtainMessage(7).sendToTarget();
                } else {
                    VideoRecordCommonServiceImpl service = new VideoRecordCommonServiceImpl(context);
                    // When the flag is on, idPhoto is not sent: an empty string takes its place,
                    // whatever the caller passed.
                    FacePairResult result = service.facePair(remoteIdPhoto ? "" : idPhoto, facePhoto, aiOrderId, userRole,
                            name, idCardNumber, oslpId);
                    // Null is posted as code 4; a non-null result is posted as code 6 carrying it.
                    if (result == null) {
                        handler.obtainMessage(4).sendToTarget();
                    } else {
                        handler.obtainMessage(6, result).sendToTarget();
                    }
                }
            });
        }
    }

    private FacePairHelper(Context context) {
        super(context);
    }

    public static FacePairHelper config(Context context) {
        return new FacePairHelper(context);
    }
}
