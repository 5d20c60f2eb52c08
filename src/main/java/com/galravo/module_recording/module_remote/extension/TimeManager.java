/*
 * Runs the session's timed steps on RecordManager. A 3-second countdown reveals the timer views
 * and starts screen recording. A 5-second countdown re-enables the next-step button and picks
 * classifiers for the current little phase. A heartbeat fires every five seconds, and a recording
 * clock is capped at two hours. Each helper has its own field so the matching stop method can
 * cancel it; starting again replaces the field, and only startTimer stops the previous instance
 * first.
 */
package com.galravo.module_recording.module_remote.extension;

import android.view.View;

import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.util.StDateUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierType;

import java.util.Locale;

public class TimeManager {
    /**
     * Recording cap in seconds: 7200 is two hours, and the clock stops the video when it is
     * reached.
     */
    private static final int MAX_RECORD_TIME = 7200;
    private final RecordManager recordManager;
    // 录制时长
    private int curVideoRecordingTime;
    private StCountdownHelper mCountdownHelper;
    private StTimerHelper mTimerHelper;
    private StTimerHelper mHeartBeatTimer;

    public TimeManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * 倒计时
     */
    public void start3sCountdown() {
        // Every callback checks isFinishing so no view is touched after the screen has begun
        // closing.
        mCountdownHelper = StCountdownHelper.config(recordManager.getContext())
                .setMaxTime(3)
                .addListener(new StCountdownHelper.IStCountdownListener() {
                    @Override
                    public void onStart() {
                        if (!recordManager.isFinishing()) {
                            recordManager.setCountdownVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onProgress(long second) {
                        if (!recordManager.isFinishing()) {
                            // The remaining seconds reported by the helper are shown as plain
                            // text.
                            recordManager.setCountdownText(String.format(Locale.getDefault(), "%s", second));
                        }
                    }

                    @Override
                    public void onCompletion() {
                        if (!recordManager.isFinishing()) {
                            recordManager.setCountdownVisibility(View.GONE);
                            // Timer and time texts are cleared before being shown, so no value
                            // from an earlier run appears before the first tick.
                            recordManager.setTimerText("");
                            recordManager.setTimeText("");
                            recordManager.setTimerVisibility(View.VISIBLE);
                            recordManager.setTimeVisibility(View.VISIBLE);
                            recordManager.setDoubleFaceDetectionResultVisibility(View.VISIBLE);
                            // Screen recording begins only after the countdown completes, and only
                            // if the screen is not finishing.
                            recordManager.startRecordScreen();
                        }
                    }
                });
        mCountdownHelper.start();
    }

    public void start5sCountdown() {
        // Unlike the 3-second countdown, this one has no isFinishing checks and acts only on
        // completion.
        mCountdownHelper = StCountdownHelper.config(recordManager.getContext())
                .setMaxTime(5)
                .addListener(new StCountdownHelper.IStCountdownListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(long second) {

                    }

                    @Override
                    public void onCompletion() {
                        recordManager.showAndEnableButtonOfNextStep();
                        // DOUBLE_FACE_DETECTION is set for every listed phase type except
                        // SIGN_SHOW, which saves a screenshot instead. Card phases add a second
                        // classifier chosen by card type. An unlisted phase type, or an unlisted
                        // card type, sets nothing.
                        int littlePhaseType = recordManager.getCurrentLittlePhaseType();
                        // 根据小阶段类型 设置分类器类型
                        if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
                        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhaseType) {
                            int littlePhaseIdCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
                            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
                            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
                            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_FRONT);
                            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhaseIdCardType) {
                                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
                            }
                        } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
                        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhaseType) {
                            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType) {
                            // 签名截图
                            recordManager.saveSignShowScreenShot();
                        }
                    }
                });
        mCountdownHelper.start();
    }


    /**
     * 开始心跳
     */
    public void startHeartBeatTimer() {
        // Ticks every 5000 ms with no practical end, calling keepAgentAlive on each tick until
        // stopHeartBeatTimer cancels it.
        mHeartBeatTimer = StTimerHelper.config(recordManager.getContext())
                .setMaxTime(Integer.MAX_VALUE)
                .setUnit(5000)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int second) {
                        // 发送心跳
                        recordManager.keepAgentAlive();
                    }

                    @Override
                    public void onCompletion() {

                    }
                });
        mHeartBeatTimer.start();
    }

    /**
     * 计时器
     */
    public void startTimer() {
        // Stops any running clock first, so two timers never update the same views.
        stopTimer();

        // Unlike the heartbeat, no unit is set here; the values passed to onProgress are formatted
        // as seconds against MAX_RECORD_TIME.
        mTimerHelper = StTimerHelper.config(recordManager.getContext())
                .setMaxTime(MAX_RECORD_TIME)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    private void updateDuration(int second) {
                        curVideoRecordingTime = second;
                        // Splits seconds into hours, minutes and seconds: 3725 gives hour 1, min
                        // (3725-3600)/60 = 2 and sec 125 % 60 = 5, shown as 01:02:05.
                        int hour = second / 3600;
                        int min = (second - hour * 3600) / 60;
                        int sec = (second - hour * 3600) % 60;
                        recordManager.setTimerText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec));
                        // The wall-clock time is shown beside the elapsed time, and users' status
                        // is refreshed on the same tick.
                        recordManager.setTimeText(StDateUtil.getCurrentTime());
                        // 更新状态
                        recordManager.updateUsersStatus();
                    }

                    @Override
                    public void onProgress(int second) {
                        updateDuration(second);
                    }

                    @Override
                    public void onCompletion() {
                        // Reports the full 7200 seconds, shown as 02:00:00, before stopping the
                        // video.
                        updateDuration(MAX_RECORD_TIME);
                        // 停止
                        recordManager.stopRecordVideo();
                    }
                });
        mTimerHelper.start();
    }


    public void stopCountdown() {
        if (mCountdownHelper != null) {
            mCountdownHelper.cancel();
        }
    }

    public void stopHeartBeatTimer() {
        // Cancels only while running; a timer that has already finished keeps its field set.
        if (mHeartBeatTimer != null && mHeartBeatTimer.isRunning()) {
            mHeartBeatTimer.cancel();
            mHeartBeatTimer = null;
        }
    }

    public void stopTimer() {
        if (mTimerHelper != null && mTimerHelper.isRunning()) {
            mTimerHelper.cancel();
            mTimerHelper = null;
        }
    }

    /**
     * Returns the last elapsed second recorded, or 0 before the first tick.
     */
    public int getCurrentVideoRecordTime() {
        return curVideoRecordingTime;
    }

    public void release() {

    }
}
