/*
 * Runs the sign-confirm little phase: it shows the TTS text, requests signature picture
 * information for the order record and the phase's origin file name, and then plays the phase
 * audio. On success with pages and a URL, it opens the board container, which is editable and
 * shows the read note only for the local role. On success it also hides the recognition box and
 * sends a show-confirm group message; on failure it shows the recognition box instead. Both paths
 * start audio at index 0. When the audio runs out, the next-step button is enabled and both the
 * double-face and file-show classifiers are set.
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
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.helper.GetSignaturePictureInformationHelper;
import com.galravo.module_signatureAndComment.listener.GetSignaturePictureInformationListener;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

public class SignConfirmFragment extends Fragment {

    private View rootView;
    private TextView tvFileShowRecognitionBox;
    private TextView tvFileShowLittlePhaseTtsContent;
    private final RecordManager recordManager;

    public SignConfirmFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_sign_confirm_fragment_root, container, false);
        initView();
        initData();
        // initEvent runs after initView because it writes into the text views found there.
        initEvent();
        return rootView;
    }

    private void initData() {

    }

    private void initView() {
        tvFileShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = rootView.findViewById(R.id.tv_fileShowRecognitionBox);
    }

    public void initEvent() {
        // Begin times are recorded before the asynchronous request, so they include the time the
        // request takes.
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();
        tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
        GetSignaturePictureInformationHelper.config(recordManager.getContext()).addListener(new GetSignaturePictureInformationListener() {
            @Override
            public void onSuccess(GetSignaturePictureInformationBean bean) {
                // The board is only filled when the total is positive and the URL is non-null; the
                // remaining success steps run either way.
                if (bean.getTotal() > 0 && bean.getUrl() != null) {
                    recordManager.setBoardContainerVisibility(View.VISIBLE);
                    recordManager.setBoardContainerEnable(recordManager.isRoleInLocal());
                    recordManager.addBoardContainerCAPdfImageFiles(bean.getTotal(), bean.getUrl());
                    recordManager.setBoardContainerIfShowReadNoteView(recordManager.isRoleInLocal());
                }
                tvFileShowRecognitionBox.setVisibility(View.GONE);
                // Sequences are sent one-based, adding 1 to each zero-based index.
                recordManager.sendGroupMessage(
                        MsgFactory.createMsgShowConfirm(
                                recordManager.getCurrentLittlePhaseIdentityNum(),
                                recordManager.getCurrentBigPhaseSequence() + 1,
                                recordManager.getCurrentLittlePhaseSequence() + 1
                        )
                );
                playNativeSoundInSignConfirmLittlePhase(0);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(long code, String msg) {
                tvFileShowRecognitionBox.setVisibility(View.VISIBLE);
                playNativeSoundInSignConfirmLittlePhase(0);
            }
        }).getSignatureInformation(recordManager.getOrderRecordId(), recordManager.getCurrentLittlePhaseOriginFileName());
    }

    /**
     * Unlike the H5 variant, there is no TTS check: audio plays whenever files exist. The chain
     * advances on each playBGM completion and ends at the first null path or zero-size file.
     */
    private void playNativeSoundInSignConfirmLittlePhase(final int fileIndex) {
        String path = recordManager.getCurrentLittlePhaseMp3FilePath(fileIndex);
        if (null == path || StFileUtil.getInstance().getFileSize(new File(path)) <= 0L) {
            recordManager.showAndEnableButtonOfNextStep();
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
            recordManager.setLittlePhaseTTsFinishTime();
        } else {
            recordManager.playBGM(path, () -> {
                playNativeSoundInSignConfirmLittlePhase(fileIndex + 1);
            });
        }
    }
}
