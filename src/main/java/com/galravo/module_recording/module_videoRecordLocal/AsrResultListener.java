/*
 * Handles speech recognition verdicts for one recording step. A positive answer, while the
 * activity is in the foreground, disables the next-step button and shows a success toast. Only
 * when that toast leaves the window is the step recorded as passed and the flow advanced from
 * stepIndex. A negative answer asks whether to stop: stopping finishes the activity, and
 * continuing replays soundRes so the user can answer again.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.view.View;

import com.galreza.asr.IAsrResultListener;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.module_base.listener.SimpleViewAttachListener;

class AsrResultListener implements IAsrResultListener {

    private final BaseAiOrderRecordActivity recordActivity;
    /**
     * Step to advance from once recognition passes.
     */
    private final int stepIndex;
    /**
     * Prompt sound replayed when the user chooses to continue after a negative reply.
     */
    private final int soundRes;

    @Override
    public void isAsrPositive(int transNum, String result) {
        // A positive result that arrives while the activity is in the background is dropped:
        // nothing is recorded and the step does not advance.
        if (!recordActivity.isBackGround) {
            //本环节完成
            recordActivity.hideAndDisAbleButtonOfNextStep();
            recordActivity.showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Recording the result waits for the toast to detach, so the user sees the
                    // success message before the flow moves on.
                    CLog.e("asr检测成功 toast消失");
                    recordActivity.btnAskReplay.setVisibility(View.GONE);
                    // Result code 1 with passed-by-machine 0 marks a pass, the same pair the face
                    // pairing listeners write on success; the recognized text becomes the result
                    // message.
                    recordActivity.littlePhase.setLittlePhaseResultCode(1);
                    recordActivity.littlePhase.setPassedByMachine(0);
                    recordActivity.littlePhase.setLittlePhaseResultMsg(result);
                    recordActivity.executeNextStep(stepIndex);
                }
            });
        }

    }

    @Override
    public void isAsrNegative(int transNum, String result) {
        recordActivity.showConfirmDialog(recordActivity.getString(R.string.tip), "检测到否定回复，是否终止录制？", "终止", "继续", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        recordActivity.finish();
                    }
                },
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        recordActivity.playNativeSoundAsrRetry(soundRes);
                    }
                }
        );
    }

    /**
     * This listener takes no action on a timeout or an error.
     */
    @Override
    public void isOutOfTime() {
    }

    @Override
    public void onError() {
    }

    AsrResultListener(BaseAiOrderRecordActivity recordActivity, int stepIndex, int soundRes) {
        this.recordActivity = recordActivity;
        this.stepIndex = stepIndex;
        this.soundRes = soundRes;
    }
}
