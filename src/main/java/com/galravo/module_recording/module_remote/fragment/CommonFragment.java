/*
 * Runs a common (non-file, non-face) phase screen. On view creation it records the phase begin
 * times, shows the phase's TTS text, and then either plays the phase's audio clips one after
 * another or starts a 5s countdown when TTS is off. Sign phases also pick a result code and
 * signing surface from the remote signature method. When the clip chain ends, the code switches
 * the classifier to double face detection and records the TTS finish time. In every sign phase it
 * also enables the next-step button, but only when the signature method isn't 1.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_recording.module_remote.extension.RecordManager;

import java.io.File;

public class CommonFragment extends Fragment {

    private View rootView;

    /**
     * Every piece of phase state (type, text, clip paths, role, TTS switch) is read from this
     * shared manager, and all UI side effects outside this layout go through it.
     */
    private final RecordManager recordManager;
    private TextView tvCommonLittlePhaseTtsContent;

    public CommonFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_common_fragment_root, container, false);
        // initView must run before initEvent, because initEvent writes to
        // tvCommonLittlePhaseTtsContent and would fail on a null view.
        initView();
        initData();
        initEvent();
        return rootView;
    }

    public void initEvent() {
        //准备开始,埋点
        recordManager.setCurrentBigPhaseBeginTime();
        // Both begin times are stamped before any audio starts, so the later finish time covers
        // the whole playback.
        recordManager.setLittlePhaseTTsBeginTime();
        if (recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
            // Sign phases start with next-step hidden; for method 1 nothing in this class shows it
            // again.
            recordManager.hideAndDisableButtonOfNextStep();
            tvCommonLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            int currentLittlePhaseSignType = recordManager.getCurrentLittlePhaseRemoteSignatureMethod();
            // Method 1 sets result code 1 and a signing surface chosen by role; any other value
            // sets result code 3 and hides the sign image.
            if (currentLittlePhaseSignType == 1) {
                recordManager.setCurrentLittlePhaseResultCode(1);
                if (recordManager.isRoleInLocal(recordManager.getCurrentLittlePhaseUserRole())) {
                    //本地端签名
                    recordManager.showAndEnableSignButton();
                } else {
                    recordManager.showCaBoard();
                }
            } else {
                //演示签名或手绘签名
                recordManager.setCurrentLittlePhaseResultCode(3);
                recordManager.setIvSignVisibility(View.GONE);
            }
            // TTS off skips the clip chain entirely, so next-step, classifier and finish-time
            // updates are left to whatever follows the countdown.
            if (recordManager.isTtsOpened()) {
                playNativeSoundInSignLittlePhase(0);
            } else {
                recordManager.start5sCountdown();
            }
        } else {
            tvCommonLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            if (recordManager.isTtsOpened()) {
                playNativeSoundInCommonLittlePhase(0);
            } else {
                recordManager.start5sCountdown();
            }
        }
    }

    /**
     * Plays clip i and passes a callback that requests clip i+1. For example, with clips at
     * indexes 0 and 1, index 2 yields no playable file and ends the chain. If TTS is switched off
     * between clips, the method does nothing and the finish steps never run.
     */
    private void playNativeSoundInCommonLittlePhase(int i) {
        if (recordManager.isTtsOpened()) {//tts开关开启
            String bgmPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
            // A null path, or a file whose size isn't above zero (missing or empty), is treated as
            // the end of the clip list rather than an error.
            if (bgmPath != null && StFileUtil.getInstance().getFileSize(new File(bgmPath)) > 0) {
                recordManager.playBGM(bgmPath, () -> playNativeSoundInCommonLittlePhase(i + 1));
            } else {
                recordManager.showAndEnableButtonOfNextStep();
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    private void playNativeSoundInSignLittlePhase(int i) {
        if (recordManager.isTtsOpened()) {//tts开关开启
            String bgmPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
            if (bgmPath != null && StFileUtil.getInstance().getFileSize(new File(bgmPath)) > 0) {
                recordManager.playBGM(bgmPath, () -> playNativeSoundInSignLittlePhase(i + 1));
            } else {
                //tts完成
                if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() != 1) {
                    //演示签名或手绘签名，点击下一步==放弃签名
                    recordManager.showAndEnableButtonOfNextStep();
                }
                if (recordManager.getCurrentLittlePhaseType() != LittlePhase.PHASE_TYPE.SIGN.getValue()) {
                    recordManager.hideAndDisableButtonOfNextStep();
                }
                recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    private void initData() {

    }

    private void initView() {
        tvCommonLittlePhaseTtsContent = rootView.findViewById(R.id.tv_commonLittlePhaseTtsContent);
    }
}
