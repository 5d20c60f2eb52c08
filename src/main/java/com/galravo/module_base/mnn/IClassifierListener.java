/*
 * Receives recognition results, errors and the time each recognition took.
 */
package com.galravo.module_base.mnn;

/**
 * 模型识别结果监听（主线程回调）
 */
public interface IClassifierListener {
    void onResult(ClassifierResult classifierResult);

    void onError();

    /**
     * 识别耗时
     */
    void onRecognizeTimeCost(long timeCost);
}
