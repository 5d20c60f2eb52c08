/*
 * Runs the upload of a finished copy on the activity's main looper and reports the outcome. When
 * message 21 arrives, it builds an UploadSignatureAndCommentHelper with a listener and starts the
 * first upload through uploadComment. If the DTO asks for trajectories, each record's image is
 * uploaded in turn, and each upload starts only from the previous onSuccess; otherwise the
 * fullBitmap composite is sent once. All state is read and written in the owner's fields. On final
 * success it saves the on-screen grid as a JPEG, broadcasts the result and finishes the activity.
 */
package com.galravo.module_signatureAndComment.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;

class CommentUploadHandler extends Handler {

    /**
     * Held by a strong reference. The cursor, the list, the helper and the bitmaps all live in the
     * owner's fields, which this class changes directly.
     */
    final CommentIndependentDevelopmentActivity owner;

    CommentUploadHandler(CommentIndependentDevelopmentActivity owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    /**
     * The index passed is always owner.commentUploadIndex. The non-isMinSheng call also passes the
     * record at that index; in the path without trajectories the cursor never moves, so that is
     * record 0.
     */
    final void uploadComment(String base64) {
        if (owner.isMinSheng()) {
            owner.uploadCommentHelper.uploadYiGaoSignAndCommentData("", base64, owner.commentUploadIndex, owner.signatureAndCommentDTO);
        } else {
            owner.uploadCommentHelper.uploadSignAndCommentData("", base64, owner.uploadSignAndCommentDataList.get(owner.commentUploadIndex), owner.commentUploadIndex, owner.signatureAndCommentDTO);
        }
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // The literal matches the activity's UPLOAD_COMMENT constant.
            case 21: {
                // Trajectory mode: one upload per recorded character, chained through onSuccess.
                if (owner.signatureAndCommentDTO.isNeedUploadTrajectory()) {
                    owner.uploadCommentHelper = UploadSignatureAndCommentHelper.config(owner).addListener(new IUploadSignatureAndCommentDataListener() {
                        @Override
                        public void onStart() {
                            owner.showLoadingDialog(owner.getResources().getString(R.string.msg_loading));
                        }

                        @Override
                        public void onSuccess(String orderNo, int index) {
                            // With 4 records the upload is complete when the reported index is 3.
                            // Any other index advances the cursor and uploads the next record's
                            // image, so the requests run one after another.
                            if (index == owner.uploadSignAndCommentDataList.size() - 1) {
                                // Pending messages are cleared first, so a queued upload message
                                // cannot restart the chain while the activity finishes.
                                owner.mCommentUploadHandler.removeCallbacksAndMessages(null);
                                owner.closeLoadingDialog();


                                owner.intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "风险抄录完成")
                                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                                        .putExtra("IDENTIFY_NUMBER", owner.signatureAndCommentDTO.getIdentifyNumber());

                                // Saves the 10-per-row grid taken at finish time, not fullBitmap,
                                // and reports its path. The signature path is left empty.
                                StFileUtil.getInstance().saveBitmapToJPEGFile(owner.waitToUploadCommentBitmap, owner.signatureAndCommentDTO.getCommentTemporaryFilePath());
                                owner.intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", "");
                                owner.intent.putExtra("COMMENT_BITMAP_FILE_PATH", owner.signatureAndCommentDTO.getCommentTemporaryFilePath());
                                owner.sendBroadcast();
                                owner.finish();
                            } else {
                                owner.commentUploadIndex++;
                                uploadComment(owner.uploadSignAndCommentDataList.get(owner.commentUploadIndex).getImageBase64());
                            }
                        }

                        @Override
                        public void onFailure(long orderNo, String message) {
                            // The cursor is not advanced on failure, so the retry re-sends only
                            // the failed record; records that already succeeded are not sent
                            // again.
                            owner.closeLoadingDialog();
                            CLog.e("保存签字数据失败：" + message);
                            owner.showAlertDialog("抄录提交失败，请重新提交", "重试", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    // 错误重试
                                    uploadComment(owner.uploadSignAndCommentDataList.get(owner.commentUploadIndex).getImageBase64());
                                }
                            });
                        }
                    });
                    // Starts at the current cursor, which is 0 on the first run.
                    uploadComment(owner.uploadSignAndCommentDataList.get(owner.commentUploadIndex).getImageBase64());
                } else {
                    // Single-image mode: any success completes the copy, whatever index is
                    // reported.
                    owner.uploadCommentHelper = UploadSignatureAndCommentHelper.config(owner).addListener(new IUploadSignatureAndCommentDataListener() {
                        @Override
                        public void onStart() {
                            owner.showLoadingDialog(owner.getResources().getString(R.string.msg_loading));
                        }

                        @Override
                        public void onSuccess(String orderNo, int index) {
                            owner.mCommentUploadHandler.removeCallbacksAndMessages(null);
                            owner.closeLoadingDialog();

                            owner.intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                                    .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                                    .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "风险抄录完成")
                                    .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                                    .putExtra("IDENTIFY_NUMBER", owner.signatureAndCommentDTO.getIdentifyNumber());

                            StFileUtil.getInstance().saveBitmapToJPEGFile(owner.waitToUploadCommentBitmap, owner.signatureAndCommentDTO.getCommentTemporaryFilePath());
                            owner.intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", "");
                            owner.intent.putExtra("COMMENT_BITMAP_FILE_PATH", owner.signatureAndCommentDTO.getCommentTemporaryFilePath());
                            owner.sendBroadcast();
                            owner.finish();
                        }

                        @Override
                        public void onFailure(long orderNo, String message) {
                            owner.closeLoadingDialog();
                            CLog.e("保存签字数据失败：" + message);
                            owner.showAlertDialog("抄录提交失败，请重新提交", "重试", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    // 错误重试
                                    uploadComment(NorvaRen64Util.bitmap2Base64(owner.fullBitmap, true));
                                }
                            });
                        }
                    });
                    // The same fullBitmap is encoded again here and in the retry, so a retry sends
                    // the identical composite.
                    uploadComment(NorvaRen64Util.bitmap2Base64(owner.fullBitmap, true));
                }
            }
            break;
        }
    }
}
