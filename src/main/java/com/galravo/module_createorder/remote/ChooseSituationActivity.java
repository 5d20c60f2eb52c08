/*
 * Lets the user pick one of four recording scenes for an order, then walks through the checks that
 * start a remote dual recording. The order decides which scenes are enabled and which is
 * preselected. Tapping confirm runs a chain of steps, each moving on only when the one before
 * succeeds: camera and microphone permission, overlay permission, a location check, then device
 * detection, a card-list query or a direct scene confirmation. A confirmed scene leads to a room
 * query, an optional second user-signature query, and finally the remote video room. The chosen
 * index is kept in mCurrentSituation and sent to the server as index + 2.
 */
package com.galravo.module_createorder.remote;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.listener.OnItemClickListener;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.helper.AppCardListQueryHelper;
import com.galravo.module_syrevex.listener.AppCardListQueryListener;
import com.galravo.module_syrevex.widget.SituationLayout;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.activity.RemoteVideoRoomActivity;
import com.galravo.module_recording.module_remote.helper.RoomInfoQueryHelper;
import com.galravo.module_recording.module_remote.helper.SelectSceneHelper;
import com.galravo.module_recording.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_recording.module_remote.listener.ISelectSceneListener;
import com.galravo.module_recording.torlaRio.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.entity.RecordScene;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;
import com.galravo.rtc2.entity.RemoteRoomInfo;

import java.util.ArrayList;
import java.util.List;

import insurance.ItemClickDispatcher;

/**
 * 场景选择
 */

public class ChooseSituationActivity extends BaseActivity {
    /**
     * Holds the same four SituationLayout items as tvSituationArray, in the same order, so a click
     * position matches an array index.
     */
    private List<SituationLayout> renderUIList = new ArrayList<>();
    //当前选择的场景
    private int mCurrentSituation;
    private NestedScrollView mScrollView;
    private LinearLayout llContent;
    private CustomText tvConfirm;

    /**
     * Indexed 0..3 by scene; caleSituation reads it by position when enabling and selecting items.
     */
    private SituationLayout[] tvSituationArray;
    /**
     * Parallel to tvSituationArray. It starts all false and is filled only by setSituationEnable
     * inside caleSituation.
     */
    private boolean[] situationEnable;
    private ImageView viewChooseSituation;
    private ImageView viewWarmTip;
    private String mAddress;
    private Order order;
    protected boolean firstRecord;
    protected boolean rejectedToReRecord;
    private int ttsSpeed;
    protected ArrayList<AiOrderFile> pdfInfoList = new ArrayList<>();

    /**
     * The extra keys written here must match the ones read back in setListeners. A missing
     * "isFirstRecord" extra reads as true there.
     */
    public static void startActivityForResult(Activity context, String address, Order order, int speed, boolean isFirstRecord, boolean isRejectedToReRecord, ArrayList<AiOrderFile> pdfInfoList, int requestCode) {
        Intent intent = new Intent(context, ChooseSituationActivity.class);
        intent.putExtra("mAddress", address);
        intent.putExtra("order", order);
        intent.putExtra("ttsSpeed", speed);
        intent.putExtra("isFirstRecord", isFirstRecord);
        intent.putExtra("isRejected2ReRecord", isRejectedToReRecord);
        intent.putExtra("pdfInfoList", pdfInfoList);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 60 is the code startRemote passes to the remote room. A successful recording
        // therefore passes RESULT_OK up to this screen's own caller and closes it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 60) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 122) {
                //卡片处理完成后重新确认场景
                confirmScene(0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_choose_situation;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Only finds views. Extras are read and the scene list is built later in setListeners, so
        // these views must exist before that runs.
        mScrollView = findViewById(com.galravo.app.R.id.mScrollView);
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvConfirm = findViewById(R.id.tvConfirm);
        viewChooseSituation = findViewById(com.galravo.app.R.id.viewChooseSituation);
        viewWarmTip = findViewById(com.galravo.app.R.id.viewWarmTip);
    }

    @Override
    protected void initViews() {
        // Confirm is the only entry into the permission, location and server chain that follows.
        tvConfirm.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Filters repeated taps, so one tap on confirm starts the chain once rather than several
     * overlapping permission checks or server calls.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvConfirm:
                    checkEffectivePermission();
                    break;
            }
        }
    };

    @Override
    protected void setListeners() {
        setLeftClickListener(null);
        setTitleContent("双录场景");
        mScrollView.setBackgroundColor(ConfigDataHelper.getInstance().getAlphaMainColor(8));
        String configSituationTv = ConfigDataHelper.getInstance().getSituationRectangleDeck();
        if (!TextUtils.isEmpty(configSituationTv)) {
            ConfigDataHelper.getInstance().loadBitmap("situation_rectangle_deck", configSituationTv, viewChooseSituation, true, true);
            ConfigDataHelper.getInstance().loadBitmap("situation_rectangle_deck", configSituationTv, viewWarmTip, true, true);
        }

        // order is used without a null check in caleSituation and later steps, so callers must
        // always pass one.
        Intent intent = getIntent();
        mAddress = intent.getStringExtra("mAddress");
        order = (Order) intent.getSerializableExtra("order");
        ttsSpeed = intent.getIntExtra("ttsSpeed", 0);
        firstRecord = intent.getBooleanExtra("isFirstRecord", true);
        rejectedToReRecord = intent.getBooleanExtra("isRejected2ReRecord", false);
        pdfInfoList = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
        // Outside the online environment the button also shows the order record id, for example
        // "确定----1024".
        tvConfirm.setText(EnvironmentHelper.isOnline() ? "确定" : String.format("确定----%d", order.getOrderRecordId()));
        // Exactly four scene items are built. Each is rendered with its own index, so index i here
        // is the scene value sent later as i + 2.
        tvSituationArray = new SituationLayout[4];
        situationEnable = new boolean[4];
        for (int i = 0; i < 4; i++) {
            SituationLayout item = new SituationLayout(this);
            item.render(i);
            item.setmListener(new OnItemClickListener() {
                @Override
                public void onItemClick() {
                    ItemClickDispatcher.notifyItemClickStart(this);
                }

                @Override
                public void onSituationClick(int position) {
                    // Only items whose inner layout is enabled are redrawn. Disabled scenes keep
                    // their look, but mCurrentSituation still takes the clicked position.
                    mCurrentSituation = position;
                    for (int j = 0; j < renderUIList.size(); j++) {
                        SituationLayout item = renderUIList.get(j);
                        if (item.getClSituation().isEnabled()) {
                            item.refreshSituationSelect(j == position);
                        }
                    }
                }
            });
            llContent.addView(item);
            renderUIList.add(item);
            tvSituationArray[i] = item;
        }
        // Enabling and preselection need the items above to exist, so this call must come after
        // the loop.
        caleSituation();
    }

    /**
     * Turns the order's flags about policyholder, insured and whether they are the same person
     * into enabled scenes, then selects a default. For example, a single insured with a
     * policyholder who is not the applicant enables all four scenes and preselects index 1. In the
     * first branch, when the policyholder and insured are all the applicant, or the insured are
     * the applicant and samePerson is true, nothing is enabled and confirm is disabled.
     */
    private void caleSituation() {
        if (order.isSingleInsuredPerson() == 0) {
            //单/多被保险人
            if (order.isSamePersonForAppnt() == 1) {
                if (order.isSamePersonForInsured() == 1 || order.isSamePerson()) {
                    //投保人为本人 被保险人全为本人
                } else {
                    //投保人为本人  被保险人 不全为本人
                    setSituationEnable(0);
                }
            } else if (order.isSamePersonForInsured() == 1) {
                //投保人不为本人 被保险人都为本人
                if (!order.isSamePerson()) {
                    setSituationEnable(2);
                }
            } else if (order.isSamePerson()) {
                //投保人，被保险人都不为本人但为同一人
                setSituationEnable(1);
            } else {
                //投保人，被保险人都不为本人且不为同一人
                setSituationEnable(0, 1, 2, 3);
            }
        } else {
            //单被保险人
            if (order.isSamePersonForAppnt() == 1) {
                //投保人为本人
                setSituationEnable(0);
            } else {
                //投保人不为本人
                setSituationEnable(0, 1, 2, 3);
            }
        }

        //初始默认选择
        int selectFlag;
        boolean isCanConfirm;
        // Scene 1 wins whenever it is enabled. Otherwise the lowest enabled index is chosen, and
        // -1 with confirm disabled means no scene is available.
        if (situationEnable[1]) {
            //优先选中下标为1的场景
            selectFlag = 1;
            isCanConfirm = true;
        } else {
            selectFlag = -1;
            isCanConfirm = false;
            //否则选中第一个可用场景
            for (int i = 0; i < situationEnable.length; i++) {
                if (situationEnable[i]) {
                    selectFlag = i;
                    isCanConfirm = true;
                    break;
                }
            }
        }

        // Every item gets its enabled state, and every item except the default is cleared. The
        // default is then selected last, which also sets mCurrentSituation.
        for (int i = 0; i < situationEnable.length; i++) {
            setTextViewEnabled(i, tvSituationArray[i], situationEnable[i]);
            if (selectFlag != i) {
                setTextViewUnSelected(tvSituationArray[i]);
            }
        }
        tvConfirm.setEnabled(isCanConfirm);

        // Guards the array access, since selectFlag is -1 when nothing is enabled.
        if (isCanConfirm) {
            setTextViewSelected(tvSituationArray[selectFlag]);
        }
    }

    /**
     * Only sets flags to true, so calls add to each other. Indexes must be 0..3 or the array write
     * throws.
     */
    private void setSituationEnable(int... array) {
        if (array != null && array.length > 0) {
            for (int index : array) {
                situationEnable[index] = true;
            }
        }
    }

    private void setTextViewEnabled(int scene, SituationLayout textView, boolean enable) {
        textView.refreshLayoutEnable(scene, enable);
    }

    /**
     * Finds the item by reference. A null or unknown item yields 0, the first scene.
     */
    private int getTextViewIndex(SituationLayout textView) {
        if (textView != null) {
            for (int i = 0; i < tvSituationArray.length; i++) {
                if (tvSituationArray[i] == textView) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Selection and the mCurrentSituation update happen only for an enabled view, so a disabled
     * default never becomes the current scene.
     */
    private void setTextViewSelected(SituationLayout textView) {
        if (textView != null) {
            if (textView.isEnabled()) {
                textView.refreshSituationSelect(true);
                mCurrentSituation = getTextViewIndex(textView);
            }
        }
    }

    private void setTextViewUnSelected(SituationLayout textView) {
        if (textView != null) {
            if (textView.isEnabled()) {
                textView.refreshSituationSelect(false);
            }
        }
    }

    /**
     * Both camera and microphone must be granted. A partial grant reaches onGranted with all false
     * and stops there without a message.
     */
    private void checkEffectivePermission() {
        StPermission.checkPermission(ChooseSituationActivity.this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    askForFloatPermission();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showToast("请前往打开相机和麦克风权限");
            }
        }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /**
     * Overlay permission exists only from API 23. When it is missing, the dialog opens system
     * settings, and after returning the user must tap confirm again because nothing resumes the
     * chain.
     */
    private void askForFloatPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showAlertDialog("需要打开悬浮窗权限以确保系统正常使用", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        Intent mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivity(mIntent);
                    }
                });
            } else {
                processBeforeToNext();
            }
        } else {
            processBeforeToNext();
        }
    }

    /**
     * Stops when the location check has already shown a blocking dialog. Device detection takes
     * priority over the identity audit, and the card query runs only when the audit flag is on and
     * monitoring is off.
     */
    public void processBeforeToNext() {
        if (checkInsuranceLocation()) {
            //定位相关
            return;
        }

        if (ConfigDataHelper.getInstance().equipmentMonitoring() || ConfigDataHelper.getInstance().customerIdentityAudit()) {
            if (ConfigDataHelper.getInstance().equipmentMonitoring()) {
                //设备检测
                AiOrderDeviceDetectionActivity.startActivity(this, order, ttsSpeed, mCurrentSituation, firstRecord, rejectedToReRecord, true, pdfInfoList);
            } else {
                //查询卡片列表
                checkCardInformation();
            }
        } else {
            //正常双录
            confirmScene(0);
        }
    }

    /**
     * Applies only to scene 0 when both the config and the order ask for a location check. It
     * returns true after showing a dialog, which tells the caller to stop.
     */
    private boolean checkInsuranceLocation() {
        if (ConfigDataHelper.getInstance().insuranceLocationCheck() && order.isCheckAddress() && mCurrentSituation == 0) {
            // Splits "first-second" into two parts. A value without "-" is used whole for both
            // parts. For example, "广东-深圳" gives range "广东" and rangeSec "深圳".
            String range = TextUtils.isEmpty(order.getRange()) ? "" : order.getRange().contains("-") ? order.getRange().split("-")[0] : order.getRange();
            String rangeSec = TextUtils.isEmpty(order.getRange()) ? "" : order.getRange().contains("-") ? order.getRange().split("-")[1] : order.getRange();
            // The current location is split the same way. "广东-广州" gives "广东" and "广州".
            String currentAddress = mAddress.contains("-") ? mAddress.split("-")[0] : mAddress;
            String currentAddressSec = mAddress.contains("-") ? mAddress.split("-")[1] : mAddress;
            // Area 3 compares only the first parts, so "广东-深圳" against "广东-广州" passes.
            if (order.getArea() == 3) {
                if (!TextUtils.equals(range, currentAddress)) {
                    showAlertDialog(String.format("您的定位在%s,不在%s范围内，无法进行双录", currentAddress, range), "关闭", null);
                    return true;
                }
            } else {
                // When the address contains one of these four city names, the dialog shows its
                // first part twice instead of the raw address.
                boolean isSpecialPlace = mAddress.contains("北京") || mAddress.contains("上海") || mAddress.contains("天津") || mAddress.contains("重庆");
                String displayAddress;
                if (isSpecialPlace) {
                    displayAddress = currentAddress + "-" + currentAddress;
                } else {
                    displayAddress = mAddress;
                }

                // For other areas the second range part must equal either part of the current
                // location. In the example above, "深圳" matches neither "广东" nor "广州", so recording
                // is blocked.
                if (!TextUtils.equals(rangeSec, currentAddress) && !TextUtils.equals(rangeSec, currentAddressSec)) {
                    showAlertDialog(String.format("您的定位在%s,不在%s范围内，无法进行双录", displayAddress, range + "-" + rangeSec), "关闭", null);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Asks for cards of type 2 for the roles from getRoleList. With cards present it opens the
     * card list, and the result returns through onActivityResult. Otherwise it goes straight to
     * confirming the scene.
     */
    private void checkCardInformation() {
        AppCardListQueryHelper.config(this)
                .addListener(new AppCardListQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(int remoteVideoType, List<CardInfo> list) {
                        // An empty list or another video type skips the card screen. The loading
                        // dialog is left open, and confirmScene shows it again when it starts.
                        if (remoteVideoType == 2 && list.size() > 0) {
                            ArrayList<CardInfo> mCardList = new ArrayList<>(list);
                            AiOrderCardListActivity.startActivityForResult(ChooseSituationActivity.this, order, mCardList);
                            closeLoadingDialog();
                        } else {
                            confirmScene(0);
                        }
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        StToastUtil.showShort(msg);
                    }
                })
                .queryAppCardListInfo(2, order.getOrderId(), order.getOrderRecordId(), getRoleList());
    }

    /**
     * Mode 0 is a normal request. Mode 1 is sent only after the user agrees to force-restart an
     * order the server reports as already recording.
     */
    private void confirmScene(int mode) {
        SelectSceneHelper.config(this)
                .addListener(new ISelectSceneListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess() {
                        getRemoteRoomInfo();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        // Code 2908 is the one failure that offers a retry. Confirming calls this
                        // method again with mode 1, and other codes just show the message.
                        if (code == 2908) {
                            showConfirmDialog(
                                    getString(R.string.tip),
                                    "检测订单在双录录制中，是否强制终止，重新开始双录？",
                                    "取消", "确认", null,
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            confirmScene(1);
                                        }
                                    });
                        } else {
                            StToastUtil.showShort(ChooseSituationActivity.this, msg);
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }
                })
                .selectScene(order.getOrderRecordId(), mCurrentSituation + 2, mode);
    }

    /**
     * Runs only after a scene is accepted and builds the room details from the reply. The roomId
     * string must parse as an int, or parseInt throws inside the callback.
     */
    private void getRemoteRoomInfo() {
        RoomInfoQueryHelper.config(this)
                .addListener(new IRoomInfoQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String roomId, String userId, String userSig, String privateMapKey, int rciId, String weChatUrl) {
                        RemoteRoomInfo remoteRoomInfo = new RemoteRoomInfo();
                        remoteRoomInfo.setUserId(userId).setRoomId(Integer.parseInt(roomId)).setUserSig(userSig)
                                .setPrivateMapKey(privateMapKey).setRciId(rciId).setWeChatUrl(weChatUrl);
                        // In the synced-signature mode, a second user signature is fetched for the
                        // same room before entering it. Otherwise the room opens at once.
                        if (isRemoteSync()) {
                            getTempRemoteUser(remoteRoomInfo);
                        } else {
                            startRemote(remoteRoomInfo);
                            closeLoadingDialog();
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        StToastUtil.showShort(ChooseSituationActivity.this, msg);
                    }
                })
                .queryRoomInfo(order.getOrderRecordId());
    }

    /**
     * Reads the global config each time, so a config change affects the next confirmation.
     */
    private boolean isRemoteSync() {
        return MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1;
    }

    /**
     * Uses request code 60, which onActivityResult expects for a finished recording.
     */
    private void startRemote(RemoteRoomInfo remoteRoomInfo) {
        RemoteVideoRoomActivity.startActivityForResult(this, order, ttsSpeed, remoteRoomInfo,
                mCurrentSituation, firstRecord, rejectedToReRecord, pdfInfoList,
                60);
    }

    /**
     * Queries the server again with the room id already obtained. The result is attached as temp
     * info to the first room before opening it, so the room starts with both sets of credentials.
     */
    private void getTempRemoteUser(RemoteRoomInfo remoteRoomInfo) {
        RoomInfoQueryHelper.config(this)
                .addListener(new IRoomInfoQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String roomId, String userId, String userSig, String privateMapKey, int rciId, String weChatUrl) {
                        closeLoadingDialog();
                        RemoteRoomInfo temp = new RemoteRoomInfo();
                        temp.setUserId(userId).setRoomId(Integer.parseInt(roomId)).setUserSig(userSig)
                                .setPrivateMapKey(privateMapKey).setRciId(rciId).setWeChatUrl(weChatUrl);
                        remoteRoomInfo.setTempInfo(temp);
                        startRemote(remoteRoomInfo);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        StToastUtil.showShort(ChooseSituationActivity.this, msg);
                    }
                })
                .getRemoteUserSig(order.getOrderRecordId(), remoteRoomInfo.getRoomId());
    }

    /**
     * Role 1 is always included. Role 2 or 3 is added when the scene value, index + 2, equals
     * REMOTE1 or REMOTE3, and other scenes send only role 1.
     */
    private List<Integer> getRoleList() {
        List<Integer> roleList = new ArrayList<>();
        roleList.add(1);
        if (mCurrentSituation + 2 == RecordScene.REMOTE1.getValue()) {
            roleList.add(2);
        } else if (mCurrentSituation + 2 == RecordScene.REMOTE3.getValue()) {
            roleList.add(3);
        }
        return roleList;
    }
}
