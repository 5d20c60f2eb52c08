/*
 * Response type for a video error report; its parseFields override reads no fields of its own.
 */
package com.galravo.module_recording.module_finish.result;

import com.galravo.module_base.result.BaseResult;

/**
 * @Description: 视频异常上报
 */
public class ErrorVideoReportResult extends BaseResult {
    @Override
    protected void parseFields() {

    }
}
