package com.galravo.module_recording.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_base.entity.Order;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.result.LoginResult;
import com.galravo.module_recording.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.result.RoomInfoQueryResult;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * J14 against the stand-in server, from behind the AI set-up (a licence check that refuses here):
 * the room screen's own continuation after the models load, queryAiOrderRecordDetail, is called
 * directly. The customer's device is RemoteCustomer (TRTC/IM stand-ins' far side).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteRoomTest {

    private static final long ORDER = 1001;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void logIn() {
        app = TestDevice.prepare();
        LoginResult login = new LoginServiceImpl(app).login("800001", "Demo@2468", "");
        assertEquals(0, login.getCode());
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(app);
        sp.setToken(login.getToken());
        sp.setUsr("800001");
        sp.setSalesman(login.getSalesmanInfo().toString());
    }

    @Test
    public void enteringTheRoomShowsTheFirstPhase() throws Exception {
        RemoteVideoRoomActivity room = openRoom(1);
        RemoteCustomer customer = RemoteCustomer.join(app, "customer_1001", "2", "陈静");
        waitFor(() -> customer.received("msgRoleInfo"));
        room.findViewById(R.id.tv_record).performClick();
        waitFor(() -> room.findViewById(R.id.record_fragment_container_root).getVisibility() == View.VISIBLE);
    }

    /** Selects the scene and asks the server for the room, as ChooseSituationActivity does, then opens the room past the AI set-up. */
    private RemoteVideoRoomActivity openRoom(int situation) throws Exception {
        RemoteImpl remote = new RemoteImpl(app);
        assertEquals(0, remote.selectScene(String.valueOf(ORDER), situation + 2, 1).getCode());
        RoomInfoQueryResult info = remote.queryRoomInfo(ORDER);
        assertEquals(0, info.getCode());
        RemoteRoomInfo roomInfo = new RemoteRoomInfo().setUserId(info.getUniqueIdentifier())
                .setRoomId(Integer.parseInt(info.getRoomId())).setUserSig(info.getUserSig())
                .setPrivateMapKey(info.getPrivateMapKey()).setRciId(info.getRciId()).setWeChatUrl(info.getWeChatUrl());
        Intent intent = new Intent(app, RemoteVideoRoomActivity.class)
                .putExtra("order", new Order().setOrderId("TB2024000001").setOrderRecordId(ORDER))
                .putExtra("rate", 75)
                .putExtra("remoteRoomInfo", roomInfo)
                .putExtra("situation", situation)
                .putExtra("pdfInfoList", new ArrayList<>());
        ActivityController<RemoteVideoRoomActivity> controller = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup();
        RemoteVideoRoomActivity room = controller.get();
        idle();
        recordManager(room).queryAiOrderRecordDetail();
        return room;
    }

    static RecordManager recordManager(RemoteVideoRoomActivity room) throws Exception {
        Field f = RemoteVideoRoomActivity.class.getDeclaredField("recordManager");
        f.setAccessible(true);
        return (RecordManager) f.get(room);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
