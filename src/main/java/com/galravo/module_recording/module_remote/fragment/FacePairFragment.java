/*
 * Runs the face-pairing phase screen. On view creation it stamps begin times, shows the pairing
 * layout with an animated head box and the TTS text, and plays the phase's clips in sequence. Once
 * the clips run out, or at once when TTS is off, setFacePair turns on double face detection plus
 * face recognition and raises the getting-face flag. hideAllViews, showAllViews and
 * restartFacePair are public for outside callers. restartFacePair re-arms capture without
 * replaying audio or restamping times.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_recording.module_remote.extension.RecordManager;

import java.io.File;

public class FacePairFragment extends Fragment {

    private View rootView;

    private final RecordManager recordManager;
    private TextView tvFacePairLittlePhaseTtsContent;
    private ImageView ivFacePairHeadBox;
    private ConstraintLayout clFacePairLittlePhase;

    public FacePairFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private void initView() {
        clFacePairLittlePhase = rootView.findViewById(R.id.cl_facePairLittlePhase);
        tvFacePairLittlePhaseTtsContent = rootView.findViewById(R.id.tv_facePairLittlePhaseTtsContent);
        ivFacePairHeadBox = rootView.findViewById(R.id.iv_facePairRecognitionBox);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The three init calls must keep this order, since initEvent uses the views that initView
        // looks up.
        rootView = inflater.inflate(R.layout.childview_face_pair_fragment_root, container, false);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    public void initEvent() {
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        // The animation is loaded with the manager's context, so it does not depend on this
        // fragment being attached.
        ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(recordManager.getContext(), R.anim.anim_head_box));
        tvFacePairLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        if (recordManager.isTtsOpened()) {//tts开关开启
            playNativeSoundInFacePairLittlePhase(0);
        } else {
            setFacePair();
        }
    }

    /**
     * Recurses through clip indexes via the playBGM callback. A null path or a zero-size file ends
     * the chain, and a TTS switch turned off mid-chain stops it without calling setFacePair.
     */
    private void playNativeSoundInFacePairLittlePhase(int i) {
        if (recordManager.isTtsOpened()) {//tts开关开启
            String bgmPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
            if (bgmPath != null && StFileUtil.getInstance().getFileSize(new File(bgmPath)) > 0) {
                recordManager.playBGM(bgmPath, () -> playNativeSoundInFacePairLittlePhase(i + 1));
            } else {
                //tts完成
                setFacePair();
            }
        }
    }

    private void setFacePair() {
        // Both classifiers are passed together, so face detection and recognition run at the same
        // time during pairing.
        recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
        recordManager.setGettingFace(true);
        recordManager.setLittlePhaseTTsFinishTime();
    }

    private void initData() {

    }

    public void hideAllViews() {
        // The null guard lets this run before onCreateView has looked up the views. showAllViews
        // and restartFacePair have no such guard and need the views to exist.
        if (clFacePairLittlePhase != null && ivFacePairHeadBox != null) {
            clFacePairLittlePhase.setVisibility(View.GONE);
            if (ivFacePairHeadBox.getAnimation() != null) {
                ivFacePairHeadBox.clearAnimation();
            }
        }
    }

    public void showAllViews() {
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
    }

    public void restartFacePair() {
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(recordManager.getContext(), R.anim.anim_head_box));
        tvFacePairLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        recordManager.setGettingFace(true);
        // Clears the manager's message map, so stale results from the previous pairing attempt are
        // not reused after the restart.
        recordManager.clearMsgMap();
    }
}
