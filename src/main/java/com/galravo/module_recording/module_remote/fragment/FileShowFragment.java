/*
 * Runs the file-display phase screen. It sets the TTS text and the red recognition box, then picks
 * one of three displays. An H5 popup shows only the recognition box. A sign-show phase uses a PDF
 * when both global config flags equal 1; otherwise it uses a drawing board fed from the remote
 * file info, or the box when there is none. Any other type shows a plain PDF. Next it stamps begin
 * times and plays the clip chain, which ends by enabling next step and the double-face and
 * file-show classifiers. Outside callers flip the box between red and green.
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
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

public class FileShowFragment extends Fragment {

    private View rootView;

    private final RecordManager recordManager;
    private TextView tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox;

    public FileShowFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_file_show_fragment_root, container, false);
        initView();
        initData();
        initEvent();
        return rootView;
    }

    public void initEvent() {
        if (recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            // Every branch starts with the rejected (red) box, so a pass must be signalled from
            // outside through fileShowRecognitionBoxWhenPassed.
            fileShowRecognitionBoxWhenRejected();
            showHideRecognitionBox(true);
        } else {
            tvFileShowLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());
            fileShowRecognitionBoxWhenRejected();
            if (recordManager.getCurrentLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                // Both global settings must equal 1 for the signature to be shown as a PDF; any
                // other combination falls through to the board path.
                if (MainApplication.getGlobalConfig().getSignShowType() == 1 && MainApplication.getGlobalConfig().getUploadSignCommentType() == 1) {
                    boolean fileShowResult = recordManager.showSignByPdfFile();
                    showPdf(fileShowResult);
                } else {
                    // With no remote file info there is nothing to load into the board, so only
                    // the recognition box is shown.
                    if (recordManager.getCurrentLittlePhaseRemoteFileInfo() == null) {
                        showHideRecognitionBox(true);
                    } else {
                        showHideRecognitionBox(false);
                        //画板接口
                        recordManager.setDoubleFaceDetectionResultVisibility(View.GONE);
                        recordManager.setBoardContainerVisibility(View.VISIBLE);
                        // The board accepts input, and shows the read-note view, only when the
                        // phase role is on the local side.
                        recordManager.setBoardContainerEnable(recordManager.isRoleInLocal());
                        recordManager.addBoardContainerPdfImageFiles(recordManager.getCurrentLittlePhaseRemoteFileInfo().getTotalPages(), recordManager.getCurrentLittlePhaseRemoteFileInfo().getUrl());
                        recordManager.setBoardContainerIfShowReadNoteView(recordManager.isRoleInLocal());
                        // Sequences are sent plus one, so big sequence 0 and little sequence 2 go
                        // out as 1 and 3.
                        recordManager.sendGroupMessage(MsgFactory.createMsgShowConfirm(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
                    }
                }
            } else {
                //展示普通pdf文件
                boolean fileShowResult = recordManager.showPdfFile();
                showPdf(fileShowResult);
            }
        }
        //准备开始,埋点
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();
        playNativeSoundInFileShowLittlePhase(0);
    }

    /**
     * Plays regardless of the TTS switch. Each clip's callback requests the next index, and a null
     * path or zero-size file ends the chain with the finish steps.
     */
    private void playNativeSoundInFileShowLittlePhase(int i) {
        String bgmPath = recordManager.getCurrentLittlePhaseMp3FilePath(i);
        if (bgmPath != null && StFileUtil.getInstance().getFileSize(new File(bgmPath)) > 0) {
            recordManager.playBGM(bgmPath, () -> playNativeSoundInFileShowLittlePhase(i + 1));
        } else {
            //tts完成,显示下一步按钮
            recordManager.showAndEnableButtonOfNextStep();
            recordManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
            recordManager.setLittlePhaseTTsFinishTime();
        }

    }

    private void initView() {
        tvFileShowLittlePhaseTtsContent = rootView.findViewById(R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = rootView.findViewById(R.id.tv_fileShowRecognitionBox);
    }

    private void initData() {

    }

    /**
     * Showing the box also asks the manager for texture bitmaps, presumably for file recognition;
     * hiding it asks for none. This keeps box visibility and bitmap capture in step.
     */
    private void showHideRecognitionBox(boolean show) {
        tvFileShowRecognitionBox.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            recordManager.setNeedTextureBitmap();
        } else {
            recordManager.setNoNeedTextureBitmap();
        }
    }

    /**
     * A successful display hides the box and the face-detection result and sends the same
     * show-confirm message as the board path. A failed display falls back to the recognition box.
     */
    private void showPdf(boolean showResult) {
        if (showResult) {
            showHideRecognitionBox(false);
            recordManager.setDoubleFaceDetectionResultVisibility(View.GONE);
            recordManager.sendGroupMessage(MsgFactory.createMsgShowConfirm(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
        } else {
            showHideRecognitionBox(true);
        }
    }

    public void fileShowRecognitionBoxWhenRejected() {
        // The null check lets callers use this before onCreateView has run; initEvent also calls
        // it after initView has set the view.
        if (tvFileShowRecognitionBox != null) {
            tvFileShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_red);
        }
    }

    public void fileShowRecognitionBoxWhenPassed() {
        if (tvFileShowRecognitionBox != null) {
            tvFileShowRecognitionBox.setBackgroundResource(R.drawable.bg_ai_record_recognition_box_green);
        }
    }
}
