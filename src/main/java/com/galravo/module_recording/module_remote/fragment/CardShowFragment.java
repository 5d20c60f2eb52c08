/*
 * Shows a card-capture step or a popup holding a certificate image. initEvent reads the step's id
 * type. Physical card types show the capture frame with a horizontal or vertical recognition box,
 * then either play a chain of clips and set the classifiers at its end, or set them at once and
 * start a countdown. Popup types load the image from a URL under a timeout while popup clips play,
 * and fall back to the capture frame when the URL is empty. imageLoadState and isPopTTSFinished
 * link the image callbacks and the clip chain: the confirm button appears only after both have
 * ended and the local role check passes. Confirm queues a pass result, then a stop-phase message,
 * and closes the popup.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

/**
 * 电子证照 凭证 展示 Fragment
 */
public class CardShowFragment extends Fragment {
    /**
     * Shared step state and all side effects go through this manager, which is supplied by the
     * constructor.
     */
    private final RecordManager recordManager;
    private View rootView;
    //卡证类页面
    private TextView tvCardShowLittlePhaseTtsContent;
    /**
     * The capture layout and the popup layout below are always set to opposite visibility by
     * cardShowView.
     */
    private ConstraintLayout clCardShowLittlePhase;
    //弹窗
    private ConstraintLayout clLicensePopup;
    private Button btnLicenseConfirm;
    /**
     * 图片加载 0 加载中  1 加载成功 -1 加载失败
     */
    protected int imageLoadState = 0;
    /**
     * This box switches between a horizontal and a vertical shape, and its background switches
     * between red and green.
     */
    private TextView tvCardShowRecognitionBox;
    private PhotoView ivLicense;
    /**
     * Only the end of the popup clip chain sets this to true. If synthesis is off it stays false,
     * so the load callbacks never show the confirm button.
     */
    private boolean isPopTTSFinished;
    /**
     * Holds the image-load timeout timer, or null after a running timer has been cancelled.
     */
    private StTimerHelper mCardTimeoutHelper;

    public CardShowFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * A timer that has already finished is not cancelled here, and the field keeps it until the
     * next start replaces it.
     */
    private void cancelCardShowHelper() {
        if (mCardTimeoutHelper != null && mCardTimeoutHelper.isRunning()) {
            mCardTimeoutHelper.cancel();
            mCardTimeoutHelper = null;
        }
    }

    /**
     * 卡证显示界面
     *
     * @param isShowLicensePopup true 显示卡证界面，false 显示电子证照弹窗
     */
    private void cardShowView(boolean isShowLicensePopup) {
        // The start times are stored on every call, so each route into the step restarts the
        // timing.
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();
        // true shows the capture layout and hides the popup; false does the reverse.
        int cardShowVisibility = isShowLicensePopup ? View.VISIBLE : View.GONE;
        clCardShowLittlePhase.setVisibility(cardShowVisibility);
        int licensePopupVisibility = !isShowLicensePopup ? View.VISIBLE : View.GONE;
        clLicensePopup.setVisibility(licensePopupVisibility);

        tvCardShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());//显示语句
        // The recognition state is reset through the manager before the box is made visible again.
        recordManager.cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);
    }

    /**
     * 凭证url为空时改为展示卡证识别界面，否则弹窗展示凭证图片
     *
     * @param url url
     */
    private void credentialsPop(String url, ClassifierType classifierType, OnResourceReadyListener listener) {
        // A null or empty URL switches to the capture route with the given classifier type instead
        // of a popup.
        if (TextUtils.isEmpty(url)) {
            showLicense(classifierType);
        } else {
            // The clip chain starts before the image load, and the two can finish in either order;
            // whichever finishes second is what shows the confirm button.
            playNativeSoundInLicensePopupLittlePhase(0);
            cardShowView(false);
            loadPopImage(url, listener);
            //弹窗展示时不再需要保存纹理图像
            recordManager.setNoNeedTextureBitmap();
        }
    }

    /**
     * Binds the views, attaches the shared click listener and gives the confirm button a rectangle
     * background built from the configured main colour.
     */
    private void initView() {
        //卡证页面
        tvCardShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_cardShowLittlePhaseTtsContent);
        //卡证提示框
        tvCardShowRecognitionBox = rootView.findViewById(R.id.tv_cardShowRecognitionBox);
        clCardShowLittlePhase = rootView.findViewById(R.id.clCardShow);
        //电子证照弹窗
        clLicensePopup = rootView.findViewById(R.id.clElecPopShow);
        ivLicense = rootView.findViewById(R.id.ivLicense);
        btnLicenseConfirm = rootView.findViewById(R.id.btnLicenseConfirm);
        btnLicenseConfirm.setOnClickListener(mOnNonDoubleClickListener);

        int mainColor = ConfigDataHelper.getInstance().getMainColor();
        btnLicenseConfirm.setBackground(DrawableHelper.getInstance().getRectDrawableColor(mainColor, 6, 0, 0));
    }

    /**
     * The confirm button is disabled at once to block repeat taps, and the detach callback enables
     * it again. On a loaded image the callback runs when the success toast leaves the window.
     * Otherwise it runs immediately and the image view is cleared.
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int vId = v.getId();
            if (vId == R.id.btnLicenseConfirm) {
                btnLicenseConfirm.setEnabled(false);
                // The pass result uses the same plus-one sequences as the other messages, with
                // value 1 and the text 识别通过.
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum()
                        , recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, "识别通过"));
                // This callback closes the popup, queues the stop-phase message and re-enables the
                // button, so the phase ends only after the toast has gone.
                SimpleViewAttachListener listener = new SimpleViewAttachListener() {
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        hideLicense();
                        recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(recordManager.getCurrentLittlePhaseIdentityNum()
                                , recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
                        btnLicenseConfirm.setEnabled(true);
                    }
                };
                //图片加载不成功的情况下不弹出提示而直接隐藏和移除
                if (imageLoadState == 1) {
                    recordManager.showClassifySuccessToast("识别通过", listener);
                } else {
                    listener.onViewDetachedFromWindow(v);
                    Glide.with(ivLicense).clear(ivLicense);
                }
            }
        }
    };

    /**
     * The timeout starts before the load, so a load that hangs is reported through the same
     * onLoadFailed path as a real failure.
     */
    private void loadPopImage(String imgUrl, OnResourceReadyListener listener) {
        GlideUtils.LoadImgListener loadImgListener = new GlideUtils.LoadImgListener() {
            @Override
            public void onResourceReady(Bitmap resource) {
                cancelCardShowHelper();
                // The state is set to 1 before the outside listener runs, so isPopImageReady
                // already returns true inside it.
                imageLoadState = 1;
                if (listener != null) {
                    listener.onResourceReady(resource);
                }
                // If the clips are still playing, the chain's end shows the button instead,
                // because it tests for imageLoadState not equal to 0.
                if (isPopTTSFinished && recordManager.isRoleInLocal(2)) {
                    btnLicenseConfirm.setVisibility(View.VISIBLE);
                }
                // A loaded image records result code 1 with machine flag 0, while a failed load
                // records 2 with flag 1.
                recordManager.setCurrentLittlePhaseResultCode(1);
                recordManager.setCurrentLittlePassedByMachine(0);
            }

            @Override
            public void onLoadFailed() {
                StToastUtil.showShort("图片加载失败！");
                cancelCardShowHelper();
                // A failed load sets the state to -1, which the end of the clip chain still treats
                // as a finished load, so the confirm button can still appear and close the step.
                imageLoadState = -1;
                recordManager.setCurrentLittlePhaseResultCode(2);
                recordManager.setCurrentLittlePassedByMachine(1);
                if (isPopTTSFinished && recordManager.isRoleInLocal(2)) {
                    btnLicenseConfirm.setVisibility(View.VISIBLE);
                }
            }
        };
        // The value 10 is passed to the timer's setMaxTime, and when the timer completes it
        // reports the load as failed.
        startCardShowWhenTimeout(10, loadImgListener);
        GlideUtils.loadForBitmap(recordManager.getContext(), imgUrl, ivLicense, loadImgListener);
    }

    /**
     * 事件绑定
     */
    public void initEvent() {
        // The flags are reset first, so running initEvent again for a new step starts clean; only
        // the popup route later turns the texture bitmap back off.
        recordManager.setNeedTextureBitmap();
        isPopTTSFinished = false;
        imageLoadState = 0;
        // An id type that matches no branch leaves the views as they were, after the resets above.
        int idType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        // 如果是身份证正面
        if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == idType) {
            //界面展示
            cardShowView(true);
            //设置提示框
            turnCardShowRecognitionBoxToHorizontal();
            //正面
            if (recordManager.isTtsOpened()) {
                // With synthesis on, the classifiers are set only at the end of the clip chain;
                // without it they are set at once and the countdown starts.
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_FRONT);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
                recordManager.start5sCountdown(); // 开始5秒倒数计时
            }
        } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == idType) {
            cardShowView(true);
            turnCardShowRecognitionBoxToHorizontal();
            //证件背面
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_BACK);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
                recordManager.start5sCountdown();// 开始5秒倒数计时
            }
        } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == idType) {
            // Front-of-license goes through showLicense, which shows the capture frame and does
            // the same play-or-countdown choice as the other card branches.
            turnCardShowRecognitionBoxToVertical();
            showLicense(ClassifierType.LICENSE_FRONT);
        } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == idType) {
            cardShowView(true);
            turnCardShowRecognitionBoxToVertical();
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_BACK);
            } else {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
                // 开始5秒倒数计时
                recordManager.start5sCountdown();
            }
        } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == idType) {
            turnCardShowRecognitionBoxToVertical();
            // Popup types pass saveElectronicBitmap as the listener, so the loaded bitmap is
            // handed to the manager.
            credentialsPop(recordManager.getSalesLicenseUrl(), ClassifierType.LICENSE_FRONT, recordManager::saveElectronicBitmap);
        } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == idType) {
            turnCardShowRecognitionBoxToHorizontal();
            credentialsPop(recordManager.getIdCardFrontUrl(), ClassifierType.ID_CARD_FRONT, recordManager::saveElectronicBitmap);
        } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == idType) {
            turnCardShowRecognitionBoxToHorizontal();
            credentialsPop(recordManager.getIdCardBackUrl(), ClassifierType.ID_CARD_BACK, recordManager::saveElectronicBitmap);
        }
    }

    /**
     * initView runs before initEvent because initEvent uses the bound views.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_card_show_fragment_root, container, false);
        initView();
        initEvent();
        return rootView;
    }

    /**
     * 提示框横版设置
     */
    public void turnCardShowRecognitionBoxToHorizontal() {
        // The horizontal shape has a 257:161 ratio and a 90 dp bottom margin, and the background
        // is reset to red.
        ConstraintLayout.LayoutParams layoutParamsHorizontal = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParamsHorizontal.bottomMargin = StDeviceInfoUtil.dip2px(recordManager.getContext(), 90);
        layoutParamsHorizontal.dimensionRatio = "257:161";
        tvCardShowRecognitionBox.setLayoutParams(layoutParamsHorizontal);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
    }


    /**
     * 提示框竖版设置
     */
    public void turnCardShowRecognitionBoxToVertical() {
        // The vertical shape has a 152:188 ratio and a 65 dp bottom margin, and the background is
        // also reset to red.
        ConstraintLayout.LayoutParams layoutParamsVertical = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
        layoutParamsVertical.bottomMargin = StDeviceInfoUtil.dip2px(recordManager.getContext(), 65);
        layoutParamsVertical.dimensionRatio = "152:188";
        tvCardShowRecognitionBox.setLayoutParams(layoutParamsVertical);
        tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
    }

    /**
     * 卡证显示
     */
    private void playNativeSoundInCardShowLittlePhase(final int playIndex, final ClassifierType classifierType) {
        // Clips play by index until a path is null or empty. Then the next-step button is enabled,
        // the face-detection and card classifiers are set, and the finish time is stored.
        if (recordManager.isTtsOpened()) {
            String playMp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(playIndex);
            if (playMp3FilePath != null && StFileUtil.getInstance().getFileSize(new File(playMp3FilePath)) > 0) {
                recordManager.playBGM(playMp3FilePath, () -> playNativeSoundInCardShowLittlePhase(playIndex + 1, classifierType));
            } else {
                recordManager.showAndEnableButtonOfNextStep();
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    /**
     * 弹窗凭证播报
     */
    private void playNativeSoundInLicensePopupLittlePhase(final int playIndex) {
        // At the end of this chain, the finished flag is set, and if the image has already
        // resolved (state 1 or -1) the confirm button is shown now.
        if (recordManager.isTtsOpened()) {
            String playMp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(playIndex);
            if (playMp3FilePath != null && StFileUtil.getInstance().getFileSize(new File(playMp3FilePath)) > 0) {
                recordManager.playBGM(playMp3FilePath, () -> playNativeSoundInLicensePopupLittlePhase(playIndex + 1));
            } else {
                isPopTTSFinished = true;
                if (imageLoadState != 0) {
                    if (recordManager.isRoleInLocal(2)) {
                        btnLicenseConfirm.setVisibility(View.VISIBLE);
                    }
                }
                // Only face detection is set here, because the popup image takes the place of card
                // recognition.
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    /**
     * This is the capture route, shared by front-of-license and by popups with an empty URL.
     */
    private void showLicense(ClassifierType classifierType) {
        cardShowView(true);
        if (recordManager.isTtsOpened()) {
            playNativeSoundInCardShowLittlePhase(0, classifierType);
        } else {
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
            recordManager.start5sCountdown();// 开始5秒倒数计时
        }
    }

    /**
     * 弹窗图片在限定时间内没有加载出来时，按加载失败处理
     *
     * @param maxTime     超时时间
     * @param imgListener 超时后回调其加载失败
     */
    private synchronized void startCardShowWhenTimeout(int maxTime, GlideUtils.LoadImgListener imgListener) {
        // Any running timer is cancelled before the new one is made, so only the latest load can
        // time out.
        cancelCardShowHelper();
        mCardTimeoutHelper = StTimerHelper.config(recordManager.getContext()).setMaxTime(maxTime).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            // On completion the load is reported as failed through the same listener, while
            // onStart and onProgress do nothing.
            @Override
            public void onCompletion() {
                if (imgListener != null) {
                    imgListener.onLoadFailed();
                }
            }
        });
        mCardTimeoutHelper.start();
    }


    /**
     * AI识别通过后，将识别框设为绿色
     */
    public void cardShowRecognitionBoxWhenPassed() {
        // The null check covers calls made before onCreateView.
        if (tvCardShowRecognitionBox != null) {
            tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_green);
        }
    }

    /**
     * 识别未通过时，将识别框设为红色
     */
    public void cardShowRecognitionBoxWhenRejected() {
        if (tvCardShowRecognitionBox != null) {
            tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
        }
    }

    /**
     * 关闭证照弹窗
     */
    public void hideLicense() {
        // A loaded image stays in the view and only unfinished or failed loads are cleared. The
        // flags are then reset, and the confirm button is made invisible but keeps its layout
        // space.
        cancelCardShowHelper();
        if (imageLoadState != 1) {
            Glide.with(ivLicense).clear(ivLicense);
        }
        imageLoadState = 0;
        isPopTTSFinished = false;
        btnLicenseConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * True only between a successful load and the next hideLicense or initEvent.
     */
    public boolean isPopImageReady() {
        return imageLoadState == 1;
    }
}
