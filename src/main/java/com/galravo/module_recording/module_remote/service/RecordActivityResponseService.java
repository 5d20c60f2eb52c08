package com.galravo.module_recording.module_remote.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;

import java.util.List;

/**
 * 双录界面接口。
 *
 */
public interface RecordActivityResponseService {
    /**
     * 显示 pdf 文件。
     */
    boolean showPdfFile();

    /**
     * 显示返回上一页或重试的确认弹窗
     */
    void showBackToPrePageOrRetryConfirmDialog(String msg, OnNonDoubleClickListener onConfirmClickListener);

    /**
     * 获取人脸信息
     */
    void getFaceAuthHash(int role);

    /**
     * 发送群消息
     */
    void sendGroupMessage(String sendGroupMessage);

    /**
     * 添加 ca pdf 异常点截图数据到本地
     */
    void addBoardContainerCAPdfImageFiles(int tryTimes,String path);

    /**
     * 添加 pdf 异常点截图数据到本地
     */
    void addBoardContainerPdfImageFiles(int tryTimes,String path);

    /**
     * 显示并可以操作下一步按钮
     */
    void showAndEnableButtonOfNextStep();

    /**
     * 隐藏并不可以操作下一步按钮
     */
    void hideAndDisableButtonOfNextStep();

    /**
     * 显示并可以操作签字按钮
     */
    void showAndEnableSignButton();

    /**
     * 显示签名面板
     */
    void showCaBoard();

    /**
     * 设置重试按钮展示
     */
    void setButtonRetryVisibility(int visibility);

    /**
     * 显示可以签字的 pdf 文件
     */
    boolean showSignByPdfFile();

    /**
     * 签字阶段异常点的图片缓存
     */
    void addPdfImageFilesAndCombination(int tryTimes,String path,List<SignConfirmData> listSignData);

    /**
     * 设置签名确认的 pdf 地址
     */
    void setSignConfirmPdfUrl(final String path,String randomFileName);

    /**
     * 获取是否在本地角色的状态
     */
    boolean isRoleInLocal(int role);

    /**
     * 更新用户的状态
     */
    void updateUsersStatus();

    /**
     * 设置倒计时文本
     */
    void setCountdownText(String time);

    /**
     * 显示 ars 否定结果
     */
    void showArsNegative(int token, String orderNo, int storeCode);

    /**
     * 播放背景音乐。
     */
    void playBGM(String bgmPath, RemoteVideoRoomManager.OnCompletionListener onCompletionListener);

    /**
     * 设置 boardContainer 的可见性。
     */
    void setBoardContainerVisibility(int visibility);

    /**
     * boardContainer 的是否可以设置签名面板点击操作。
     */
    void setBoardContainerEnable(boolean enable);

    /**
     * boardContainer 是否显示 readNoteView。
     */
    void setBoardContainerIfShowReadNoteView(boolean bIfShow);

    /**
     * boardContainer 是否显示签名操作。
     */
    void setBoardContainerSignShowOperation(boolean signShowOperation);

    /**
     * 手势下滑或退出时显示弹窗。
     */
    void showDialogWhenGestureDownOrExit();

    /**
     * 获取远程小程序图片。
     */
    Bitmap getRemoteAppletCaBitmap();

    /**
     * 停止录制视频。
     */
    void stopRecordVideo();

    /**
     * 开始录屏。
     */
    void startRecordScreen();

    /**
     * 存储双录是否人脸识别过的结果
     */
    void saveDoubleFaceDetectionResult(int role, boolean isDetection);

    /**
     * 设置双录人脸识别状态
     */
    void setDoubleFaceDetectionResultText(String result);

    /**
     * 设置双录人脸识别状态
     */
    void setDoubleFaceDetectionResultTextColor(int color);

    /**
     * 设置双录人脸识别状态窗口可见性
     */
    void setDoubleFaceDetectionResultVisibility(int result);

    /**
     * 设置双录人脸识别结果的图标
     */
    void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left, int top, int width, int height);

    /**
     * 获取当前小阶段的签名数据。
     */
    List<SignConfirmData> getCurrentLittlePhaseSignData();

    /**
     * 记录时间双录窗口可见性
     */
    void setTimeVisibility(int visibility);

    /**
     * 设置记录时间
     */
    void setTimeText(String text);

    /**
     * 设置计时器可见性
     */
    void setTimerVisibility(int visibility);

    /**
     * 设置计时器文本
     */
    void setTimerText(String text);

    /**
     * 设置签名图标可见性
     */
    void setIvSignVisibility(int visibility);

    /**
     * 设置倒计时可见性
     */
    void setCountdownVisibility(int visibility);

    /**
     * 设置分类提示结果可见性
     */
    void setTvClassifyHintAndResultVisibility(int visibility);

    /**
     * 显示分类失败提示
     */
    void showClassifyFailureToast(CharSequence console, View.OnAttachStateChangeListener onAttachStateChangeListener);

    /**
     * 设置耗时时间
     */
    void setTimeCostText(String timeCost);

    /**
     * 设置执行下一步过程
     */
    void executeNextStep(int zoomLev);

    /**
     * 设置分类提示结果的图标
     */
    void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable drawable, int left, Drawable top, Drawable right);

    /**
     * 设置弹窗内容
     */
    void setTvClassifyHintAndResultText(String tvClassifyHintAndResultText);

    /**
     * 显示分类成功提示
     */
    void showClassifySuccessToast(CharSequence console, View.OnAttachStateChangeListener onAttachStateChangeListener);

    /**
     * 获取文件名缓存
     */
    FileNameCache getFileNameCache();

    /**
     * 清空群消息
     */
    void clearMsgMap();
}
