/*
 * Receives the result of a local face pairing request made for the step numbered index, together
 * with the captured bitmap. Every callback except onStart first compares index with the activity's
 * current identity number and ignores the result if the phase has moved on, so a late reply cannot
 * touch a newer step. A pass disables the next-step button and shows a toast, then records the
 * pass and advances once the toast detaches. A rejection or a request failure records code 2 with
 * passed-by-machine 1 and hands the bitmap to facePairFailed.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.graphics.Bitmap;
import android.view.View;

import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_recording.torlaRio.listener.IFacePairListener;

class FacePairListener implements IFacePairListener {

    private final BaseAiOrderRecordActivity recordActivity;
    /**
     * Frame that was submitted for pairing, passed to facePairFailed on rejection or failure.
     */
    private final Bitmap bitmap;
    /**
     * Identity number of the phase that issued the request, compared with the live value to detect
     * stale replies.
     */
    private final int index;

    @Override
    public void onStart() {
        recordActivity.tvFacePairTip.setText("识别中，请稍后...");
    }

    @Override
    public void onLoginTimeout() {
        // For example, a reply tagged 3 that arrives after the phase has moved to 4 is only logged
        // and then discarded.
        if (index != recordActivity.littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        recordActivity.closeLoadingDialog();
        recordActivity.showLoginTimeoutDialog();
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        //如果本环节已经结束，不处理本地人脸识别接口请求结果
        if (index != recordActivity.littlePhase.getIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        CLog.e("人脸识别失败");
        // The error code is stored only in this failure path; a plain rejection in onSuccess
        // leaves facePairFailedCode unchanged.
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
                    // A pass resets the activity's restart counter before the flow moves to the
                    // next step.
                    recordActivity.restartTimes = 0;
                    recordActivity.littlePhase.setLittlePhaseResultCode(1);
                    recordActivity.littlePhase.setPassedByMachine(0);
                    recordActivity.executeNextStep(index);
                }
            });
        } else {
            // Result code 2 with passed-by-machine 1 marks a failure, the opposite of the 1 and 0
            // pair written on a pass.
            recordActivity.littlePhase.setLittlePhaseResultCode(2);
            recordActivity.littlePhase.setPassedByMachine(1);
            recordActivity.facePairFailed(bitmap);
        }
    }

    FacePairListener(BaseAiOrderRecordActivity recordActivity, int index, Bitmap bitmap) {
        this.recordActivity = recordActivity;
        this.index = index;
        this.bitmap = bitmap;
    }
}
