/*
 * Abstract base for recording screens. It combines NorvaRenActivity with
 * RecordActivityResponseService and declares the hooks a concrete recording activity must supply.
 * These cover phase progress and completion, screen recording permission, hiding phase and board
 * views, keeping the agent alive, a keyed message map and screenshots for an envId.
 */
package com.galravo.module_recording.module_remote.activity;

import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_recording.module_remote.service.RecordActivityResponseService;

import java.util.Set;

public abstract class RecordBaseActivity extends NorvaRenActivity implements
        RecordActivityResponseService {

    /**
     * 录制前准备完成
     */
    public abstract void prepareCompletedSyreVex();

    /***
     * 所有大阶段都已完成
     */
    public abstract void allBigPhaseCompleted();

    /***
     * 请求录屏权限
     */
    public abstract void askScreenRecordPermission();

    /***
     * 设置阶段进度条
     */
    public abstract void setBigPhaseProgress(String msg);

    public abstract void setCurrentUserId();

    public abstract long getVideoIndex();

    /***
     * 隐藏小阶段流程条
     */
    public abstract void hideAllLittlePhaseView();

    /***
     * 隐藏共享白板
     */
    public abstract void hideBoardContainerView();

    public abstract void keepAgentAlive();

    public abstract boolean isMsgMapContainsKey(String key);

    public abstract void putMsgIntoMsgMap(String key, Set<String> saveList);

    public abstract void recordScreenShot(final String envId);
}
