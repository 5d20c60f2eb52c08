package com.galreza.asr;

/**
 * 语音识别结果回调（主线程）
 */
public interface IAsrResultListener {
    /**
     * 肯定回复
     *
     * @param answerType {@link AsrHelper#ANSWER_POSITIVE}
     * @param result     识别出的文字
     */
    void isAsrPositive(int answerType, String result);

    /**
     * 否定回复
     *
     * @param answerType {@link AsrHelper#ANSWER_NEGATIVE}
     * @param result     识别出的文字
     */
    void isAsrNegative(int answerType, String result);

    /**
     * 超时未识别到回复
     */
    void isOutOfTime();

    void onError();
}
