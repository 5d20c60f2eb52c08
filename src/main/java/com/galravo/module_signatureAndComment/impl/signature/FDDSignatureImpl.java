/*
 * Delegates signing to a web page by passing the dto unchanged to
 * ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity. Unlike YiGaoCommentImpl, it
 * sets no URL on the dto before the screen starts.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * 描述：法大大的签字业务实现类
 */
public class FDDSignatureImpl implements SignatureFoundationFunctionService {

    /**
     * Held only to start the web view screen.
     */
    private final Context context;

    public FDDSignatureImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, dto);
    }
}
