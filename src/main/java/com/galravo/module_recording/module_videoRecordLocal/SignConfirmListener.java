/*
 * Drives fetching the signature file for the current order. onStart shows a loading dialog. On
 * success the file name, the order record id and the current user give a local file, and downPdf
 * downloads url into it along with the checked flag. On failure a retry calls signConfirm again
 * with the same flag, and after repeated failures the user may also skip to the next step.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_recording.torlaRio.listener.ISignConfirmListener;

import java.io.File;

class SignConfirmListener implements ISignConfirmListener {
    private final BaseAiOrderRecordActivity recordActivity;
    /**
     * Flag passed back into signConfirm and downPdf unchanged, so retries and the download keep
     * the original choice.
     */
    private final boolean checked;

    @Override
    public void onLoginTimeout() {
        // A login timeout only dismisses the loading dialog; no retry is offered.
        recordActivity.closeLoadingDialog();
    }

    @Override
    public void onStart() {
        recordActivity.showLoadingDialog("签字文件获取中，请稍后...");
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        recordActivity.closeLoadingDialog();
        // Counting from 0, failures one to three show a retry-only alert and raise cardShowTimes
        // to 3. From the fourth failure on, the dialog also offers a skip. Choosing retry there
        // resets the counter to 0, starting a new run of three.
        if (recordActivity.cardShowTimes < 3) {
            recordActivity.cardShowTimes++;
            recordActivity.showAlertDialog("签字文件获取失败，请点击重试", "重试", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    recordActivity.signConfirm(checked);
                }
            });
        } else {
            recordActivity.showConfirmDialog("温馨提示", "签字文件获取失败", "重试", "下一步", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    recordActivity.signConfirm(checked);
                    recordActivity.cardShowTimes = 0;
                }
            }, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // Skipping advances from the activity's current identity number, since this
                    // listener holds no step index of its own.
                    recordActivity.executeNextStep(recordActivity.littlePhase.getIdentityNum());
                }
            });
        }
    }


    /**
     * @param url   签字文件下载地址
     * @param fName 签字文件名称
     */
    @Override
    public void onSuccess(String url, String fName, int pageNum) {
        // The order record id is turned into a string, then passed with the current user and the
        // file name to get the local target file for the download.
        String orderRecordId = String.valueOf(recordActivity.order.getOrderRecordId());
        File signFile = AiOrderFileManager.getInstance().addFileInAiOrderFileDir(recordActivity.currentUser, orderRecordId, fName);
        recordActivity.downPdf(checked, signFile, url);
    }

    SignConfirmListener(BaseAiOrderRecordActivity recordActivity, boolean checked) {
        this.recordActivity = recordActivity;
        this.checked = checked;
    }
}
