/*
 * Drives the screen shown before a recording starts: it decides which local and remote buttons
 * appear, gets and checks the device location, collects camera, audio and overlay permissions,
 * syncs the order's files, and then opens the next activity. init must run first, because it loads
 * the order and the record flags from the intent, and every later step reads them. When
 * askForLocation(true) runs, the chain goes through startLocationService,
 * checkCameraAudioPermission, checkSuspensionWindowPermission, readyToStartRecord,
 * queryAiOrderFileList, an optional download, and judgeIsDeviceCheckOrToRecord, with each step
 * continuing only from an async callback. The flags isReadyToAskLocation and
 * isReadyToStartLocationService stop a second permission request or service start while one is
 * pending.
 */
package com.galravo.module_createorder.local.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.listener.IStFileListDownloadListener;
import com.galravo.module_base.util.PermissionSettingsUtil;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.helper.AppCardListQueryHelper;
import com.galravo.module_syrevex.listener.AppCardListQueryListener;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_createorder.local.model.PrepareRecordModel;
import com.galravo.module_createorder.local.view.IPrepareRecordView;
import com.galravo.module_createorder.remote.ChooseSituationActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.helper.AppSupportRemoteHelper;
import com.galravo.module_recording.module_remote.helper.SalesLicenseHelper;
import com.galravo.module_recording.module_remote.listener.IAppSupportRemoteListener;
import com.galravo.module_recording.module_remote.result.AppSupportRemoteResult;
import com.galravo.module_recording.torlaRio.activity.AiOrderDeviceDetectionActivity;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.entity.RecordScene;
import com.galravo.module_recording.torlaRio.helper.AiOrderFileListQueryHelper;
import com.galravo.module_recording.torlaRio.listener.IAiOrderFileListListener;
import com.galravo.module_recording.module_videoRecordLocal.AiOrderRecordScreenActivity;
import com.galravo.permission.OnPermissionCallback;
import com.galravo.permission.StPermission;
import com.galravo.sdk.helper.StLocationHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 开始录屏前置界面
 */
public class PrepareRecordPresenter extends BasePresenter<PrepareRecordModel, IPrepareRecordView> {
    private PrepareRecordModel   mModel;
    private IPrepareRecordView   mView;
    private PrepareRecordActivity mContext;
    private StLocationHelper     mStLocationHelper;
    /**
     * Set to false as soon as askForLocation begins a request. It is set back to true by a range
     * mismatch, by showOpenLocationSettingDialog, by setAskLocationStatus, or by a grant without
     * startService.
     */
    private boolean              isReadyToAskLocation       = true;// 是否准备调用系统api获取定位权限
    /**
     * Cleared when the location helper is started, and set again only by setAskLocationStatus, so
     * later calls fall through to the settings dialog instead of starting a second helper.
     */
    private boolean              isReadyToStartLocationService = true;// 是否准备启动定位服务
    /**
     * Chooses the local or remote path both in the location-check rule and in
     * judgeIsDeviceCheckOrToRecord. It is set through setLocalClick.
     */
    private boolean              isLocalButtonClicked       = true;// 是否点击了本地录屏按钮
    /**
     * Holds 75, 100 or 150, as set by refreshSpeedStatus, and is passed on to every next activity.
     */
    private int                  currentSpeed               = 100;// 语速(默认正常语速)
    /**
     * Built as "city-district" when city and province match, otherwise as
     * "province-city-district". It is also restored from the preference cache for up to five
     * minutes.
     */
    private String               mAddress                   = null;
    /**
     * Read from the intent in init, and null until then. Almost every method dereferences it.
     */
    private Order                order;
    private boolean              isFirstRecord;
    private boolean              isRejected2ReRecord;
    /**
     * The full file list from the last successful query, not only the files that were downloaded.
     * It is handed to the device-detection, remote and record-screen activities.
     */
    private ArrayList<AiOrderFile> aiOrderPDFList;

    public PrepareRecordPresenter(IPrepareRecordView view, PrepareRecordActivity context) {
        super(view);
        this.mView = view;
        this.mContext = context;
        mModel = new PrepareRecordModel();
    }

    /**
     * 查询客户身份信息
     */
    private void checkCardInformation() {
        // The arguments are the literal 1, the order ids and the role list built by getRoleList,
        // which is always empty.
        AppCardListQueryHelper.config(mContext)
                .addListener(new AppCardListQueryListener() {
                    @Override
                    public void onSuccess(int customerType, List<CardInfo> cardList) {
                        // Only customer type 2 with at least one card goes to the card list
                        // activity, with a copy of the list. Every other result, including an
                        // empty list, goes straight to recording.
                        if (customerType == 2 && cardList.size() > 0) {
                            ArrayList<CardInfo> hlfCards = new ArrayList<>(cardList);
                            AiOrderCardListActivity.startActivityForResult(mContext,order,hlfCards);
                        } else {
                            toRecordScreen();
                        }
                        mContext.closeLoadingDialog();
                    }

                    @Override
                    public void onStart() {
                        // A failed query only shows a toast after closing the loader, so the flow
                        // stops there until the user starts again.
                        mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
                    }

                    @Override
                    public void onFailure(long errorCode, String errorMsg) {
                        // 失败只进行toast
                        mContext.closeLoadingDialog();
                        mContext.showToast(errorMsg);
                    }
                }).queryAppCardListInfo(1, order.getOrderId(), order.getOrderRecordId(),getRoleList());
    }

    /**
     * 检查悬浮窗权限
     */
    private void checkSuspensionWindowPermission() {
        // Local recording checks the location when either the insurer or the seller config asks
        // for it. Remote recording checks only under the seller config. Both paths also need
        // order.isCheckAddress().
        boolean isNeedCheckLocation = isLocalButtonClicked ? ((ConfigDataHelper.getInstance().insuranceLocationCheck() ||
                ConfigDataHelper.getInstance().salerLocationCheck()) && order.isCheckAddress()) : (ConfigDataHelper.getInstance().salerLocationCheck() && order.isCheckAddress());
        if (isNeedCheckLocation) {
            // 若需要进行双录点检查
            String areaBValue = TextUtils.isEmpty(order.getRange()) ? "" :
                    (order.getRange().contains("-") ? order.getRange().split("-")[0] : order.getRange());
            String areaLValue = TextUtils.isEmpty(order.getRange()) ? "" :
                    (order.getRange().contains("-") ? order.getRange().split("-")[1] : order.getRange());
            // mAddress is split the same way. For example, "P-C-D" gives "P" and "C", and a
            // same-name address "C-D" gives "C" and "D".
            String locationBValue = mAddress.contains("-") ? mAddress.split("-")[0] : mAddress;
            String locationLValue = mAddress.contains("-") ? mAddress.split("-")[1] : mAddress;
            // Area 3 compares only the first segment of the range and of the location. For
            // example, range "P-X" passes for location "P-C-D".
            if (order.getArea() == 3) {
                if (!TextUtils.equals(areaBValue, locationBValue)) {
                    mContext.showAlertDialog(String.format("您的定位在%s,不在%s范围内，无法进行双录", locationBValue, areaBValue), "关闭", null);
                    // Resetting the flag lets the user ask for location again after the mismatch
                    // dialog.
                    isReadyToAskLocation = true;
                    return;
                }
            } else {
                // 提示中显示的定位
                String locationValue;
                // When the address contains one of the four listed city names, the prompt shows
                // the first segment twice. Otherwise it shows the full address.
                locationValue = (mAddress.contains("北京") || mAddress.contains("上海") || mAddress.contains("天津") || mAddress.contains("重庆")) ? locationBValue + "-" + locationBValue : mAddress;
                // Passes when the range's second part equals either location segment. For example,
                // range "C-X" gives areaL "X", so location "C-X" (X as second segment) passes and
                // location "C-D" fails.
                if (!TextUtils.equals(areaLValue, locationBValue) && !TextUtils.equals(areaLValue, locationLValue)) {
                    mContext.showAlertDialog(String.format("您的定位在%s,不在%s范围内，无法进行双录", locationValue, areaBValue + "-" + areaLValue), "关闭", null);
                    isReadyToAskLocation = true;
                    return;
                }
            }
        }
        // Overlay permission is checked only on API 23 and later. Earlier versions go straight on
        // to readyToStartRecord.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                //启动Activity让用户授权
                mContext.showAlertDialog("需要打开悬浮窗权限以确保系统正常使用", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // Opens the overlay settings page for this package. The flow does not
                        // resume by itself after the user returns.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse(String.format("package:%s", mContext.getPackageName())));
                        mContext.startActivity(intent);
                    }
                });
            } else {
                readyToStartRecord();
            }
        } else {
            readyToStartRecord();
        }
    }

    /**
     * 是否进行设备检测还是直接跳转录屏界面
     */
    private void judgeIsDeviceCheckOrToRecord() {
        // The remote path skips device checks and opens ChooseSituationActivity with request code
        // 50.
        if (!isLocalButtonClicked) {
            // 远程双录
            ChooseSituationActivity.startActivityForResult(mContext, mAddress,order,currentSpeed,isFirstRecord,isRejected2ReRecord,aiOrderPDFList, 50);
            return;
        }
        // Device detection takes priority. The identity card check runs only when device detection
        // is off and the identity audit is on. With both off, the record screen opens directly.
        if (ConfigDataHelper.getInstance().equipmentMonitoring() || ConfigDataHelper.getInstance().customerIdentityAudit()) {
            // 设备检测
            if (ConfigDataHelper.getInstance().equipmentMonitoring()) {
                AiOrderDeviceDetectionActivity.startActivity(mContext, order, currentSpeed, RecordScene.LOCAL.getValue(), isFirstRecord, isRejected2ReRecord, false, aiOrderPDFList);
            } else if (ConfigDataHelper.getInstance().customerIdentityAudit()) {
                checkCardInformation();
            }
        } else {
            // 不需要设备检测
            toRecordScreen();
        }
    }

    /**
     * 设置tv_local、tv_remote的显示与隐藏
     */
    private void parseVisible() {
        int systemType = order.getSystemType();

        // System types 1 and 3 show the local button. The remote button depends on remoteMode and
        // on the later checks.
        if (systemType == 1 || systemType == 3) {
            // 是否展示 "本地双录" 按钮
            mView.showTvLocale();
        }
        if (ConfigDataHelper.getInstance().remoteMode()) {
            // 开启了远程双录，才判断是否展示“远程双录”这个选项
            parseVisibleBySaler();
        }
    }

    /**
     * 按照机构设置，确定是否显示远程双录按钮
     */
    private void parseVisibleByOrg() {
        // When the organization config asks for a server check, the server decides. Otherwise
        // system types 2 and 3 show the remote button directly.
        if (ConfigDataHelper.getInstance().remoteAuthByOrgnazation()) {
            requestAppSupportRemote();
        } else if (order.getSystemType() == 2 || order.getSystemType() == 3 ) {
            mView.showTvRemote();
        }
    }

    /**
     * 按照销售设置，确定是否显示远程双录按钮
     */
    private void parseVisibleBySaler() {
        // The seller config is checked first. parseVisibleByOrg is consulted only when the seller
        // config does not require the server check.
        if (ConfigDataHelper.getInstance().remoteAuthBySaler()) {
            requestAppSupportRemote();
        } else {
            parseVisibleByOrg();
        }
    }

    /**
     * 查询Pdf列表
     */
    private void queryAiOrderFileList() {
        AiOrderFileListQueryHelper.config(mContext)
                .addListener(new IAiOrderFileListListener() {
                    @Override
                    public void onStart() {
                        mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(List<AiOrderFile> list) {
                        // Replaces any earlier list, so a retry always works from the latest
                        // server result.
                        aiOrderPDFList = new ArrayList<>();
                        aiOrderPDFList.addAll(list);
                        mContext.closeLoadingDialog();
                        // This call also gives every entry its local File, which the download and
                        // the later activities rely on.
                        List<AiOrderFile> newList = queryFileListToDownload(list);
                        if (newList.isEmpty()) {
                            judgeIsDeviceCheckOrToRecord();
                        } else {
                            downloadAiOrderFileList(newList);
                        }
                    }

                    @Override
                    public void onFailure(long l, String errMsg) {
                        mContext.closeLoadingDialog();
                        // "Back" finishes the activity, and "retry" runs the whole query again.
                        mContext.showConfirmDialog("温馨提示", errMsg, "返回上一页", "再试一次", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                mView.finishActivity();
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                queryAiOrderFileList();
                            }
                        });
                    }

                    @Override
                    public void onLoginTimeout() {
                        mContext.closeLoadingDialog();
                        mContext.showLoginTimeoutDialog();
                    }
                })
                .queryAiOrderFileList(order.getOrderRecordId());
    }

    /**
     * 下载个文件列表
     *
     * @param fileList 订单相关的文件列表
     */
    private void downloadAiOrderFileList(List<AiOrderFile> fileList) {
        List<AiOrderFileInfo> infoList = new ArrayList<>();
        for (AiOrderFile file : fileList) {
            // Each download pairs the entry's local target file with its OSS URL.
            infoList.add(new AiOrderFileInfo().setFile(file.getFile()).setDownloadLink(file.getOssUrl()));
        }
        StFileListDownloadHelper.config(mContext)
                .addListener(new IStFileListDownloadListener() {
                    @Override
                    public void onStart() {
                        mContext.showLoadingDialog("文件下载中...");
                    }

                    @Override
                    public void onSuccess() {
                        mContext.closeLoadingDialog();
                        // 进行设备检测或者跳转到录屏界面
                        judgeIsDeviceCheckOrToRecord();
                    }

                    @Override
                    public void onProgress(int index, int totalCount) {
                        // Replaces the loader text with the current file index and total count.
                        // For example, it reads 2 of 5 while the second file downloads.
                        mContext.showLoadingDialog("正在下载第" + index + "个文件\n(共" + totalCount + "个文件)");
                    }

                    @Override
                    public void onFailure(long errorCode, String errorMsg) {
                        mContext.closeLoadingDialog();
                        mContext.showConfirmDialog("温馨提示", "文件下载失败，请重试", "返回上一页", "再试一次", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                mView.finishActivity();
                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Retrying after a download failure runs the query again, so files
                                // whose MD5 already matches are skipped the next time.
                                queryAiOrderFileList();
                            }
                        });
                    }
                })
                .download(infoList);
    }

    /**
     * 查询需要下载的文件列表
     *
     * @param fileList 全部文件列表
     * @return 需要是下载的文件列表
     */
    private List<AiOrderFile> queryFileListToDownload(List<AiOrderFile> fileList) {
        String usr = mContext.getUsr();
        List<AiOrderFile> result = new ArrayList<>();
        for (AiOrderFile aiOrderFile : fileList) {
            String fileName = aiOrderFile.getFileName();
            String fileMd5 = aiOrderFile.getFileMd5();
            // The target path is built from the user, the order record id and the file name. It is
            // set on the entry whether or not a download is needed.
            File file = AiOrderFileManager.getInstance().addFileInAiOrderFileDir(usr, String.valueOf(order.getOrderRecordId()), fileName);
            aiOrderFile.setFile(file);
            // An entry is added when the server MD5 differs from the local file's digest. An empty
            // result means every file is already current.
            if (!TextUtils.equals(fileMd5, StMd5Util.getFileMd5(file))) {
                result.add(aiOrderFile);
            }
        }
        return result;

    }

    /**
     * 刷新录屏状态并查询订单文件列表
     */
    private void readyToStartRecord() {
        // Refreshes the record status before the file query starts. The file query then continues
        // the chain.
        mView.refreshRecordStatus(false);

        queryAiOrderFileList();
    }

    /**
     * 更新刷新语速状态
     *
     * @param select       是否选中
     * @param selectedView 选中控件
     */
    private void refresh(boolean select, TextView selectedView) {
        // A selected button gets the configured text color and a gradient (angle 90). An
        // unselected one gets gray text and the capsule drawable.
        selectedView.setTextColor(select ? ConfigDataHelper.getInstance().getTextColor() :
                mContext.getResources().getColor(R.color.ST_COLOR_GRAY_C7CBD1));
        selectedView.setBackground(select ? ConfigDataHelper.getInstance().getGradientDrawable(90) :
                mContext.getDrawable(R.drawable.st_capsule_solid_f4f7f9_r20));
    }

    /**
     * 请求app支持的远程类型，判断是否展示“远程双录”这个选项
     */
    private void requestAppSupportRemote() {
        AppSupportRemoteHelper.config(mContext)
                .addListener(new IAppSupportRemoteListener() {
                    @Override
                    public void onStart() {
                        // Closes any open loading dialog before showing a new one.
                        mContext.closeLoadingDialog();
                        mContext.showLoadingDialog(mContext.getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(AppSupportRemoteResult appSupportRemoteResult) {
                        mContext.closeLoadingDialog();
                        // Only a support value of 1 shows the remote button. Any other value, or a
                        // failure, leaves it hidden.
                        if (appSupportRemoteResult.getSupportRemote() == 1) {
                            mView.showTvRemote();
                        }
                    }

                    @Override
                    public void onFailure(long l, String errMsg) {
                        mContext.closeLoadingDialog();
                        mContext.showToast(errMsg);
                    }
                })
                .request(mContext.getUsr());
    }

    /**
     * 请求保险代理人证照
     */
    private void requestSalesLicense() {
        // Runs only when the global config requires the license. The helper is started without a
        // listener, so nothing here waits for its result.
        if (MainApplication.getGlobalConfig().isNeedRequestSalesLicense()) {
            SalesLicenseHelper.config(mContext).request();
        }
    }

    /**
     * 启动定位服务
     */
    private synchronized void startLocationService() {
        // 清理过期地址
        long lastAddressTime = SharedPreferenceUtil.getInstance(mContext).getLong("addressGetTime", 0L);
        // An address older than five minutes is cleared from the cache. For example, a time stored
        // 4 minutes ago is reused, while a missing time reads as 0 and always expires.
        if (System.currentTimeMillis() - lastAddressTime > ADDRESS_VALID_DURATION) {
            mAddress = null;
            SharedPreferenceUtil.getInstance(mContext).clearAddress();
        } else {
            mAddress = SharedPreferenceUtil.getInstance(mContext).getAddress();
        }

        // A cached address skips the location service and goes straight to the camera and audio
        // check.
        if (!TextUtils.isEmpty(mAddress)) {
            // 如果已获取到地址信息，检测摄像头、录音权限
            checkCameraAudioPermission();
            return;
        }
        // The service starts only when the GPS provider is enabled and no service has started
        // since the last reset. Otherwise the location-settings dialog is shown.
        if (isProviderAvailable() && isReadyToStartLocationService) {
            isReadyToStartLocationService = false;
            mStLocationHelper = StLocationHelper.config(mContext)
                    .addListener(stLocationInfo -> {
                        if (!TextUtils.isEmpty(stLocationInfo.getDetailLocation())) {
                            // When detail location is empty, mAddress keeps its earlier value,
                            // which is null after expiry, and the failure dialog follows.
                            mAddress = (TextUtils.equals(stLocationInfo.getCity(), stLocationInfo.getProvince()) ? stLocationInfo.getCity() : stLocationInfo.getProvince() + "-" + stLocationInfo.getCity()) + "-" + stLocationInfo.getDistrict();
                        }
                        if (!TextUtils.isEmpty(mAddress)) {
                            // Removes literal "null" text that empty location fields can leave in
                            // the joined string.
                            mAddress = mAddress.replace("null", "");
                            // 将地址及获取时间缓存在本地
                            SharedPreferenceUtil.getInstance(mContext).setAddress(mAddress);
                            // The time is saved under the same key that the expiry check reads.
                            SharedPreferenceUtil.getInstance(mContext).setLong(ADDRESS_GET_TIME, System.currentTimeMillis());
                            // 成功获取定位，关闭定位服务。
                            mStLocationHelper.stop();
                            mContext.showToast("定位获取成功。");
                            // 如果已获取到地址信息，检测摄像头、录音权限
                            checkCameraAudioPermission();
                        } else {
                            mContext.showConfirmDialog(mContext.getString(R.string.tip), "定位获取失败",
                                    "返回上一页", "再试一次", new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            mView.finishActivity();
                                        }
                                    }, new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            mContext.showToast("获取定位中...");
                                            // Retry restarts the same helper, whose listener runs
                                            // this callback again.
                                            mStLocationHelper.start();
                                        }
                                    });
                        }

                    })
                    .init();
            mStLocationHelper.start();
        } else {
            showOpenLocationSettingDialog(true);
        }
    }

    /**
     * 请求定位权限
     */
    public synchronized void askForLocation(boolean startService) {
        // Ignores calls while a request is pending. When not every permission is granted,
        // onGranted leaves the flag false.
        if (isReadyToAskLocation) {
            isReadyToAskLocation = false;
            StPermission.checkPermission(mContext, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (all) {
                        // Only startService true moves on to the location service. The call from
                        // init only asks for the permission and then re-arms the flag.
                        if (startService) {
                            startLocationService();
                        } else {
                            // 不启动定位服务，直接设置为true
                            isReadyToAskLocation = true;
                        }
                    }

                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // 获取定位权限失败
                    showOpenLocationSettingDialog(false);
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }


    }

    /**
     * Returns true only when the GPS provider is enabled. A device with only the network provider
     * enabled returns false.
     */
    public boolean isProviderAvailable() {
        //判断是否打开位置信息;
        //获取位置管理服务;
        LocationManager locationManager = (LocationManager) mContext.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        //获取GPS信息;
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the view and model references when the view detaches.
     */
    @Override
    public void onDetachedView() {
        this.mView = null;
        mModel = null;
    }

    /**
     * Indexes 0, 1 and 2 map to speeds 75, 100 and 150 and highlight one of the three views. Any
     * other index changes neither the speed nor the styling.
     */
    public void refreshSpeedStatus(int index, TextView tvSlow, TextView tvNormal, TextView tvFast) {
        switch (index) {
            case 0:
                currentSpeed = 75;
                refresh(true, tvSlow);
                refresh(false, tvNormal);
                refresh(false, tvFast);
                break;
            case 1:
                currentSpeed = 100;
                refresh(false, tvSlow);
                refresh(true, tvNormal);
                refresh(false, tvFast);
                break;
            case 2:
                currentSpeed = 150;
                refresh(false, tvSlow);
                refresh(false, tvNormal);
                refresh(true, tvFast);
                break;
            default:
                break;
        }
    }

    /**
     * Re-arms both location flags so the next askForLocation can request permission and start the
     * service again.
     */
    public void setAskLocationStatus() {
        this.isReadyToAskLocation = true;
        this.isReadyToStartLocationService = true;
    }

    /**
     * 弹出提示框提示需要获取当前位置信息
     *
     * @param isProviderAvailable 为true时跳转定位服务设置，否则跳转应用详情设置
     */
    public void showOpenLocationSettingDialog(boolean isProviderAvailable) {
        // Re-arms the permission request so the user can try again after returning from settings.
        isReadyToAskLocation = true;
        mContext.showConfirmDialog(mContext.getString(R.string.tip),
                "因监管要求，双录过程需获取您的设备当前地理位置信息，请您点击设置开启权限",
                "返回上一页", "前往设置",
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        mView.finishActivity();
                    }
                },
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // True means location services are off, so the view opens the location
                        // settings. False means permission was denied, so the app details page
                        // opens.
                        if (isProviderAvailable) {
                            mView.toOpenLocationSetting();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(),null);
                        intent.setData(uri);
                        mContext.startActivity(intent);

                    }
                });
    }

    private DialogInterface.OnClickListener permissionNegListener;//权限请求对话框取消监听
    private DialogInterface.OnClickListener permissionPosListener;//权限请求对话框确定监听

    /**
     * 显示权限请求对话框
     */
    public void showPermissionsDialog() {
        // Both listeners are created on first use and reused afterwards.
        if (permissionNegListener == null) {
            permissionNegListener = (di, which) -> {
                di.dismiss();
            };
        }
        if (permissionPosListener == null) {
            permissionPosListener = (di, which) -> {
                new PermissionSettingsUtil().GoToPermissionSettingPage(mContext);
            };
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("你已拒绝该功能所需要的相关权限，请在设置中开启权限后继续使用");
        builder.setNegativeButton("取消", permissionNegListener);
        builder.setPositiveButton("去设置", permissionPosListener);
        // Shown only while the activity is not finishing. The dialog cannot be dismissed by
        // touching outside it or pressing back, so the user must pick a button.
        if (!mContext.isFinishing()) {
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 请求摄像头、录音权限
     */
    private void checkCameraAudioPermission() {
        StPermission.checkPermission(mContext, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // The overlay and range check runs only when both camera and audio are granted.
                if (all) {
                    checkSuspensionWindowPermission();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                showPermissionsDialog();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);


    }

    private List<Integer> getRoleList(){
        List<Integer> roleList = new ArrayList<>();
        return roleList;
    }

    /**
     * 5 × 60 × 1000 = 300000 ms, which is how long a cached address stays valid.
     */
    private static final long ADDRESS_VALID_DURATION = 5 * 60 * 1000;
    private static final String ADDRESS_GET_TIME = "addressGetTime";
    public void init() {
        // Reads the intent 200 ms later on the UI thread. Until then order is null, so nothing may
        // call the flow before this runs.
        StAppUtil.runOnUiThreadDelayed(() -> {
            Intent intent = mContext.getIntent();
            order = (Order) intent.getSerializableExtra("order");
            // Both record flags default to true when the intent lacks them.
            isFirstRecord = intent.getBooleanExtra("isFirstRecord", true);
            isRejected2ReRecord = intent.getBooleanExtra("isRejected2ReRecord",true);
            parseVisible();
            requestSalesLicense();
            askForLocation(false);
        },200);

    }

    public void setLocalClick(boolean isLocalClick){
        this.isLocalButtonClicked = isLocalClick;
    }

    public void toRecordScreen(){
        //录屏界面
        AiOrderRecordScreenActivity.startActivityForResult(mContext,order,currentSpeed,isFirstRecord,isRejected2ReRecord,aiOrderPDFList,30);
    }
}
