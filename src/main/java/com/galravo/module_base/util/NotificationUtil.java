/*
 * Builds the ongoing remote-recording notification and cancels notifications. createRemote
 * registers its channel on Android O and later, then wraps the app's launch intent in a
 * PendingIntent and returns a builder that has not been posted. getRemoteId exposes the id to post
 * it with, and cancelNotification removes that id or every notification.
 */
package com.galravo.module_base.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galravo.app.R;

/**
 * 通知工具: the ongoing notification shown while a remote recording runs.
 */
public final class NotificationUtil {
    private static final String CHANNEL_REMOTE = "st_channel_remote_record";
    /**
     * Also used as the PendingIntent request code, so repeated calls address the same
     * PendingIntent, and FLAG_UPDATE_CURRENT refreshes it instead of creating another.
     */
    private static final int REMOTE_ID = 0x2001;

    private NotificationUtil() {
    }

    /**
     * An ongoing notification on its own low-importance channel; tapping it brings the app back.
     */
    public static NotificationCompat.Builder createRemote(Context context) {
        // Channels exist only from API 26; creating a channel again with an existing id does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_REMOTE,
                    context.getString(R.string.st_remote_record_channel), NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // FLAG_IMMUTABLE exists from API 23, so older versions add 0; newer Android releases
        // reject a PendingIntent that has no mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = PendingIntent.getActivity(context, REMOTE_ID, ContextUtil.getLaunch(context), flags);
        return new NotificationCompat.Builder(context, CHANNEL_REMOTE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.st_remote_record_running))
                .setOngoing(true)
                .setContentIntent(contentIntent);
    }

    /**
     * Cancels the notification with this id, or every notification of the app when cancelAll is
     * true.
     */
    public static void cancelNotification(Context context, boolean cancelAll, int id) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (cancelAll) {
            manager.cancelAll();
        } else {
            manager.cancel(id);
        }
    }

    public static int getRemoteId() {
        return REMOTE_ID;
    }
}
