/*
 * Warns by toast about poor network quality in a video room. onQualityChange only stores the
 * latest local and remote quality snapshots. Once startNetCheck is called, a runnable on the
 * main-thread Handler reads those snapshots every 10 seconds and reschedules itself on each run.
 * It builds one line for each user at quality 3 or higher. stopNetCheck removes the pending run,
 * which ends the cycle.
 */
package com.galravo.module_recording.module_remote.util;

import android.os.Handler;
import android.os.Looper;

import com.galravo.base.util.StToastUtil;
import com.galravo.module_recording.module_remote.listener.IRemoteRoleListener;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.listener.IQualityChangeListener;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * Description：远程质量网络感知
 *
 */
public class RemoteQualityUtil implements IQualityChangeListener {
    /**
     * 用于获取用户角色名称
     */
    private IRemoteRoleListener listener;

    /**
     * Bound to the main looper, so the periodic check and its toast run on the UI thread whichever
     * thread creates this object.
     */
    private final Handler handler;

    /**
     * Latest snapshot from onQualityChange; it stays null until the first callback, and until then
     * each check skips its toast.
     */
    private TRTCCloudDef.TRTCQuality localQuality;
    private ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality;

    public RemoteQualityUtil(IRemoteRoleListener listener) {
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Falls back to an empty string when there is no listener or no RoleInfo, so that line starts
     * with the message text alone.
     */
    private String getRoleName(String userId) {
        if (listener != null) {
            RoleInfo info = listener.getRole(userId);
            if (info != null) {
                return info.getRoleName();
            }
        }
        return "";
    }

    /**
     * Only stores the references and shows no toast, so how often this callback fires does not set
     * how often toasts appear.
     */
    @Override
    public void onQualityChange(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        this.localQuality = localQuality;
        this.remoteQuality = remoteQuality;
    }

    // 质量值 >= 3 表示信号弱，>= 6 表示网络不可用
    private final Runnable toastRunnable = () -> {
        // Rescheduled first so the 10-second cycle keeps going even when the snapshots are still
        // null and the run returns early.
        startNetCheck();
        if (localQuality == null || remoteQuality == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (TRTCCloudDef.TRTCQuality bean : remoteQuality) {
            // Example: remote quality 4 gives the role name plus 网络信号弱, quality 6 or higher gives
            // 网络链接不可用, and quality 2 adds nothing.
            if (bean.quality >= 3) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(getRoleName(bean.userId));
                if (bean.quality >= 6) {
                    sb.append("网络链接不可用");
                } else {
                    sb.append("网络信号弱");
                }
                sb.append("，请提醒客户保持网络环境良好");
            }
        }
        // The local user's line comes after all remote lines and ends with a different reminder
        // than the remote ones.
        if (localQuality.quality >= 3) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(getRoleName(localQuality.userId));
            if (localQuality.quality >= 6) {
                sb.append("网络链接不可用");
            } else {
                sb.append("网络信号弱");
            }
            sb.append("，请保持网络环境良好");
        }
        if (sb.length() > 0) {
            StToastUtil.showShort(sb.toString());
        }
    };

    /**
     * 开启网络质量检测
     */
    public void startNetCheck() {
        // Removing first keeps at most one pending run, so repeated start calls do not stack
        // several 10-second cycles.
        stopNetCheck();
        handler.postDelayed(toastRunnable, 10_000);
    }

    /**
     * 关闭网络质量检测
     */
    public void stopNetCheck() {
        handler.removeCallbacks(toastRunnable);
    }

}
