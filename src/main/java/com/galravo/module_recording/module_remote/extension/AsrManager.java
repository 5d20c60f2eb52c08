/*
 * Wraps the speech recognizer for a recording session. initAsrService loads the model file found
 * by AiResourceFileManager and reports loading progress through the shared RecordManager's
 * progress dialog. startAsrService then judges a spoken answer against two expected answers, and
 * release detaches the listener. Each result is written back into the current little phase on
 * RecordManager and also queued as a message through addMsgQueue. initAsrService must run before
 * startAsrService: the helper field stays null until then, and a start without it is only logged.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galreza.asr.AsrHelper;
import com.galreza.asr.IAsrLoadListener;
import com.galreza.asr.IAsrResultListener;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

public class AsrManager {
    /**
     * Shared session object; every callback reads phase state from it and drives its dialogs.
     */
    private final RecordManager recordManager;
    private AsrHelper mAsrHelper;

    public AsrManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public void initAsrService() {
        File asrFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        // Each call builds a new helper and replaces the field, so the retry from the failure
        // dialog reloads the model from scratch.
        mAsrHelper = AsrHelper.config(recordManager.getContext(), asrFile)
                .addAsrLoadListener(new IAsrLoadListener() {
                    @Override
                    public void isAsrLoadStart() {
                        recordManager.showUploadOrDownloadDialog("语音模型加载中...");
                    }

                    @Override
                    public void isAsrLoadSuccess() {
                        recordManager.updateUploadOrDownloadDialog(100);
                        // The record detail is queried only after the model has loaded, so the
                        // recording flow waits for a working recognizer.
                        recordManager.queryAiOrderRecordDetail();
                    }

                    @Override
                    public void isAsrLoadFailed() {
                        recordManager.closeUploadOrDownloadDialog();
                        recordManager.showBackToPrePageOrRetryConfirmDialog("语音模型加载失败，请重试", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                // Retrying re-enters this method, which looks up the model file
                                // again before loading.
                                initAsrService();
                            }
                        });
                    }

                    @Override
                    public void asrLoadingProgress(int progress) {
                        recordManager.updateUploadOrDownloadDialog(progress);
                    }
                });
    }

    /**
     * answers must hold at least two entries; only the first two reach the helper, and with fewer
     * the call is only logged. phaseIndex is passed through to the result toasts.
     */
    public void startAsrService(String[] answers, int phaseIndex) {
        if (mAsrHelper != null && answers.length >= 2) {
            mAsrHelper.startAsrService(answers[0], answers[1], new IAsrResultListener() {
                @Override
                public void onError() {

                }

                @Override
                public void isAsrPositive(int accurateNum, String content) {
                    recordManager.hideAndDisableButtonOfNextStep();
                    // Sequences are sent one-based, so a big phase at index 0 and a little phase
                    // at index 2 go out as 1 and 3; the result code here is 1 for a positive
                    // match.
                    recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, " "));
                    recordManager.showClassifySuccessToast(phaseIndex, accurateNum, content);
                    // Positive result stores code 1 and passed-by-machine flag 0, the opposite
                    // pair from the negative branch below.
                    recordManager.setCurrentLittlePhaseResultCode(1);
                    recordManager.setCurrentLittlePassedByMachine(0);
                }

                @Override
                public void isAsrNegative(int accurateNum, String content) {
                    // Negative result mirrors the positive message with code 2, and also keeps the
                    // recognized content as the phase's result message.
                    recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 2, " "));
                    recordManager.setCurrentLittlePhaseResultCode(2);
                    recordManager.setCurrentLittlePassedByMachine(1);
                    recordManager.setCurrentLittlePhaseResultMsg(content);
                    recordManager.showArsNegative(accurateNum, content, phaseIndex);
                }

                @Override
                public void isOutOfTime() {

                }
            });
        } else {
            AsyncLogger.Logging("远程双录", "开始语音识别失败：" + "(mAsrHelper == null) = " + (mAsrHelper == null) + ", "
                    + "answers length = " + answers.length);
        }
    }

    public void stopAsrService() {
        // Stops only while TTS is open and the recognizer reports that it is running.
        if (recordManager.isTtsOpened() && mAsrHelper.isAsrRunning()) {
            mAsrHelper.stopAsrService();
        }
    }


    public void release() {
        // The room can close before the speech model has loaded (e.g. at the AI set-up's failure).
        if (mAsrHelper != null) {
            mAsrHelper.removeListener();
        }
    }
}
