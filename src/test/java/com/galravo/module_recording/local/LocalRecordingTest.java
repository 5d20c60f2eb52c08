package com.galravo.module_recording.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;


import com.galravo.ai.util.AiErrorMsg;
import com.galravo.app.R;
import com.galravo.app.TestDevice;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.service.FloatCameraViewService;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_createorder.module_orderCreateQrCode.impl.QrCodeOrderCreateServiceImpl;
import com.galravo.module_list.record.Wait2AuditListActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.galravo.module_list.record.Wait2UploadListActivity;
import com.galravo.module_recording.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_recording.module_finish.activity.AiOrderPreQualityCheckActivity;
import com.galravo.module_recording.module_videoPlay.activity.VideoPlayerActivity;
import com.galravo.module_recording.module_videoRecordLocal.AiOrderRecordScreenActivity;
import com.galravo.module_recording.torlaRio.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_recording.torlaRio.result.AiOrderFileListQueryResult;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.stubserver.StubServer;
import com.torsazo.speech.sds.SdsEngine;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Local recording against the stand-in server, from the wait-to-record list. The recording screen first
 * runs the AI model set-up, a licence check that refuses here: the screen shows the refusal and
 * stops. Past that point the test does what the set-up's success would have started, with the
 * resource package in place as its download would leave it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalRecordingTest {

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
        // the screen recording is a bound service (ScreenRecordService) that has to run
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void unbindRealServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void logIn() throws Exception {
        app = TestDevice.prepare();
        TestDevice.logIn(app, "800001", "Demo@2468");
        // the switches the splash screen loads (device and environment checks, card audit, ...)
        ConfigDataHelper.getInstance().getAppGlobalConfig(app);
        waitFor(() -> ConfigDataHelper.getInstance().equipmentMonitoring());
    }

    /** An order of the wait-to-record list is prepared and reaches the recording screen, whose phases come from the server. */
    @Test
    public void preparingAnOrderReachesTheRecordingScreen() throws Exception {
        AiOrderRecordScreenActivity screen = prepareFirstOrder();
        // the AI model set-up refuses, and the screen offers only back or retry
        assertEquals(AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value(), latestDialogText());

        pastAiSetUp(screen);
        waitFor(() -> screen.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        // the order's five big phases (default script) came from the server, and their speech too
        Video video = (Video) field(screen, "video");
        assertEquals(5, video.getBigPhaseList().size());
        for (BigPhase big : video.getBigPhaseList()) {
            for (LittlePhase little : big.getLittlePhaseList()) {
                assertTrue(new File(AiOrderFileManager.getInstance().getMp3FilePath("800001",
                        String.valueOf(video.getOrderRecordId()), little.getLittlePhaseMp3Name() + "_0")).length() > 0);
            }
        }
    }

    /**
     * The recording runs through the order's phases (statement, two card phases, question with
     * a spoken "是的", statement), its report sends the failed card phases back, they are recorded
     * again, and the end leaves the order's files where the wait-to-upload list finds it.
     */
    @Test
    public void aRecordingRunsThroughItsPhasesAndTheOrderWaitsForUpload() throws Exception {
        AiOrderRecordScreenActivity screen = recordUpToTheQuestion();
        SdsEngine.hear("是的");
        toastShownAndGone(screen, "识别通过");
        waitFor(() -> screen.findViewById(R.id.iv_check_quality_test_report).getVisibility() == View.VISIBLE);

        // the report lists the card phases, passed by hand, as failed; they are recorded again
        click(screen.findViewById(R.id.iv_check_quality_test_report));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rcv_quality_test_root).getVisibility());
        click(screen.findViewById(R.id.tv_additional_recording));
        nextStep(screen);
        nextStep(screen);
        waitFor(() -> screen.findViewById(R.id.iv_check_quality_test_report).getVisibility() == View.VISIBLE);
        click(screen.findViewById(R.id.iv_check_quality_test_report));
        click(screen.findViewById(R.id.tv_record));
        Intent toFinish = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AiOrderFinishActivity.class.getName(), toFinish.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        shadowOf(app).clearNextStartedActivities();

        Video video = (Video) toFinish.getSerializableExtra("video");
        assertEquals("是的", video.getBigPhaseList().get(3).getLittlePhaseList().get(0).getLittlePhaseResultMsg());
        String order = String.valueOf(video.getOrderRecordId());
        AiOrderFileManager files = AiOrderFileManager.getInstance();
        assertTrue(files.queryAiOrderVideoFile("800001", order, video.getVideoIndex()).length() > 0);
        assertEquals(4, files.queryAiOrderPicDir("800001", order, video.getVideoIndex()).list().length);

        // the finish screen checks the video: the screen-capture stand-in's frames (no encoder here)
        // are under the code's 1 MB floor, so it warns, and the user goes on to its choices
        AiOrderFinishActivity finish = Robolectric.buildActivity(AiOrderFinishActivity.class, toFinish).setup().get();
        assertNotNull(files.queryAiOrderVideoTxtFile("800001", order, video.getVideoIndex()));
        assertEquals("视频保存失败：视频文件合成异常，上传后可能导致视频无法播放。", latestDialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        click(finish.findViewById(R.id.tv_checkQuality));
        Activity report = next(finish, AiOrderPreQualityCheckActivity.class);
        assertEquals(5, ((ViewGroup) report.findViewById(R.id.llContent)).getChildCount());
        click(finish.findViewById(R.id.tvPlayback));
        Activity playback = next(finish, VideoPlayerActivity.class);
        assertEquals(files.queryAiOrderVideoFile("800001", order, video.getVideoIndex()).getAbsolutePath(),
                shadowOf((VideoView) playback.findViewById(R.id.videoView)).getVideoPath());
        click(finish.findViewById(R.id.tvEnter2UploadList));
        Wait2UploadListActivity uploads = next(finish, Wait2UploadListActivity.class); // above home
        shadowOf(app).clearNextStartedActivities();

        // the order is picked and uploaded (on mobile data the app asks first) until it leaves the list for wait-to-audit
        click(row(uploads, "投保人·孙丽").findViewById(R.id.ivOrder));
        click(uploads.findViewById(R.id.iv_title_right));
        assertEquals("检测到当前网络非WIFI，可能会耗费流量，是否继续上传视频？", latestDialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        waitFor(() -> AiOrderFileManager.getInstance().queryAiOrder("800001", order) == null);
        row(Robolectric.buildActivity(Wait2AuditListActivity.class).setup().get(), "投保人·孙丽");
    }

    /** A preparation whose file list the server answers without any list finds no files. */
    @Test
    public void aFileListReplyWithoutItsListReadsAsEmpty() {
        AiOrderFileListQueryResult result = JsonParser.json2Result(new AiOrderFileListQueryResult(), "{\"code\":0,\"msg\":\"成功\"}");
        assertTrue(result.getAiOrderFileList().isEmpty());
    }

    /** The activity this one started last, of this class, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A "no" to the question asks whether to stop; going on asks the question again, and a "yes" passes it. */
    @Test
    public void aNoAnswerAsksWhetherToStopAndGoingOnAsksAgain() throws Exception {
        AiOrderRecordScreenActivity screen = recordUpToTheQuestion();
        SdsEngine.hear("不是");
        waitFor(() -> "检测到否定回复，是否终止录制？".equals(latestDialogText()));
        Dialog stopOrGoOn = ShadowDialog.getLatestDialog();
        assertEquals("终止", ((TextView) stopOrGoOn.findViewById(R.id.tvCancel)).getText().toString());
        click(stopOrGoOn.findViewById(R.id.tvConfirm));

        SdsEngine.hear("是的");
        toastShownAndGone(screen, "识别通过");
        waitFor(() -> screen.findViewById(R.id.iv_check_quality_test_report).getVisibility() == View.VISIBLE);
        assertTrue(!screen.isFinishing());
    }

    /**
     * A new order on the clause script: its product's PDF, downloaded in the preparation, is read in
     * the PDF reader; after the question the signature phase opens the insurer's signing page.
     */
    @Test
    public void aClauseIsReadAsPdfAndTheSignaturePhaseOpensTheSigningPage() throws Exception {
        assertEquals(0, new QrCodeOrderCreateServiceImpl(app)
                .createQrCodeAiOrder("{\"taskId\":\"QR-DEMO-0001\",\"orderSource\":1}").getCode());
        AiOrderRecordScreenActivity screen = prepare("投保人·陈静");
        pastAiSetUp(screen);
        waitFor(() -> screen.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        startRecording(screen);
        nextStep(screen);
        nextStep(screen);

        // 条款阅读: the clause PDF fills the screen; 我已阅读 once it has been looked through
        View reader = screen.findViewById(R.id.pdfLocalView);
        waitFor(() -> reader.getVisibility() == View.VISIBLE);
        View read = reader.findViewById(R.id.btn_read);
        waitFor(() -> read.getVisibility() == View.VISIBLE && read.isEnabled());
        click(read);
        toastShownAndGone(screen, "阅读完成");
        assertEquals(View.GONE, reader.getVisibility());
        // the screen recording took a picture of the file as it was shown
        String order = String.valueOf(((Video) field(screen, "video")).getOrderRecordId());
        String[] pictures = AiOrderFileManager.getInstance()
                .queryAiOrderPicDir("800001", order, (long) field(screen, "bigPhaseBeginTime")).list();
        assertTrue(String.join(",", pictures).contains("fileShowScreenShotPhoto_"));

        waitFor(() -> screen.findViewById(R.id.btn_ask_replay).getVisibility() == View.VISIBLE);
        SdsEngine.hear("是的");
        toastShownAndGone(screen, "识别通过");
        // 签名确认
        View sign = screen.findViewById(R.id.iv_sign);
        waitFor(() -> sign.getVisibility() == View.VISIBLE);
        click(sign);
        // while the signing page is on top, the camera shows in the float window (FloatCameraViewService)
        waitFor(() -> floatWindow(screen) != null && floatWindow(screen).isAttachedToWindow());
        View window = floatWindow(screen);
        Activity signing = next(screen, ThirdPartWebViewShowSignatureAndCommentActivity.class);
        // closing the signing page cancels it: the float window goes and the screen takes its camera back
        click(signing.findViewById(R.id.iv_close));
        waitFor(() -> !window.isAttachedToWindow() && !(boolean) field(screen, "floatViewBound"));
        assertEquals("签字已取消", ShadowToast.getTextOfLatestToast());
    }

    /** The float camera window, while the screen is bound to FloatCameraViewService. */
    private static View floatWindow(AiOrderRecordScreenActivity screen) {
        Object binder = field(screen, "myFloatViewServiceBinder");
        return binder == null ? null : (View) field(((FloatCameraViewService.MyFloatViewServiceBinder) binder).getService(),
                FloatCameraViewService.class, "view");
    }

    // ---------------------------------------------------------------------------------------------

    /** The first order prepared and recorded until its question has been read out. */
    private AiOrderRecordScreenActivity recordUpToTheQuestion() throws Exception {
        AiOrderRecordScreenActivity screen = prepareFirstOrder();
        pastAiSetUp(screen);
        waitFor(() -> screen.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        startRecording(screen);
        // 身份确认: no card is seen by the camera here, so the salesperson goes on by hand
        nextStep(screen);
        nextStep(screen);
        // 风险提示: the question is read out (then it may be replayed) and the customer is listened to
        waitFor(() -> screen.findViewById(R.id.btn_ask_replay).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** 开始录制: the prompt tone, the 3-2-1 countdown, then the system's screen-capture consent. */
    private void startRecording(AiOrderRecordScreenActivity screen) throws Exception {
        click(screen.findViewById(R.id.tv_record));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, new Intent());

        waitFor(() -> screen.findViewById(R.id.tv_timer).getVisibility() == View.VISIBLE);
    }

    /** 下一步, once the phase's speech is over and the button shows. */
    private static void nextStep(AiOrderRecordScreenActivity screen) throws Exception {
        View next = screen.findViewById(R.id.btn_nextStep);
        waitFor(() -> next.getVisibility() == View.VISIBLE && next.isEnabled());
        click(next);
    }

    /** The screen's toast is put on the window and taken off again, as the system does after its time. */
    private static void toastShownAndGone(Activity screen, String text) throws Exception {
        waitFor(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                && text.contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));
        View toast = ShadowToast.getLatestToast().getView();
        WindowManager windows = screen.getWindowManager();
        windows.addView(toast, new WindowManager.LayoutParams());
        shadowOf(Looper.getMainLooper()).idle();
        windows.removeView(toast);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AiOrderRecordScreenActivity prepareFirstOrder() throws Exception {
        return prepare("投保人·孙丽");
    }

    /**
     * The order with this name in the wait-to-record list, prepared: preparation, its files
     * downloaded, device detection, the customer card check (the card list, behind its own AI
     * set-up, is taken as done), the recording screen.
     */
    private AiOrderRecordScreenActivity prepare(String name) throws Exception {
        Wait2RecordListActivity list = Robolectric.buildActivity(Wait2RecordListActivity.class).setup().get();
        click(row(list, name).findViewById(R.id.tvRecord));
        Intent toPrepare = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PrepareRecordActivity.class.getName(), toPrepare.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        PrepareRecordActivity prepare = Robolectric.buildActivity(PrepareRecordActivity.class, toPrepare).setup().resume().get();
        waitFor(() -> prepare.findViewById(R.id.tvLocale).getVisibility() == View.VISIBLE);
        click(prepare.findViewById(R.id.tvLocale));
        waitFor(() -> shadowOf(prepare).peekNextStartedActivity() != null);
        Intent toDetect = shadowOf(prepare).getNextStartedActivity();
        assertEquals(AiOrderDeviceDetectionActivity.class.getName(), toDetect.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        AiOrderDeviceDetectionActivity detect = Robolectric.buildActivity(AiOrderDeviceDetectionActivity.class, toDetect).setup().get();
        waitFor(() -> detect.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        assertEquals("80%", ((TextView) detect.findViewById(R.id.tvBatteryContent)).getText().toString());
        click(detect.findViewById(R.id.btn_done));
        waitFor(() -> shadowOf(detect).peekNextStartedActivity() != null);
        Intent toRecord = shadowOf(detect).getNextStartedActivity();
        if (AiOrderCardListActivity.class.getName().equals(toRecord.getComponent().getClassName())) {
            shadowOf(app).clearNextStartedActivities();
            shadowOf(detect).receiveResult(toRecord, Activity.RESULT_OK, null);
            toRecord = shadowOf(detect).getNextStartedActivity();
        }
        assertEquals(AiOrderRecordScreenActivity.class.getName(), toRecord.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        AiOrderRecordScreenActivity screen = Robolectric.buildActivity(AiOrderRecordScreenActivity.class, toRecord).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * What a passed AI set-up starts: the models (MnnHelperManager), then the resource package,
     * here already unpacked as its download leaves it, then the speech model (initAsrService).
     */
    private void pastAiSetUp(AiOrderRecordScreenActivity screen) throws Exception {
        MnnHelperManager.mnnHelperManager = new MnnHelperManager(screen, true, () -> { });
        File root = AiResourceFileManager.getInstance().addResourceZipFileInFileDir().getParentFile();
        File asr = new File(root, "resource/asr/torsazo.zip");
        assertTrue(asr.getParentFile().mkdirs() || asr.getParentFile().isDirectory());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(asr))) {
            zip.putNextEntry(new ZipEntry("torsazo/model.txt"));
            zip.write("offline asr".getBytes());
        }
        Method step = screen.getClass().getSuperclass().getDeclaredMethod("initAsrService");
        step.setAccessible(true);
        step.invoke(screen);
    }

    /** The list's row with this name, once the list has loaded it (order 1001 is 孙丽's). */
    private static View row(Activity list, String name) throws Exception {
        View[] found = new View[1];
        waitFor(() -> (found[0] = TestDevice.listRow(list, name)) != null);
        return found[0];
    }

    /** A tap some time after the last one (the app's buttons ignore taps 500 ms apart or less). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of the recording screen's base class (BaseAiOrderRecordActivity). */
    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(AiOrderRecordScreenActivity screen, String name) {
        return field(screen, screen.getClass().getSuperclass(), name);
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.tv_content);
        return text == null ? null : text.getText().toString();
    }

    /** Every dialog shown so far, [showing] or (closed), for a failure's message. */
    private static CharSequence dialogs() {
        StringBuilder all = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_content);
            all.append(dialog.isShowing() ? "[" : "(").append(text == null ? dialog.getClass().getSimpleName() : text.getText())
                    .append(dialog.isShowing() ? "] " : ") ");
        }
        return all;
    }

    /** Lets the screen's time pass (50 ms a step) while background requests finish, up to 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; dialogs: " + dialogs()
                    + ", last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
