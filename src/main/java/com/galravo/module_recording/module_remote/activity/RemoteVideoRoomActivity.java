/*
 * Runs the agent-side screen of a remote recording session in a multi-party video room, with
 * RecordManager driving the phases and calling back into the overridden UI methods here.
 * Participants announce their roles in group text messages, which fill roleMap; when it holds the
 * expected count (2, or 3 when situation is 3) the record button appears. A tap runs preInitSign,
 * getCardPopInformation and readyToRecordVideo, and the screen-capture grant from onActivityResult
 * starts RecordManager's countdown before startRecordScreen begins capture. Other group messages
 * are counted per sender in msgMap and go to RecordManager only once every other role has sent
 * them.
 */
package com.galravo.module_recording.module_remote.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAudioPlayer;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StMathUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.service.FloatViewService;
import com.galravo.module_base.util.RecordRemoteUtil;
import com.galravo.module_base.util.glide.GlideApp;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_recording.module_finish.activity.AiOrderRemoteFinishActivity;
import com.galravo.module_recording.module_remote.adapter.RecordQualityTestResultAdapter;
import com.galravo.module_recording.module_remote.entity.FaceHash;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.module_recording.module_remote.helper.AgentAliveHelper;
import com.galravo.module_recording.module_remote.helper.GetFaceAuthHashHelper;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_recording.module_remote.helper.NotifySignSuccessHelper;
import com.galravo.module_recording.module_remote.helper.QuitRoomSuccessHelper;
import com.galravo.module_recording.module_remote.helper.StartRecordHelper;
import com.galravo.module_recording.module_remote.helper.StopRecordHelper;
import com.galravo.module_recording.module_remote.listener.IAgentAliveListener;
import com.galravo.module_recording.module_remote.listener.IGetFaceAuthHashListener;
import com.galravo.module_recording.module_remote.listener.IInitSignListener;
import com.galravo.module_recording.module_remote.listener.INotifySignSuccessListener;
import com.galravo.module_recording.module_remote.listener.IStartRecordListener;
import com.galravo.module_recording.module_remote.listener.IStopRecordListener;
import com.galravo.module_recording.module_remote.result.DoubleFaceDetectionResult;
import com.galravo.module_recording.module_remote.util.AsrRetryUtil;
import com.galravo.module_recording.module_remote.util.RemoteQualityUtil;
import com.galravo.module_recording.module_remote.view.PdfBoardView;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.helper.GetFilePopInformationHelper;
import com.galravo.module_recording.torlaRio.listener.IPdfLocalCallBack;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_recording.torlaRio.view.PdfLocalView;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.SignCommentBaseControl;
import com.galravo.module_signatureAndComment.core.SignCommentControl;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.SunLifeUploadSignsHelper;
import com.galravo.module_signatureAndComment.result.SignCommentResult;
import com.galravo.module_signatureAndComment.view.SignSyncWebView;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.galravo.rtc2.listener.IRemoteVideoRoomListener;
import com.galravo.rtc2.render.MyTextureView;
import com.galravo.rtc2.utils.MsgFactory;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;
import com.galravo.sdk.screen.service.ScreenRecordService;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import pdf.PdfLocalCallbackDispatcher;
import result.ResultDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 远程视频房间界面-TRTC
 **/
public class RemoteVideoRoomActivity extends RecordBaseActivity {

    //视频界面
    private MyTextureView surfaceView;
    /**
     * Dark overlay behind the quality-test panel; showQualityTestListView and
     * showQualityCompleteView make it visible and hideQualityTestResult hides it again.
     */
    private View v_black;
    private TextView tvTimer;
    private TextView tv_progress;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private TextView tv_additional_recording;//补录
    private Button btnNextStep;
    private LinearLayout btnReTry;
    private ImageView ivShare;
    private TextView tv_time_water_mark;
    private View ll_bottom_water_mark;
    /**
     * Filled with a fresh RecordQualityTestResultAdapter over RecordManager's big phases each time
     * a quality view is shown.
     */
    private RecyclerView rcv_quality_test_root;//质检结果列表

    private ImageView iv_check_quality_test_report;//查看质检报告
    /**
     * Visible only in showQualityCompleteView, where every little phase passed;
     * showQualityTestListView hides it.
     */
    private TextView tv_quality_check_passed;//质检通过
    private LinearLayout ll_quality_test_result;
    //签名和备注
    private ImageView iv_sign;
    private ImageView ivRemoteCa;
    /**
     * Used only when isRemoteSignCommentSync is true: showCaBoard pushes the remote signing data
     * into it, and its sync listener hands the signed result back through
     * onGetSignatureCommentSyncData.
     */
    private SignSyncWebView wvRemoteCa;

    /**
     * Page-image viewer for sign-confirmation files; page jumps and read clicks made here are
     * broadcast to the other roles from initPdfView, and incoming page messages move it.
     */
    private PdfBoardView mBoardContainer;

    /**
     * Local PDF viewer used by showPdfFile and showSignByPdfFile; hideBoardContainerView destroys
     * its content together with resetting mBoardContainer.
     */
    private PdfLocalView  pdfLocalView;

    private TextView tvWarnInfo;
    private TextView tvCountdown;
    /**
     * Set true in startRecordScreen only after RecordManager.confirmPhase succeeds, and false
     * again once the server confirms the stop; it switches how user enter/exit events are handled,
     * gates face classification on rendered frames and decides whether onResume restarts the
     * network check.
     */
    private boolean isRecording = false;
    /**
     * Read from the intent; updateRoleMap uses it to split role numbers between the local and the
     * remote side, and 3 raises the expected participant count from 2 to 3 everywhere the count is
     * checked.
     */
    private int situation;
    protected boolean firstRecord;
    protected boolean rejected2ReRecord;
    /**
     * Read once when the activity object is built; a value of 1 makes a finished signature use
     * RecordManager's most recent bitmap instead of the image file the signing screen wrote.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    /**
     * Together with data, the screen-capture grant kept from onActivityResult; startRecordScreen
     * hands both to ScreenRecordService and shows a retry dialog when data is still null.
     */
    private int resultCode;
    private Intent data;

    private ImageView ivTitleLeft;
    private TextView tvTimeCost;
    private TextView tvClassifyHintAndResult;

    private TextView tvDoubleFaceDetectionResult;

    private Order order;
    /**
     * Copied from the order in onCreate; it names the per-order folders in AiOrderFileManager, is
     * sent to the server calls and appears as the room number in the offline info dialog.
     */
    private long orderRecordId;
    /**
     * Set to the current time in startRecordScreen and used as the per-recording folder key, so
     * face images and the CA download made before recording starts land under index 0.
     */
    private long videoIndex;
    /**
     * Set only by setSignConfirmPdfUrl; showSignByPdfFile returns false while it is empty.
     */
    private String pdfPath;
    private SignCommentDataBean signCommentDataBean;
    /**
     * Becomes true in startQualityCheckRecording and keeps tv_progress hidden in
     * setBigPhaseProgress from then on.
     */
    private boolean isAddtionalRecording;

    /**
     * 测试次数
     */
    private int qualityTestTimes = 0;

    /**
     * Counts consecutive black bitmaps from the remote side in onBitmapCallback; any non-black
     * bitmap resets it to 0.
     */
    private int mRemoteViewBlackCount = 0;/* 远程view连续黑屏的次数*/
    /**
     * Message code for the delayed bad-network toast; while such a message is pending it also
     * stops the render listener from restarting views again.
     */
    private static final  int   SHOW_BAD_NET_WORK = 41;
    /**
     * Compared in updateUsersStatus against the difference of two getCurrentVideoRecordTime
     * readings, so it is in whatever unit that method returns.
     */
    private static final int TIME_OUT = 300;
    @SuppressLint ("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage( msg );
            switch (msg.what){
                case SHOW_BAD_NET_WORK:
                    StToastUtil.showShort( RemoteVideoRoomActivity.this,
                            "当前网络状况不佳，正在重新连接" );
                    break;
            }
        }
    };
    protected ArrayList<AiOrderFile> pdfInfoList = new ArrayList<>();
    /**
     * One listener for every clickable view, branching on the view id; the tv_record branch
     * toggles between stopping and starting depending on whether the room manager is already
     * taking video.
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {

        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId ();
            if (id == R.id.iv_title_left) {
                showDialogWhenGestureDownOrExit ();
            } else if (id == com.galravo.app.R.id.tv_record) {
                if (mRemoteVideoRoomManager.isTakingVideo ()) {
                    stopRecordVideo ();
                } else {
                    // Starting goes through preInitSign, which fetches signing setup and pop-up
                    // data before readyToRecordVideo asks the server to start.
                    preInitSign ();
                }
            } else if (id == com.galravo.app.R.id.btn_nextStep) {
                doNextStepLogicCheck ();
            } else if (id == com.galravo.app.R.id.iv_share) {
                recordManager.downLoadWeChatImage();
            } else if (id == com.galravo.app.R.id.btn_reTry) {
                doFacePairRestartLogic ();
            } else if (id == com.galravo.app.R.id.iv_sign) {
                showCaBoard ();
            } else if (id == com.galravo.app.R.id.tv_additional_recording) {/*补录*/
                startQualityCheckRecording ();
            } else if (id == com.galravo.app.R.id.iv_check_quality_test_report) {/*查看质检报告*/
                showQualityTestResult ();
            } else if (id == com.galravo.app.R.id.tv_warnInfo) {
                // Only when EnvironmentHelper reports offline does a tap on the warning text open
                // a dialog with the room number and the first ID numbers found for user roles 2
                // and 3.
                if (!EnvironmentHelper.isOnline ()){
                    if (recordManager.getVideo () != null) {
                        String investorCardNo = null;
                        String insuredCardNo = null;
                        // Both loops stop as soon as both numbers are found; a role with no
                        // matching little phase keeps null, which is then printed as the text
                        // "null" in the dialog.
                        for (BigPhase bigPhase : recordManager.getVideo ().getBigPhaseList ()) {
                            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList ()) {
                                if (littlePhase.getUserRole () == 2 && investorCardNo == null) {
                                    investorCardNo = littlePhase.getIdCardNum ();
                                }
                                if (littlePhase.getUserRole () == 3 && insuredCardNo == null) {
                                    insuredCardNo = littlePhase.getIdCardNum ();
                                }
                                if (investorCardNo != null && insuredCardNo != null) {
                                    break;
                                }
                            }
                            if (investorCardNo != null && insuredCardNo != null) {
                                break;
                            }
                        }
                        showAlertDialog (
                                "当前的房间号：" + orderRecordId + "\n" +
                                        "投保人证件号码：" + "\n" + investorCardNo + "\n" +
                                        "被保人证件号码：" + "\n" + insuredCardNo
                        );
                    }
                }
            }
        }
    };
    /**
     * Created in initRemoteVideoRoom, reached through prepareCompletedSyreVex, and set back to
     * null by destroyRoomManager; isRoleInLocal, sendGroupMessage, playBGM and startRecordAudio
     * use it without a null check, so they need the room to be initialised first.
     */
    private RemoteVideoRoomManager mRemoteVideoRoomManager;
    private RemoteRoomInfo remoteRoomInfo;
    /**
     * Starts as the user id from RemoteRoomInfo and is replaced by setCurrentUserId with the user
     * serving the current phase's role; the render listener draws only this user's frames.
     */
    private String currentUserId;
    /**
     * Maps a user id, with any "_" suffix removed, to its RoleInfo; it is filled through
     * updateRoleMap, and its size decides when recording may start and how many senders a group
     * message needs before it is acted on.
     */
    private final Map<String, RoleInfo> roleMap = new HashMap<>();
    private TRTCVideoLayoutManager mTRTCVideoLayoutManager;
    private RecordManager recordManager;
    /**
     * 0 lets doFacePairRestartLogic run once; it is set to 1 on that run and reset to 0 whenever
     * the retry button is shown again.
     */
    private int retryClickTimes = 0;
    /**
     * Entries have the form "times-value" as built in saveDoubleFaceDetectionResult, and the list
     * is written into the video description when recording stops.
     */
    private final List<String> doubleFaceDetectionList = new ArrayList<>();
    /**
     * Time of the last classifyBitmap call, used to run face classification at most once every
     * 3000 ms.
     */
    private long lastFaceDetectionTime = 0;
    /**
     * 已收到的消息的map
     * key是消息内容，value是该消息已收到的用户id包含在一个set集合中
     */
    private final byte[] msgLock = new byte[0];
    private final Map<String, Set<String>> msgMap = new HashMap<>();
    /**
     * Latest frame per user id, stored for every frame that passes the green/black check;
     * classification starts only once it holds a frame from every expected participant.
     */
    private final Map<String, SurfaceViewData> roleFrameDataMap = new HashMap<>();
    //表示服务是否处理绑定
    private boolean isServiceBound;
    /**
     * True while a local signature is in progress (showSignatureAndComment to the signature result
     * broadcast); onPause then skips its teardown so leaving the screen for signing does not end
     * the session.
     */
    private boolean isSigning = false;
    /**
     * Screen-record service binder, set on connection; recordScreenShot does nothing until it is
     * set and after the service disconnects.
     */
    private ScreenRecordService.IService mIService;

    /**
     * Caches envId and face hash per user role from GetFaceAuthHashHelper, so a later signing
     * phase for the same role skips the server call; commitAllSignatureData notifies the server
     * once per entry.
     */
    private final Map<Integer, FaceHash> roleFaceHashMap = new HashMap<>();
    /**
     * Last envId returned by GetFaceAuthHashHelper, used as a fallback if a cached role entry is
     * null.
     */
    private String envId;
    //签署之后把数据放到这里，方便后续签字显示
    private final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();

    /**
     * Set true in the non-synchronised branch of showCaBoard; downloadCaImageAndShow ignores every
     * image URL while it is false.
     */
    private boolean isGettingRemoteCa = false;
    //是否正在下载远程的CA图片
    private volatile boolean isDownloadingCaImage = false;
    /**
     * URL of the last CA download started; the same URL arriving again is ignored, including after
     * a failed download.
     */
    private String caImageUrl;
    /**
     * With bEnterRoomTime, holds the first local and first remote enter time; stopRecordVideo
     * turns each into whole seconds before recording began, e.g. entering at 1,000,000 ms and
     * starting at 1,045,900 ms gives 45.
     */
    private long aEnterRoomTime;
    private long bEnterRoomTime;

    /**
     * Users who left during recording, removed again when they re-enter; updateUsersStatus names
     * the first one in its termination dialog.
     */
    private final ArrayList<String> leftUserIdList = new ArrayList<>();
    /**
     * User ids added on onUserEnter and removed on onUserExit, used to compare how many remote
     * users are present against roleMap's size.
     */
    private final ArrayList<String> usersTempList = new ArrayList<>();

    /**
     * Record time at which all remote users are back, or 0 while someone is still missing;
     * updateUsersStatus only counts down while this is 0.
     */
    private int mLastUserEnter = 0;
    /**
     * Record time at which the first user went missing during recording; updateUsersStatus
     * measures the TIME_OUT from it.
     */
    private int mFirstUserLeave = 0;

    private static final long FOUNDATIONAL_INDEX = 0;

    /**
     * Signature image of the remote role, taken from the synchronised web view or from a
     * downloaded CA image, and saved to the video folder by afterRemoteSign; onDestroy recycles
     * it.
     */
    private Bitmap caRemoteAppletBitmap;//CA的bitmap

    /**
     * -1 until the orientation listener reports; afterwards one of 0, 90, 180 or 270, and
     * getCardPopInformation only lets recording start at 90 or 270.
     */
    private int mDeviceOrientation = -1;

    private OrientationEventListener orientationEventListener;

    private final StAudioPlayer mAudioPlayer = new StAudioPlayer();

    private final FileNameCache fileNameCache = new FileNameCache();
    /**
     * 0 means the next-step button is armed; hideAndDisableButtonOfNextStep sets 1 and
     * showAndEnableButtonOfNextStep sets 0 again, so one tap advances one step.
     */
    private int clickTime = 0;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    /**
     * Listens for "record.screen.error" from the screen-record side and shows the error message in
     * a dialog whose confirm button closes the activity.
     */
    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("record.screen.error")){
                String s = intent.getStringExtra("errorMsg");
                showAlertDialog("录屏初始化失败，原因：" + s + "请重新录制", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * Registers the receiver at most once per activity; onDestroy unregisters it.
     */
    private void registerScreenRecordBroadcastReceiver() {
        if(myScreenRecordBroadcastReceiver==null){
            myScreenRecordBroadcastReceiver = new MyScreenRecordBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("record.screen.error");
            registerReceiver(myScreenRecordBroadcastReceiver, filter);
        }
    }
    /**
     * Started in onCreate and stopped either when screen recording starts or in onPause once the
     * activity is finishing.
     */
    private RecordRemoteUtil recordRemoteUtil;

    /**
     * Packs the extras that onCreate reads back; the order and room info travel as Serializable
     * extras, and rate is handed to RecordManager with -1 used when it is missing.
     */
    public static void startActivityForResult(Activity activity, Order order, int rate, RemoteRoomInfo remoteRoomInfo,
            int situation, boolean isFirstRecord, boolean isRejected2ReRecord, ArrayList<AiOrderFile> pdfInfoList,
            int requestCode) {
        activity.startActivityForResult(new Intent(activity, RemoteVideoRoomActivity.class)
                .putExtra("order", order)
                .putExtra("rate", rate)
                .putExtra("remoteRoomInfo", remoteRoomInfo)
                .putExtra("situation", situation)
                .putExtra("isFirstRecord", isFirstRecord)
                .putExtra("isRejected2ReRecord", isRejected2ReRecord)
                .putExtra("pdfInfoList", pdfInfoList), requestCode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Extras are read and RecordManager is built before super.onCreate, so the manager exists
        // before the views and phase fragments that use it are set up.
        qualityTestTimes = 0;
        registerScreenRecordBroadcastReceiver();

        this.order = (Order) getIntent().getSerializableExtra("order");
        orderRecordId = order.getOrderRecordId();
        remoteRoomInfo = (RemoteRoomInfo) getIntent().getSerializableExtra("remoteRoomInfo");
        int rate = getIntent().getIntExtra("rate", -1);
        recordManager = new RecordManager(this, remoteRoomInfo, order, rate);
        situation = getIntent().getIntExtra("situation", 0);
        firstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        rejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        pdfInfoList = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
        currentUserId = remoteRoomInfo.getUserId();

        // The quality helper gets roleMap::get as its lookup, so it always reads the live role map
        // rather than a snapshot.
        qualityUtil = new RemoteQualityUtil (roleMap::get);

        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature must run before the content view is set, which is why these window
        // flags come before super.onCreate.
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The phase fragments take the RecordManager in their constructors, so the framework can't
        // restore them when the screen is built again; ViewSwitchManager adds them anew instead.
        super.onCreate(null);

        // reset2PrepareState touches views found in initData3, so it has to run after those are
        // bound.
        reset2PrepareState();
        recordManager.initAiModelResource();
        recordRemoteUtil = new RecordRemoteUtil();
        recordRemoteUtil.start(this);

        // Snaps the raw sensor angle to the nearest quarter turn, e.g. 100 gives 90, 200 gives
        // 180, 250 gives 270 and 320 gives 0; a flat phone reports ORIENTATION_UNKNOWN and keeps
        // the last value, or 0 before any reading.
        OrientationEventListener onOrientationChangeListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    // 手机平放时，检测不到有效的角度
                    if (mDeviceOrientation != -1){
                        orientation = mDeviceOrientation;
                    } else {
                        orientation = 0;
                    }
                } else if (orientation >= 315 || orientation < 45) {
                    orientation = 0;
                } else if (orientation < 135) {
                    orientation = 90;
                } else if (orientation < 225) {
                    orientation = 180;
                } else {
                    orientation = 270;
                }
                if (orientation != mDeviceOrientation) {
                    mDeviceOrientation = orientation;
                }
            }
        };
        // On a device that cannot detect orientation the listener stays disabled and
        // mDeviceOrientation stays -1, so getCardPopInformation keeps refusing to start recording.
        if (onOrientationChangeListener.canDetectOrientation()) {
            onOrientationChangeListener.enable();
            orientationEventListener = onOrientationChangeListener;
        } else {
            onOrientationChangeListener.disable();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == RESULT_OK) {
                this.resultCode = resultCode;
                this.data = data;
                recordManager.start3sCountdown();
            } else {
                StToastUtil.showShort(this, "录屏权限未打开");
                askScreenRecordPermission();
            }
        }
    }

    /**
     * 初始化
     */
    private void reset2PrepareState() {
        hideAllLittlePhaseView();
        tvTimer.setVisibility( View.GONE );
        tvRecord.setVisibility( View.GONE );
        tvRecordEnd.setVisibility( View.GONE );
        hideAndDisableButtonOfNextStep();
        tvCountdown.setVisibility( View.GONE );
        mAudioPlayer.stop();
        tvWarnInfo.setVisibility( View.GONE );
        tvClassifyHintAndResult.setVisibility( View.INVISIBLE );
        tvDoubleFaceDetectionResult.setVisibility( View.GONE );
    }

    /**
     * Builds the room manager, sets the layout for 2 or 3 users, installs the frame render
     * listener and the room event listener, then enters the room and hands the manager to
     * RecordManager.
     */
    private void initRemoteVideoRoom() {
        mRemoteVideoRoomManager = new RemoteVideoRoomManager( 1400656217 );

        //打开A端的语音识别
        mRemoteVideoRoomManager.openAClientAsr(true);
        mTRTCVideoLayoutManager = findViewById( com.galravo.app.R.id.trtc_video_view_layout );
        String logo = ConfigDataHelper.getInstance().getLogo();

        mTRTCVideoLayoutManager.setMaxUserNum( situation != 3 ? 2 : 3 ,logo);

        mTRTCVideoLayoutManager.setUserSelectedListener( user -> {

        } );
        mRemoteVideoRoomManager.setQualityChangeListener( qualityUtil );
        surfaceView.setListener(iFrameBitmapListener);
        // Called for every video frame of every user; byte-array frames that look mostly zero are
        // dropped, others are drawn if they belong to currentUserId and are stored for face
        // classification.
        mRemoteVideoRoomManager.setVideoRenderListener( (isLocal, userId, streamType, frame) -> {
            // I420 格式的字节数组帧，且不是绿屏/黑屏
            boolean green = frame.pixelFormat == 1 &&
                    frame.bufferType == 2 &&
                    !isFrameGreen(frame.data);

            // I420 格式的字节数组帧，疑似绿屏/黑屏
            boolean black = frame.pixelFormat == 1 &&
                    frame.bufferType == 2 &&
                    isFrameGreen(frame.data);
            // On a suspect frame, the toast is scheduled for 3000 ms and the view restarted only
            // if no toast is already pending, so restarts happen at most once per 3 seconds; the
            // restart targets the local view or currentUserId's remote view.
            if(black){
                runOnUiThread(()->{
                    if(!mHandler.hasMessages( SHOW_BAD_NET_WORK )){
                        mHandler.sendEmptyMessageDelayed( SHOW_BAD_NET_WORK,3000 );
                        if(isLocal){
                            mRemoteVideoRoomManager.restartLocalView();
                        }else{
                            mRemoteVideoRoomManager.restartRemoteView(currentUserId);
                        }
                    }
                    CLog.e( "可能出现绿屏/黑屏" );
                });
                return;
            } else if (mHandler.hasMessages( SHOW_BAD_NET_WORK)){
                mHandler.removeMessages(SHOW_BAD_NET_WORK);
            }
            // 纹理帧
            boolean hevcFrame = frame.bufferType == 3;

            // 只渲染当前环节对应用户的画面
            if (currentUserId.equals(userId) && (hevcFrame || green)){
                surfaceView.render(isLocal, frame);

                // While the float-view service is bound during signing, the same frame is mirrored
                // into its surface.
                if (myFloatViewServiceConnection != null && myFloatViewServiceBinder != null) {
                    myFloatViewServiceBinder.updateSurface(isLocal, frame);
                }
            }

            roleFrameDataMap.put( userId ,
                    new SurfaceViewData( isLocal ,
                            frame.data ,
                            frame.width ,
                            frame.height,
                            frame.rotation,
                            streamType) );

            // Classification waits until frames from all expected participants are stored: with
            // situation 0 two entries are needed, with situation 3 three.
            int size = situation == 3 ? 3 : 2;

            if(isRecording
                    && System.currentTimeMillis() - lastFaceDetectionTime > 3000
                    && roleFrameDataMap.size() >= size){
                lastFaceDetectionTime = System.currentTimeMillis();
                recordManager.classifyBitmap( situation , roleMap , roleFrameDataMap);
            }
        } );
        mRemoteVideoRoomManager.initRemoteVideoRoom(
                this,
                true,
                remoteRoomInfo,
                true,
                mTRTCVideoLayoutManager ,
                new IRemoteVideoRoomListener() {
                    @Override
                    public void onEnterRoom(long elapsed) {
                        //只记录第一次进入房间的时间
                        if(0 == aEnterRoomTime){
                            aEnterRoomTime = System.currentTimeMillis();
                        }
                        SalesmanInfo salesmanInfo = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(RemoteVideoRoomActivity.this).getSalesmanJson());
                        String name = salesmanInfo.getName ();
                        String address = SharedPreferenceUtil.getInstance(RemoteVideoRoomActivity.this).getString("address", "");
                        updateRoleMap(true, mRemoteVideoRoomManager.getLocalUserId(), "1", name,address);
                        recordManager.enterRoomSuccess();
                    }

                    @Override
                    public void onExitRoom(int reason) {
                        StToastUtil.showShort(RemoteVideoRoomActivity.this, "已退出房间");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Any room error ends the session: the toast is shown, the server is told
                        // the room was left, and the activity closes.
                        StToastUtil.showShort("onError: " + errorMsg + "[" + errorCode + "]");
                        exitRoom();
                        finish();
                    }

                    @SuppressLint ("SetTextI18n")
                    @Override
                    public void onReceiveGroupTextMessage(String userId, String message) {
                        synchronized (msgLock){
                            // With signing synchronised, a "msgSignatureShow" message is sent back
                            // to the group before the message is dropped.
                            if (isUnUseMsg(message)){
                                //签字同步时需要将签字展示消息转发回去
                                if(isRemoteSignCommentSync()
                                        && message.startsWith("msgSignatureShow")){
                                    sendGroupMessage(message);
                                }
                                return;
                            }
                            //去掉用户id中"_"之后的后缀
                            String formId = userId;
                            // The part from the first "_" on is removed, e.g. "u12_3" becomes
                            // "u12", so all ids of one participant share one roleMap entry; phase
                            // and end-phase messages from such suffixed ids are ignored.
                            if(userId.contains("_")){
                                formId = userId.substring(0, userId.indexOf("_"));
                            }
                            if (userId.contains("_") && (MsgFactory.isMsgPhaseAction(message) || MsgFactory.isMsgEndPhaseAction(message))){
                                return;
                            }
                            if (MsgFactory.isMsgRoleInfo(message)) {
                                // Only the first role announcement per participant counts; later
                                // ones are logged and dropped.
                                if (roleMap.containsKey(formId)){
                                    AsyncLogger.Logging("","收到 " + formId + " 作废角色信息："+ message );
                                    return;
                                }
                                AsyncLogger.Logging(" ","收到 " + formId + " 角色信息："+ message );
                                String role = MsgFactory.getUserRole(message);
                                String name = MsgFactory.getUserName(message);
                                String  address = TextUtils.isEmpty(MsgFactory.getAddress(message)) ? "" : MsgFactory.getAddress(message);
                                updateRoleMap(false, formId, role, name,address);
                                // When the last expected role arrives, the RecordManager message
                                // loop is stopped while pollMessage is given this message, then
                                // restarted.
                                int size = situation != 3 ? 2 : 3;
                                if (roleMap.size() == size){
                                    recordManager.stopLoop();
                                    recordManager.pollMessage(message);
                                    recordManager.startLoop();
                                }
                                return;
                            }
                            AsyncLogger.Logging("远程双录", "收到消息: from " + formId + " msg:" + message);

                            if (MsgFactory.isMsgJumpToPageInPdfFile(message)) {
                                int chosenPage = MsgFactory.getPdfPage(message);
                                int behavior = MsgFactory.getPdfPageBehavior(message);
                                // Behavior 1 only moves forward and 0 only moves back; e.g. on
                                // page 3 a jump to page 5 with behavior 0 is ignored, while -1
                                // jumps to any page.
                                if (behavior != -1) {
                                    if (behavior == 1 && chosenPage > (mBoardContainer.getCurrentPage())) {
                                        //只能往下翻
                                        mBoardContainer.gotoPage(chosenPage);
                                    } else if (behavior == 0 && chosenPage < (mBoardContainer.getCurrentPage())) {
                                        //只能往上翻
                                        mBoardContainer.gotoPage(chosenPage);
                                    }
                                } else {
                                    mBoardContainer.gotoPage(chosenPage);
                                }
                                return;
                            } else if (MsgFactory.isMsgFilePageScroll(message)) {
                                int type = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                // Scroll, checkbox and agree-button events only take effect in a
                                // SIGN_SHOW phase whose role is on the remote side; the checkbox
                                // and agree events also save a screenshot, and the agree event
                                // marks the phase result as 1.
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == type
                                    && !isRoleInLocal(userRole)) {
                                    mBoardContainer.goToBottom();
                                }
                                return;
                            } else if (MsgFactory.isMsgRedioBtnState(message)) {
                                int type = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == type
                                    && !isRoleInLocal(userRole)) {
                                    boolean checked = MsgFactory.getCheckBoxState(message);
                                    mBoardContainer.setCheckBoxState(checked);
                                    recordManager.saveSignShowScreenShot();
                                }
                                return;
                            } else if (MsgFactory.isMsgShowAgreeBtn(message)) {
                                int type = recordManager.getCurrentLittlePhaseType();
                                int userRole = recordManager.getCurrentLittlePhaseUserRole();
                                if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == type
                                    && !isRoleInLocal(userRole)) {
                                    mBoardContainer.showCheckBox();
                                    recordManager.saveSignShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                                }
                                return;
                            } else if (MsgFactory.isMsgScroll(message)) {
                                // Any exception from parsing or scrolling is only logged, so a
                                // malformed scroll message leaves the H5 page where it was.
                                try {
                                    String strDistance = MsgFactory.getScrollDistance(message);
                                    float distance = StMathUtil.parseFloat(strDistance);
                                    recordManager.scrollH5(distance);
                                } catch (Exception e) {
                                    CLog.e("exception", e.getMessage());
                                }
                                return;
                            } else if (MsgFactory.isMsgPdfScroll(message)) {
                                // Ignored when the local PDF view is missing or either value is
                                // empty; otherwise the scroll position is mirrored into
                                // pdfLocalView.
                                if (pdfLocalView == null)
                                    return;
                                String current = MsgFactory.getMsgPdfScrollCurrent(message);
                                String percentage = MsgFactory.getMsgPdfScrollPercent(message);
                                if (TextUtils.isEmpty(current) ||
                                        TextUtils.isEmpty(percentage))
                                    return;
                                pdfLocalView.onScroll(StMathUtil.parseInt(current), StMathUtil.parseFloat(percentage));
                                return;
                            } else if (MsgFactory.isMsgTransferController(message)) {
                                // The controller id goes into msgMap with a null value so a
                                // repeated copy of the same transfer is handled once; the first
                                // copy is also re-sent to the group.
                                String id = MsgFactory.getTransferControllerMsg(message);
                                //同一条转交控制权的消息只处理一次
                                if (msgMap.containsKey(id))
                                    return;
                                msgMap.put(id, null);
                                //收到控制权转给本地的消息,群发给其他人
                                mRemoteVideoRoomManager.sendGroupMessage(message);
                                int type = recordManager.getCurrentLittlePhaseType();
                                // In a FILE_SHOW phase the transfer means the remote reader
                                // finished: the page is captured, the phase marked 1, and the
                                // local viewer or afterPdfRemoteRead moves on.
                                if (type == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
                                    recordManager.pdfFileShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                                    if (pdfLocalView != null) {
                                        pdfLocalView.afterTransferController();
                                    } else {
                                        afterPdfRemoteRead();
                                    }
                                    return;
                                } else if (type == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
                                    String readText = "签字完成";
                                    // Remote signature type 2 changes the toast text; when the
                                    // toast view detaches, the signature is either uploaded
                                    // (upload config 1) or cached from the remote bitmap by
                                    // afterRemoteSign, and both continue to the next step.
                                    if (recordManager.getCurrentLittlePhaseRemoteSignatureType() == 2) {
                                        readText = "抄录风险提示语完成";

                                    }
                                    if (SinosigJumpUtil.isFromSinosig()) {
                                        recordManager.refreshSignatureShowH5();
                                    }
                                    showClassifySuccessToast(readText, new SimpleViewAttachListener() {
                                        @Override
                                        public void onViewDetachedFromWindow(View v) {
                                            if (isRemoteSignCommentSync()) {
                                                remoteSignCommentSuccess();
                                            }
                                            if (MainApplication.getGlobalConfig().getUploadSignCommentType() == 1) {
                                                uploadSunSignComment(signCommentDataBean, false);
                                            } else {
                                                afterRemoteSign();
                                            }
                                        }
                                    });
                                    return;
                                } else if (type == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
                                    int cardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
                                    // Only the three listed card types are handled here; other
                                    // card types reach the final return with nothing done.
                                    if (cardType == LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() ||
                                            cardType == LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() ||
                                            cardType == LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue()
                                    ) {
                                        View.OnAttachStateChangeListener listener = new SimpleViewAttachListener() {
                                            @Override
                                            public void onViewDetachedFromWindow(View v) {
                                                recordManager.hideLicense();
                                                executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                            }
                                        };
                                        // When the pop-up image is ready the next step waits for
                                        // the success toast to disappear; otherwise the listener
                                        // is run directly with a null view.
                                        if (recordManager.isPopImageReady()) {
                                            showClassifySuccessToast("识别通过", listener);
                                        } else {
                                            listener.onViewDetachedFromWindow(null);
                                        }
                                        return;
                                    }
                                } else if (type == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                                    recordManager.saveSignShowScreenShot();
                                    recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                                    showClassifySuccessToast("已确认为本人签字", new SimpleViewAttachListener() {
                                        @Override
                                        public void onViewDetachedFromWindow(View v) {
                                            hideBoardContainerView();
                                            executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
                                            return;
                                        }
                                    });
                                    return;
                                } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == type){
                                    // RecordManager may run the callback later itself; if
                                    // afterRemoteReadH5 returns false the callback runs
                                    // immediately, so the screenshot and result are stored either
                                    // way.
                                    Consumer<Boolean> callback = new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) {
                                            recordManager.saveH5FilePopScreenShot();
                                            recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                                            recordManager.setCurrentLittlePassedByMachine(0);
                                            showClassifySuccessToast("阅读完成", new SimpleViewAttachListener() {
                                                @Override
                                                public void onViewDetachedFromWindow(View v) {
                                                    onH5TransferController();
                                                    return;
                                                }
                                            });
                                        }
                                    };
                                    if (!recordManager.afterRemoteReadH5(callback)) {
                                        callback.accept(true);
                                    }
                                    return;
                                }
                                return;
                            }
                            // Counting example with three roles: the first sender creates the set
                            // of size 1, a second distinct sender makes 2, which equals roleMap
                            // size 3 minus 1, so the message is handed to RecordManager; further
                            // copies are logged as void.
                            if (msgMap.containsKey(message)){
                                if( msgMap.get(message).size() == roleMap.size() - 1){
                                    AsyncLogger.Logging("","A端收到已作废消息：" + message);
                                    return;
                                }
                                msgMap.get(message).add(formId);
                                AsyncLogger.Logging("", "收到群消息: from " + formId + " msg:" + message + " 当前得到回应的个数为" + msgMap.get(message).size());
                            } else {
                                Set<String> set = new HashSet<>();
                                set.add(formId);
                                msgMap.put(message, set);
                                AsyncLogger.Logging("", "收到群消息: from " + formId + " msg:" + message + " 当前得到回应的个数为" + msgMap.get(message).size());
                            }
                            boolean isWaiting = msgMap.get(message).size() == roleMap.size()-1;//会议角色数-1
                            //房间内其他角色都回应后再处理该消息
                            if(isWaiting){
                                recordManager.stopLoop();
                                recordManager.pollMessage(message);
                                recordManager.startLoop();
                                recordManager.handleReceivedMsg(message);
                            }
                        }
                    }

                    @Override
                    public void onTICReceiveMessage(TIMMessage message) {
                        // Scans every element of an incoming message; text is only logged, and for
                        // image elements the first thumbnail URL is handed to
                        // downloadCaImageAndShow.
                        for (int j = 0; j < message.getElementCount(); j++) {
                            TIMElemType type = message.getElement(j).getType();
                            ImageLoop://跳出嵌套for循环
                            switch (type) {
                                case Text:
                                    TIMTextElem textElem = (TIMTextElem) message.getElement(j);
                                    CLog.e("TIMText :" + textElem.getText());
                                    break;
                                case Image:
                                    TIMImageElem imageElem = (TIMImageElem) message.getElement(j);
                                    for (TIMImage image : imageElem.getImageList()) {
                                        CLog.e("TIMImage width = " + image.getWidth() + " height = " + image.getHeight() + " size = " + image.getSize() + " url = " + image.getUrl() + " type = " + image.getType());
                                        if (image.getType() == TIMImageType.Thumb) {
                                            downloadCaImageAndShow(image.getUrl());
                                            // The label belongs to the switch, so this break
                                            // leaves the image loop and the switch, and the outer
                                            // loop continues with the next element.
                                            break ImageLoop;
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onUserEnter(String userId) {
                        CLog.e(userId + "已进入房间");
                        AsyncLogger.Logging("", userId + "已进入房间");
                        // Only the first remote enter time is kept for the bStartTime offset.
                        if(0 == bEnterRoomTime){
                            bEnterRoomTime = System.currentTimeMillis();
                        }
                        usersTempList.add(userId);
                        // During recording an enter only updates the absence tracking; before
                        // recording a blank role-info message is queued through RecordManager.
                        if (isRecording){
                            updateUsersWhenUserEnter(userId);
                        } else {
                            recordManager.addMsgQueue(MsgFactory.createMsgRoleInfo(0, 0, " ", " "));
                        }
                    }

                    @Override
                    public void onUserExit(String userId, int reason) {
                        CLog.e(userId + "已退出房间");
                        usersTempList.remove(userId);
                        // During recording the leaving user's role is kept and a waiting overlay
                        // shown; before recording the role and its stored frame are dropped and
                        // the record button is reconsidered.
                        if (isRecording){
                            updateUsersWhenUserLeave(userId);
                            mTRTCVideoLayoutManager.showReLoading( "下个环节准备中，请您稍等" );
                        } else {
                            roleMap.remove(userId);
                            roleFrameDataMap.remove( userId );
                            updateView();
                        }
                    }

                    @Override
                    public void onUserVideoAvailable(String userId, boolean available) {
                        CLog.e(userId + (available ? "开始渲染流" : "结束渲染流"));
                        // Video stream changes only affect the overlay during recording: a
                        // returning stream removes that user's waiting overlay and a stopping one
                        // shows it.
                        if (isRecording){
                            if (available) {
                                mTRTCVideoLayoutManager.dismissReLoading(userId);
                            } else {
                                mTRTCVideoLayoutManager.showReLoading( "下个环节准备中，请您稍等" );
                            }
                        }
                    }

                    @Override
                    public void onSnapshotLocalView(Bitmap bitmap) {
                        CLog.e("截图");
                    }

                    @Override
                    public void onGoToPage(int currPage, int totalPage) {

                    }

                    @Override
                    public void onBoardInit() {

                    }

                    @Override
                    public void onSnapshotRemoteView(Bitmap bitmap) {

                    }

                    @Override
                    public void onReceiveCustomCmdMsg(String userId, int cmdID, int seq, String message) {

                    }

                    @Override
                    public void onReceiveSEIMsg(String userId, String message) {

                    }
                } );
        mRemoteVideoRoomManager.enterRoom();
        recordManager.setVideoRoomManager(mRemoteVideoRoomManager);
    }

    /**
     * 远程视频渲染过程中的绿屏/黑屏检测
     */
    private boolean isFrameGreen(byte[] data) {
        // Buffers shorter than the 50-byte sample are never treated as suspect.
        if (data == null || data.length < 50){
            return false;
        }

        // 取前50个字节采样
        int zeroes = 0;
        // Counts zero bytes in the first 50; 45 or more marks the frame, e.g. 46 zeros gives true
        // and 44 gives false.
        for (int i = 0; i < 50; i++) {
            if (data[i] == 0) {
                zeroes++;
            }
        }
        // 90%为0，则认为是异常帧
        return zeroes >= 45;
    }

    /**
     * True for messages that are not for this screen: empty, not starting with "msg",
     * close-web-view, signature-show, and sign result success or failure messages.
     */
    private boolean isUnUseMsg(String msg) {
        return TextUtils.isEmpty(msg) ||
                !msg.startsWith( "msg" ) ||
                msg.startsWith( "msgCloseWebview" ) ||
                msg.startsWith( "msgSignatureShow" ) ||
                MsgFactory.isMsgSignResultSuccess( msg ) ||
                MsgFactory.isMsgSignResultFailure( msg );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while screen capture is bound, and no signing is in progress, ends
        // the session: audio paused, capture unbound, room left, activity finished.
        if (isServiceBound && !isSigning) {
            mAudioPlayer.pause();
            stopRecordScreen();
            exitRoom();
            finish();
        }
        // RecordRemoteUtil is stopped only when the activity is really going away, since onPause
        // also runs for ordinary interruptions.
        if (isFinishing() || isDestroyed()) {
            if (recordRemoteUtil != null) {
                recordRemoteUtil.stop(this);
                recordRemoteUtil = null;
            }
        }
        // The network check stops on every pause; onResume restarts it only while recording.
        qualityUtil.stopNetCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRecording) {
            qualityUtil.startNetCheck();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAudioPlayer.stop();
        recordManager.stopCountdown();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: web view and CA bitmap released, pending toasts removed, both receivers
        // unregistered, then the room manager, RecordManager timers and loops, rendering, the
        // float-view and capture bindings, and the orientation listener.
        super.onDestroy();
        if (wvRemoteCa != null){
            wvRemoteCa.destroy();
        }
        if(null != caRemoteAppletBitmap){
            caRemoteAppletBitmap.recycle();
        }
        mHandler.removeCallbacksAndMessages( null );
        if(null != myScreenRecordBroadcastReceiver){
            // unregisterReceiver throws for a receiver that is not registered, so each call is
            // wrapped and the exception only printed.
            try{
                unregisterReceiver(myScreenRecordBroadcastReceiver);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        if (signatureAndCommentBroadcastReceiver != null){
            try {
                unregisterReceiver(signatureAndCommentBroadcastReceiver);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        destroyRoomManager();
        recordManager.stopHeartBeatTimer();
        recordManager.stopTimer();
        recordManager.stopCountdown();
        recordManager.stopLoop();
        recordManager.release();
        surfaceView.stopRender();
        unBindFloatViewService();
        stopRecordScreen();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        exitRoom();

        GlideApp.get(this).clearMemory();
    }

    private void destroyRoomManager() {
        if (mRemoteVideoRoomManager != null) {
            mRemoteVideoRoomManager.onDestroy();
            mRemoteVideoRoomManager = null;
        }
    }

    /**
     * 展示签名和备注
     */
    private void showSignatureAndComment() {
        // The signature-result receiver is registered once with a broadcast permission, so only
        // senders holding that permission reach it; isSigning is set before signing starts so
        // onPause will not end the session.
        iv_sign.setEnabled(true);
        iv_sign.setVisibility( View.VISIBLE );
        if(signatureAndCommentBroadcastReceiver==null){
            signatureAndCommentBroadcastReceiver = new SignatureAndCommentBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction( "com.galravo.gdym.action.signature.and.comment.result" );
            filter.addAction( "com.galravo.gdym.action.show.loading.dialog" );
            filter.addAction( "com.galravo.gdym.action.shut.down" );
            filter.addAction( "com.galravo.gdym.action.signature.fail.exit" );
            registerReceiver( signatureAndCommentBroadcastReceiver, filter, "com.galravo.gdym.limited.broadcast.receiver.permission",null );
        }
        tvClassifyHintAndResult.setVisibility (View.INVISIBLE);
        isSigning = true;
        signCommentControl.startSignComment( recordManager.buildDto());
        // Binding the float-view service lets the render listener mirror the current user's video
        // into it while the signing screen is shown.
        bindFloatViewService();
    }

    @Override
    public void showCaBoard() {
        // A local role signs on this device, but only for remote signature method 1 and only after
        // preSign succeeds.
        if(isRoleInLocal( recordManager.getCurrentLittlePhaseUserRole() )){
            if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() == 1) {
                signCommentControl.preSign( order , recordManager.getCurrentLittlePhase() , (result)->{
                    if (result) {
                        showSignatureAndComment();
                    }
                } );
            }
        } else {
            recordManager.setDoubleFaceDetectionResultVisibility( View.GONE );
            //同步签字展示的逻辑
            if(isRemoteSignCommentSync()){
                caRemoteAppletBitmap = null;   //防止签字用上一个截图
                signCommentControl.preSign( order , recordManager.getCurrentLittlePhase() , (result)->{
                    if (result) {
                        SignatureAndCommentDTO dto = recordManager.buildDto();
                        wvRemoteCa.syncSignAndComment( signCommentControl.startRemoteSignComment(dto) );
                    }
                } );
                wvRemoteCa.setVisibility(View.VISIBLE);
            } else {
                //不同步时展示远端的签字图片
                ivRemoteCa.setImageDrawable( null );
                ivRemoteCa.setVisibility( View.VISIBLE );
                isGettingRemoteCa = true;
            }
            // Sequences are sent 1-based, e.g. big phase index 0 and little phase index 2 go out
            // as 1 and 3; the queued message tells the role side to start signing.
            String msg = MsgFactory.createMsgStartPhase( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 );
            //发消息给角色端
            recordManager.addMsgQueue( msg );
        }
    }

    public void remoteSignCommentSuccess() {

    }

    @Override
    public void hideAndDisableButtonOfNextStep() {
        // Together with showAndEnableButtonOfNextStep this keeps clickTime in step with the
        // button, so doNextStepLogicCheck advances only while the button is armed.
        clickTime = 1;
        btnNextStep.setVisibility( View.GONE );
        btnNextStep.setEnabled( false );
    }

    @Override
    public void showAndEnableSignButton() {
        iv_sign.setEnabled (true);
        iv_sign.setVisibility( View.VISIBLE );
    }

    /**
     * Synchronized and disarming before advancing, so two quick taps on next step cannot both
     * advance the phase.
     */
    private synchronized void doNextStepLogicCheck() {
        if (clickTime == 0){
            hideAndDisableButtonOfNextStep();
            executeNextStep(recordManager.getCurrentLittlePhaseIdentityNum());
        }
    }

    @Override
    public void showAndEnableButtonOfNextStep() {
        btnNextStep.setEnabled( true );
        btnNextStep.setVisibility( View.VISIBLE );
        clickTime = 0;
    }

    @Override
    public void hideAllLittlePhaseView() {

        recordManager.hideAllFragment();
        tvClassifyHintAndResult.setVisibility( View.INVISIBLE );
        iv_sign.setVisibility( View.GONE );
    }

    @Override
    public void prepareCompletedSyreVex() {
        //初始化远程视频
        initRemoteVideoRoom ();
        tvWarnInfo.setVisibility( View.VISIBLE );
        tvWarnInfo.setText( "请确保销售人员、投保人和被保人均在框内" );
    }

    @Override
    public void allBigPhaseCompleted () {
        // After the last phase, additional-record flags and classifier types are reset and the OCR
        // flag is checked; with aiReportModify the quality report entry is shown, otherwise the
        // end-recording button.
        recordManager.resetAllBigPhaseAdditionalRecordStatus ();
        recordManager.initClassifierType();
        hideAndDisableButtonOfNextStep();
        hideAllLittlePhaseView();
        recordManager.getVideo ().checkOcrFlag ();

        //一次性视频质检
        if (ConfigDataHelper.getInstance().aiReportModify()){
            //展示质检结果入口
            iv_check_quality_test_report.setVisibility(View.VISIBLE);
        } else {
            tvRecordEnd.setVisibility( View.VISIBLE );
            showNormalEnd();
        }
    }

    /**
     * 切换控制权
     */
    public void onH5TransferController() {
        // Queues a stop-phase message for the current phase with 1-based sequences, handing
        // control back to this side.
        recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
    }

    /**
     * Runs when the remote reader confirms reading: the success toast is shown, and when it
     * disappears the viewers are closed and the next step runs.
     */
    private void afterPdfRemoteRead()
    {
        CLog.e("远端已点击我已阅读");
        showClassifySuccessToast( "阅读完成", new SimpleViewAttachListener()
        {

            @Override
            public void onViewDetachedFromWindow(View v) {
                hideBoardContainerView();
                executeNextStep( recordManager.getCurrentLittlePhaseIdentityNum() );
                return;
            }
        } );
    }

    /**
     * 缓存远程签字图片
     */
    final void afterRemoteSign() {
        // Type 1 stores the remote bitmap under a new signature file name, any other type under a
        // comment name; the bitmap comes from getRemoteAppletCaBitmap, i.e. the synchronised or
        // downloaded image.
        recordManager.resetCurrentLittlePhaseImageNameArray();
        int remoteSignatureType = recordManager.getCurrentLittlePhaseRemoteSignatureType();
        if (remoteSignatureType == 1) {
            String signaturePhotoName = getFileNameCache ().putCaOfSignaturePhotoNameInList ();
            recordManager.saveBitmapToVideoDir (getRemoteAppletCaBitmap (), signaturePhotoName);
            recordManager.addCurrentLittlePhaseImageNameToArray (signaturePhotoName);
        } else {
            String commentPhotoName = getFileNameCache ().putCaOfCommentPhotoNameInList ();
            recordManager.saveBitmapToVideoDir (getRemoteAppletCaBitmap (), commentPhotoName);
            recordManager.addCurrentLittlePhaseImageNameToArray (commentPhotoName);
        }
        ivRemoteCa.setImageDrawable( null );
        ivRemoteCa.setVisibility( View.GONE );
        wvRemoteCa.loadBlank ();
        wvRemoteCa.setVisibility( View.GONE );

        executeNextStep( recordManager.getCurrentLittlePhaseIdentityNum() );
        return;
    }

    @Override
    public boolean isRoleInLocal(int role) {
        // The local user's situation string is searched for the role digit, e.g. situation 2 gives
        // "1,3,4", so role 3 is local; before the local role is registered it returns false.
        RoleInfo roleInfo = roleMap.get(mRemoteVideoRoomManager.getLocalUserId());
        if (roleInfo != null){
            return roleInfo.getSituation().contains(String.valueOf(role));
        }
        return false;
    }

    @Override
    public void setButtonRetryVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            retryClickTimes = 0;
        }
        btnReTry.setVisibility (visibility);
    }
    /**
     * 重做人脸一对一
     */
    private synchronized void doFacePairRestartLogic() {
        // Runs once per display of the retry button; msgMap is cleared so replies to the new
        // face-pair attempt are counted from zero, and the restart message carries the 1-based
        // sequences.
        if (retryClickTimes == 0) {
            retryClickTimes = 1;
            btnReTry.setVisibility( View.INVISIBLE );
            tvClassifyHintAndResult.setVisibility( View.INVISIBLE );
            msgMap.clear();
            recordManager.restartTimeSelfIncreasing();
            String msg = MsgFactory.createMsgWhenRestartFacePair( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , 3 );
            recordManager.addMsgQueue(msg);
        }
    }

    @Override
    protected void initViews() {
        ivTitleLeft.setOnClickListener( mOnNonDoubleClickListener );
        btnNextStep.setOnClickListener( mOnNonDoubleClickListener );
        tvRecord.setOnClickListener( mOnNonDoubleClickListener );
        ivShare.setOnClickListener( mOnNonDoubleClickListener );
        btnReTry.setOnClickListener( mOnNonDoubleClickListener );
        iv_sign.setOnClickListener( mOnNonDoubleClickListener );

        iv_check_quality_test_report.setOnClickListener( mOnNonDoubleClickListener);

        // Every change in the synchronised signing web view arrives here, so the latest signed
        // data replaces any earlier one.
        wvRemoteCa.setSignSyncListener( signCommentDTO -> onGetSignatureCommentSyncData (signCommentDTO));
        initPdfView ();

    }

    /**
     * 收到远程签字备注同步的数据
     */
    private void onGetSignatureCommentSyncData(SignCommentDataBean signCommentDataBean) {
        if (signCommentDataBean != null) {
            this.signCommentDataBean = signCommentDataBean;
            // The bean's getBase64 content is turned into the bitmap later saved by
            // afterRemoteSign.
            caRemoteAppletBitmap = NorvaRen64Util.base642Bitmap(signCommentDataBean.getBase64());
        }
    }

    private SignCommentBaseControl signCommentControl;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;

    /**
     * Only orders with a signature phase set up signing first; both paths end in
     * getCardPopInformation.
     */
    private void preInitSign() {
        if(recordManager.existSignPhase()){
            initSign();
        } else {
            getCardPopInformation();
        }
    }
    /**
     * 远程电子签字备注初始化
     */
    private void initSign() {
        // initSign continues to getCardPopInformation on success; failures and login timeouts just
        // close the loading dialog, leaving the record button ready to be tapped again.
        InitSignHelper helper = InitSignHelper.config (this).addListener (new IInitSignListener() {
            @Override
            public void onFailure(long errorCode, String msg) {
                closeLoadingDialog ();
                StToastUtil.showShort (RemoteVideoRoomActivity.this, msg);
            }

            @Override
            public void onSuccess() {
                if (SinosigJumpUtil.isFromSinosig ()) {
                    recordManager.refreshSignatureShowH5();
                }
                getCardPopInformation ();
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog ();
            }

            @Override
            public void onStart() {
                showLoadingDialog (getString (R.string.msg_loading));
            }
        });
        // A new SignCommentControl is built on every call, replacing any earlier one.
        signCommentControl = new SignCommentControl(RemoteVideoRoomActivity.this,true);
        signCommentControl.initSign (order, recordManager.getVideo(), helper);
    }
    /**
     * 获取识别弹窗数据
     */
    private void getCardPopInformation() {
        // Failure offers exit or retry, and retry calls this method again; success stores the
        // pop-up data into RecordManager's big phases before checking orientation.
        GetFilePopInformationHelper.config(this).addListener(new IBaseResultListener<GetFilePopInformationResult>() {
            @Override
            public void onFailure(long errorCode, String msg) {
                closeLoadingDialog();
                showConfirmDialog("温馨提示", msg, "退出", "再试一次", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish ();
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        getCardPopInformation ();
                    }
                });
            }

            @Override
            public void onSuccess(GetFilePopInformationResult result) {
                Video.insertPopInformation(result , recordManager.getBigPhaseList());
                // Recording only starts in landscape (90 or 270); otherwise the dialog closes with
                // a toast and the user has to tap record again.
                if (mDeviceOrientation != 90 && mDeviceOrientation != 270){
                    closeLoadingDialog();
                    StToastUtil.showShort(RemoteVideoRoomActivity.this, "请保持屏幕水平方向来录制视频");
                } else {
                    readyToRecordVideo();
                }
            }

            @Override
            public void onLoginTimeout() {
                ResultDispatcher.notifyResult (this);
            }

            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }
        }).getFilePopInformation(order.getOrderRecordId());
    }

    private void readyToRecordVideo() {
        // Asks the server to start recording only if the room is not already taking video; on
        // success the prompt sound plays and then the role side is told to start.
        if (!mRemoteVideoRoomManager.isTakingVideo()) {
            StartRecordHelper.config(this).addListener(new IStartRecordListener() {
                @Override
                public void onFailure(long errorCode, String msg) {
                    closeLoadingDialog();
                    StToastUtil.showShort(RemoteVideoRoomActivity.this, msg);
                }

                @Override
                public void onLoginTimeout() {
                    closeLoadingDialog();
                    showLoginTimeoutDialog();
                }

                @Override
                public void onSuccess(boolean data) {
                    closeLoadingDialog();
                    tvRecord.setVisibility(View.GONE);
                    playNativeSoundBeforeRecording();
                }

                @Override
                public void onStart() {
                    showLoadingDialog(getString(R.string.msg_loading));
                }
            }).startRecord(remoteRoomInfo.getRciId());
        } else {
            closeLoadingDialog();
        }
    }

    /**
     * 当前是否支持远程电子签字备注同步
     */
    private boolean isRemoteSignCommentSync() {
        return MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1;
    }

    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,  Intent intent) {
            String action = intent.getAction();
            // Broadcasts from the signing screen: a result, a loading request, and two exit
            // actions that both leave the room and finish.
            switch (action){
                case "com.galravo.gdym.action.signature.and.comment.result":{

                    int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER", -1);
                    // Results for another phase than the current one are ignored, so a late
                    // broadcast cannot finish the wrong phase.
                    if(identifyNumber != recordManager.getCurrentLittlePhaseIdentityNum()){
                        return;
                    }

                    unBindFloatViewService();

                    int resultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1);
                    String resultResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");
                    int type = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1);

                    // Result type 1 is success, 2 shows the message as a toast, 3 shows it in the
                    // hint text; the last two leave the sign button enabled for another try.
                    switch (resultType){
                        case 1:{
                            if(SinosigJumpUtil.isFromSinosig()){
                                recordManager.refreshSignatureShowH5();
                            }

                            iv_sign.setEnabled(false);
                            isSigning = false;
                            String signatureBitmapFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                            String commentBitmapFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                            switch (type){
                                case 1:{
                                    // With inputInformationType 1 the file at the signature path
                                    // is overwritten with the recent bitmap, and that bitmap is
                                    // also what gets saved to the video folder.
                                    if(inputInformationType == 1){
                                        StFileUtil.getInstance().saveBitmapToJPEGFile( recordManager.getRecentBitmap(),signatureBitmapFilePath);
                                    }
                                    closeLoadingDialog();
                                    recordManager.resetCurrentLittlePhaseImageNameArray();
                                    String signaturePhotoName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                    recordManager.saveBitmapToVideoDir((inputInformationType == 1) ? recordManager.getRecentBitmap() : StImageUtil.imagePath2Bitmap(signatureBitmapFilePath), signaturePhotoName);
                                    // With custom input type 6 the signature and its page and
                                    // offsets are also stored per origin file name, which
                                    // getCurrentLittlePhaseSignData returns later.
                                    if(MainApplication.getGlobalConfig().getCustomInputInformationType() == 6){
                                        if(!signConfirmDataMap.containsKey(recordManager.getCurrentLittlePhaseOriginFileName())){
                                            List<SignConfirmData> list = new ArrayList<>();
                                            signConfirmDataMap.put(recordManager.getCurrentLittlePhaseOriginFileName(),list);
                                        }
                                        signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName()).add(new SignConfirmData(recordManager.getCurrentLittlePhaseIdCardNumber(),
                                                recordManager.getCurrentLittlePhaseOriginFileName(),
                                                signatureBitmapFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX",0),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET")
                                        ));
                                    }
                                    recordManager.addCurrentLittlePhaseImageNameToArray(signaturePhotoName);
                                    showClassifySuccessToast(resultResult,new SimpleViewAttachListener(){
                                        @Override
                                        public void onViewDetachedFromWindow(View v) {
                                            executeNextStep(identifyNumber);
                                            return;
                                        }
                                    });
                                }break;
                                case 2:{
                                    recordManager.resetCurrentLittlePhaseImageNameArray();
                                    // A comment image is only stored when a non-empty path came
                                    // back; the toast and next step follow either way.
                                    if(null != commentBitmapFilePath && !commentBitmapFilePath.equals( "" )){
                                        String commentPhotoName = fileNameCache.putCaOfCommentPhotoNameInList();
                                        recordManager.saveBitmapToVideoDir(StImageUtil.imagePath2Bitmap(commentBitmapFilePath), commentPhotoName);
                                        recordManager.addCurrentLittlePhaseImageNameToArray(commentPhotoName);

                                        if(MainApplication.getGlobalConfig().getCustomInputInformationType() == 6){
                                            if(!signConfirmDataMap.containsKey(recordManager.getCurrentLittlePhaseOriginFileName())){
                                                List<SignConfirmData> list = new ArrayList<>();
                                                signConfirmDataMap.put(recordManager.getCurrentLittlePhaseOriginFileName(),list);
                                            }
                                            signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName()).add(new SignConfirmData(recordManager.getCurrentLittlePhaseIdCardNumber(),
                                                    recordManager.getCurrentLittlePhaseOriginFileName(),
                                                    commentBitmapFilePath,
                                                    intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX",0),
                                                    intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                                    intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET")
                                                    ));
                                        }
                                    }
                                    showClassifySuccessToast(resultResult,new SimpleViewAttachListener(){
                                        @Override
                                        public void onViewDetachedFromWindow(View v) {
                                            executeNextStep(identifyNumber);
                                            return;
                                        }
                                    });

                                }break;
                            }
                        }break;
                        case 2:{
                            iv_sign.setEnabled(true);
                            isSigning = false;
                            String resultFailureStr = resultResult == null ? "" : resultResult;
                            StToastUtil.showShort(RemoteVideoRoomActivity.this, resultFailureStr);
                        }break;
                        case 3:{
                            iv_sign.setEnabled(true);
                            isSigning = false;
                            String resultResultStr = resultResult == null ? "" : resultResult;
                            tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                            tvClassifyHintAndResult.setText(resultResultStr);
                        }break;
                    }

                    closeLoadingDialog();
                    return;
                }
                case "com.galravo.gdym.action.show.loading.dialog":{
                    // The sign button is disabled and the float view unbound while the signing
                    // screen shows its loading dialog.
                    iv_sign.setEnabled(false);
                    unBindFloatViewService();

                    String loadingstr = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                    showLoadingDialog(loadingstr);
                    return;
                }
                case "com.galravo.gdym.action.shut.down":{
                    exitRoom();
                    finish();
                    return;
                }
                case "com.galravo.gdym.action.signature.fail.exit":{
                    exitRoom();
                    finish();
                    return;
                }
            }
        }
    }

    private MyFloatViewServiceConnection myFloatViewServiceConnection;

    private void bindFloatViewService() {
        // Any earlier binding is released first, so only one float-view connection exists at a
        // time.
        unBindFloatViewService();
        Intent intent = new Intent(this, FloatViewService.class);
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(intent, myFloatViewServiceConnection,Context.BIND_AUTO_CREATE);
    }


    private void unBindFloatViewService() {
        if (myFloatViewServiceConnection != null){
            unbindService(myFloatViewServiceConnection);
            myFloatViewServiceConnection = null;
        }
    }

    private FloatViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private class MyFloatViewServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CLog.e("onServiceConnected");
            // The binder is what the render listener uses to mirror frames; it stays null until
            // this connection completes.
            myFloatViewServiceBinder = (FloatViewService.MyFloatViewServiceBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder.stopRender();
            myFloatViewServiceBinder = null;
        }
    }

    /**
     * 上传签字备注
     */
    final void uploadSunSignComment(SignCommentDataBean signCommentDataBean, boolean isCheckDone) {


        // The upload sends the bean's base64 image with a DTO built from the current phase;
        // isCheckDone is passed straight through.
        SignatureAndCommentDTO dto = recordManager.buildDto();

        SunLifeUploadSignsHelper.config(RemoteVideoRoomActivity.this)
                // RemoteVideoRoomActivity$26 is this upload's listener: loading dialog, then
                // afterRemoteSign, or a retry/exit dialog with the same bean.
                .addListener(new RemoteVideoRoomActivity$26(this, signCommentDataBean))
                .uploadSignAndComment(signCommentDataBean.getBase64(), dto, isCheckDone);
    }

    private void downloadCaImageAndShow(String url) {
        // Downloads only while showCaBoard's non-synchronised branch is active, for a new
        // non-empty URL, and never two at once.
        if (!isGettingRemoteCa || TextUtils.isEmpty(url) || url.equals(caImageUrl)){
            return;
        }
        if (isDownloadingCaImage) {
            CLog.e("CA 图片正在下载中");
            return;
        }

        final long totalTimeStamp = System.currentTimeMillis();
        // The file lives in the order picture folder for the current videoIndex; if it cannot be
        // created nothing is downloaded.
        final File caImageFile = AiOrderFileManager
                .getInstance()
                .addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), videoIndex, "remoteCa.txt");
        if (caImageFile == null) {
            return;
        }
        // The URL is recorded before the download starts, so a repeat of it is ignored even if
        // this download later fails.
        caImageUrl = url;
        CLog.e("远程ca图片下载下载链接为" + url);
        StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
                CLog.e("远程签名图片开始下载");
                isDownloadingCaImage = true;
            }

            @Override
            public void onFailure(long errorCode, String msg) {
                CLog.e("远程签名图片下载失败，失败原因：" + msg);
                isDownloadingCaImage = false;
            }

            // The decoded image is both shown and kept for afterRemoteSign; a file that does not
            // decode is only logged and leaves the previous bitmap in place.
            @Override
            public void onSuccess() {
                isDownloadingCaImage = false;
                Bitmap bitmap = StImageUtil.imagePath2Bitmap(caImageFile.getAbsolutePath());
                final long consumingTimeStamp = System.currentTimeMillis() - totalTimeStamp;
                CLog.e("远程签名图片下载完成,耗时：" + consumingTimeStamp + "ms");
                if (bitmap != null) {
                    ivRemoteCa.setImageBitmap(bitmap);
                    caRemoteAppletBitmap = bitmap;
                } else {
                    CLog.e("远程签名图片下载完成,解析bitmap失败");
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        }).download(caImageFile.getAbsolutePath(), caImageUrl);

    }

    /**
     * 显示确认签字的PDF页
     **/
    @Override
    public boolean showSignByPdfFile() {
        // Loads the sign-confirmation PDF from pdfPath; only the local role gets scroll callbacks
        // and controls, and an empty path returns false so the caller can use another view.
        if (!TextUtils.isEmpty(pdfPath)) {
            pdfLocalView.setReadBtnText("已确认为本人签字");
            pdfLocalView.setVisibility(View.VISIBLE);
            pdfLocalView.setNeedScrollCallback(recordManager.isRoleInLocal());
            pdfLocalView.loadPdf(pdfPath, recordManager.isRoleInLocal());
            return true;
        }
        return false;
    }

    @Override
    public void setSignConfirmPdfUrl(String signConfirmPdfPath, String signConfirmPdfUrl) {
        this.pdfPath = signConfirmPdfPath;
    }
    /**
     * 通知服务端退出房间
     *
     * @param reason 1 录制中退出 2 未录制时退出 3 正常录制结束
     */
    private void quitRoomSuccess(int reason) {
        // The reason code follows the method comment; no listener is attached, so the server reply
        // is not handled.
        QuitRoomSuccessHelper.config(this)
                .addListener( null)
                .quitRoomSuccess(remoteRoomInfo.getRciId(), reason, remoteRoomInfo.getRoomId());
    }
    public class MyServiceConnection implements ServiceConnection{

        @Override
        public void onServiceConnected(ComponentName componentName,  IBinder iBinder) {
            mIService = (ScreenRecordService.IService) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mIService = null;
        }
    }

    /**
     * 在录屏之前需要先得到录屏的权限
     */
    @Override
    public void askScreenRecordPermission() {
        // The result of the system screen-capture prompt arrives in onActivityResult under
        // REQUEST_CODE_RECORD.
        MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent intent1 = mpm.createScreenCaptureIntent();
        startActivityForResult(intent1, REQUEST_CODE_RECORD);
    }
    /**
     * 录屏初始化
     */
    @Override
    public void startRecordScreen() {
        AsyncLogger.Logging("远程双录","开始录制");
        // RecordRemoteUtil is stopped before capture starts and not needed again.
        if(recordRemoteUtil != null){
            recordRemoteUtil.stop(this);
            recordRemoteUtil = null;
        }
        // videoIndex and the recording start time are taken at the same moment; videoIndex names
        // the folder for the three files created below.
        videoIndex = System.currentTimeMillis();
        recordVideoStartTime = System.currentTimeMillis();
        File file = AiOrderFileManager
                .getInstance()
                .addFileInAiVideoDir(currentUser, String.valueOf(orderRecordId), videoIndex, "screen.mp4");
        File aacFile = AiOrderFileManager
                .getInstance()
                .addFileInAiVideoDir(currentUser, String.valueOf(orderRecordId), videoIndex, "screen.aac");
        File mp4file = AiOrderFileManager
                .getInstance()
                .addFileInAiVideoDir(currentUser, String.valueOf(orderRecordId), videoIndex, "video.mp4");
        // If any of the three files cannot be created, a dialog offers to go back or to ask for
        // capture permission again.
        if (file == null || aacFile == null || mp4file == null) {
            showBackToPrePageOrRetryConfirmDialog("录屏相关文件创建失败",new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            askScreenRecordPermission();
                        }
                    }
            );
            return;
        }
        screenRecordFilePath = file.getAbsolutePath();
        audioFilePath = aacFile.getAbsolutePath();
        outputVideoFilePath = mp4file.getAbsolutePath();
        //录屏
        if(data!=null){
            // bindService returns whether binding started, and that result becomes isServiceBound,
            // which onPause and stopRecordScreen rely on.
            Intent intent = ScreenRecordService.newScreenRecordService(RemoteVideoRoomActivity.this,  resultCode,data,screenRecordFilePath,true);
            myServiceConnection = new MyServiceConnection();
            isServiceBound = bindService(intent, myServiceConnection, Context.BIND_AUTO_CREATE);
            //录音
            startRecordAudio();
            // Audio recording has already started when confirmPhase is checked; only a confirmed
            // phase list starts phases and sets isRecording, otherwise the user is told to
            // re-enter the room.
            if (recordManager.confirmPhase()) {
                reportStartRecordEvent();
                startRecordVideo();
                isRecording = true;
            } else {
                showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        exitRoom();
                        finish ();
                    }
                });
            }
        }else{
            showBackToPrePageOrRetryConfirmDialog( "录屏启动失败,请重试" ,  new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    askScreenRecordPermission();
                }
            } );
            return;

        }
    }

    @Override
    public void recordScreenShot(String path) {
        if (mIService != null) {
            mIService.doScreenshot(path);
        }
    }

    private void startRecordAudio() {
        mRemoteVideoRoomManager.startAudioRecording(audioFilePath);
    }
    /**
     * 开始录制
     */
    private void startRecordVideo() {

        // fileNameCache is reset so image names for this recording start fresh, then the timer and
        // first phase start.
        qualityUtil.startNetCheck ();
        fileNameCache.reset();
        recordManager.startTimer();
        executeFirstLittlePhase();
    }
    private void executeFirstLittlePhase() {
        recordManager.stopCountdown();
        recordManager.stopAsrService();
        mAudioPlayer.stop();
        // If RecordManager skips the first phase it carries on itself; otherwise the role side is
        // told to jump to it, with 1-based sequences and the ID-card front pop-up settings.
        boolean result =  recordManager.skipCurrentLittlePhase();
        if(result){
            return;
        }
        String msg = MsgFactory.createMsgWhenJumpToSpecifiedPhase(recordManager.getCurrentLittlePhaseIdentityNum(),recordManager.getCurrentBigPhaseSequence()+1 , recordManager.getCurrentLittlePhaseSequence()+1, recordManager.isIdCardFrontPop(),recordManager.getIdCardFrontUrl());
        recordManager.addMsgQueue(msg);
    }

    private void reportStartRecordEvent() {
        // Start and stop events differ only by event type; both use the order record id as trace
        // id and a random UUID as event id.
        EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(102)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    private void reportStopRecordEvent() {
        EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventType(103)
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    /**
     * 播放提示音后通知角色端开始录制
     */
    private void playNativeSoundBeforeRecording() {
        // The start-record message is queued only after the prompt sound finishes, so the role
        // side starts after the announcement.
        mAudioPlayer.play(this, com.galravo.app.R.raw.speech_remote, () -> {
            tvWarnInfo.setVisibility(View.GONE);
            String msg = MsgFactory.createMsgWhenStartRecord( recordManager.getCurrentLittlePhaseIdentityNum() );
            recordManager.addMsgQueue(msg);
        });
    }

    /**
     * 停止录制，发送停止录制的消息到角色端
     */
    @Override
    public void stopRecordVideo() {
        // With aiReportModify, any little phase with result code 2 sets the one-off audit result
        // to 2, otherwise 1; this runs even when the room is not taking video.
        if (ConfigDataHelper.getInstance().aiReportModify()) {
            boolean allCheckPassedFlag = true;
            for (BigPhase tempBigPhase : recordManager.getBigPhaseList ()) {
                for (LittlePhase littlePhase : tempBigPhase.getLittlePhaseList ()) {
                    if (littlePhase.getLittlePhaseResultCode () == 2) {
                        allCheckPassedFlag = false;
                        break;
                    }
                }
                if (!allCheckPassedFlag) {
                    break;
                }
            }
            //任意一个小环节未通过，即为一次性质检不通过，反之通过
            recordManager.getVideo ().setAiAuditResult (allCheckPassedFlag ? 1 : 2);
        }

        if (!mRemoteVideoRoomManager.isTakingVideo()) {
            return;
        }
        // The stop message goes to the role side before the server stop call; a failed stop offers
        // retry, which sends the stop message again.
        String msg = MsgFactory.createMsgWhenStopRecord( recordManager.getCurrentLittlePhaseIdentityNum() );
        recordManager.addMsgQueue(msg);

        StopRecordHelper.config (RemoteVideoRoomActivity.this)
                .addListener (new IStopRecordListener() {
                    @Override
                    public void onFailure(long errorCode, String msg) {
                        closeLoadingDialog ();
                        showBackToPrePageOrRetryConfirmDialog( msg , new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                stopRecordVideo();
                            }
                        } );
                    }

                    @Override
                    public void onSuccess() {


                        recordManager.resetAllBigPhaseAdditionalRecordStatus();
                        reportStopRecordEvent();
                        closeLoadingDialog ();
                        stopRecordScreen();
                        // The video description records duration, begin and end times, index, room
                        // ids and the seconds from each side's room entry to the recording start.
                        AiOrderFileManager
                                .getInstance()
                                .write2AiOrderVideoTxtFile(currentUser, String.valueOf(orderRecordId), videoIndex, recordManager.getVideo ()
                                        .setDoubleFaceDetectionList (doubleFaceDetectionList).setOrderRecordId (orderRecordId)
                                        .setVideoDuration (recordManager.getCurrentVideoRecordTime ())
                                        .setVideoBeginTime (recordVideoStartTime)
                                        .setVideoEndTime (System.currentTimeMillis ())
                                        .setVideoCompleted (true)
                                        .setVideoIndex (videoIndex)
                                        .setRciId (remoteRoomInfo.getRciId ())
                                        .setFirstRecord (firstRecord)
                                        .setRejected2ReRecord (rejected2ReRecord)
                                        .setRemoteVideo (true)
                                        .setaStartTime ((int) ((recordVideoStartTime - aEnterRoomTime )/ 1000))
                                        .setbStartTime ((int) ((recordVideoStartTime - bEnterRoomTime )/ 1000)));

                        // After the server confirms, the room is left with reason 3, signature
                        // data committed per role, file paths attached to the video and the finish
                        // screen opened.
                        mRemoteVideoRoomManager.exitRoom();
                        isRecording = false;
                        quitRoomSuccess(3);
                        recordManager.stopTimer ();
                        recordManager.stopCountdown ();
                        commitAllSignatureData();
                        recordManager.getVideo ().setAudioFilePath(audioFilePath)
                                .setScreenRecordFilePath(screenRecordFilePath)
                                .setOutputVideoFilePath (outputVideoFilePath);
                        AiOrderRemoteFinishActivity.startActivity(RemoteVideoRoomActivity.this, order, recordManager.getVideo (),
                                firstRecord, rejected2ReRecord);

                        setResult( RESULT_OK );
                        AsyncLogger.Logging("远程双录","正常录制结束");
                        finish();
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog ();
                        showLoginTimeoutDialog ();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }
                })
                .stopRecord(remoteRoomInfo.getRciId());
    }
    private String screenRecordFilePath;
    private static final int REQUEST_CODE_RECORD  = 1 ;
    private MyServiceConnection myServiceConnection;
    //录制视频的起始时间
    private long recordVideoStartTime;
    private String audioFilePath;
    private String outputVideoFilePath;
    private void stopRecordScreen() {
        // Unbinds only when bound, so calling it twice, as onPause and onDestroy may, does nothing
        // the second time.
        if(isServiceBound){
            unbindService(myServiceConnection);
            isServiceBound = false;
        }
    }

    /**
     * 提交所有角色的签字数据
     */
    private void commitAllSignatureData() {
        // One server notification per role with a cached face hash; failures are only logged.
        for (FaceHash faceData: roleFaceHashMap.values()) {
            commitSignatureData(faceData.getEnvId());
        }
    }
    private void commitSignatureData(String envId) {
            NotifySignSuccessHelper.config(RemoteVideoRoomActivity.this)
                .addListener(new INotifySignSuccessListener() {
                    @Override
                    public void onFailure(long errorCode, String msg) {
                        CLog.e("签字数据:" + envId + "提交失败：" + msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        CLog.e("签字数据:" + envId + "提交成功：" + result);
                    }

                    @Override
                    public void onLoginTimeout() {

                    }

                    @Override
                    public void onStart() {

                    }
                })
                .notifySignSuccess( String.valueOf(orderRecordId), envId );
    }

    /**
     * 初始化pdf相关view
     */
    private void initPdfView() {
        // Read clicks only count for the local role: the page is captured, marked 1, the result
        // sent to the group, and after the toast the viewers close and a stop-phase message is
        // queued.
        pdfLocalView.setVisibility(View.INVISIBLE);
        pdfLocalView.showCurrentPage(false);
        pdfLocalView.setOnReadClickListener( () -> {
            if (recordManager.isRoleInLocal()) {
                recordManager.pdfFileShowScreenShot();
                recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                String readText = "阅读完成";
                if(recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()){
                    readText = "已确认为本人签字";
                }
                recordManager.sendGroupMessage( MsgFactory.createMsgWhenAiHasAResult( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , 1 , readText ) );
                showClassifySuccessToast( readText, new SimpleViewAttachListener() {
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        CLog.e("pdfLocalView 已阅读完成 toast消失");
                        hideBoardContainerView();
                        hideAndDisableButtonOfNextStep();
                        recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
                        return;
                    }
                } );
            }
        } );

        // Local scrolling is sent to the group so the remote viewer follows; page changes and
        // bottom scroll only notify PdfLocalCallbackDispatcher.
        pdfLocalView.setCallBack( new IPdfLocalCallBack() {
            @Override
            public void onPdfScroll(int current, float percentage) {
                if (recordManager.isRoleInLocal()) {
                    String msg = MsgFactory.createMsgPdfFileScroll( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , current , percentage );
                    CLog.e( "A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + msg );
                    mRemoteVideoRoomManager.sendGroupMessage( msg );
                }
            }

            @Override
            public void onLoadReady() {
                recordManager.pdfFileShowScreenShot();
            }

            @Override
            public void onLoadError(String error) {
                showAlertDialog( "pdf文件加载出错了" + error + "请尝试重新打开" , null );
            }

            @Override
            public void onPageChange(int currentPage) {
                PdfLocalCallbackDispatcher.notifyPdfPage(this , currentPage );
            }

            @Override
            public void onScrollToBottom() {
                PdfLocalCallbackDispatcher.notifyPdfError(this );
            }

            @Override
            public void onRemoteAfterRead() {
                afterPdfRemoteRead();
            }
        } );

        mBoardContainer.setVisibility(View.INVISIBLE);
        // Previous and next clicks send page-jump messages with behavior 0 and 1, matching the
        // receive side where 0 only moves back and 1 only forward.
        mBoardContainer.setCallBack( new PdfBoardView.IPageCallBack() {
            @Override
            public void onPrePageClick(int prePage) {
                String msg = MsgFactory.createMsgWhenJumpToPageInPdfFile( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , prePage , 0 );
                CLog.e( "A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + msg );
                mRemoteVideoRoomManager.sendGroupMessage( msg );
            }

            @Override
            public void onNextPageClick(int nextPage) {
                String msg = MsgFactory.createMsgWhenJumpToPageInPdfFile( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , nextPage , 1 );
                CLog.e( "A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + msg );
                mRemoteVideoRoomManager.sendGroupMessage( msg );
            }

            @Override
            public void onReadClick() {
                if (recordManager.isRoleInLocal()) {
                    recordManager.saveSignShowScreenShot();
                    recordManager.setCurrentLittlePhaseResultCode(1);//表示成功
                    recordManager.sendGroupMessage( MsgFactory.createMsgWhenAiHasAResult( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 , 1 , "已确认为本人签字" ) );
                    showClassifySuccessToast( "已确认为本人签字", new SimpleViewAttachListener() {
                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            CLog.e( "已阅读完成 toast消失" );
                            hideBoardContainerView();
                            hideAndDisableButtonOfNextStep();
                            recordManager.addMsgQueue( MsgFactory.createMsgStopPhase( recordManager.getCurrentLittlePhaseIdentityNum() , recordManager.getCurrentBigPhaseSequence() + 1 , recordManager.getCurrentLittlePhaseSequence() + 1 ) );
                            return;
                        }
                    } );
                }
            }
        } );
    }

    @Override
    protected boolean isFullScreenEnabled() {
       return true;
    }

    /**
     * 挂断通话
     */
    final void exitRoom() {
        // Reason 1 is sent when leaving while the room manager is taking video, 2 otherwise;
        // nothing happens once the manager is gone.
        if (mRemoteVideoRoomManager != null) {
            mRemoteVideoRoomManager.exitRoom();
            quitRoomSuccess(mRemoteVideoRoomManager.isTakingVideo() ? 1 : 2);
        }
    }

    @Override
    public void showArsNegative(int errorCode,  String errorMsg, int retryTimes) {
        // A negative spoken reply offers to stop, which finishes the activity, or to continue,
        // which plays the retry prompt for the given retry count.
        showConfirmDialog (getString (R.string.tip), "检测到否定回复，是否终止录制？", "终止", "继续", new OnNonDoubleClickListener () {
            @Override
            public void onNonDoubleClick(View v) {
                finish ();
            }
        }, new OnNonDoubleClickListener () {
            @Override
            public void onNonDoubleClick(View v) {
                playNativeSoundAsrRetry (retryTimes);
            }
        });
    }

    private void playNativeSoundAsrRetry(int retryTimes) {
        // Speech recognition restarts only after the retry prompt finishes; a null prompt path
        // leaves it stopped.
        AsrRetryUtil.getInstance().getAsrVoicePath(this, (path) ->{
            if (path != null) {
                playBGM(path, () -> {
                    //播放完成后重启语音识别
                    recordManager.reStartAsrService(retryTimes);
                });

            }
        });
    }

    @Override
    public void keepAgentAlive() {
        // The server is sent the role type of each known participant; a true reply ends the
        // session like a manual exit.
        ArrayList<Integer> situationList = new ArrayList<>();
        for (RoleInfo roleInfo : roleMap.values()) {
            situationList.add(roleInfo.getRoleType());
        }
        AgentAliveHelper.config( RemoteVideoRoomActivity.this ).addListener( new IAgentAliveListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(boolean data) {
                if (data){
                    stopRecordScreen();
                    exitRoom();
                    finish();
                }
            }

            @Override
            public void onFailure(long code, String errorMsg) {

            }

            @Override
            public void onLoginTimeout() {

            }
        } ).agentAlive(remoteRoomInfo.getRciId(),orderRecordId,situationList,remoteRoomInfo.getRoomId());
    }

    /**
     * 更新视图
     */
    private void updateView() {
        // The record button appears when the role count reaches the expected number (3 for
        // situation 3, else 2); otherwise the share button is shown.
        int size = roleMap.size();
        if (situation == 3) {
            if (size == 3) {
                tvRecord.setVisibility( View.VISIBLE );
                tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds( null , ContextCompat.getDrawable(this,com.galravo.app.R.drawable.ic_record_video_start) , null , null );
                ivShare.setVisibility( View.GONE );
            } else {
                tvRecord.setVisibility( View.GONE );
                ivShare.setVisibility( View.VISIBLE );
            }
        } else {
            if (size == 2) {
                tvRecord.setVisibility( View.VISIBLE );
                tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds( null , ContextCompat.getDrawable(this,com.galravo.app.R.drawable.ic_record_video_start) , null , null );
                ivShare.setVisibility( View.GONE );
            } else {
                tvRecord.setVisibility( View.GONE );
                ivShare.setVisibility( View.VISIBLE );
            }
        }
    }

    /**
     * 更新角色map集合
     * @param isLocal 是否是本地的
     * @param userId  用户id
     * @param role    角色
     * @param address 地址
     */
    private void updateRoleMap(boolean isLocal, String userId, String role, String userName,String address) {
        int type;
        // Parses the role, e.g. "3" gives 3, "2,3" gives 2, and "abc" or null gives 1.
        try {
            type = Integer.parseInt(role);
        } catch (Exception e) {
            try {
                if (role.contains(",")) {
                    type = Integer.parseInt(role.split(",")[0]);
                } else {
                    type = 1;
                }
            } catch (Exception ignored) {
                type = 1;
            }
        }
        //补充角色信息
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.
                setRoleType(type).
                setRoleName(userName).
                setAddress(address).
                setNeed2Locate(order.isNeed2Locate() ?
                        ConfigDataHelper.getInstance().locationWaterMark() : false);
        //按情景分配本地与远端负责的角色
        if (situation == 0) {
            roleInfo.setSituation((isLocal ? "1,2" : "3,4"));
        } else if (situation == 1) {
            roleInfo.setSituation((isLocal ? "1" : "2,3,4"));
        } else if (situation == 2) {
            roleInfo.setSituation((isLocal ? "1,3,4" : "2"));
        } else if (situation == 3) {
            roleInfo.setSituation((isLocal ? "1" : role));
        }
        roleMap.put(userId, roleInfo);
        AsyncLogger.Logging(" ", "得到 " + userId + " 的角色信息，当前map长度为:" + roleMap.size());

        // The room manager receives the same RoleInfo, and updateView re-checks whether recording
        // may start.
        mRemoteVideoRoomManager.setRoleInfo(userId, roleInfo);

        updateView();
    }

    private void updateUsersWhenUserEnter(String userId) {
        // With the local user counted in roleMap but not in usersTempList, a difference of 1 means
        // every remote user is back, e.g. 3 roles and 2 present users.
        leftUserIdList.remove(userId);
        if (roleMap.size() - usersTempList.size() == 1) {
            mLastUserEnter = recordManager.getCurrentVideoRecordTime();
        }
    }

    private void updateUsersWhenUserLeave(String userId) {
        leftUserIdList.add(userId);
        // Triggers on the first absence: with 3 roles and one remote user left in usersTempList, 1
        // equals 3 minus 2, so the leave time is recorded and the return time cleared.
        if (usersTempList.size() == roleMap.size() - 1 - 1) {
            mFirstUserLeave = recordManager.getCurrentVideoRecordTime();
            mLastUserEnter = 0;
        }
    }

    private String getUserIdByRole(int role) {
        // Returns the first user whose situation contains the role digit, in HashMap order, and
        // falls back to the local user when none matches.
        for (String userId : roleMap.keySet()) {
            RoleInfo roleInfo = roleMap.get(userId);
            if (roleInfo == null) {
                continue;
            }
            if (roleInfo.getSituation().contains(String.valueOf(role))) {
                return userId;
            }
        }
        return mRemoteVideoRoomManager.getLocalUserId();
    }
    /**
     * 隐藏质检报告内容
     */
    private void hideQualityTestResult() {
        v_black.setVisibility (View.GONE);
        ll_quality_test_result.setVisibility(View.GONE);
        tv_additional_recording.setVisibility(View.GONE);
        rcv_quality_test_root.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
    }

    /*
      录制完成之后才可以查看质检报告
     */
    private void showQualityTestResult() {
        iv_check_quality_test_report.setVisibility(View.GONE);
        // Counter example with a limit of 2: the first two views show the failed list and raise
        // qualityTestTimes to 2, and the third view takes the limit branch.
        if (isAllLittlePhasesPassed()) {
            //展示全部通过质检
            showQualityCompleteView();
            parseShowRecordEnd(0);
            return;
        }
        int reRecordTimes = ConfigDataHelper.getInstance().aiReportModifyTimes();
        if (qualityTestTimes >= reRecordTimes) {
            //重录次数达到限定次数
            if (ConfigDataHelper.getInstance().modiftyTimesLimit()) {
                showQualityTestListView();
                if (MainApplication.getGlobalConfig ().isNeedShowEndButtonWhileReRecording ()) {
                    parseShowRecordEnd (0);
                }

                showConfirmDialog("温馨提示" ,
                        String.format("当前已进行了%d次录制，为了节省您的宝贵时间，提升录制质量，建议您退出后重新录制。",reRecordTimes), "确认",
                        "取消", new OnNonDoubleClickListener () {
                            @Override
                            public void onNonDoubleClick(View v) {
                                finish ();
                            }
                        }, null);
            } else {
                if (MainApplication.getGlobalConfig ().isNeedShowEndButtonWhileReRecording ()) {
                    parseShowRecordEnd (1);
                }
            }

            return;
        } else {
            showQualityTestListView();
            if (MainApplication.getGlobalConfig ().isNeedShowEndButtonWhileReRecording ()) {
                parseShowRecordEnd (0);
            }
        }
    }

    /**
     * 质检结束更新tvRecord处于结束录制
     */
    private void parseShowRecordEnd(int resultCode) {
        // 1 shows tvRecordEnd, anything else hides it; in both cases tvRecord becomes the
        // end-recording button.
        tvRecordEnd.setVisibility(resultCode == 1 ? View.VISIBLE : View.GONE);
        showNormalEnd();

    }

    /**
     * 显示质检结果列表
     */
    private void showQualityTestListView() {
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility (View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter qualityTestResultAdapter = new RecordQualityTestResultAdapter(
                this,
                recordManager.getBigPhaseList());
        // The adapter decides whether the additional-recording button is visible; each call builds
        // a new adapter and counts one quality view.
        qualityTestResultAdapter.setItemOperationListener(state -> {
            tv_additional_recording.setVisibility(state);
        });
        rcv_quality_test_root.setAdapter(qualityTestResultAdapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
        qualityTestTimes++;
    }

    /**
     * 通过质检展示
     */
    private void showQualityCompleteView() {
        tv_quality_check_passed.setVisibility(View.VISIBLE);
        v_black.setVisibility (View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter qualityTestResultAdapter = new RecordQualityTestResultAdapter(
                this,
                recordManager.getBigPhaseList());
        // Same list as showQualityTestListView but with the passed label shown and without
        // counting a quality view.
        qualityTestResultAdapter.setItemOperationListener(state -> {
            tv_additional_recording.setVisibility(state);
        });
        rcv_quality_test_root.setAdapter(qualityTestResultAdapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
    }

    private boolean isAllLittlePhasesPassed() {
        for (BigPhase bigPhase : recordManager.getBigPhaseList()) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                // Result code 2 counts as not passed, the same test stopRecordVideo uses for the
                // audit result.
                if (littlePhase.getLittlePhaseResultCode() == 2) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void updateUsersStatus() {
        //有角色退出超过限定时间仍未全部回来，提示终止双录
        if (mFirstUserLeave != 0 &&
                mLastUserEnter == 0 &&
                (recordManager.getCurrentVideoRecordTime() - mFirstUserLeave) >= TIME_OUT &&
                !leftUserIdList.isEmpty()) {
            RoleInfo roleInfo = roleMap.get(leftUserIdList.get(0));
            showConfirmDialog ("温馨提示", String.format (
                    "%s%s退出双录，双录终止，请重新录制", roleInfo != null ?
                            roleInfo.getRoleTypeName () : "", roleInfo != null ? roleInfo.getRoleName () : ""), "取消", "确定", null, new OnNonDoubleClickListener () {
                @Override
                public void onNonDoubleClick(View v) {
                    exitRoom ();
                    finish ();
                }
            });
            leftUserIdList.clear();

        }
    }

    @Override
    public List<SignConfirmData> getCurrentLittlePhaseSignData(){
        // Returns null when no signature was stored for the current origin file.
        return signConfirmDataMap.get(recordManager.getCurrentLittlePhaseOriginFileName());
    }

    @Override
    public void setBoardContainerVisibility(int visibility) {
        mBoardContainer.setVisibility (visibility);
    }

    @Override
    public void addBoardContainerPdfImageFiles(int pageNum, String fileUrl) {
        mBoardContainer.addPdfImageFiles (pageNum, fileUrl);
    }

    @Override
    public void addBoardContainerCAPdfImageFiles(int pageNum, String fileUrl) {
        mBoardContainer.addCAPdfImageFiles (pageNum, fileUrl);
    }

    /**
     * 签字图片
     */
    @Override
    public void addPdfImageFilesAndCombination(int pageNum, String fileUrl, List<SignConfirmData> signConfirmDataList) {
        mBoardContainer.addPdfImageFilesAndCombination (pageNum, fileUrl, signConfirmDataList);
    }

    @Override
    public void setBoardContainerEnable(boolean enable) {
        mBoardContainer.setEnable (enable);
    }

    @Override
    public void setBoardContainerIfShowReadNoteView(boolean show) {
        mBoardContainer.setIfShowReadNoteView (show);
    }

    @Override
    public void setBoardContainerSignShowOperation(boolean enable) {
        mBoardContainer.setSignShowOperation(enable);
    }


    @Override
    public void hideBoardContainerView() {
        // Both viewers are hidden and reset together; the local PDF view's content is destroyed,
        // so it must be loaded again before showing.
        mBoardContainer.setVisibility (View.INVISIBLE);
        mBoardContainer.resetView ();

        pdfLocalView.setVisibility(View.INVISIBLE);
        pdfLocalView.destroy();
    }

    @Override
    public FileNameCache getFileNameCache() {
        return fileNameCache;
    }

    @Override
    public Bitmap getRemoteAppletCaBitmap() {
        return caRemoteAppletBitmap;
    }

    @Override
    public long getVideoIndex() {
        return videoIndex;
    }

    /**
     * 获取当前角色的人脸hash，本地角色直接进入下一步，远端角色发送签字参数
     * @param identityNumber
     */
    @Override
    public void getFaceAuthHash(int identityNumber) {
        int userRole = recordManager.getCurrentLittlePhaseUserRole();
        // Locale.ENGLISH keeps the digits ASCII, e.g. role 3 gives "face3.png" in the picture
        // folder of the current videoIndex.
        final String faceFileName = String.format(Locale.ENGLISH, "face%d.png", userRole);
        final File imageFile = AiOrderFileManager
                .getInstance()
                .addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), videoIndex, faceFileName);
        if (imageFile == null) {
            StToastUtil.showShort(RemoteVideoRoomActivity.this, "未找到该角色对应的人脸数据");
            return;
        }

        // A cached hash is reused. The envId sent is the one cached with that role's hash.
        if (roleFaceHashMap.containsKey(userRole)) {
            if (isRoleInLocal(userRole)) {
                executeNextStep(identityNumber);
            } else {
                FaceHash data = roleFaceHashMap.get(userRole);
                String msg = MsgFactory.createMsgSignatureParams(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, userRole, data == null ? envId : data.getEnvId(), data == null ? "" : data.getFaceHash());
                recordManager.addMsgQueue(msg);
            }
        } else {
            GetFaceAuthHashHelper.config(RemoteVideoRoomActivity.this).addListener(new IGetFaceAuthHashListener() {
                @Override
                public void onFailure(long errorCode, String msg) {
                    closeLoadingDialog();
                    StToastUtil.showShort(RemoteVideoRoomActivity.this, msg);
                }

                @Override
                public void onSuccess(String envId, String faceHash) {
                    RemoteVideoRoomActivity.this.envId = envId;
                    roleFaceHashMap.put(userRole, new FaceHash().setEnvId(envId).setFaceHash(faceHash));
                    closeLoadingDialog();
                    if (isRoleInLocal(userRole)) {
                        executeNextStep(identityNumber);
                    } else {
                        String msg = MsgFactory.createMsgSignatureParams(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, userRole, RemoteVideoRoomActivity.this.envId, faceHash);
                        recordManager.addMsgQueue(msg);
                    }
                }

                @Override
                public void onLoginTimeout() {
                    closeLoadingDialog();
                    showLoginTimeoutDialog();
                }

                @Override
                public void onStart() {
                    showLoadingDialog(getString(R.string.msg_loading));
                }
            }).getFaceAuthHash(userRole, NorvaRen64Util.file2Base64(imageFile), String.valueOf(orderRecordId));
        }
    }
    /**
     * Synchronized so toast callbacks, broadcasts and button taps advance the phase one at a time.
     */
    @Override
    public synchronized void executeNextStep(int identifyNumber) {
        recordManager.executeNextStep( identifyNumber );
    }

    private final MyTextureView.IFrameBitmapListener iFrameBitmapListener = new MyTextureView.IFrameBitmapListener() {


        @Override
        public boolean needBitmap() {
            // No bitmaps are requested until RecordManager exists and asks for them.
            if(recordManager == null){
                return false;
            }
            return recordManager.isNeedTextureBitmap();
        }

        @Override
        public void onBitmapCallback(@Nullable Bitmap bitmap) {
            // Runs only while video is being taken and the previous classification has finished;
            // marking it unfinished before identify makes later bitmaps wait for that result.
            if(mRemoteVideoRoomManager == null || !mRemoteVideoRoomManager.isTakingVideo() || !recordManager.isClassifyCompleted() ){
                return;
            }
            if (bitmap != null && recordManager.getClassifierTypes() != null && recordManager.getClassifierTypes().length > 0) {
                recordManager.setClassifyCompleted(false);
                recordManager.identify(recordManager.getCurrentLittlePhaseIdentityNum(), bitmap, recordManager.getCurrentVideoRecordTime());
            } else {
                return;
            }
            // 远端黑屏检测
            if(!recordManager.isRoleInLocal()){
                if(StImageUtil.isBlackBitmap(bitmap)){
                    // The dialog appears on the eleventh black bitmap in a row; the count then
                    // goes past 10 so it does not repeat until continuing or a non-black bitmap
                    // resets it.
                    if(mRemoteViewBlackCount == 10){
                        mRemoteViewBlackCount++;
                        showConfirmDialog(getString(R.string.tip),"检测到客户手机端黑屏，继续录制可能导致视频审核不通过，建议重新开始双录","重新录制","继续录制", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                exitRoom();
                                RemoteVideoRoomActivity.this.finish();
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View view) {
                                mRemoteViewBlackCount = 0;
                            }
                        });
                    } else {
                        mRemoteViewBlackCount++;
                    }
                } else {
                    mRemoteViewBlackCount = 0;
                }
            }
        }

        @Override
        public void onFrameInvalid(boolean frameInvalid) {
        }
    };

    @Override
    protected void initData3() {
        tv_progress = (TextView) findViewById(com.galravo.app.R.id.tv_progress);
        ivTitleLeft = (ImageView) findViewById( R.id.iv_title_left );
        tvTimeCost = findViewById( com.galravo.app.R.id.tv_timeCost );
        tvTimer = findViewById( com.galravo.app.R.id.tv_timer );
        tvRecord = findViewById( com.galravo.app.R.id.tv_record );
        tvRecordEnd = findViewById( com.galravo.app.R.id.tv_record_end );
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
        ivShare = findViewById( com.galravo.app.R.id.iv_share );
        btnReTry = findViewById( com.galravo.app.R.id.btn_reTry );
        iv_sign = findViewById( com.galravo.app.R.id.iv_sign );
        ivRemoteCa = findViewById( com.galravo.app.R.id.iv_remote_ca );
        wvRemoteCa = findViewById(com.galravo.app.R.id.wv_remote_ca);
        tvWarnInfo = findViewById( com.galravo.app.R.id.tv_warnInfo );
        tvCountdown = findViewById( com.galravo.app.R.id.tv_countdown );
        tvClassifyHintAndResult = findViewById( com.galravo.app.R.id.tv_classifyHintAndResult );
        surfaceView = findViewById( com.galravo.app.R.id.surfaceView );
        tvDoubleFaceDetectionResult = findViewById( com.galravo.app.R.id.tv_doubleFaceDetectionResult );
        tv_time_water_mark = findViewById( com.galravo.app.R.id.tv_time_water_mark );
        ll_bottom_water_mark = findViewById( com.galravo.app.R.id.ll_bottom_water_mark );
        tv_additional_recording = findViewById( com.galravo.app.R.id.tv_additional_recording );
        v_black = findViewById( com.galravo.app.R.id.v_black );
        ll_quality_test_result = findViewById( com.galravo.app.R.id.ll_quality_test_result );
        rcv_quality_test_root = findViewById( com.galravo.app.R.id.rcv_quality_test_root );
        iv_check_quality_test_report = findViewById( com.galravo.app.R.id.iv_check_quality_test_report );
        tv_quality_check_passed = findViewById( com.galravo.app.R.id.tv_quality_check_passed );

        mBoardContainer = findViewById (com.galravo.app.R.id.board_view_container);
        pdfLocalView = findViewById (com.galravo.app.R.id.pdfLocalView);
        // The progress label's background is a gradient from the theme color to its alpha-60
        // variant.
        int mainColor = ConfigDataHelper.getInstance().getMainColor();
        int light60MainColor = ConfigDataHelper.getInstance().getAlphaMainColor(60);
        GradientDrawable bgGradientRectDrawable = DrawableHelper.getInstance().getGradientRectDrawableColor(mainColor, light60MainColor,
                6, 90,0,0);
        tv_progress.setBackground(bgGradientRectDrawable);
    }

    @Override
    public void showClassifyFailureToast(CharSequence hintText, View.OnAttachStateChangeListener onAttachStateChangeListener) {
        // Calls from other threads are dropped, so their attach listener never runs and a flow
        // waiting on the toast's detach does not continue.
        if (Thread.currentThread () != Looper.getMainLooper ().getThread ()) {
            return;
        }
        TextView toast = (TextView) View.inflate( this , com.galravo.app.R.layout.toast_classifier_failure , null );
        int screenHeight = StScreenUtil.getScreenHeight( this );
        if (toast != null) {
            Toast t = new Toast( this );
            t.setView( toast );
            t.setDuration( Toast.LENGTH_SHORT );
            // The offset comes from the screen height, e.g. 1080 gives 1080*16/27/2 = 320.
            t.setGravity( Gravity.CENTER , screenHeight * 16 / 27 / 2 , 0 );
            toast.setText( hintText );
            toast.addOnAttachStateChangeListener( onAttachStateChangeListener );
            StToastUtil.toastShow( t );
        } else {
            StToastUtil.showShort( this , hintText );
        }
    }

    @Override
    public void showClassifySuccessToast(CharSequence hintText, View.OnAttachStateChangeListener onAttachStateChangeListener) {
        // Flows continue when this toast's view detaches, so an off-main-thread call, which is
        // dropped, stops that flow.
        if (Thread.currentThread () != Looper.getMainLooper ().getThread ()) {
            return;
        }
        TextView toast = (TextView) View.inflate( this , com.galravo.app.R.layout.toast_classifier_success , null );
        int screenHeight = StScreenUtil.getScreenHeight( this );
        if (toast != null) {
            Toast t = new Toast( this );
            t.setView( toast );
            t.setDuration( Toast.LENGTH_SHORT );
            t.setGravity( Gravity.CENTER , screenHeight * 16 / 27 / 2 , 0 );
            toast.setText( hintText );
            toast.addOnAttachStateChangeListener( onAttachStateChangeListener );
            StToastUtil.toastShow( t );
        } else {
            StToastUtil.showShort( this , hintText );
        }
    }

    @Override
    public boolean showPdfFile() {
        // Returns false when the current phase has no matching PDF, letting RecordManager handle
        // the phase another way.
        File pdfFile = getPdfFile();
        if (pdfFile != null) {
            pdfLocalView.setReadBtnText("我已阅读");
            pdfLocalView.setVisibility(View.VISIBLE);
            pdfLocalView.setNeedScrollCallback(recordManager.isRoleInLocal());
            pdfLocalView.loadPdf(pdfFile.getAbsolutePath(), recordManager.isRoleInLocal());
            return true;
        }
        return false;
    }

    /**
     * 得到当前小环节需要阅读的pdf文件
     *
     */
    private File getPdfFile() {
        String pdfFileName = recordManager.getCurrentLittlePhasePdfFileName();
        // Looks up the phase's PDF by exact file name; an empty list or name gives null.
        if (pdfInfoList.isEmpty() || TextUtils.isEmpty(pdfFileName)){
            return null;
        }
        for (AiOrderFile aiOrderFile : pdfInfoList) {
            if (aiOrderFile.getFileName().equals(pdfFileName)){
                return aiOrderFile.getFile();
            }
        }
        return null;
    }

    @Override
    public void setCountdownVisibility(int visibility) {
        tvCountdown.setVisibility( visibility );
    }

    @Override
    public void setTvClassifyHintAndResultVisibility(int visibility) {
        tvClassifyHintAndResult.setVisibility( visibility );
    }

    @Override
    public void setTimerVisibility(int visibility) {
        tvTimer.setVisibility( visibility );
    }

    @Override
    public void setTimeVisibility(int visibility) {
        ll_bottom_water_mark.setVisibility( visibility );
    }

    @Override
    public void setIvSignVisibility(int visibility) {
        iv_sign.setVisibility( visibility );
    }

    @Override
    public void setDoubleFaceDetectionResultVisibility(int visibility) {
        tvDoubleFaceDetectionResult.setVisibility( visibility );
    }

    @Override
    public void setTimeText(String timePoint) {
        tv_time_water_mark.setText( timePoint );
    }

    @Override
    public void setTvClassifyHintAndResultText(String hintText) {
        tvClassifyHintAndResult.setText( hintText );
    }

    @Override
    public void setTimeCostText(String timeCostText) {
        tvTimeCost.setText( timeCostText );
    }

    @Override
    public void setTimerText(String timerText) {
        tvTimer.setText( timerText );
    }

    @Override
    public void setCountdownText(String countdownText) {
        tvCountdown.setText( countdownText );
    }

    @Override
    public void setDoubleFaceDetectionResultTextColor(int color) {
        // The argument is a color resource id, resolved here.
        tvDoubleFaceDetectionResult.setTextColor( getResources().getColor( color ) );
    }

    @Override
    public void setDoubleFaceDetectionResultText(String text) {
        tvDoubleFaceDetectionResult.setText( text );
    }

    @Override
    public boolean isMsgMapContainsKey(String recv) {
        // Looks up the key RecordManager's AI-result message maps to, not the raw message.
        return msgMap.containsKey(MsgFactory.getMsgAiResultSynchronizeMsg(recv));
    }

    @Override
    public void putMsgIntoMsgMap(String msg, Set<String> userIds) {
        msgMap.put(msg, userIds);
    }

    @Override
    public void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        tvDoubleFaceDetectionResult.setCompoundDrawablesWithIntrinsicBounds( left, top, right, bottom );
    }

    @Override
    public void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable left, int top, Drawable right, Drawable bottom) {

        // Only the top drawable is given as a resource id; the others are drawables.
        tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds( left , ContextCompat.getDrawable(this,top) , right , bottom );
    }

    @Override
    public void setBigPhaseProgress(String desc) {
        if (isAddtionalRecording){
            tv_progress.setVisibility( View.GONE );
        } else {
            tv_progress.setVisibility(View.VISIBLE);
        }
        tv_progress.setText( desc );


    }

    @Override
    public void clearMsgMap() {
        msgMap.clear();
    }

    @Override
    public void saveDoubleFaceDetectionResult(int cumulativeTimes, boolean hasDoubleFace) {
        // The first entry always gets times 0; later results are added only when both times and
        // value differ from the last entry, e.g. after "5-1" a call with times 7 and the same
        // value adds nothing.
        DoubleFaceDetectionResult result = hasDoubleFace ? DoubleFaceDetectionResult.RESULT_EXIST : DoubleFaceDetectionResult.RESULT_NON_EXIST;
        if(!doubleFaceDetectionList.isEmpty()){
            int size = doubleFaceDetectionList.size();
            String last = doubleFaceDetectionList.get(size - 1);
            if(TextUtils.equals (last.split ("-")[0], cumulativeTimes + "") || TextUtils.equals (last.split ("-")[1], result.getValue () + "")){
                return;
            }
            doubleFaceDetectionList.add(cumulativeTimes + "-" + result.getValue());
        }
        else{
            doubleFaceDetectionList.add("0" + "-" + result.getValue());
        }

    }

    @Override
    protected int getLayoutResId() {
        return com.galravo.app.R.layout.activity_remote_video_room;
    }

    @Override
    public void onBackPressed() {
        showDialogWhenGestureDownOrExit();
    }

    @Override
    public void showDialogWhenGestureDownOrExit() {
        // The "continue" button only closes the dialog; confirming leaves the room and finishes
        // without saving.
        showConfirmDialog (getString (R.string.tip), "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？", "继续录制", "确认退出", null, new OnNonDoubleClickListener () {
            @Override
            public void onNonDoubleClick(View v) {
                exitRoom ();
                AsyncLogger.Logging("远程双录","手动退出录制");
                finish ();
            }
        });
    }

    @Override
    public void setCurrentUserId() {
        // Recomputed per phase so the render listener draws the user serving the current role.
        currentUserId = getUserIdByRole(recordManager.getCurrentLittlePhaseUserRole());
        if (mRemoteVideoRoomManager == null){
            return;
        }
        mRemoteVideoRoomManager.setCurrentUserId(currentUserId);
    }

    @Override
    public void playBGM(String filePath, RemoteVideoRoomManager.OnCompletionListener callback) {
        mRemoteVideoRoomManager.playBGM(filePath,callback);

    }

    @Override
    public void sendGroupMessage(String msg) {
        mRemoteVideoRoomManager.sendGroupMessage(msg);
    }

    private RemoteQualityUtil qualityUtil;

    /**
     * 启动补录
     */
    private void startQualityCheckRecording() {
        // Starts additional recording: the progress label is hidden, H5 fragments rebuilt, the
        // result panel closed and msgMap cleared before RecordManager picks the phase to
        // re-record.
        isAddtionalRecording = true;
        tv_progress.setVisibility(View.GONE);
        recordManager.createH5Fragment(recordManager.getBigPhaseList(), true);
        hideQualityTestResult();
        clearMsgMap();
        recordManager.checkQualityTestFirstPhase();
        recordManager.executeQualityTestNextLittlePhase();
    }


    private void showNormalEnd() {
        // tvRecord becomes the end button; its click reaches stopRecordVideo while the room
        // manager is still taking video.
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("结束录制");
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), com.galravo.app.R.drawable.ic_record_video_stop,null), null, null);
    }

}
