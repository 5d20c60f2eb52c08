/*
 * Declares one call that reports a video error for an environment id and video index, with
 * operation, phase, code and message, and returns an ErrorVideoReportResult.
 */
package com.galravo.module_recording.module_finish.service;

import com.galravo.module_recording.module_finish.result.ErrorVideoReportResult;

/***
 * @Description: 录制模块完成页接口
 */
public interface IFinishService {
    ErrorVideoReportResult reportErrorVideoInfo(String envId, long videoIndex, String operation,
                                                String phase, String code, String msg);
}
