package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

/**
 * 描述：复述（风险抄录）基础功能，每种复述方式一个实现
 */
public interface CommentFoundationFunctionService {

    /**
     * 复述
     *
     * @param dto 复述所需数据
     */
    void copy(SignatureAndCommentDTO dto);
}
