package com.galravo.module_base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.module_base.util.RecordRemoteUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * RecordRemoteUtil, as the remote video room calls it (start on entering, stop on leaving or
 * when screen recording takes over), runs RecordRemoteService, whose ongoing notification shows
 * until the service stops. The test plays the system's part: it runs the service that was started
 * and destroys the one that was stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordRemoteServiceTest {

    private Application app;

    @Before
    public void prepare() {
        app = TestDevice.prepare();
    }

    @Test
    public void notificationShowsFromStartUntilStop() {
        RecordRemoteUtil recordRemoteUtil = new RecordRemoteUtil();
        recordRemoteUtil.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RecordRemoteService.class.getName(), started.getComponent().getClassName());
        ServiceController<RecordRemoteService> service = Robolectric.buildService(RecordRemoteService.class, started).create().startCommand(0, 1);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).size());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getString(R.string.st_remote_record_running), shadowOf(shown).getContentText());
        assertEquals(shown, shadowOf(service.get()).getLastForegroundNotification());

        recordRemoteUtil.stop(app);
        assertEquals(RecordRemoteService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, shadowOf(nm).size());
    }
}
