/*
 * Receives the result of a remote face pairing request for the step numbered index, with the frame
 * that was sent. Each callback except onStart discards the reply when the activity's identity
 * number no longer equals index, so a slow server answer cannot change a later phase. On a pass it
 * disables the next-step button and waits for the success toast to detach, then resets the restart
 * counter, records code 1 and advances. A rejection or a failure records code 2 with
 * passed-by-machine 1 and calls facePairFailed with the bitmap.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_recording.module_remote.listener.IRemoteFacePairListener;

class RemoteFacePairListener implements IRemoteFacePairListener {

    private final BaseAiOrderRecordActivity recordActivity;
    private final Bitmap bitmap;
    /**
     * Phase number captured when the request was sent; the stale-reply checks compare against it.
     */
    private final int index;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onStart() {
        recordActivity.tvFacePairTip.setText("识别中，请稍后...");
    }

    @Override
    public void onLoginTimeout() {
        // A login timeout for a phase that is already over is ignored, so no timeout dialog
        // appears mid-flow.
        if (index != recordActivity.littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        recordActivity.closeLoadingDialog();
        recordActivity.showLoginTimeoutDialog();
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        //如果本环节已经结束，不处理人脸识别接口请求结果
        if (index != recordActivity.littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        CLog.e("人脸识别失败");
        // Only a request failure sets facePairFailedCode; a rejected match leaves the previous
        // code in place.
        recordActivity.facePairFailedCode = errorCode;
        recordActivity.littlePhase.setLittlePhaseResultCode(2);
        recordActivity.littlePhase.setPassedByMachine(1);
        recordActivity.facePairFailed(bitmap);
    }

    @Override
    public void onSuccess(boolean isPassed, String msg, String msgFromService) {
        if (index != recordActivity.littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        if (isPassed) {
            recordActivity.hideAndDisAbleButtonOfNextStep();
            recordActivity.showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    CLog.e("人脸识别成功 toast消失");
                    // The restart counter is cleared only on a pass, and only after the toast is
                    // gone, just before advancing.
                    recordActivity.restartTimes = 0;
                    recordActivity.littlePhase.setLittlePhaseResultCode(1);
                    recordActivity.littlePhase.setPassedByMachine(0);
                    recordActivity.executeNextStep(index);
                }
            });
        } else {
            //识别不通过
            recordActivity.littlePhase.setLittlePhaseResultCode(2);
            recordActivity.littlePhase.setPassedByMachine(1);
            recordActivity.facePairFailed(bitmap);
        }
    }

    RemoteFacePairListener(BaseAiOrderRecordActivity recordActivity, int index, Bitmap bitmap) {
        this.recordActivity = recordActivity;
        this.index = index;
        this.bitmap = bitmap;
    }
}
