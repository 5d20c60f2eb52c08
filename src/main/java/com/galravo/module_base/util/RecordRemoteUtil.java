package com.galravo.module_base.util;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.galravo.module_base.service.RecordRemoteService;

/**
 * Starts and stops RecordRemoteService, which keeps the app in the foreground with a notification
 * while a remote recording runs.
 */
public class RecordRemoteUtil {

    public void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, RecordRemoteService.class));
    }

    public void stop(Context context) {
        context.stopService(new Intent(context, RecordRemoteService.class));
    }
}
