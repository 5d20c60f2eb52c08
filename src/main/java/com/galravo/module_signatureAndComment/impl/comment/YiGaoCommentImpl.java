/*
 * Starts a web-based comment step in two ordered steps. The destination URL is built from the dto
 * with YiGaoSignatureBean.buildCommentUrl and stored back on it, and then the same dto opens
 * ThirdPartWebViewShowSignatureAndCommentActivity.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;

import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.bean.YiGaoSignatureBean;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

/**
 * 描述：抄录实现类，先生成抄录地址再打开网页
 */
public class YiGaoCommentImpl implements CommentFoundationFunctionService {

    private final Context context;

    public YiGaoCommentImpl(Context context) {
        this.context = context;
    }

    @Override
    public void copy(SignatureAndCommentDTO dto) {
        // The URL must be on the dto before the next line hands the dto to the screen.
        dto.setDestinationUrl(YiGaoSignatureBean.buildCommentUrl(dto));
        ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, dto);
    }
}
