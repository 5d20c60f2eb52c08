/*
 * Lists the orders that are waiting for upload, read from local files, and lets the user select,
 * re-record, play back, delete and upload them. The title's right icon starts a walk over the
 * selected orders in checkVideoValidity. For each remote video whose merged output is empty or no
 * larger than its screen recording, the walk pauses to rebuild the video with
 * RemoteVideoCreateHelper, then resumes at the same order. Once the walk passes the last order,
 * uploadSelectedVideos checks the selection and the network. uploadVideos then builds one map
 * keyed by record id and hands it to OrderUploadHelper, whose callbacks drive the upload dialog,
 * remove finished rows and report events. Shared state is the single upload dialog, the helper
 * field (cancelled on pause and destroy) and the bottom-button flag, which getVideoUploadMap sets
 * before the dialog reads it.
 */
package com.galravo.module_list.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StNetUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_base.util.OrderFileUploadUtil;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.module_orderShow.helper.AiOrderListQueryInFileHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListQueryInFileListener;
import com.galravo.module_list.module_orderShow.upload.adapter.UploadVideoListAdapter;
import com.galravo.module_list.module_orderShow.upload.dialog.VideoUploadDialog;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.helper.OrderUploadHelper;
import com.galravo.module_list.module_orderShow.upload.listener.OrderUploadListener;
import com.galravo.module_list.record.adapter.BaseOrderListAdapter;
import com.galravo.module_list.record.adapter.Wait2UploadListAdapter;
import com.galravo.module_recording.module_remote.helper.RemoteVideoCreateHelper;
import com.galravo.module_recording.module_remote.listener.IRemoteCreateVideoListener;
import com.galravo.module_recording.module_videoPlay.activity.VideoPlayerActivity;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * @desc 待上传列表
 */
public class Wait2UploadListActivity extends BaseOrderListActivity {

    /**
     * Replaced on every uploadVideos call; the dialog's cancel and re-upload listeners read this
     * field, so they act on the most recent helper.
     */
    private OrderUploadHelper orderUploadHelper;
    /**
     * Non-null only while a dialog is open; showUploadDialog refuses to open a second one, and
     * closeUploadDialog clears the field so a later upload can open a new dialog.
     */
    private VideoUploadDialog videoUploadDialog;

    /**
     * Recomputed by getVideoUploadMap on each upload and passed to the dialog constructor.
     */
    private boolean isBottomButtonNeedShow;

    /**
     * Starts the validity walk at index 0 over the adapter's current selection; with an empty
     * selection the walk ends at once and uploadSelectedVideos shows the "select a video" toast.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            List<Order> selectedOrderList = adapter.getSelectedOrderList();
            checkVideoValidity(selectedOrderList, 0);
        }
    };
    /**
     * Created on first use by getStatusManager.
     */
    private BaseVideoStatusManager statusManager;
    /**
     * Created on first use by getAiOrderFileManager.
     */
    protected AiOrderFileManager aiOrderFileManager;

    /**
     * Returns true when the merged output must be rebuilt. If there is no screen recording, or it
     * is empty, it returns false and nothing is rebuilt. Otherwise the output needs rebuilding
     * when it is empty or not larger than the screen file: output 0 bytes with screen 5 MB gives
     * true, and output 8 MB with screen 5 MB gives false.
     */
    private boolean checkRemoteVideo(File videoFile, File screenFile) {
        if (screenFile == null || StFileUtil.getInstance().getFileSize(screenFile) <= 0) {
            //没有数据不校验
            return false;
        }
        AsyncLogger.Logging("上传页视频校验", "  videoSize:" + StFileUtil.getInstance().getFileSize(videoFile) + "  screenSize:" + StFileUtil.getInstance().getFileSize(screenFile));
        return StFileUtil.getInstance().getFileSize(videoFile) == 0 || StFileUtil.getInstance().getFileSize(videoFile) <= StFileUtil.getInstance().getFileSize(screenFile);
    }


    /**
     * Recursive walk over the selected orders: each call handles one position and moves on with
     * position + 1, so the recursion is as deep as the list is long. Null orders and orders
     * without a latest video are skipped but stay in the list. When position reaches
     * orders.size(), the whole list goes to uploadSelectedVideos.
     */
    private void checkVideoValidity(List<Order> orders, int position) {
        if (position >= orders.size()) {
            uploadSelectedVideos(orders);
            return;
        }

        final Order order = orders.get(position);
        if (order == null) {
            checkVideoValidity(orders, position + 1);
            return;
        }

        //没有视频则不进行处理
        if (order.getLatestVideo() == null) {
            checkVideoValidity(orders, position + 1);
            return;
        }

        // The single-order overload either moves on to position + 1 or starts an asynchronous
        // merge; in the merge case the walk continues from the merge callbacks.
        checkVideoValidity(order, orders, position);
    }

    /**
     * 校验单个订单的视频，远程视频需要时重新合成
     */
    final void checkVideoValidity(Order order, List<Order> orders, int position) {
        // Fills the latest video's output, screen-recording and audio paths from the order file
        // manager, keyed by usr, record id and video index. A path is overwritten only when the
        // manager returns a file, so otherwise the earlier value stays. onCreateSuccess calls this
        // again for the same position, so a merged order is re-checked and merged again if its
        // output is still not larger than the screen file.
        Video video = order.getLatestVideo();
        File outputFile = getAiOrderFileManager().addAiOrderVideoFile(usr, String.valueOf(video.getOrderRecordId()), video.getVideoIndex());
        File screenFile = getAiOrderFileManager().queryAiOrderScreenFile(usr, String.valueOf(video.getOrderRecordId()), video.getVideoIndex(), "screen.mp4");
        File audioFile = getAiOrderFileManager().queryAiOrderScreenFile(usr, String.valueOf(video.getOrderRecordId()), video.getVideoIndex(), "screen.aac");
        if (outputFile != null) {
            video.setOutputVideoFilePath(outputFile.getAbsolutePath());
        }
        if (screenFile != null) {
            video.setScreenRecordFilePath(screenFile.getAbsolutePath());
        }
        if (audioFile != null) {
            video.setAudioFilePath(audioFile.getAbsolutePath());
        }

        // Only remote videos are compared and possibly rebuilt; all other videos pass straight to
        // the next position.
        if (video.isRemoteVideo()) {
            if (checkRemoteVideo(new File(video.getOutputVideoFilePath()), new File(video.getScreenRecordFilePath()))) {
                startCreateVideo(order, orders, position);
            } else {
                checkVideoValidity(orders, position + 1);
            }
        } else {
            checkVideoValidity(orders, position + 1);
        }
    }

    /**
     * Uses the same log tag as the size log in checkRemoteVideo, so the validity messages stay
     * together.
     */
    final void writeLog(String msg) {
        AsyncLogger.Logging("上传页视频校验", msg);
    }

    /**
     * 关闭上传Dialog
     */
    private void closeUploadDialog() {
        // Clearing the field after dismissing lets showUploadDialog create a fresh dialog for the
        // next upload.
        if (videoUploadDialog != null) {
            videoUploadDialog.dismiss();
            videoUploadDialog = null;
        }
    }

    /**
     * 获取订单文件管理对象
     */
    private AiOrderFileManager getAiOrderFileManager() {
        if (aiOrderFileManager == null) {
            aiOrderFileManager = AiOrderFileManager.getInstance();
        }
        return aiOrderFileManager;
    }

    /**
     * 获取订单或者视频状态管理实例
     */
    private BaseVideoStatusManager getStatusManager() {
        // Built once with this activity and reused for the progress lookup, the reset on delete
        // and the reset on an unusable OSS path.
        if (statusManager == null) {
            statusManager = BaseVideoStatusManager.config(this);
        }
        return statusManager;
    }

    /**
     * 获取视频文件
     */
    private File getVideoFile(Order order) {
        // Reads usr from shared preferences for this lookup; the result becomes the bean's source
        // file.
        long videoIndex = order.getLatestVideo().getVideoIndex();
        String usr = SharedPreferenceUtil.getInstance(this).getUsr();
        return getAiOrderFileManager().queryAiOrderVideoFile(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
    }

    /**
     * 获取视频大小
     */
    private String getVideoSize(Order order) {
        // Reports the size in decimal megabytes with integer division: 2,500,000 bytes gives "2M",
        // anything under 1,000,000 bytes gives "0M", and a missing file also gives "0M".
        long videoIndex = order.getLatestVideo().getVideoIndex();
        String usr = SharedPreferenceUtil.getInstance(this).getUsr();
        File file = getAiOrderFileManager().queryAiOrderVideoFile(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
        if (file == null) {
            return "0M";
        } else {
            long length = file.length();

            return length / (1000 * 1000) + "M";
        }
    }

    /**
     * 获取视频上传信息集合
     */
    private Map<Long, VideoUploadInformationBean> getVideoUploadMap(List<Order> orders) {
        // Builds one upload bean per order, keyed by orderRecordId, so two orders with the same
        // record id leave only the later bean. The bottom-button flag is reset here so an earlier
        // upload cannot carry it over.
        Map<Long, VideoUploadInformationBean> map = new HashMap<>();
        isBottomButtonNeedShow = false;

        for (Order order : orders) {
            // The flag is only evaluated when the global config enables it. Once true it stays
            // true for the rest of the loop, so one order with system source "1" and order source
            // "4" is enough.
            if (MainApplication.getGlobalConfig().isWaitToUploadListNeedBackToOtherAppWhileDownloadFinished()) {
                if (!isBottomButtonNeedShow) {
                    //是否需要显示底部按钮
                    isBottomButtonNeedShow = order.getSystemSource().equals("1") && order.getOrderSource().equals("4");
                }
            }

            //先创建一个上传状态
            VideoUploadInformationBean information = new VideoUploadInformationBean();

            //如果有则显示上传状态
            int orderVideoUploadedProgress = getStatusManager().getOrderVideoUploadedProgress(order.getOrderRecordId() + "_" + order.getLatestVideo().getVideoIndex());
            // Progress is looked up under the key "recordId_videoIndex", for example "123_2" for
            // record 123 and video 2; the delete and OSS-path handlers reset status under the same
            // key format. Interrupted is always cleared for a new upload.
            information.setInterrupted(false)
                    .setCustomerName(order.getCustomerName())
                    .setProgress(orderVideoUploadedProgress)
                    .setOrderRecordId(order.getOrderRecordId())
                    .setOrderId(order.getOrderId())
                    .setVideoIndex(order.getLatestVideo().getVideoIndex())
                    .setRemoteVideo(order.getLatestVideo().isRemoteVideo())
                    .setRciId(order.getLatestVideo().getRciId())
                    .setAStartTime(order.getLatestVideo().getaStartTime())
                    .setBStartTime(order.getLatestVideo().getbStartTime())
                    .setVideoDuration(order.getLatestVideo().getVideoDuration())
                    .setSrcFile(getVideoFile(order))
                    .setLastVideo(order.getLatestVideo())
                    .setVideoSize(getVideoSize(order));
            // Only remote videos carry the three file paths, filled earlier by checkVideoValidity;
            // the completion and already-existing callbacks use them to delete the screen and
            // audio sources.
            if (order.getLatestVideo().isRemoteVideo()) {
                information.setAudioFilePath(order.getLatestVideo().getAudioFilePath());
                information.setScreenRecordFilePath(order.getLatestVideo().getScreenRecordFilePath());
                information.setOutputVideoFilePath(order.getLatestVideo().getOutputVideoFilePath());
            }
            map.put(information.getOrderRecordId(), information);
        }

        return map;
    }

    /**
     * 刷新工具栏上传图片
     */
    private void refreshUploadImage() {
        // With no adapter or an empty selection the default upload icon is set. Otherwise the
        // configured icon is loaded, and if no icon is configured the image is left unchanged.
        ImageView ivTitleRight = getIvTitleRight();
        if (adapter == null || adapter.getSelectedOrderList().isEmpty()) {
            ivTitleRight.setImageResource(com.galravo.app.R.drawable.ic_upload);
        } else {
            //有选中的订单时使用配置的上传图标
            String iconUpload = ConfigDataHelper.getInstance().getIconUpload();
            if (!TextUtils.isEmpty(iconUpload)) {
                ConfigDataHelper.getInstance().loadBitmap("icon_upload", iconUpload, ivTitleRight, false, true);
            }
        }
    }

    /**
     * 上报用户点击上传
     */
    private void reportOrderClickUploadEvent(List<Order> orders) {
        // Sends one batch with one event per selected order. Each event carries the record id as
        // trace id, a random UUID as event id, the current time as both time and content, and
        // event type 105.
        List<EventInfo> eventList = new ArrayList<>();
        EventInfo eventInfo;
        for (Order order : orders) {
            eventInfo = new EventInfo()
                    .setEventTime(StDateUtil.getCurrentTime())
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(StDateUtil.getCurrentTime())
                    .setTraceId(String.valueOf(order.getOrderRecordId()))
                    .setEventType(105);
            eventList.add(eventInfo);
        }
        EventLogReportHelper.config(this).reportEventLog(eventList);
    }

    /**
     * 上报订单上传成功的事件
     */
    private void reportOrderUploadSuccessEvent(long recordId) {
        // Sends one event per finished order, shaped like the click events but with event type
        // 106; it is called both after a completed upload and when the order already exists on the
        // server side.
        EventInfo eventInfo = new EventInfo()
                .setEventTime(StDateUtil.getCurrentTime())
                .setEventId(UUID.randomUUID().toString())
                .setEventContent(StDateUtil.getCurrentTime())
                .setTraceId(String.valueOf(recordId))
                .setEventType(106);
        EventLogReportHelper.config(this).reportEventLog(eventInfo);
    }

    /**
     * 展示上传Dialog
     */
    private void showUploadDialog(Map<Long, VideoUploadInformationBean> map, boolean isBottomButtonNeedShow, OnNonDoubleClickListener cancelUploadListener, UploadVideoListAdapter.ItemOperationListener itemOperationListener) {
        // Prevents showing a dialog on an activity that is already finishing.
        if (isFinishing()) { // 页面已结束就不显示
            return;
        }
        // If a dialog is already open, it keeps its own map and listeners, and the arguments of
        // this call are ignored.
        if (videoUploadDialog != null) {
            return;
        }

        videoUploadDialog = new VideoUploadDialog(this, isBottomButtonNeedShow);
        videoUploadDialog.setUploadInfo(map)
                .setCancelUploadListener(cancelUploadListener)
                .setItemClickListener(itemOperationListener)
                .show();
    }

    /**
     * 生成视频
     */
    final void startCreateVideo(final Order order, final List<Order> orders, final int position) {
        // Rebuilds a remote video from its screen recording and audio into the output path; the
        // callbacks either resume the validity walk at the same position or offer a retry.
        final Video video = order.getLatestVideo();

        //先删除旧的输出视频文件
        StFileUtil.getInstance().deleteFile(video.getOutputVideoFilePath());
        // Without both source paths the merge cannot run. The method logs and shows a toast, and
        // the walk stops here, so no selected order is uploaded.
        if (TextUtils.isEmpty(video.getScreenRecordFilePath()) || TextUtils.isEmpty(video.getAudioFilePath())) {
            //说明未完成录制，记录日志并提示
            writeLog("远程视频合成失败" + " 待合成文件为空" + " 视频文件：" + video.getScreenRecordFilePath() + "，音频文件：" + video.getAudioFilePath());
            StToastUtil.showShort(this, "视频生成失败，待合成文件不存在");
            return;
        }

        // Progress is shown in the loading dialog as a percentage, for example 42 gives
        // "视频生成中:42%". On failure the cancel button does nothing, which ends the walk without
        // uploading, while retry deletes the output and runs the merge again with the same order
        // and position.
        RemoteVideoCreateHelper.config(this)
                .setParams(video.getScreenRecordFilePath(), video.getAudioFilePath(), video.getOutputVideoFilePath())
                .setListener(new IRemoteCreateVideoListener() {
                    @Override
                    public void onCreateProgress(int progress) {
                        showLoadingDialog(String.format(Locale.getDefault(), "视频生成中:%s", progress + "%"));
                    }

                    @Override
                    public void onCreateSuccess() {
                        writeLog("远程视频合成成功");
                        closeLoadingDialog();
                        showToast("生成视频成功");

                        //继续校验视频
                        checkVideoValidity(order, orders, position);
                    }

                    @Override
                    public void onCreateStart() {
                        showLoadingDialog("视频生成准备中...");
                        writeLog("远程视频开始合成");
                    }

                    @Override
                    public void onCreateFail() {
                        writeLog("远程视频合成失败");
                        closeLoadingDialog();
                        //重新生成
                        showConfirmDialog("温馨提示", "视频生成失败,请重试", "取消", "重试", new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {

                            }
                        }, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                startCreateVideo(order, orders, position);
                            }
                        });

                    }
                }).startCreate();
    }

    /**
     * 更新进度条
     */
    private void updateDialogInformation(VideoUploadInformationBean information) {
        // Does nothing once the dialog has been closed, so late callbacks cannot reopen it.
        if (videoUploadDialog != null) {
            videoUploadDialog.updateUploadInfo(information);
        }
    }

    /**
     * 校验上传的视频
     */
    private void uploadSelectedVideos(List<Order> selectedOrders) {
        // Final gate before uploading: an empty or null selection only shows a toast. Off Wi-Fi,
        // the upload starts only when the user taps continue in the confirm dialog; the cancel
        // button has no listener.
        if (selectedOrders == null || selectedOrders.isEmpty()) {
            showToast("请选择需要上传的视频");
            return;
        }

        if (!StNetUtil.isNetworkWiFi(this)) {
            showConfirmDialog(getString(R.string.tip), "检测到当前网络非WIFI，可能会耗费流量，是否继续上传视频？", getString(R.string.cancel), "继续", null, new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    uploadVideos(selectedOrders);
                }
            });

        } else {
            uploadVideos(selectedOrders);
        }

        // Runs right after the dialog is shown or the upload is started, so the click events are
        // sent even if the user later cancels the network warning.
        reportOrderClickUploadEvent(selectedOrders);
    }

    /**
     * Marks the dialog as finished instead of dismissing it.
     */
    private void updateComplete() {
        if (videoUploadDialog != null) {
            videoUploadDialog.uploadFinish();
        }
    }

    /**
     * The same map is given to the dialog in onStart and to the helper in upload, and the
     * callbacks update the dialog through the beans the helper passes back.
     */
    private void uploadVideos(List<Order> selectedOrders) {
        Map<Long, VideoUploadInformationBean> videoUploadMap = getVideoUploadMap(selectedOrders);
        // Each callback below keeps dialog, list and event state in step with the helper. A
        // failure or login timeout closes the dialog. A missing JSON file or a system error marks
        // the bean with a notice and message and keeps the dialog open. A completed or
        // already-existing order is removed from the list and reported.
        orderUploadHelper = OrderUploadHelper.config(this).addListener(new OrderUploadListener() {
            @Override
            public void onStart() {
                //弹出Dialog
                showUploadDialog(videoUploadMap, isBottomButtonNeedShow, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        //取消上传
                        orderUploadHelper.cancelUpload();
                    }
                }, VideoUploadInformationBean -> {
                    //重新上传当前订单
                    orderUploadHelper.reUpload(VideoUploadInformationBean);
                });
            }

            @Override
            public void onCancelSuccess() {
                //关闭Dialog
                closeUploadDialog();
            }

            @Override
            public void onFailure(long orderId, String errorMsg) {
                //关闭Dialog
                closeUploadDialog();

                if (errorMsg != null && errorMsg.length() > 0) {
                    StToastUtil.showShort(Wait2UploadListActivity.this, errorMsg);
                }
            }

            @Override
            public void onJsonTxtMissed(VideoUploadInformationBean information) {
                //说明未获取到AI质检结果，此时应当展示按钮
                information.setNeedShowNotice(true);
                information.setErrorMessage("AI质检结果获取失败，请联系运营人员。");

                //更新Dialog
                updateDialogInformation(information);
            }

            @Override
            public void onUploadInfoUpdate(VideoUploadInformationBean information) {
                //更新Dialog
                updateDialogInformation(information);
            }

            @Override
            public void onUploadFinished() {
                //更新图片
                refreshUploadImage();
                updateComplete();
            }

            @Override
            public void onSystemError(VideoUploadInformationBean information) {
                //说明系统异常，此时提示按钮并且提供错误信息
                information.setNeedShowNotice(true);
                information.setErrorMessage("服务器内部错误，请联系运营人员。");
                //更新Dialog
                updateDialogInformation(information);
            }

            @Override
            public void onUploadCompletion(VideoUploadInformationBean information) {
                //上传完成，删除远程视频的源文件
                if (information.isRemoteVideo()) {
                    StFileUtil.getInstance().deleteFile(information.getScreenRecordFilePath());
                    StFileUtil.getInstance().deleteFile(information.getAudioFilePath());
                }
                //从列表中移除已上传的订单
                adapter.removeSelectedOrder(information.getOrderRecordId());
                //上报订单上传成功事件
                reportOrderUploadSuccessEvent(information.getOrderRecordId());
            }

            // Handled the same way as a completed upload: remote source files are deleted, the row
            // is removed and a success event is reported.
            @Override
            public void onOrderInformationExisted(VideoUploadInformationBean information) {
                //文件夹已存在，不能重新上传，此时进行删除
                if (information.isRemoteVideo()) {
                    StFileUtil.getInstance().deleteFile(information.getScreenRecordFilePath());
                    StFileUtil.getInstance().deleteFile(information.getAudioFilePath());
                }
                //更新当前列表
                adapter.removeSelectedOrder(information.getOrderRecordId());
                //上报订单上传成功事件
                reportOrderUploadSuccessEvent(information.getOrderRecordId());
            }

            // Resets the stored status under the "recordId_videoIndex" key, keeping everything
            // except the OSS path, and then uploads the same bean again through the current
            // helper.
            @Override
            public void onOssPathNotAvailable(VideoUploadInformationBean information) {
                //OSS路径不可用，需要进行重新鉴权
                getStatusManager().resetOrderVideoUploadStatusWithOutOssPath(information.getOrderRecordId() + "_" + information.getVideoIndex());
                //重新上传
                orderUploadHelper.reUpload(information);
            }

            @Override
            public void onLoginTimeout() {
                //关闭Dialog
                closeUploadDialog();
                //当前界面已经过时，需要重新登录
                showLoginTimeoutDialog();
            }
        });
        // Starts the upload; the dialog appears only when the helper calls onStart.
        orderUploadHelper.upload(videoUploadMap);
    }

    @Override
    protected void initViews() {
        // The adapter is created over the inherited orders list, so positions from adapter
        // callbacks index straight into orders.
        super.initViews();

        adapter = new Wait2UploadListAdapter(this, orders);
        adapter.setItemOperationListener(new BaseOrderListAdapter.ItemOperationListener() {
            @Override
            public void onRecordButtonClick(final int position, boolean isFirstCreate) {
                // After confirmation, opens the prepare-record screen with request code 11, which
                // onActivityResult answers by finishing this list with RESULT_OK.
                showConfirmDialog(getString(R.string.tip), "重录完成后会覆盖当前的视频，您确定要重新录制吗？", getString(R.string.cancel),
                        getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                //跳转至准备录制界面
                                PrepareRecordActivity.startActivityForResult(Wait2UploadListActivity.this, orders.get(position), orders.get(position).getLatestVideo().isFirstRecord(), orders.get(position).getLatestVideo().isRejected2ReRecord(), 11);
                            }
                        });
            }

            @Override
            public void onItemSelectedStatusChanged() {
                refreshUploadImage();
            }

            @Override
            public void onItemDurationClick(final int position) {
                //获取压缩包和json文件，都存在时上传订单文件
                Order order = orders.get(position);

                //避免空指针异常
                if (order != null) {
                    // The zip path is built next to the picture directory with the directory's
                    // name plus ".zip", for example /a/b/pics gives /a/b/pics.zip. Only the
                    // directory and the JSON file are checked for null; if either is missing, the
                    // details are logged and the app logs are uploaded instead of the order files.
                    long videoIndex = order.getLatestVideo().getVideoIndex();
                    File directory = getAiOrderFileManager().queryAiOrderPicDir(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
                    File jsonFile = getAiOrderFileManager().queryAiOrderVideoTxtFile(usr, String.valueOf(order.getOrderRecordId()), videoIndex);
                    File compressedFile = null;
                    if (directory != null) {
                        compressedFile = new File(directory.getParent(), directory.getName() + ".zip");
                    }
                    if (compressedFile == null || jsonFile == null) {
                        writeLog("点击上传订单文件时，json文件 == " + (jsonFile == null ? "null" : jsonFile.getAbsolutePath()) + "，压缩包文件 == " + (compressedFile == null ? "null" : compressedFile.getAbsolutePath()));
                        //进行日志上传操作
                        LogUploadUtil.autoUpload(Wait2UploadListActivity.this);
                    } else {
                        OrderFileUploadUtil.startUpload(Wait2UploadListActivity.this, order.getOrderId(), compressedFile, jsonFile);
                    }
                }
            }

            @Override
            public void onPlaybackButtonClick(int position) {
                // Plays the latest video of the tapped order, identified by record id and video
                // index.
                long videoIndex = orders.get(position).getLatestVideo().getVideoIndex();
                VideoPlayerActivity.startActivity(Wait2UploadListActivity.this, orders.get(position).getOrderRecordId(), videoIndex);
            }
        });

        /** 设置侧滑菜单创建器 */
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, position) -> {
            // Each row gets a single red delete item on the right side, 70 dip wide and as tall as
            // the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackground(R.color.ST_COLOR_RED_D92531)
                    .setText("删除")
                    .setTextColor(getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF))
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dip70))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });

        /** 设置侧滑菜单点击事件 */
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            // 任何操作必须先关闭菜单，否则可能会出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();

            // Deletion is confirmed before any file or status is touched.
            if (direction == -1) {
                //做删除操作
                if (adapter != null) {

                    showConfirmDialog(getString(R.string.tip), "确定要删除该双录任务吗？", getString(R.string.cancel),
                            getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    //获取要删除订单的recordID，然后删除订单文件并重置上传状态
                                    long recordId = orders.get(adapterPosition).getOrderRecordId();
                                    // Removes the order directory except its txt file and resets
                                    // the upload status under "recordId_videoIndex", so old
                                    // progress does not carry over. Both reads use adapterPosition
                                    // and run before adapter.remove.
                                    getAiOrderFileManager().deleteAiOrderDirExceptAiOrderTxtFile(usr, String.valueOf(recordId));
                                    getStatusManager().resetOrderVideoUploadStatus(orders.get(adapterPosition).getOrderRecordId() + "_" + orders.get(adapterPosition).getLatestVideo().getVideoIndex());
                                    //删除当前元素
                                    adapter.remove(adapterPosition);
                                    //刷新Adapter
                                    adapter.notifyDataSetChanged();
                                    StToastUtil.showShort(Wait2UploadListActivity.this, "订单删除成功");
                                }
                            });

                }

            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void appendPage(int page, Collection<Order> orders, int size) {
        // Always passes page 1 to the base class, whatever page was requested.
        super.appendPage(1, orders, size);
    }

    @Override
    protected void loadOrderList(AiOrderStatus status, final int page) {
        // The loading flag blocks a second query until onSuccess clears it.
        if (loading) {
            return;
        }
        // The check is for more than one item, so a list holding a single order is still queried
        // again.
        if (adapter.getItemCount() > 1) {
            // 列表已有数据时不再重复加载
            refreshLayout.setRefreshing(false);
            closeLoadingDialog();
            return;
        }
        loading = true;
        // Orders come from the local file query; on success the list is appended, the refresh
        // indicator stops and the upload icon is refreshed for the current selection.
        AiOrderListQueryInFileHelper.config(this)
                .addListener(new IAiOrderListQueryInFileListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(List<Order> orders) {
                        closeLoadingDialog();
                        refreshLayout.setRefreshing(false);
                        appendPage(page, orders, orders.size());
                        refreshUploadImage();

                        loading = false;
                    }
                })
                .queryAiOrderListInFile();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //设置标题
        setTitleContent("待上传列表");
        setLeftClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onBackPressed();
            }
        });
        // The right icon is the entry point of the upload flow through mOnNonDoubleClickListener.
        setRightIcon(com.galravo.app.R.drawable.ic_upload, mOnNonDoubleClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 comes from the re-record launch in initViews; both handled codes close
        // this screen with RESULT_OK so the caller can refresh.
        if (resultCode == RESULT_OK) {
            if (requestCode == 21) {
                //关闭当前界面
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 11) {
                //重录完成，关闭当前界面
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //正常返回
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen stops any running upload.
        if (orderUploadHelper != null) {
            //退出该界面结束上传操作
            orderUploadHelper.cancelUpload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any upload in progress is also cancelled here, including when another activity such as
        // the player or the prepare-record screen covers this one.
        if (orderUploadHelper != null) {
            orderUploadHelper.cancelUpload();
        }
    }

    /**
     * 启动{@link Wait2UploadListActivity}
     *
     * @param activity 当前页面
     */
    public static void startActivity(Activity activity) {
        // Starts the screen without a request code, so the result set on finishing is only seen by
        // callers that used startActivityForResult.
        Intent intent = new Intent(activity, Wait2UploadListActivity.class);
        activity.startActivity(intent);
    }

}
