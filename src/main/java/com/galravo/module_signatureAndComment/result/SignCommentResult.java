/*
 * Result with only a code and a message: parseFields is empty, so no extra fields are read.
 */
package com.galravo.module_signatureAndComment.result;

import com.galravo.module_base.result.BaseResult;

/**
 * descriptions:同步签字、备注结果，只有 code 和 msg
 */
public class SignCommentResult extends BaseResult {

    @Override
    protected void parseFields() {
    }
}
