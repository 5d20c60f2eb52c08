package com.galravo.sdk.screen.codec;

/**
 * 编码状态回调（在编码线程）
 */
public interface IEncoderListener {
    /** 所有编码器已配置 */
    void onEncoderReady();

    /** 混合器已启动，开始写入 */
    void onEncoderStart();

    /**
     * @param code {@link MediaEncoderEngine#ENCODE_SUCCESS_CODE} 或 {@link MediaEncoderEngine#ENCODE_FAILURE_CODE}
     */
    void onEncoderEnd(int code, String message);
}
