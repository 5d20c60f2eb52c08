package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.galreza.asr.AsrHelper;
import com.galreza.asr.IAsrLoadListener;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.R;
import com.galravo.ai.StAi;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.listener.IFileListDownloadListener;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_recording.module_remote.listener.IInitSignListener;
import com.galravo.module_recording.torlaRio.helper.FacePairHelper;
import com.galravo.module_recording.torlaRio.helper.GetFilePopInformationHelper;
import com.galravo.module_recording.torlaRio.ktv.bean.SentenceBean;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.core.SignCommentBaseControl;
import com.galravo.module_signatureAndComment.core.SignCommentControl;

import result.ResultDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    protected Video video;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected Order order;
    protected FileNameCache fileNameCache = new FileNameCache();
    //  分类器
    private boolean classifyCompleted = true;
    private final byte[] object = new byte[0];
    //  ASR
    private AsrHelper mAsrHelper;
    //  H5预加载工具
    private H5PreLoadManager mH5PreLoadManager;
    int restartTimes = 0;
    private int clickTime = 0;
    String mTtsSentencesDetail;
    private SignCommentBaseControl signCommentControl;

    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    private ConstraintLayout clAskLittlePhase;
    private ConstraintLayout clStateLittlePhase;
    private ConstraintLayout clArtificialReadLittlePhase;
    private ConstraintLayout clFileShowLittlePhase;
    private ConstraintLayout clCardShowLittlePhase;
    private ConstraintLayout clCommonLittlePhase;
    private ConstraintLayout clFacePairLittlePhase;
    private ConstraintLayout clSignatureLittlePhase;
    private TextView tvClassifyHintAndResult;
    TextView tvFacePairTip;
    private TextView tvTimeCost;
    private ImageView iv_sign;
    private Button btnNextStep;
    private LinearLayout btnReTry;
    private ConstraintLayout mCtlH5Preload;

    private View v_black;
    //音画质检测
    private RecyclerView rcv_quality_test_root;
    private LinearLayout ll_quality_test_result;
    private TextView tv_quality_check_passed;
    private TextView tv_additional_recording;
    private TextView tvRecord;
    private TextView tvRecordEnd;


    private void executeNextLittlePhase() {
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        if (littlePhase.getLittlePhaseStatus() != 11)
            return;
        else if (littlePhase.getLittlePhaseStatus() == 11)
            littlePhase.setLittlePhaseStatus(12);
        initClassifierType();

        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        showQualityTestView();
        hideQualityTestView();

        if (video.isSignSkip(littlePhase)) {
            executeNextStep(littlePhase.getIdentityNum());
        } else {
            dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
            saveBeginTimeOfCurrentStep();
        }
    }

    private void executeQualityTestNextLittlePhase() {
        if (bigPhase == null)
            return;
        if (littlePhase.getLittlePhaseStatus() != 11)
            return;
        else if (littlePhase.getLittlePhaseStatus() == 11)
            littlePhase.setLittlePhaseStatus(12);
        initClassifierType();

        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        showQualityTestView();
        hideQualityTestView();
        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();

    }


    private void faceCompareFailed(FacePairHelper facePairHelper, Bitmap card, Bitmap selfie, int matchStatus) {
        if (card != null) {
            toFacePair(facePairHelper, card, selfie, matchStatus);
        } else {
            tvClassifyHintAndResult.setVisibility(View.VISIBLE);
            tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record), null, null);
            tvClassifyHintAndResult.setText("人脸识别不通过：无匹配证件");
            clFacePairLittlePhase.setVisibility(View.INVISIBLE);
            saveBitmapToVideoDir(selfie, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
            showAndEnableButtonOfNextStep();
        }
    }

    final void facePairFailed(Bitmap selfie) {
        String concatText;
        boolean cardShowAndCardPop = video.isHaveCardShowAndCardPop(mBigPhaseList);
        if (cardShowAndCardPop) {
            concatText = "请确保您的人脸在框中";
            tvFacePairTip.setText(concatText);
            concatText = "人脸识别不通过，请核实客户身份";
        } else {
            concatText = "人脸识别未通过";
        }
        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
        tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record), null, null);
        tvClassifyHintAndResult.setText(concatText);
        clFacePairLittlePhase.setVisibility(View.INVISIBLE);
        saveBitmapToVideoDir(selfie, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
        if (restartTimes >= 2 || !cardShowAndCardPop) {
            restartTimes = 0;
            showAndEnableButtonOfNextStep();
        } else {
            btnReTry.setVisibility(View.VISIBLE);
            hideAndDisAbleButtonOfNextStep();
        }

    }

    private BigPhase findNextQualityTestBigPhase() {
        for (BigPhase phase : mBigPhaseList) {
            if (phase.getBigPhaseSequence() > bigPhase.getBigPhaseSequence() && phase.isAdditionalRecord()) {
                phase.setRectifyFlag(1);
                return phase;
            }
        }
        return bigPhase;
    }

    private Bitmap getCroppedBitmap(Bitmap bitmap, ClassifierBox box) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthF = width;
        int left = (int) (box.getLeftX() * widthF);
        float heightF = height;
        int top = (int) (box.getLeftY() * heightF);
        int boxWidth = (int) (widthF * box.getWidth());
        int boxHeight = (int) (heightF * box.getHeight());
        // widen the box by a quarter of its size on each side, clamped to the bitmap
        int cropLeft = Math.max(left - boxWidth / 4, 0);
        int cropTop = Math.max(top - boxHeight / 4, 0);
        int cropWidth = boxWidth + boxWidth * 2 / 4;
        int cropHeight = boxHeight + boxHeight * 2 / 4;
        return Bitmap.createBitmap(bitmap, cropLeft, cropTop,
                cropLeft + cropWidth > width ? width - cropLeft : cropWidth,
                cropTop + cropHeight > height ? height - cropTop : cropHeight);
    }

    private SentenceBean getSentenceBeanFromFile() {
        SentenceBean bean = new SentenceBean();
        List<SentenceBean.SentenceData> sentenceList = new ArrayList<>();
        try {
            JSONArray sentences = new JSONObject(mTtsSentencesDetail).optJSONObject(littlePhase.getLittlePhaseMp3Name())
                    .optJSONArray("sentences");
            Objects.requireNonNull(sentences);
            for (int i = 0; i < sentences.length(); i++) {
                String beginTime = sentences.getJSONObject(i).optString("begin_time");
                String endTime = sentences.getJSONObject(i).optString("end_time");
                String text = sentences.getJSONObject(i).optString("text");
                sentenceList.add(new SentenceBean.SentenceData(beginTime, endTime, text));
            }
        } catch (Exception e) {
            AsyncLogger.Logging("tts构建失败",
                    "orderRecordId = " + video.getOrderRecordId() + ", mp3Name = " + littlePhase.getLittlePhaseMp3Name()
                            + ", error:" + e.getMessage());
        }
        bean.setSentences(sentenceList);
        return bean;
    }

    private void hideAllLittlePhaseView() {
        clAskLittlePhase.setVisibility(View.GONE);
        clStateLittlePhase.setVisibility(View.GONE);
        clArtificialReadLittlePhase.setVisibility(View.GONE);
        clFileShowLittlePhase.setVisibility(View.GONE);
        clCardShowLittlePhase.setVisibility(View.GONE);
        clCommonLittlePhase.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        iv_sign.setVisibility(View.GONE);
        clSignatureLittlePhase.setVisibility(View.GONE);
    }

    final void hideAndDisAbleButtonOfNextStep() {
        btnNextStep.setVisibility(View.GONE);
        btnNextStep.setEnabled(false);
        clickTime = 1;
    }

    private void hideQualityTestResult() {
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.GONE);
        ll_quality_test_result.setVisibility(View.GONE);
        tv_additional_recording.setVisibility(View.GONE);
        rcv_quality_test_root.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
    }


    private void initAiModelResource() {
        StAi.config(this).addListener(new IAiInitListener() {
            @Override
            public void onFailure(long code, String msg) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAiModelResource();
                    }
                });
            }

            @Override
            public void onStart() {
                showUploadOrDownloadDialog("资源初始化中...");
            }

            @Override
            public void onSuccess() {
                initClassifier();
            }
        }).init();
    }


    private void downloadResourceZipFile() {
        File asrFileInFileDir = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        if (asrFileInFileDir == null || !asrFileInFileDir.exists() || !TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f", StMd5Util.getFileMd5(asrFileInFileDir))) {
            AiResourceFileManager.getInstance().deleteResourceDir();
            final File zipFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
            if (zipFile != null) {
                StFileDownloadHelper.config(BaseAiOrderRecordActivity.this).addListener(new IStFileDownloadListener() {
                    @Override
                    public void onSuccess() {
                        unZipResourceFile(zipFile.getAbsolutePath());
                    }

                    @Override
                    public void onStart() {
                        showUploadOrDownloadDialog("资源包下载中...");
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                downloadResourceZipFile();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int percent) {
                        updateUploadOrDownloadDialog(percent);
                    }
                }).download(zipFile.getAbsolutePath(), "http://resources.example/android/aiResource/resource20191227.zip");
            } else {
                showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downloadResourceZipFile();
                    }
                });
            }
        } else {
            initAsrService();
        }
    }


    final void initAsrService() {
        File asrFileInFileDir = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        mAsrHelper = AsrHelper.config(this, asrFileInFileDir).addAsrLoadListener(new IAsrLoadListener() {
            @Override
            public void isAsrLoadStart() {
                showUploadOrDownloadDialog("语音模型加载中...");
            }

            @Override
            public void asrLoadingProgress(int loadProgress) {
                updateUploadOrDownloadDialog(loadProgress);
            }

            @Override
            public void isAsrLoadFailed() {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog("语音模型加载失败，请重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAsrService();
                    }
                });
            }

            @Override
            public void isAsrLoadSuccess() {
                updateUploadOrDownloadDialog(100);
                queryAiOrderRecordDetail();
            }
        });
    }


    final void downloadTtsMp3File(String ttsSentencesDetail, final long totalDownloadLinkNum) {
        try {
            JSONObject jsonObject = new JSONObject(ttsSentencesDetail);
            Iterator<String> iterator = jsonObject.keys();
            List<AiOrderFileInfo> mp3Locals = new ArrayList<>();
            while (iterator.hasNext()) {
                String next = iterator.next();
                String ttsMp3Info = jsonObject.optString(next);
                JSONObject ttsMp3Json = new JSONObject(ttsMp3Info);
                String mp3Link = ttsMp3Json.optString("audio_address");
                AiOrderFileInfo mp3Download = new AiOrderFileInfo();
                String mp3FileName = next + "_" + 0;
                File mp3File = AiOrderFileManager.getInstance().addMp3File(currentUser, String.valueOf(order.getOrderRecordId()), mp3FileName);
                mp3Download.setFile(mp3File);
                mp3Download.setDownloadLink(mp3Link);
                mp3Locals.add(mp3Download);
            }
            StFileListDownloadHelper.config(this)
                    .addListener(new IFileListDownloadListener() {
                        int downloadNum = 0;

                        @Override
                        public void onStart() {
                            showUploadOrDownloadDialog(getString(R.string.msg_loading));
                        }

                        @Override
                        public void onProgress(int progress) {
                            updateUploadOrDownloadDialog((int) ((downloadNum * 100L + progress) / totalDownloadLinkNum));
                        }


                        /**
                         * @param alreadyNum 下载成功文件数
                         * @param totalNum   总文件数
                         */
                        @Override
                        public void onFailure(String exception, int alreadyNum, int totalNum) {
                            downloadNum = alreadyNum;
                            closeUploadOrDownloadDialog();
                            showBackToPrePageOrRetryConfirmDialog(exception, new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    downloadTtsMp3File(ttsSentencesDetail, totalDownloadLinkNum);
                                }
                            });
                        }

                        /**
                         * @param alreadyNum 下载成功文件数
                         * @param totalNum   总文件数
                         */
                        @Override
                        public void onSuccess(int alreadyNum, int totalNum) {
                            downloadNum = alreadyNum;
                            closeUploadOrDownloadDialog();
                            executeNextLittlePhase();
                        }
                    }).download(mp3Locals);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initClassifier() {
        if (MnnHelperManager.mnnHelperManager == null) {
            MnnHelperManager.mnnHelperManager = new MnnHelperManager(this, true, this::downloadResourceZipFile);
        } else {
            MnnHelperManager.mnnHelperManager.setContext(this);
            downloadResourceZipFile();
        }
        initClassifierType();

        MnnHelperManager.mnnHelperManager.setClassifierListener(new IClassifierListener() {
            @Override
            public void onResult(final ClassifierResult classifierResult) {
                parseClassifierResult(classifierResult);
            }

            //  释放线程
            @Override
            public void onError() {
                classifyCompleted = true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onRecognizeTimeCost(long timeCost) {
                if (!EnvironmentHelper.isOnline()) {
                    tvTimeCost.setText(timeCost + "ms");
                }

            }
        });
    }

    private void initClassifierType() {
        if (video != null) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType();
        }
    }

    private void initH5PreloadManager() {
        mH5PreLoadManager = new H5PreLoadManager(mCtlH5Preload);
        mH5PreLoadManager.setOnH5PreloadListener(() -> {
            startQualityTest();
            showClassifySuccessToast("阅读完成", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View view) {
                    littlePhase.setLittlePhaseResultCode(1);
                    littlePhase.setPassedByMachine(0);
                    startQualityTest();
                    hideFloatAndH5Preload();
                    executeNextStep(littlePhase.getIdentityNum());
                }
            });
        });
    }


    private void getCardPopInformation() {
        GetFilePopInformationHelper.config(this)
                .addListener(new IBaseResultListener<GetFilePopInformationResult>() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示", msg, "退出",
                                "再试一次", new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        finish();
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        getCardPopInformation();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(GetFilePopInformationResult o) {
                        Video.insertPopInformation(o, mBigPhaseList);
                        closeLoadingDialog();
                        readyToRecordVideo();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onLoginTimeout() {
                        ResultDispatcher.notifyResult(this);
                    }
                })
                .getFilePopInformation(order.getOrderRecordId());
    }

    private void initSign() {
        InitSignHelper initSignHelper = InitSignHelper.config(this).addListener(new IInitSignListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                if (SinosigJumpUtil.isFromSinosig()) {
                    mH5PreLoadManager.refreshSignatureShowH5();
                }
                getCardPopInformation();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(BaseAiOrderRecordActivity.this, msg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
            }
        });
        signCommentControl = new SignCommentControl(this, false);
        signCommentControl.initSign(order, video, initSignHelper);

    }

    private boolean isAllLittlePhasesPassed() {
        for (BigPhase phase : mBigPhaseList) {
            for (LittlePhase little : phase.getLittlePhaseList()) {
                if (little.getLittlePhaseResultCode() == 2) {
                    return false;
                }
            }
        }
        return true;
    }


}
