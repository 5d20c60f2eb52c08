/*
 * Hands the copy step to CommentIndependentDevelopmentActivity, started with the context given at
 * construction and the whole DTO.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.CommentIndependentDevelopmentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

public class IndependentDevelopmentCommentImpl implements CommentFoundationFunctionService {
    private final Context context;

    public IndependentDevelopmentCommentImpl(Context context) {
        this.context = context;

    }

    /**
     * Nothing is read or changed on the DTO here, and no result is broadcast; the activity gets
     * the DTO as it was passed in.
     */
    @Override
    public void copy(SignatureAndCommentDTO signatureAndCommentDTO) {
        //自主研发
        CommentIndependentDevelopmentActivity.doStartActivity(context, signatureAndCommentDTO);
    }


}
