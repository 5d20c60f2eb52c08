/*
 * Upload response that parses no extra fields, so callers use only what BaseResult holds.
 */
package com.galravo.module_syrevex.result;

import com.galravo.module_base.result.BaseResult;

public class UploadCardInformationResult extends BaseResult {

    public UploadCardInformationResult() {}

    @Override
    protected void parseFields() {

    }
}
