package com.galravo.module_signatureAndComment.service;

import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

/**
 * 描述：签名基础功能，每种签名方式一个实现
 */
public interface SignatureFoundationFunctionService {

    /**
     * 签名
     *
     * @param dto 签名所需数据
     */
    void sign(SignatureAndCommentDTO dto);
}
