/*
 * Shows a preloaded web page for the current little phase, reveals a read-confirm button once a
 * five-second timer has finished and the page has reached its bottom, and plays the phase's native
 * audio. getInstance injects the RecordManager, and onCreateView builds the read manager and
 * timer, then passes the argument URL list to the preload view. initEvent calls
 * showCurrentWebView: on success it hides the double-face result and starts audio, otherwise it
 * falls back to the file-show fragment. The timer callback and the scroll listener share
 * isFiveSecond and isScrollToBottom, so whichever of them fires second shows the button.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_base.util.h5preload.CustomH5PreLoadView;
import com.galravo.module_base.util.h5preload.CustomPreLoadLayout;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.ArrayList;

public class H5PreLoadFragment extends Fragment {

    public static final String H5URL_DATAS_KEY = "h5urlDatasKey";
    /**
     * onHiddenChanged skips the first hide after creation; every later hide calls hide().
     */
    public boolean isFirstHide = true;

    private View rootView;
    private CustomH5PreLoadView mH5PreloadView;
    private AlreadyReadManager mAlreadyReadManager;
    private StTimerHelper stTimerHelper;
    private RecordManager recordManager;
    //是否已经拉到底部了
    private boolean isScrollToBottom = false;
    //是否已经过了5秒
    private boolean isFiveSecond = false;

    /**
     * The RecordManager is set through a plain setter rather than the arguments Bundle, so every
     * method that uses it depends on this factory having been called.
     */
    public static H5PreLoadFragment getInstance(RecordManager recordManager) {
        H5PreLoadFragment fragment = new H5PreLoadFragment();
        fragment.setRecordManager(recordManager);
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hide transitions are handled; becoming visible does nothing here.
        if (hidden) {
            // 第一次隐藏时不处理
            if (isFirstHide) {
                isFirstHide = false;
            } else {
                hide();
            }
        }
    }

    /**
     * Must run after onCreateView, because it uses rootView and the views and timer created there.
     */
    public void initEvent() {
        rootView.setVisibility(View.VISIBLE);
        boolean isSuccessDoShowCurrent = showCurrentWebView();
        if (isSuccessDoShowCurrent) {
            recordManager.setDoubleFaceDetectionResultVisibility(View.GONE);
            playNativeSoundInH5FilePopLittlePhase();
        } else {
            recordManager.showFileShowFragment();
            recordManager.setNeedTextureBitmap();
        }
    }

    //H5的播放
    public void playNativeSoundInH5FilePopLittlePhase() {
        // Begin times are recorded even when TTS is off. Audio starts at file index 0 only when
        // TTS is on; otherwise face detection is turned on at once.
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();
        if (recordManager.isTtsOpened()) {
            playNativeSoundInH5FilePopLittlePhase(0);
        } else {
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        }
    }

    @Override
    public void onDestroyView() {
        // The preload view is released before super.onDestroyView, while the field still refers to
        // the old view.
        if (mH5PreloadView != null) {
            mH5PreloadView.release();
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_h5_preload_native, container, false);
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        Bundle bd = getArguments();
        if (null != bd) {
            // If no arguments were set, setData is never called and the preload view keeps
            // whatever data it already had.
            ArrayList datas = (ArrayList) bd.getSerializable(H5URL_DATAS_KEY);
            mH5PreloadView.setData(datas);
        }
    }

    private void initTimer(Context context) {
        // The timer runs for five seconds. On completion it sets isFiveSecond and shows the button
        // at once if the page is already at the bottom or the preload view reports the current
        // page is not full screen; otherwise the scroll listener shows it later.
        stTimerHelper = StTimerHelper.config(context)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onCompletion() {
                        isFiveSecond = true;
                        if (isScrollToBottom || mH5PreloadView.isCurrentViewNotFullScreen()) {
                            showAlreadyRead();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
        stTimerHelper.setMaxTime(5);
    }

    private void initView() {
        mH5PreloadView = rootView.findViewById(R.id.h5PreLoadView);
        TextView tv_read_note = rootView.findViewById(R.id.tv_read_note);
        Button btn_read = rootView.findViewById(R.id.btn_read);
        btn_read.setBackground(DrawableHelper.getInstance().getBtnReadSelector());
        mAlreadyReadManager = new AlreadyReadManager(tv_read_note, btn_read);
        // A read click saves a screenshot and shows a toast. The phase result is only recorded,
        // and the stop message only queued, once the toast view detaches from the window.
        mAlreadyReadManager.setOnReadClickListener(() -> {
            recordManager.saveH5FilePopScreenShot();
            recordManager.showClassifySuccessToast("阅读完成", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Result code 1 is sent with passed-by-machine 0. Sequences are sent
                    // one-based, so big index 0 and little index 2 go out as 1 and 3.
                    recordManager.setCurrentLittlePhaseResultCode(1);
                    recordManager.setCurrentLittlePassedByMachine(0);
                    recordManager.addMsgQueue(MsgFactory.createMsgStopPhase(
                            recordManager.getCurrentLittlePhaseIdentityNum(),
                            recordManager.getCurrentBigPhaseSequence() + 1,
                            recordManager.getCurrentLittlePhaseSequence() + 1));
                }
            });
        });
        initTimer(getActivity());
    }

    //获取本地生成的H5图片数据后进入远程端
    public void afterRemoteReadH5(Consumer<Boolean> consumer) {
        if (isScrollToBottom) {
            remoteRead(consumer);
        } else {
            scrollH5(1f);
            remoteEnd();
            if (null != rootView) {
                rootView.postDelayed(() -> remoteRead(consumer), 300L);
            } else {
                remoteRead(consumer);
            }
        }
    }

    private void remoteRead(Consumer<Boolean> consumer) {
        if (null != consumer) {
            consumer.accept(true);
        }
    }

    private void setRecordManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void showAlreadyRead() {
        // The button is reset before it is shown, so a previous read state does not carry over.
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.VISIBLE);
    }

    public void hide() {
        CLog.e("H5PreLoadFragment hide");
        mH5PreloadView.hide();
    }

    public boolean showCurrentWebView() {
        // Both flags are cleared, the button is hidden and the timer is cancelled, so each shown
        // page starts its gating from scratch.
        isFiveSecond = false;
        isScrollToBottom = false;
        mAlreadyReadManager.resetIsReadyButton();
        mAlreadyReadManager.changeShowStatus(View.GONE);
        stTimerHelper.cancel();
        // Scrolling is allowed, and the timer started, only for the local role.
        mH5PreloadView.setCanScroll(recordManager.isRoleInLocal());
        // show returns null when no page exists for the phase id; the method then returns false.
        CustomPreLoadLayout view = mH5PreloadView.show(recordManager.getCurrentLittlePhaseIdentityNum());
        if (null != view) {
            CLog.e("H5PreLoadFragment show");
            if (recordManager.isRoleInLocal()) {
                stTimerHelper.start();
            }
            view.setOnCustomScrollChangeListener((WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
                // canScrollVertically(1) being false means the page is at its bottom. The flag is
                // set once, later bottom events are ignored, and the button appears only if the
                // five seconds have already passed.
                if (!v.canScrollVertically(1)) {
                    if (isScrollToBottom) {
                        return;
                    }
                    isScrollToBottom = true;
                    if (isFiveSecond) {
                        showAlreadyRead();
                    }
                }
            });
            return true;
        }
        return false;
    }

    public void remoteEnd() {
        mH5PreloadView.remoteEnd();
    }

    /**
     * 1f means the bottom of the page, as afterRemoteReadH5 uses it.
     */
    public void scrollH5(float percentage) {
        mH5PreloadView.remoteScroll(percentage);
    }

    public void refreshSignatureShowH5() {
        // Null-guarded, so it may be called before onCreateView; hide, remoteEnd and scrollH5 need
        // the view to exist.
        if (null != mH5PreloadView) {
            mH5PreloadView.refreshSignatureShowH5();
        }
    }

    /**
     * Plays the files one after another: each playBGM completion calls this method with the next
     * index. The chain ends at the first null path or zero-size file, which switches the
     * classifier to double-face detection and records the finish time. For example, with two
     * files, indices 0 and 1 play and index 2 ends the chain. If TTS is turned off mid-chain, it
     * stops without these end steps.
     */
    private void playNativeSoundInH5FilePopLittlePhase(final int fileIndex) {
        if (recordManager.isTtsOpened()) {
            String path = recordManager.getCurrentLittlePhaseMp3FilePath(fileIndex);
            if (null == path || StFileUtil.getInstance().getFileSize(new File(path)) <= 0L) {
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            } else {
                recordManager.playBGM(path, () -> playNativeSoundInH5FilePopLittlePhase(fileIndex + 1));
            }
        }
    }

}
