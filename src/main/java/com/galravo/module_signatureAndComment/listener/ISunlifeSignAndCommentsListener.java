/*
 * Callbacks for a signature and comment data upload, adding an intermediate-phase notice and a
 * success callback that carries the parsed upload result.
 */
package com.galravo.module_signatureAndComment.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

/**
 * descriptions:上传签字数据监听器
 */
public interface ISunlifeSignAndCommentsListener extends INorvaRenListener {

    void onLittlePhaseFinish();

    void onSuccess(UploadSignAndCommentDataResult result);

}
