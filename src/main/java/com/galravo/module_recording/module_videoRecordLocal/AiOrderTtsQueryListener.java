/*
 * Callback for generating the speech script of one task. onStart shows the progress dialog.
 * onSuccess stores the sentence detail on the activity and passes it, with taskId, to the MP3
 * download. onFailure closes the dialog and offers a retry that reruns the query and download for
 * the same taskId.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_recording.torlaRio.listener.IAiOrderTtsQueryListener;

class AiOrderTtsQueryListener implements IAiOrderTtsQueryListener {

    private final BaseAiOrderRecordActivity recordActivity;
    private final long taskId;

    @Override
    public void onStart() {
        recordActivity.showUploadOrDownloadDialog("话术生成中...");
    }

    @Override
    public void onSuccess(String sentencesDetail) {
        // The activity keeps the sentence detail in its own field, so it stays there even if the
        // download that follows fails.
        recordActivity.mTtsSentencesDetail = sentencesDetail;
        recordActivity.downloadTtsMp3File(sentencesDetail, taskId);
    }

    @Override
    public void onFailure(long errorCode, String errorMsg) {
        recordActivity.closeUploadOrDownloadDialog();
        recordActivity.showBackToPrePageOrRetryConfirmDialog("话术生成失败", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                // A retry reuses the taskId captured at construction, so it always repeats the
                // query for the same task.
                recordActivity.queryAndDownloadMp3File(taskId);
            }
        });
    }

    AiOrderTtsQueryListener(BaseAiOrderRecordActivity recordActivity, long taskId) {
        this.recordActivity = recordActivity;
        this.taskId = taskId;
    }
}
