/*
 * Hands the comment step to a web page: copy passes the dto unchanged to
 * ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity, without setting a URL first as
 * YiGaoCommentImpl does.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

/**
 * 描述：通过第三方网页进行抄录的业务实现类
 */
public class SinosigCommentImpl implements CommentFoundationFunctionService {

    /**
     * Used only to start the web view screen.
     */
    private final Context context;

    public SinosigCommentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void copy(SignatureAndCommentDTO dto) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, dto);
    }
}
