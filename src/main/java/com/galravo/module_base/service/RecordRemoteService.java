/*
 * Foreground service that shows the remote recording notification from NotificationUtil when
 * started or bound, and cancels it by the same id when destroyed.
 */
package com.galravo.module_base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galravo.module_base.util.NotificationUtil;

/**
 * 远程录制前台服务
 */
public class RecordRemoteService extends Service {
    /**
     * 显示通知
     */
    private void showNotification() {
        NotificationCompat.Builder builder = NotificationUtil.createRemote(this);
        // After startForegroundService, Android 8.0 and later require this call soon after start.
        startForeground(getRemoteId(), builder.build());
    }

    /**
     * 销毁时取消通知
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationUtil.cancelNotification(getApplicationContext(), false, getRemoteId());
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        showNotification();
        // The default return is START_STICKY, so a killed service may be restarted with a null
        // intent.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取远程id
     * @return id
     */
    private int getRemoteId() {
        return NotificationUtil.getRemoteId();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        showNotification();
        // No binder is offered; binding only puts the service in the foreground.
        return null;
    }

}
