package com.galravo.module_recording.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.galravo.module_recording.torlaRio.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_createorder.remote.ChooseSituationActivity;
import com.galravo.module_recording.module_finish.activity.AiOrderRemoteFinishActivity;
import com.galravo.module_recording.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_recording.module_remote.extension.MnnManager;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.stubserver.StubServer;
import com.torsazo.speech.sds.SdsEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * The remote video room against the stand-in server, from behind the AI set-up (a licence check that refuses here):
 * the room screen's own continuation after the models load, queryAiOrderRecordDetail, is called
 * directly. The customer's device is RemoteCustomer (TRTC/IM stand-ins' far side).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoteRoomTest {

    private static final long ORDER = 1001;
    private Application app;
    private RemoteCustomer customer;
    private ActivityController<RemoteVideoRoomActivity> controller;
    private ChooseSituationActivity chooser;
    private AiOrderDeviceDetectionActivity detect;
    private Intent detectIntent;
    private Intent roomIntent;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        app = TestDevice.prepare();
        // the host plays no sound: every prompt and TTS file lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        TestDevice.logIn(app, "800001", "Demo@2468");
        // the switches the splash screen loads (remote mode, device detection, card audit, ...)
        ConfigDataHelper.getInstance().getAppGlobalConfig(app);
        waitFor(() -> ConfigDataHelper.getInstance().equipmentMonitoring());
    }

    @After
    public void leave() {
        if (customer != null) {
            customer.leave(app);
        }
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    @Test
    public void enteringTheRoomShowsTheFirstPhase() throws Exception {
        recording();
    }

    @Test
    public void theHeartbeatsForceFlagEndsTheSession() throws Exception {
        RemoteVideoRoomActivity room = openRoom(1);
        customer = RemoteCustomer.join(app, "customer1001", "2", "孙丽");
        waitFor(() -> shown(room, R.id.tv_record));
        // the order is taken over by another session: the server raises the force flag, and the
        // next heartbeat ends this one
        assertEquals(0, new RemoteImpl(app).selectScene(String.valueOf(ORDER), 3, 1).getCode());
        waitFor(room::isFinishing);
    }

    /**
     * The user's way: the wait-to-record list, preparation's remote choice, scene, device
     * detection, the room through its phases, its end; then every screen of the way in hears the
     * one it started end well and closes, down to the list.
     */
    @Test
    public void leavingReachesTheRemoteFinishScreen() throws Exception {
        Wait2RecordListActivity list = Robolectric.buildActivity(Wait2RecordListActivity.class).setup().get();
        click(row(list, "投保人·孙丽").findViewById(R.id.tvRecord));
        Intent toPrepare = shadowOf(list).getNextStartedActivityForResult().intent;
        PrepareRecordActivity prepare = Robolectric.buildActivity(PrepareRecordActivity.class, toPrepare).setup().resume().get();
        waitFor(() -> shown(prepare, R.id.tvRemote));
        click(prepare.findViewById(R.id.tvRemote));
        waitFor(() -> shadowOf(prepare).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toChoose = shadowOf(prepare).getNextStartedActivityForResult();
        assertEquals(50, toChoose.requestCode);

        RemoteVideoRoomActivity room = recording(openRoom(toChoose.intent, 1));
        SdsEngine.hear("是的");
        finishPhases(room);
        room.findViewById(R.id.tv_record).performClick();
        waitFor(room::isFinishing);
        Intent finish = shadowOf(room).getNextStartedActivity();
        assertEquals(AiOrderRemoteFinishActivity.class.getName(), finish.getComponent().getClassName());

        shadowOf(detect).receiveResult(roomIntent, shadowOf(room).getResultCode(), null);
        shadowOf(chooser).receiveResult(detectIntent, shadowOf(detect).getResultCode(), null);
        shadowOf(prepare).receiveResult(toChoose.intent, shadowOf(chooser).getResultCode(), null);
        shadowOf(list).receiveResult(toPrepare, shadowOf(prepare).getResultCode(), null);
        assertTrue(detect.isFinishing() && chooser.isFinishing() && prepare.isFinishing() && list.isFinishing());
    }

    @Test
    public void theCustomerSignsInTheRoom() throws Exception {
        // order 1002's script ends with the applicant's signature, taken on the customer's side
        RemoteVideoRoomActivity room = openRoom(1002, 1);
        customer = RemoteCustomer.join(app, "customer1002", "2", "李娜").signing(app, 1002);
        waitFor(() -> shown(room, R.id.tv_record));
        room.findViewById(R.id.tv_record).performClick();
        waitFor(() -> customer.received("msgStartRecord"));
        grantScreenCapture(room);
        SdsEngine.hear("是的");
        finishPhases(room);
        assertTrue(customer.received("msgStartPhase&6&6&1"));
        // the customer's signature picture came into the room and was kept with the phase
        LittlePhase sign = null;
        for (BigPhase big : recordManager(room).getVideo().getBigPhaseList()) {
            for (LittlePhase little : big.getLittlePhaseList()) {
                if (little.getLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN.getValue()) sign = little;
            }
        }
        assertTrue(sign.getLittlePhaseImageNameArray(), sign.getLittlePhaseImageNameArray().contains("caOfSignaturePhoto"));
    }

    /** Goes through the phases as the agent does (next step, "I have read") until the end button shows. */
    private void finishPhases(RemoteVideoRoomActivity room) throws Exception {
        TextView record = room.findViewById(R.id.tv_record);
        for (int i = 0; i < 100 && !(record.isShown() && "结束录制".contentEquals(record.getText())); i++) {
            if (shown(room, R.id.btn_nextStep)) {
                room.findViewById(R.id.btn_nextStep).performClick();
            }
            if (shown(room, R.id.btn_read) && room.findViewById(R.id.btn_read).isEnabled()) {
                room.findViewById(R.id.btn_read).performClick();
            }
            // with the one-time quality check the report comes first, then the end button
            if (shown(room, R.id.iv_check_quality_test_report)) {
                room.findViewById(R.id.iv_check_quality_test_report).performClick();
            }
            for (int j = 0; j < 20; j++) idle();
            toastsGone();
            Thread.sleep(20);
        }
        assertTrue(record.isShown() && "结束录制".contentEquals(record.getText()));
    }

    private RemoteVideoRoomActivity recording() throws Exception {
        return recording(openRoom(1));
    }

    /** Lets the customer into the open room and starts recording: the first phase shows. */
    private RemoteVideoRoomActivity recording(RemoteVideoRoomActivity room) throws Exception {
        customer = RemoteCustomer.join(app, "customer1001", "2", "孙丽");
        waitFor(() -> room.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        room.findViewById(R.id.tv_record).performClick();
        waitFor(() -> customer.received("msgStartRecord"));
        grantScreenCapture(room);
        // the first phase: the agent's own introduction, read out in the room
        waitFor(() -> shownText(room, R.id.tv_stateLittlePhaseTtsContent).startsWith("您好，我是张明"));
        return room;
    }

    @Test
    public void aPhaseMessageMovesToItsFragment() throws Exception {
        RemoteVideoRoomActivity room = recording();
        // once the introduction has been read, the room sends the next phase's message (the
        // applicant's ID card) and shows that phase when the customer has answered it
        waitFor(() -> shown(room, R.id.tv_cardShowLittlePhaseTtsContent));
        assertTrue(customer.received("msgPhaseAction&1&2&1"));
        assertEquals("请投保人孙丽出示身份证人像面。", shownText(room, R.id.tv_cardShowLittlePhaseTtsContent));
    }

    /** The phone turned while a phase shows: the room screen is built again, not crashed. */
    @Test
    public void turningThePhoneBuildsTheRoomAgain() throws Exception {
        recording();
        RemoteVideoRoomActivity again = controller.recreate().get();
        tiltLandscape();
        pastTheAiSetUp(again);
        // set up again as on the first start, it takes the customer in and records from the first phase
        recording(again);
    }

    /** At the AI set-up's refusal the user goes back (返回上一页): the room closes. */
    @Test
    public void goingBackAtTheRefusalClosesTheRoom() throws Exception {
        RemoteVideoRoomActivity room = roomAtTheAiSetUp(choose(ORDER), 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && "初始化失败".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Selects the scene and asks the server for the room, as ChooseSituationActivity does, then opens the room past the AI set-up. */
    private RemoteVideoRoomActivity openRoom(int situation) throws Exception {
        return openRoom(ORDER, situation);
    }

    private RemoteVideoRoomActivity openRoom(long order, int situation) throws Exception {
        return openRoom(choose(order), situation);
    }

    private Intent choose(long order) {
        return new Intent(app, ChooseSituationActivity.class)
                .putExtra("mAddress", "上海市-上海市")
                .putExtra("order", new Order().setOrderId("TB" + order).setOrderRecordId(order))
                .putExtra("ttsSpeed", 75)
                .putExtra("pdfInfoList", new ArrayList<>());
    }

    /**
     * The remote choice: the scene screen opens device detection (request 60), whose done button
     * selects scene 2 + situation on the server, asks it for the room and opens the room with
     * request 60; the room is then started from that intent, past the AI set-up.
     */
    private RemoteVideoRoomActivity openRoom(Intent choose, int situation) throws Exception {
        RemoteVideoRoomActivity room = roomAtTheAiSetUp(choose, situation);
        pastTheAiSetUp(room);
        return room;
    }

    private RemoteVideoRoomActivity roomAtTheAiSetUp(Intent choose, int situation) throws Exception {
        chooser = Robolectric.buildActivity(ChooseSituationActivity.class, choose).setup().get();
        // the user reads the screen for a moment (its buttons ignore taps within 500 ms of boot)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) chooser.findViewById(R.id.llContent)).getChildAt(situation).findViewById(R.id.clSituation).performClick();
        chooser.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> shadowOf(chooser).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toDetect = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(60, toDetect.requestCode);
        detect = Robolectric.buildActivity(AiOrderDeviceDetectionActivity.class, detectIntent = toDetect.intent).setup().get();
        waitFor(() -> shown(detect, R.id.btn_done));
        click(detect.findViewById(R.id.btn_done));
        waitFor(() -> shadowOf(detect).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toRoom = shadowOf(detect).getNextStartedActivityForResult();
        assertEquals(60, toRoom.requestCode);
        Intent intent = roomIntent = toRoom.intent;
        assertEquals(situation, intent.getIntExtra("situation", -1));
        holdLandscape();
        controller = Robolectric.buildActivity(RemoteVideoRoomActivity.class, intent).setup();
        RemoteVideoRoomActivity room = controller.get();
        tiltLandscape();
        idle();
        return room;
    }

    private static void pastTheAiSetUp(RemoteVideoRoomActivity room) throws Exception {
        // what the AI set-up's success would start: the recognisers (their models come from that
        // set-up, so none loads here and the resource download behind them never starts) ...
        MnnManager mnn = (MnnManager) field(recordManager(room), "mnnManager");
        mnn.initAll();
        // ... and the resource package as its download leaves it: unpacked, its speech model loads
        // and the script goes on
        ByteArrayOutputStream asr = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(asr)) {
            zip.putNextEntry(new ZipEntry("torsazo/sds.conf"));
            zip.write("offline_asr\n".getBytes(StandardCharsets.UTF_8));
        }
        File pack = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
            zip.putNextEntry(new ZipEntry("resource/asr/torsazo.zip"));
            zip.write(asr.toByteArray());
        }
        Method unZip = RecordManager.class.getDeclaredMethod("unZipResourceFile", String.class);
        unZip.setAccessible(true);
        unZip.invoke(recordManager(room), pack.getAbsolutePath());
    }

    /** The user allows the screen capture that the room asks for. */
    static void grantScreenCapture(RemoteVideoRoomActivity room) throws Exception {
        waitFor(() -> shadowOf(room).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult capture = shadowOf(room).getNextStartedActivityForResult();
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /** The phone is held sideways (the room records only in landscape). */
    static void holdLandscape() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    static void tiltLandscape() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[]{-9.8f, 0f, 0f}).build());
    }

    private final Set<Toast> goneToasts = new HashSet<>();

    /**
     * The room chains its next step on a result toast leaving the screen; the host shows no toast
     * window, so each toast shown is taken off here, as its timeout would.
     */
    private void toastsGone() throws Exception {
        for (Toast toast : shadowOf(app).getShownToasts()) {
            if (goneToasts.add(toast) && toast.getView() != null) {
                Method detach = View.class.getDeclaredMethod("dispatchDetachedFromWindow");
                detach.setAccessible(true);
                detach.invoke(toast.getView());
            }
        }
    }

    /** The list row that shows this name. */
    private static View row(Activity list, String name) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = TestDevice.listRow(list, name)) != null);
        return found[0];
    }

    /** A tap some time after the last one (the app's buttons ignore taps 500 ms apart or less). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        idle();
    }

    static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }

    static String shownText(Activity activity, int id) {
        return shown(activity, id) ? ((TextView) activity.findViewById(id)).getText().toString() : "";
    }

    static RecordManager recordManager(RemoteVideoRoomActivity room) throws Exception {
        return (RecordManager) field(room, "recordManager");
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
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
