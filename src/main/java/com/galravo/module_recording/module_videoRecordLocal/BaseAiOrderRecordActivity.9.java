package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.service.FloatCameraViewService;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    /**
     * Read once when the activity is constructed. Type 1 writes mBitmap to the signature path, and
     * type 6 builds per-page PDF signing data.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    public Bitmap mBitmap;
    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    protected CameraView cameraView;
    protected LittlePhase littlePhase;
    protected FileNameCache fileNameCache = new FileNameCache();
    protected final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();
    protected boolean floatViewBound = false;
    protected boolean isQualityTesting;
    private H5PreLoadManager mH5PreLoadManager;
    private ImageView iv_sign;
    private boolean classifyCompleted = true;
    private boolean isReadToTakePicture;
    private int curVideoRecordingTime;
    private TextView tvWarnInfo;
    private FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private TextView tvClassifyHintAndResult;
    private TextView tvCardShowRecognitionBox;
    private TextView tvFileShowRecognitionBox;
    private TextView tv_additional_recording;

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    private void setQualityTestingFlag(Boolean isTesting) {
        isQualityTesting = true;
    }

    protected abstract void setSignConfirmPdfPath(String pdfFilePath);
    protected abstract void startRecordVideo();
    protected abstract void stopRecordVideo();

    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Shows the screen recording error and closes the activity once the dialog button is
            // tapped.
            if (action.equals("record.screen.error")) {
                String errorMsg = intent.getStringExtra("errorMsg");
                showAlertDialog("录屏初始化失败，原因：" + errorMsg + "请重新录制", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }
    }
    /**
     * The back key does nothing, so leaving mid-recording has to go through an explicit exit such
     * as the confirm dialog below.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Read before the action check and kept final because the toast listener uses it after
            // the receiver has returned.
            final int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER", -1);
            if (action.equals("com.galravo.gdym.action.signature.and.comment.result")) {
                // Every result, success or failure, unbinds the float view first.
                unBindFloatViewService();
                int signatureAndCommentResultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1);
                String signatureAndCommentResultResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");
                int signatureAndCommentType = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1);
                switch (signatureAndCommentResultType) {
                    case 1:
                        //签字成功，继续录制
                        if (SinosigJumpUtil.isFromSinosig()) {
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        iv_sign.setEnabled(false);
                        String signImageFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                        String commentImageFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                        switch (signatureAndCommentType) {
                            case 1:
                                if (inputInformationType == 1) {
                                    String fullPhotoPath = signImageFilePath;
                                    StFileUtil.getInstance().saveBitmapToJPEGFile(mBitmap, fullPhotoPath);
                                }
                                // The image name array is cleared first, so the phase holds only
                                // the signature image saved here.
                                littlePhase.resetLittlePhaseImageNameArray();
                                String littlePhaseImageName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                // This local bitmap, decoded from the signature file, shadows the
                                // field. It supplies the width and height recorded below, which
                                // are 0 when decoding gives null.
                                Bitmap mBitmap = StImageUtil.imagePath2Bitmap(signImageFilePath);
                                saveBitmapToVideoDir(mBitmap, littlePhaseImageName);
                                if (inputInformationType == 6) {
                                    //生成 SignConfirmData ,存储到 signConfirmDataMap 中
                                    if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName()))
                                        signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                    // Entries are grouped per original offline file name. The list
                                    // for a file is created once and then only appended to, so
                                    // repeated signatures on the same file accumulate.
                                    int signSrcWidth = 0;
                                    try {
                                        // A missing or non-numeric width extra makes parseInt
                                        // throw, and the catch leaves the source width at 0.
                                        signSrcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    List<SignConfirmData> signConfirmDataFileList = signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName());
                                    SignConfirmData signConfirmData = new SignConfirmData(
                                            littlePhase.getIdCardNum(),
                                            littlePhase.getOfflineOriginalFileName(),
                                            signImageFilePath,
                                            intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                            (mBitmap == null ? 0 : mBitmap.getWidth()),
                                            (mBitmap == null ? 0 : mBitmap.getHeight()),
                                            signSrcWidth + "",
                                            false
                                    );
                                    signConfirmDataFileList.add(signConfirmData);

                                }
                                littlePhase.addLittlePhaseImageNameToArray(littlePhaseImageName);
                                break;

                            case 2:
                                // The array is cleared even when no comment path arrives, which
                                // leaves the phase with no image name in that case.
                                littlePhase.resetLittlePhaseImageNameArray();
                                if (commentImageFilePath != null && !commentImageFilePath.equals("")) {
                                    String commentImageName = fileNameCache.putCaOfCommentPhotoNameInList();
                                    Bitmap commentBitmap = StImageUtil.imagePath2Bitmap(commentImageFilePath);
                                    saveBitmapToVideoDir(commentBitmap, commentImageName);
                                    littlePhase.addLittlePhaseImageNameToArray(commentImageName);

                                      //添加到 本地 pdf 按页签字 需要的对象
                                    if (inputInformationType == 6) {
                                        //生成 SignConfirmData ,存储到 signConfirmDataMap 中
                                        //xOffset：签字分辨率宽 / 2 -  签字宽  /2
                                        if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName()))
                                            signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                        int signSrcWidth = 0;
                                        try {
                                            signSrcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Centres the comment image on the signing width. For
                                        // example, source width 1080 and a comment bitmap 480 wide
                                        // give (1080 - 480) * 0.5 = 300. With a source width of 0
                                        // the offset comes out negative.
                                        int xOffset = (int) ((signSrcWidth - (commentBitmap == null ? 0 : commentBitmap.getWidth())) * 0.5);
                                        List<SignConfirmData> signConfirmDataFileList = signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName());
                                        SignConfirmData signConfirmData = new SignConfirmData(
                                                littlePhase.getIdCardNum(),
                                                littlePhase.getOfflineOriginalFileName(),
                                                commentImageFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                                xOffset + "",
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                                (commentBitmap == null ? 0 : commentBitmap.getWidth()),
                                                (commentBitmap == null ? 0 : commentBitmap.getHeight()),
                                                signSrcWidth + "",
                                                true
                                        );
                                        signConfirmDataFileList.add(signConfirmData);
                                    }
                                }
                                break;
                        }
                        // The next step runs only once the success toast view leaves the window,
                        // not immediately.
                        showClassifySuccessToast(signatureAndCommentResultResult, new SimpleViewAttachListener() {
                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                executeNextStep(identifyNumber);
                            }
                        });
                        break;
                    case 2:
                        // On failure types 2 and 3 the sign button is re-enabled and the float
                        // view is marked unbound, so signing can start again. Type 2 shows a
                        // toast; type 3 puts the text in the hint view.
                        iv_sign.setEnabled(true);
                        floatViewBound = false;
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this, signatureAndCommentResultResult == null ? "" : signatureAndCommentResultResult);
                        break;
                    case 3:
                        iv_sign.setEnabled(true);
                        floatViewBound = false;
                        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                        tvClassifyHintAndResult.setText(signatureAndCommentResultResult == null ? "" : signatureAndCommentResultResult);
                        break;
                }
                // Runs for every result type, including unrecognised ones, and closes the loading
                // dialog opened by the loading action.
                closeLoadingDialog();

            } else if (action.equals("com.galravo.gdym.action.show.loading.dialog")) {
                // The sign button stays disabled and the float view is closed while the loading
                // dialog shows. A later result re-enables the button only for failure types.
                iv_sign.setEnabled(false);
                //关闭浮窗
                unBindFloatViewService();
                String loadingResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                showLoadingDialog(loadingResult);

            } else if (action.equals("com.galravo.gdym.action.signature.fail.exit")) {
                finish();
            }
        }
    }

    private class MyFloatViewServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myFloatViewServiceBinder = (FloatCameraViewService.MyFloatViewServiceBinder) service;
            myFloatViewServiceBinder.getService().setServiceCallback(() -> {
                // The callback can arrive after the activity is gone, and then it does nothing.
                // Otherwise it marks the float view unbound, allows pictures again and resumes the
                // camera.
                if (!ContextUtil.isAlive(BaseAiOrderRecordActivity.this))
                    return;
                floatViewBound = false;
                isReadToTakePicture = true;
                cameraViewManager.onResume();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder = null;
        }

    }

    protected abstract void finishRecordingFlow();

    /**
     * Mirrors the frame, then returns a crop around the first box whose padded top-left corner
     * lies inside the central three quarters of the image. Returns null for a null bitmap, for an
     * empty map, or when no box qualifies. Box coordinates are fractions of the image size.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, Map<Integer, ClassifierBox> boxMap) {

        if (bitmap == null)
            return null;

        // 水平翻转
        Matrix matrixFlipHorizontal = new Matrix();
        matrixFlipHorizontal.postScale(-1, 1);
        // The flip happens before any box is applied, so box fractions are measured on the
        // mirrored image rather than the raw one.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixFlipHorizontal, true);

        // 临时变量
        int width, height, x, y, w, h;
        int paddingW, paddingH;
        Bitmap tempBitmap = null;

        // 循环截取图片
        Collection<ClassifierBox> boxCollection = boxMap.values();
        for (ClassifierBox box : boxCollection) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            x = (int) (width * box.getLeftX());
            y = (int) (height * box.getLeftY());
            w = (int) (width * box.getWidth());
            h = (int) (height * box.getHeight());

            // 根据比例算出填充值
            paddingW = w / 4;
            paddingH = h / 4;

            // 去除负数 裁剪左边 以及 上面
            x = x - paddingW;
            // Each box grows by a quarter of its size on the left and top. For example, width
            // 1000, leftX 0.3 and box width 0.2 give x 300 and w 200. Padding 50 moves x to 250,
            // and the corner is then clamped at zero.
            y = y - paddingH;
            x = Math.max(x, 0);
            y = Math.max(y, 0);

            // 增加宽高
            w = w + w * 2 / 4;
            // Width and height grow by half, so the example spans 250 to 550. Both are then
            // trimmed to width - x and height - y, so the crop never passes the right or bottom
            // edge.
            h = h + h * 2 / 4;

            // 裁剪右边和下面 避免宽高超出原图
            w = x + w > width ? width - x : w;
            h = y + h > height ? height - y : h;

            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + w + " 高：" + h + " x=" + x + " y=" + y);

            // The test uses the padded, clamped corner. With width 1000, a box whose x is 125 or
            // less, or 875 or more, is skipped and the next box is tried. The map's iteration
            // order decides which qualifying box wins.
            boolean available = x > width / 8 && x < width * 7 / 8
                    && y > height / 8 && y < height * 7 / 8;
            if (available) {
                // 截取图片
                tempBitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
                break;
            }
        }

        return tempBitmap;
    }

    private void initCameraViewManager() {
        cameraViewManager.initVideoMode(cameraView, new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException e) {
                String errorMessage = "";
                // Any camera error, whether its reason is known or not, ends in a dialog whose
                // button closes the activity. The reason only picks the message.
                switch (e.getReason()) {
                    case 1:
                        errorMessage = "相机服务初始化失败，";
                        break;
                    case 2:
                        errorMessage = "前置摄像头采集失败，可能有其他应用正在使用前置摄像头，";
                        break;
                    case 3:
                        errorMessage = "由于系统服务错误，前置摄像头被强制关闭了，";
                        break;
                    case 4:
                        errorMessage = "前置摄像头截取图片信息失败，";
                        break;
                    case 5:
                        errorMessage = "前置摄像头获取视频信息信息失败，";
                        break;
                    case 6:
                        errorMessage = "无法找到可用的前置摄像头，";
                        break;
                    default:
                        errorMessage = "前置摄像头初始化失败，";
                        break;
                }
                showAlertDialog("摄像头信息采集失败：" + errorMessage + "请重新进入后尝试。", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                cameraViewManager.setCameraOrientation(orientation);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // Frames are dropped while a classification is pending. The flag is cleared just
                // before identify and has to be set back to true elsewhere, or no further frame is
                // classified. A null bitmap leaves the flag untouched, so the next frame is still
                // accepted.
                if (!classifyCompleted) {
                    return;
                }
                result.toBitmap(bitmap -> {
                    if (bitmap != null) {

                        classifyCompleted = false;

                        MnnHelperManager.mnnHelperManager.identify(littlePhase.getIdentityNum(), bitmap, curVideoRecordingTime);
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                // Video completion goes straight to recordCompletion.
                recordCompletion();
            }
        });
    }

    // 设置补录按钮可见性
    private void setAdditionalRecordingVisibilityForCompleteView(int visibility) {
        tv_additional_recording.setVisibility(visibility);
    }

    private void setAdditionalRecordingVisibilityForTestList(int visibility) {
        tv_additional_recording.setVisibility(visibility);
    }

    protected abstract void showQualityTestView();

    protected abstract void hideQualityTestView();

    protected abstract boolean isSignatureRequired();

    protected abstract void onRecordingStateChanged(boolean start);

    protected abstract void resetRecordingState();

    protected abstract void onSignConfirmDataLoaded(boolean success, List<SignConfirmData> signConfirmDataList);

    protected abstract void loadResource(String url, OnResourceReadyListener listener);

    protected abstract void refreshRecordingView();

    protected abstract void jumpToNextActivity();

    private void cardShowRecognitionBoxWhenPassed() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }

    private void cardShowRecognitionBoxWhenRejected() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }

    private void fileShowRecognitionBoxWhenPassed() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }

    private void fileShowRecognitionBoxWhenRejected() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }

    final void playNativeSoundAsrRetry(int index) {
        ktvAudioPlayer.play(this, com.galravo.app.R.raw.asr_retry, new KTVAudioPlayer.OnStateChangedListener() {
            @Override
            public void onPrepare(int duration) {
            }

            @Override
            public void onCompletion() {
                // ASR starts only after the retry prompt finishes. The expected answer is split on
                // "/" into keywords, and an empty answer yields one empty keyword.
                String[] keywords = littlePhase.getLittlePhaseAnswer().split("/");
                startAsrService(index, keywords);
            }
        });
    }

    private void playNativeSoundBeforeRecording() {
        ktvAudioPlayer.play(this, com.galravo.app.R.raw.speech, new KTVAudioPlayer.OnStateChangedListener() {
            @Override
            public void onPrepare(int duration) {
            }

            @Override
            public void onCompletion() {
                // The warning is hidden and the 3-second countdown starts only once the prompt
                // audio completes.
                tvWarnInfo.setVisibility(View.GONE);
                start3sCountdown();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setNestedScrollViewTouchEvent(NestedScrollView rl, TextView tvSubtitle) {
        rl.setOnTouchListener((v, event) -> onNestedScrollViewTouch(tvSubtitle, rl, v, event));
    }

    private void showDialogWhenGestureDownOrExit() {
        // Only the confirm button has a listener. It logs the exit and finishes the activity.
        showConfirmDialog(getString(R.string.tip), "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？", "继续录制", "确认退出", null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                AsyncLogger.Logging("现场双录", "点击返回结束录制");
                finish();
            }
        });
    }
}
