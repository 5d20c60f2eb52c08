/*
 * Runs a pre-recording device check for an order and then sends the user on to local or remote
 * recording. Intent extras are read into fields before the base class's onCreate runs.
 * setListeners then styles the screen and runs the battery, memory, disk and network checks, and
 * each check shows or hides its own warning and retry button. The done button can first query the
 * card list, and then either opens the local record screen or, for remote orders, chains scene
 * selection, room query and an optional temporary-user query before opening the remote room. The
 * result of the remote room is passed back to the caller through onActivityResult.
 */
package com.galravo.module_recording.torlaRio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.helper.StNetworkQualityTestingHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.helper.AppCardListQueryHelper;
import com.galravo.module_syrevex.listener.AppCardListQueryListener;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_recording.module_remote.helper.RoomInfoQueryHelper;
import com.galravo.module_recording.module_remote.helper.SelectSceneHelper;
import com.galravo.module_recording.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_recording.module_remote.listener.ISelectSceneListener;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.entity.RecordScene;
import com.galravo.module_recording.module_videoRecordLocal.AiOrderRecordScreenActivity;
import com.galravo.module_signatureAndComment.helper.SunLifeUploadSignsHelper;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备检测
 */
public class AiOrderDeviceDetectionActivity extends BaseActivity
{
    
    /**
     * Replaced in initData by the list passed in the "pdfInfoList" extra, then handed unchanged to
     * whichever recording screen opens next.
     */
    protected ArrayList<AiOrderFile> pdfInfoList = new ArrayList<>();
    /**
     * Read from "isFirstRecord", defaulting to true, and only forwarded to the next screen.
     */
    protected boolean firstRecord;
    /**
     * Read from "isRejected2ReRecord", defaulting to false, and only forwarded to the next screen.
     */
    protected boolean rejectedToReRecord;
    private Order order;
    private ImageView ivBatteryCircle;
    private TextView tvBatteryContent;
    private TextView tvBatteryDetectError;
    private TextView btnRetryBattery;
    
    private ImageView ivNetworkCircle;
    private TextView tvNetworkContent;
    private TextView tvNetworkDetectError;
    private TextView btnRetryNetworkDetect;
    
    private ImageView ivMemoryCircle;
    private TextView tvMemoryContent;
    private TextView tvMemoryDetectError;
    private TextView btnRetryMemoryDetect;
    
    private ImageView ivDiskCircle;
    private TextView tvDiskContent;
    private TextView tvDiskDetectError;
    private TextView btnRetryDiskDetect;
    
    private ImageView viewTopDeck;
    
    private ImageView viewStatusDeck;
    
    private CustomText btnDone;
    
    /**
     * One-second timer shared by the battery, memory and disk retries, so each manual recheck
     * briefly shows the loading dialog, which the timer's onCompletion closes.
     */
    private StTimerHelper mTimerHelper;
    
    /**
     * Read from "currentTTSSpeed", defaulting to 75, and forwarded to both the local and remote
     * recording screens.
     */
    private int currentTTSSpeed;
    
    /**
     * Chooses the branch in jumpToNextActivity, the query type in checkCardInformation (2 remote,
     * 1 local) and whether getRoleList returns any roles.
     */
    private boolean isRemote;
    
    /**
     * Stored as passed in, but sent to the server and compared with RecordScene values as
     * recordScene + 2.
     */
    private int recordScene;
    
    private NestedScrollView scrollView;
    
    private final OnNonDoubleClickListener mOnNonDoubleClickListener =
            new OnNonDoubleClickListener()
            {
                @Override
                public void onNonDoubleClick(final View v)
                {
                    // Network retry does not start the timer because the network helper's own
                    // onStart and result callbacks already show and close the loading dialog.
                    final int viewId = v.getId();
                    if (viewId == R.id.btn_retryBatteryDetect)
                    {
                        mTimerHelper.start();
                        detectionBattery();
                    }
                    else if (viewId == R.id.btn_retryNetworkDetect)
                    {
                        detectionNetwork();
                    }
                    else if (viewId == R.id.btn_retryMemoryDetect)
                    {
                        mTimerHelper.start();
                        detectionMemory();
                    }
                    else if (viewId == R.id.btn_retryDiskDetect)
                    {
                        mTimerHelper.start();
                        detectionDisk();
                    }
                    else if (viewId == R.id.btn_done)
                    {
                        // 此处需要判断是否需要进行卡片识别
                        if (ConfigDataHelper
                                .getInstance().customerIdentityAudit())
                        {
                            // 如果需要则使用查询卡片列表接口
                            checkCardInformation();
                        }
                        else
                        {
                            jumpToNextActivity();
                        }
                    }
                }
            };
    
    /**
     * The extra keys written here must match the keys read in initData. Any change to one side
     * needs the same change on the other.
     */
    public static void startActivity(final Activity activity,
            final Order order,
            final int currentTTSSpeed,
            final int recordScene,
            final boolean firstRecord,
            final boolean rejectedToReRecord,
            final boolean isRemote,
            final ArrayList<AiOrderFile> pdfInfoList)
    {
        Intent intent = new Intent(activity, AiOrderDeviceDetectionActivity.class)
                .putExtra("order", order)
                .putExtra("recordScene", recordScene)
                .putExtra("isFirstRecord", firstRecord)
                .putExtra("currentTTSSpeed", currentTTSSpeed)
                .putExtra("isRejected2ReRecord", rejectedToReRecord)
                .putExtra("isRemote", isRemote)
                .putExtra("pdfInfoList", pdfInfoList);
        // For a result: the scene choice (ChooseSituationActivity) closes on an OK 60 like its
        // own remote room's; the local preparation ignores it.
        activity.startActivityForResult(intent, 60);
    }
    
    @Override
    protected void initViews()
    {
        // The same listener instance serves all five buttons and tells them apart by view id. The
        // buttons must already be bound by initData2 before this runs.
        btnRetryBattery.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryNetworkDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryMemoryDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnRetryDiskDetect.setOnClickListener(mOnNonDoubleClickListener);
        btnDone.setOnClickListener(mOnNonDoubleClickListener);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data)
    {
        // Any other request code or result is ignored. A cancelled remote room therefore leaves
        // this screen open so the user can try again.
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with request code 122 moves on to the next screen. A remote room (60) that
        // ended normally closes this screen too and passes RESULT_OK back to the scene choice.
        if (resultCode == RESULT_OK && requestCode == 122)
        {
            jumpToNextActivity();
        }
        else if (resultCode == RESULT_OK && requestCode == 60)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // 解析数据
        initData();
        // Both calls come before super.onCreate so that the intent fields and mTimerHelper are set
        // before anything the base class triggers during creation.
        initTimer(this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling the timer stops a pending onCompletion from touching the loading dialog after
        // the activity is gone.
        mTimerHelper.cancel();
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including each return from the recording or card screens, so the
        // sign-upload helper is reset for every attempt.
        SunLifeUploadSignsHelper.config(this).reset();
    }
    
    private void initData()
    {
        order = (Order) getIntent().getSerializableExtra("order");
        // The defaults apply when a caller omits an extra: speed 75, scene 0, first record true,
        // rejected false, local mode.
        currentTTSSpeed = getIntent().getIntExtra("currentTTSSpeed", 75);
        recordScene = getIntent().getIntExtra("recordScene", 0);
        firstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        rejectedToReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        isRemote = getIntent().getBooleanExtra("isRemote", false);
        // Unchecked cast: the extra has to be the ArrayList of AiOrderFile that startActivity put
        // in.
        pdfInfoList = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
    }
    
    private void initTimer(final Context context)
    {
        // Each retry calls start(), so the dialog opens on onStart and closes on onCompletion once
        // the one-second maximum is reached. onProgress is not used.
        mTimerHelper = StTimerHelper.config(context).addListener(new StTimerHelper.IStTimerListener()
        {
            @Override
            public void onCompletion()
            {
                closeLoadingDialog();
            }
            
            @Override
            public void onProgress(final int progress)
            {
            
            }
            
            @Override
            public void onStart()
            {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }
        });
        mTimerHelper.setMaxTime(1);
    }
    
    /** 检测电量 */
    private void detectionBattery()
    {
        // A null receiver makes registerReceiver return the current sticky battery intent without
        // registering anything, so nothing has to be unregistered later.
        Intent batteryStatus =
                this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_LEVEL is read as-is without dividing by EXTRA_SCALE, so the shown percentage
        // assumes a scale of 100. A missing extra reads as 0 and shows the warning.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0); // 设备电池电量
        // 展示电量
        tvBatteryContent.setText(level + "%");
        // 显示错误说明
        tvBatteryDetectError.setVisibility(level < 50 ? View.VISIBLE : View.GONE);
        // 显示重新检测
        btnRetryBattery.setVisibility(level < 50 ? View.VISIBLE : View.GONE);
    }
    
    /** 检测存储 */
    private void detectionDisk()
    {
        // The value is divided by 1000 and shown with a "G" suffix, while the warning threshold of
        // 2048 is compared with the raw value. For example, 1500 shows "1.5G" and, being below
        // 2048, also shows the warning and the retry button.
        long freeSpace = StDeviceInfoUtil.getRomAvailableSize();
        // "#.#" keeps at most one decimal and drops a trailing zero, so 3000 formats as "3" and
        // 2560 as "2.6".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        String format = decimalFormat.format(freeSpace / 1000.0f);
        // 剩余存储空间(单位M)
        tvDiskContent.setText(String.format("%sG", format));
        // 显示错误说明
        tvDiskDetectError.setVisibility(freeSpace < 2048 ? View.VISIBLE : View.GONE);
        // 显示重新检测
        btnRetryDiskDetect.setVisibility(freeSpace < 2048 ? View.VISIBLE : View.GONE);
    }
    
    /** 检测内存 */
    private void detectionMemory()
    {
        StDeviceInfoUtil.MemorySize memory = StDeviceInfoUtil.getMemorySize();
        long totalSize = memory.total;// 总内存
        long freeSize = memory.free;// 剩余内存
        int percentNum = 0;// 百分比
        // The zero check avoids an ArithmeticException from long division when the utility reports
        // no total memory. The usage then counts as 0 percent, which can never reach the
        // high-usage threshold.
        if (totalSize == 0)
        {
            percentNum = 0;
        }
        else
        {
            // Used percentage truncated toward zero. For example, total 8000 and free 2000 give
            // 6000 * 100 / 8000 = 75.
            percentNum =
                    (int) ((totalSize - freeSize) * 100L / totalSize);
        }
        CLog.e("MemorySize totalSize:" + totalSize + " freeSize:" + freeSize + ",percentNum="
                + percentNum);
        
        // Both conditions must hold. Usage of 75 percent only counts as high when freeSize is also
        // at most 1572864 (1.5 * 1024 * 1024). A device with plenty of free memory passes even at
        // a high percentage.
        boolean isHighMemoryUsage = percentNum >= 65 && freeSize <= (1.5 * 1024 * 1024);
        tvMemoryContent.setText(isHighMemoryUsage ? "高占用" : "低占用");
        
        tvMemoryDetectError.setVisibility(isHighMemoryUsage ? View.VISIBLE : View.GONE);
        btnRetryMemoryDetect.setVisibility(isHighMemoryUsage ? View.VISIBLE : View.GONE);
    }
    
    /** 检测网速 */
    private void detectionNetwork()
    {
        // Unlike the other checks this one is asynchronous. Its outcome is written by whichever of
        // onNetFine or onNetWorse the helper calls.
        StNetworkQualityTestingHelper.config(this)
                .addListener(new StNetworkQualityTestingHelper.IStNetworkQualityTestingListener()
                {
                    @Override
                    public void onNetFine()
                    {
                        closeLoadingDialog();
                        // scrollView is made visible on both outcomes, so the detection content
                        // appears once the first speed test has finished, whatever its result.
                        scrollView.setVisibility(View.VISIBLE);
                        tvNetworkContent.setText("良好");
                        tvNetworkDetectError.setVisibility(View.GONE);
                        btnRetryNetworkDetect.setVisibility(View.GONE);
                    }
                    
                    @Override
                    public void onNetWorse()
                    {
                        closeLoadingDialog();
                        scrollView.setVisibility(View.VISIBLE);
                        tvNetworkContent.setText("弱网");
                        tvNetworkDetectError.setVisibility(View.VISIBLE);
                        btnRetryNetworkDetect.setVisibility(View.VISIBLE);
                    }
                    
                    @Override
                    public void onStart()
                    {
                        showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                    }
                })
                .startSpeedTest();
    }
    
    /** 解析背景 */
    private void parseBackground()
    {
        // 图标
        GradientDrawable circleDrawable =
                DrawableHelper.getInstance().getCircleDrawableColor(ConfigDataHelper.getInstance().getMainColor(), 6, 6);
        // One drawable instance is shared by all four status dots, so changing its state or colour
        // would change all four.
        ivBatteryCircle.setImageDrawable(circleDrawable);
        ivNetworkCircle.setImageDrawable(circleDrawable);
        ivMemoryCircle.setImageDrawable(circleDrawable);
        ivDiskCircle.setImageDrawable(circleDrawable);
        // 重新检测
        // 设置背景为主题颜色的圆角矩形
        int mainColor = ConfigDataHelper.getInstance().getMainColor();
        // Each retry button gets a main-colour rectangle with 4dp corners. The same drawable
        // instance is shared by all four buttons.
        GradientDrawable shapeDrawable =
                ConfigDataHelper.getInstance().getGradientDrawable(mainColor, StScreenUtil.dp2px(4), 0);
        btnRetryBattery.setBackground(shapeDrawable);
        btnRetryNetworkDetect.setBackground(shapeDrawable);
        btnRetryMemoryDetect.setBackground(shapeDrawable);
        btnRetryDiskDetect.setBackground(shapeDrawable);
        
        // 设置字体颜色
        int textColor = ConfigDataHelper.getInstance().getTextColor();
        btnRetryBattery.setTextColor(textColor);
        btnRetryNetworkDetect.setTextColor(textColor);
        btnRetryMemoryDetect.setTextColor(textColor);
        btnRetryDiskDetect.setTextColor(textColor);
        // 设置底托图片
        String checkDeviceUrl = ConfigDataHelper.getInstance().getCheckDevice();
        // Both deck views are filled from the same URL under the same key "check_device_deck". If
        // the config has no URL they keep whatever the layout gives them.
        if (!TextUtils.isEmpty(checkDeviceUrl))
        {
            ConfigDataHelper.getInstance().loadBitmap("check_device_deck", checkDeviceUrl, viewTopDeck, true, true);
            ConfigDataHelper.getInstance().loadBitmap("check_device_deck", checkDeviceUrl, viewStatusDeck, true, true);
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // finish() without setResult leaves the result as RESULT_CANCELED, which the caller's
        // request 60 handling treats as not finished.
        finish();
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_ai_order_device_detection;
    }
    
    @Override
    protected void initData2(Bundle savedInstanceState)
    {
        scrollView = findViewById(com.galreza.http.R.id.scrollView);
        ivBatteryCircle = findViewById(R.id.ivBatteryCircle);
        tvBatteryContent = findViewById(R.id.tvBatteryContent);
        tvBatteryDetectError = findViewById(R.id.tv_batteryDetectError);
        btnRetryBattery = findViewById(R.id.btn_retryBatteryDetect);
        
        ivNetworkCircle = findViewById(R.id.ivNetworkCircle);
        tvNetworkContent = findViewById(R.id.tvNetworkContent);
        tvNetworkDetectError = findViewById(R.id.tv_networkDetectError);
        btnRetryNetworkDetect = findViewById(R.id.btn_retryNetworkDetect);
        
        ivMemoryCircle = findViewById(R.id.ivMemoryCircle);
        tvMemoryContent = findViewById(R.id.tvMemoryContent);
        tvMemoryDetectError = findViewById(R.id.tv_memoryDetectError);
        btnRetryMemoryDetect = findViewById(R.id.btn_retryMemoryDetect);
        
        ivDiskCircle = findViewById(R.id.ivDiskCircle);
        tvDiskContent = findViewById(R.id.tvDiskContent);
        tvDiskDetectError = findViewById(R.id.tv_diskDetectError);
        btnRetryDiskDetect = findViewById(R.id.btn_retryDiskDetect);
        
        viewTopDeck = findViewById(R.id.viewTopDeck);
        
        viewStatusDeck = findViewById(R.id.viewStatusDeck);
        
        btnDone = findViewById(R.id.btn_done);
    }
    
    @Override
    protected void setListeners()
    {
        setTitleContent("设备检测");
        // Called after initData2 has bound the views, because parseBackground and the four checks
        // below all write to those views. The network check is last since it is the only one that
        // completes later.
        setLeftClickListener(null);
        setContentBackgroundColorRes(com.galravo.ai.R.color.ST_COLOR_GRAY_F5F6F7);
        parseBackground();
        
        detectionBattery();
        detectionMemory();
        detectionDisk();
        detectionNetwork();
    }

    /** 远程签名批注是否为同步方式 */
    private boolean isRemoteSync()
    {
        // In synchronous mode, type 1, the remote flow fetches a temporary user signature before
        // opening the room. Any other value opens the room with the primary room info only.
        return MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1;
    }
    
    /** 跳往下一个界面 */
    private void jumpToNextActivity()
    {
        // The remote path keeps the loading dialog managed by the chained helpers. The local path
        // closes it here first, because this method is also reached from the card-query callback
        // while that dialog is still showing.
        if (isRemote)
        {
            // Type 0 is a normal scene selection. confirmScene retries with type 1 only after the
            // user confirms the 2908 prompt.
            confirmScene(0);
        }
        else
        {
            closeLoadingDialog();
            AiOrderRecordScreenActivity.startActivity(this, order, currentTTSSpeed, firstRecord, rejectedToReRecord, pdfInfoList);
        }
    }
    
    private void getRemoteRoomInfo()
    {
        // Reached only after confirmScene succeeds. It asks for the room credentials for this
        // order's record id.
        RoomInfoQueryHelper.config(this)
                .addListener(
                        new IRoomInfoQueryListener()
                        {
                            @Override
                            public void onFailure(long code, String error)
                            {
                                closeLoadingDialog();
                                StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, error);
                            }
                            
                            @Override
                            public void onLoginTimeout()
                            {
                                closeLoadingDialog();
                                showLoginTimeoutDialog();
                            }
                            
                            @Override
                            public void onSuccess(final String roomId, final String userId, final String userSig, final String privateMapKey, final int rciId, final String weChatUrl)
                            {
                                // 保存房间信息并开启远程页面
                                RemoteRoomInfo remoteRoomInfo = new RemoteRoomInfo();
                                // Integer.parseInt requires roomId to be a plain decimal integer.
                                // Any other string throws NumberFormatException inside this
                                // callback.
                                remoteRoomInfo.setUserId(userId)
                                        .setRoomId(Integer.parseInt(roomId))
                                        .setUserSig(userSig)
                                        .setPrivateMapKey(privateMapKey)
                                        .setRciId(rciId)
                                        .setWeChatUrl(weChatUrl);
                                // In sync mode the loading dialog stays open here and
                                // getTempRemoteUser's callbacks close it. In async mode it is
                                // closed right after the remote room is launched.
                                if (isRemoteSync())
                                {
                                    getTempRemoteUser(remoteRoomInfo);
                                }
                                else
                                {
                                    startRemote(remoteRoomInfo);
                                    closeLoadingDialog();
                                }
                            }
                            
                            @Override
                            public void onStart()
                            {
                                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                            }
                        })
                .queryRoomInfo(order.getOrderRecordId());
    }
    
    /**
     * Sends recordScene + 2 as the scene code, so a recordScene of 0 is sent as 2. Success moves
     * on to the room query, and failures are reported either as a toast or as the force-restart
     * prompt.
     */
    private void confirmScene(int type)
    {
        SelectSceneHelper.config(this).addListener(new ISelectSceneListener()
        {
            @Override
            public void onFailure(long code, String msg)
            {
                closeLoadingDialog();
                // A 2908 failure asks whether to end the recording already running on this order.
                // Confirming repeats the call with type 1, and cancelling, whose listener is null,
                // just closes the dialog.
                if (code == 2908)
                {
                    showConfirmDialog(getString(com.galravo.ai.R.string.tip), "检测订单在双录录制中，是否强制终止，重新开始双录？",
                            "取消", "确认", null, new OnNonDoubleClickListener()
                            {
                                @Override
                                public void onNonDoubleClick(View v)
                                {
                                    confirmScene(1);
                                }
                            });
                }
                else
                {
                    StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, msg);
                }
            }
            
            @Override
            public void onLoginTimeout()
            {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
            
            @Override
            public void onStart()
            {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }
            
            @Override
            public void onSuccess()
            {
                getRemoteRoomInfo();
            }
        }).selectScene(order.getOrderRecordId(), recordScene + 2, type);
    }
    
    private void startRemote(RemoteRoomInfo remoteRoomInfo)
    {
        // Request code 60 is handled in onActivityResult.
        RemoteVideoRoomActivity
                .startActivityForResult(this, order, currentTTSSpeed, remoteRoomInfo, recordScene, firstRecord, rejectedToReRecord, pdfInfoList, 60);
    }
    
    /**
     * 获取临时远程用户的UserSig
     */
    private void getTempRemoteUser(RemoteRoomInfo remoteRoomInfo)
    {
        // Uses the room id already parsed from the first query together with the order's record id
        // to ask for a second set of credentials.
        RoomInfoQueryHelper.config(this)
                .addListener(
                        new IRoomInfoQueryListener()
                        {
                            @Override
                            public void onFailure(long code, String error)
                            {
                                closeLoadingDialog();
                                StToastUtil.showShort(AiOrderDeviceDetectionActivity.this, error);
                            }
                            
                            @Override
                            public void onLoginTimeout()
                            {
                                closeLoadingDialog();
                                showLoginTimeoutDialog();
                            }
                            
                            @Override
                            public void onSuccess(final String roomId, final String userId, final String userSig, final String privateMapKey, final int rciId, final String weChatUrl)
                            {
                                // The dialog is closed before launching the room because this is
                                // the last network step in the sync chain.
                                closeLoadingDialog();
                                // 保存房间信息并开启远程页面
                                RemoteRoomInfo tempRemoteRoomInfo = new RemoteRoomInfo();
                                tempRemoteRoomInfo.setUserId(userId)
                                        .setRoomId(Integer.parseInt(roomId))
                                        .setUserSig(userSig)
                                        .setPrivateMapKey(privateMapKey)
                                        .setRciId(rciId)
                                        .setWeChatUrl(weChatUrl);
                                // The temporary credentials are kept inside the primary room info
                                // rather than replacing it, so the remote room gets both sets.
                                remoteRoomInfo.setTempInfo(tempRemoteRoomInfo);
                                startRemote(remoteRoomInfo);
                            }
                            
                            @Override
                            public void onStart()
                            {
                                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
                            }
                        })
                .getRemoteUserSig(order.getOrderRecordId(), remoteRoomInfo.getRoomId());
    }

    private void checkCardInformation()
    {
        // The onFailure toast uses the overload without a Context, unlike the other helpers'
        // failure handlers in this screen.
        AppCardListQueryHelper.config(this).addListener(new AppCardListQueryListener() {
            @Override
            public void onStart()
            {
                showLoadingDialog(getString(com.galravo.ai.R.string.msg_loading));
            }

            @Override
            public void onFailure(long code, String error)
            {
                closeLoadingDialog();
                StToastUtil.showShort(error);
            }

            @Override
            public void onSuccess(int roleId, List<CardInfo> cardInfos)
            {
                // Only role id 2 with at least one card opens the card list. Role id 2 with an
                // empty list and every other role id go straight to jumpToNextActivity.
                if (roleId == 2)
                {
                    // 有卡片信息时进入卡片列表
                    if (cardInfos.size() > 0)
                    {
                        // The cards are copied into a new ArrayList to satisfy the ArrayList
                        // parameter of startActivityForResult.
                        AiOrderCardListActivity.startActivityForResult(AiOrderDeviceDetectionActivity.this, order, new ArrayList<CardInfo>(cardInfos));
                        closeLoadingDialog();
                    }else {
                        // 卡片信息为空直接跳转
                        jumpToNextActivity();
                    }
                } else {
                    jumpToNextActivity();
                }
            }
        }).queryAppCardListInfo(isRemote ? 2 : 1, order.getOrderId(),order.getOrderRecordId(),getRoleList());
    }

    /**
     * 远程面签时按录制场景确定需查询的身份列表，本地面签返回空列表
     */
    private List<Integer> getRoleList() {
        // For remote orders role 1 is always included. Role 2 or role 3 is added when recordScene
        // + 2 equals the value of RecordScene.REMOTE1 or REMOTE3, and any other scene gives just
        // [1]. Local orders get an empty list.
        List<Integer> roleList = new ArrayList<>();
        if (isRemote) {
            roleList.add(1);
            // The same +2 offset as in confirmScene has to be applied so that these comparisons
            // match the scene code sent to the server.
            if ((recordScene  + 2) == RecordScene.REMOTE1.getValue()) {
                roleList.add(2);
            }else if ((recordScene + 2)== RecordScene.REMOTE3.getValue()){
                roleList.add(3);
            }
        }
        return roleList;
    }
}
