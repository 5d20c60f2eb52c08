/*
 * Shows the statement little phase's title and TTS text, scrolled back to the top. It then either
 * plays the phase audio and advances to the next step, or starts a five-second countdown. The
 * isNeedTts value given to the constructor is passed to initEvent from onCreateView.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_recording.module_remote.extension.RecordManager;

import java.io.File;

public class StateFragment extends Fragment {

    private View rootView;
    private TextView tvStateLittlePhaseTitle;
    private TextView tvStateLittlePhaseTtsContent;
    private ScrollView svStateLittlePhaseTtsContent;
    private final RecordManager recordManager;
    private final boolean isNeedTts;

    public StateFragment(RecordManager recordManager, boolean isNeedTts) {
        this.recordManager = recordManager;
        this.isNeedTts = isNeedTts;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_state_fragment_root, container, false);
        initView();
        initData();
        initEvent(isNeedTts);
        return rootView;
    }

    private void initData() {

    }

    private void initView() {
        tvStateLittlePhaseTitle = rootView.findViewById(R.id.tv_stateLittlePhaseTitle);
        svStateLittlePhaseTtsContent = rootView.findViewById(R.id.sv_stateLittlePhaseTtsContent);
        tvStateLittlePhaseTtsContent = rootView.findViewById(R.id.tv_stateLittlePhaseTtsContent);
    }

    /**
     * The countdown starts when TTS is off or isPlayTTs is false; audio plays only when both are
     * true.
     */
    public void initEvent(boolean isPlayTTs) {
        recordManager.setLittlePhaseTTsBeginTime();
        tvStateLittlePhaseTitle.setText(recordManager.getCurrentLittlePhaseTitle());
        svStateLittlePhaseTtsContent.scrollTo(0, 0);
        tvStateLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        if (recordManager.isTtsOpened() && isPlayTTs) {
            // The id is captured once and passed unchanged through every step of the chain, so
            // executeNextStep receives the id read when playback began.
            int littlePhaseIdentityNum = recordManager.getCurrentLittlePhaseIdentityNum();
            playNativeSoundInStateLittlePhase(0, littlePhaseIdentityNum);
        } else {
            recordManager.start5sCountdown();
        }
    }

    /**
     * Each playBGM completion plays the next index. At the first null path or zero-size file, the
     * next-step button is enabled, the classifier is reset, the finish time is recorded and the
     * next step runs. If TTS is turned off mid-chain, the chain stops with none of these steps.
     */
    private void playNativeSoundInStateLittlePhase(final int fileIndex, final int littlePhaseIdentityNum) {
        if (recordManager.isTtsOpened()) {
            String path = recordManager.getCurrentLittlePhaseMp3FilePath(fileIndex);
            if (null == path || StFileUtil.getInstance().getFileSize(new File(path)) <= 0L) {
                recordManager.showAndEnableButtonOfNextStep();
                recordManager.initClassifierType();
                recordManager.setLittlePhaseTTsFinishTime();
                recordManager.executeNextStep(littlePhaseIdentityNum);
            } else {
                recordManager.playBGM(path, () -> {
                    playNativeSoundInStateLittlePhase(fileIndex + 1, littlePhaseIdentityNum);
                });
            }
        }
    }
}
