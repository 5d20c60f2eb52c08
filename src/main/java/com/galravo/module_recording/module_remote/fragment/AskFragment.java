/*
 * Runs one question step of a remote recording. onCreateView inflates the layout, binds the views
 * and wires the replay button, then initEvent records the start times, fills in the title and
 * text, and hides the hint and replay button. It then either plays the step's audio clips from
 * index 0 or starts a five-second countdown when speech synthesis is off. Each finished clip
 * starts the next index. When no playable file is found, speech recognition opens, a show-answer
 * message is queued and the finish time is stored. Outside callers use the public methods to show
 * the hint and replay button and to read the playing flag.
 */
package com.galravo.module_recording.module_remote.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_recording.module_remote.extension.RecordManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;

/**
 * 提问环节
 */
public class AskFragment extends Fragment {

    /**
     * Every step action goes through this manager, which is supplied by the constructor.
     */
    private final RecordManager recordManager;

    public AskFragment(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    private View rootView;
    // 提问环节对应的View
    private TextView tvAskLittlePhaseTitle; // 提问环节，标题
    private ScrollView svAskLittlePhaseTtsContent;// 提问环节,TTS可以滚动
    private TextView tvAskLittlePhaseTtsContent; // 提问环节，文本内容
    // 提问环节，提示
    private TextView tvAskLittlePhaseHint;
    // 回听上一条
    private Button btnAskReplay;

    /**
     * 提问环节的声音是否正在播放
     */
    private boolean mIsAskSoundPlaying;

    /**
     * 播放提问环节的声音
     *
     * @param playIndex 播放的序列
     */
    private void playNativeSoundInAskLittlePhase(final int playIndex) {
        // 是否开启语音合成
        if (recordManager.isTtsOpened()) {
            // The flag is set before the path check so that it stays true across the whole clip
            // chain; only the chain's final branch clears it, and it is never touched when
            // synthesis is off.
            mIsAskSoundPlaying = true;
            // 获取到播放的本地文件路径
            String playMp3FilePath = recordManager.getCurrentLittlePhaseMp3FilePath(playIndex);
            // The chain stops at the first index whose path is null or whose file is empty, so an
            // empty clip in the middle also ends playback of any later ones.
            if (playMp3FilePath != null && StFileUtil.getInstance().getFileSize(new File(playMp3FilePath)) > 0) {
                // 本地文件存在  且文件大小大于0 说明可以播放
                recordManager.playBGM(playMp3FilePath, () -> playNativeSoundInAskLittlePhase(playIndex + 1));
            } else {// 本地文件播放完毕  开启语音识别
                recordManager.openAsr();
                // The answer message carries the big and little phase sequences plus one, so
                // sequence 0 is sent as 1.
                mIsAskSoundPlaying = false;
                // 显示语音识别的结果
                recordManager.addMsgQueue(MsgFactory.createMsgWhenShowAsrAnswer(recordManager.getCurrentLittlePhaseIdentityNum(),
                        recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1));
                recordManager.setLittlePhaseTTsFinishTime();
            }
        }
    }

    /**
     * 事件绑定
     *
     */
    public void initEvent() {
        // Both start times are stored before any playback, so the synthesis time is measured from
        // this call.
        recordManager.setCurrentBigPhaseBeginTime();
        recordManager.setLittlePhaseTTsBeginTime();

        tvAskLittlePhaseTitle.setText(recordManager.getCurrentLittlePhaseTitle());// 标题
        // initEvent is public and may run again on the same views, so the text is scrolled back to
        // the top for each run.
        svAskLittlePhaseTtsContent.scrollTo(0, 0);// 文本滚动
        tvAskLittlePhaseTtsContent.setText(recordManager.getCurrentLittlePhaseTtsContent());// 文本内容
        tvAskLittlePhaseHint.setVisibility(View.GONE);// 隐藏
        hideAskReplayBtn();// 隐藏

        // 是否开启语音合成
        if (recordManager.isTtsOpened()) {
            playNativeSoundInAskLittlePhase(0);
        } else {
            // 开始5秒倒数计时
            recordManager.start5sCountdown();
        }
    }


    /**
     * initView must run before initListener and initEvent, because both use the view fields
     * without null checks.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.childview_ask_fragment_root, container, false);
        initView();
        initListener();
        initData();
        initEvent();
        return rootView;
    }

    /**
     * 显示回复提示
     *
     */
    public void showAskHint() {
        // The null check covers calls made before onCreateView has bound the views.
        if (tvAskLittlePhaseHint != null) {
            String[] answers = recordManager.getCurrentLittlePhaseAnswer();
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);
            // With fewer than two answers the hint is made visible but keeps whatever text it
            // already had.
            if (answers != null && answers.length > 1) {
                //请【】回复<font><big>“没问题”</big></font>或<font><big>“有问题”</big></font>
                tvAskLittlePhaseHint.setText(Html.fromHtml("请" + recordManager.getCurrentLittlePhaseUserRoleStr()
                        + "回复<font><big>“" + answers[0] + "”</big></font>"
                        + "或<font><big>“" + answers[1] + "”</big></font>"));
            }
        }
    }

    /**
     * 数据初始化
     *
     */
    private void initData() {

    }

    /**
     * 事件监听
     *
     */
    private void initListener() {
        // 重听按钮点击事件
        btnAskReplay.setOnClickListener(new OnNonDoubleClickListener() {
            // Replay stops recognition, hides the button and the shown answer, clears the
            // manager's message map and restarts the clip chain from index 0, which reopens
            // recognition when it ends.
            @Override
            public void onNonDoubleClick(View v) {
                recordManager.initClassifierType();// 初始化AI识别类
                recordManager.stopAsrService();
                v.setVisibility(View.GONE);
                recordManager.addMsgQueue(MsgFactory.getMsgHideAsrAnswer());
                recordManager.clearMsgMap();
                tvAskLittlePhaseHint.setVisibility(View.GONE);
                playNativeSoundInAskLittlePhase(0);
            }
        });
    }

    /**
     * 隐藏重听按钮
     */
    public void hideAskReplayBtn() {
        // This uses btnAskReplay without a null check, so it is valid only after onCreateView.
        btnAskReplay.setVisibility(View.GONE);
    }

    /**
     * Returns true from the start of a clip chain until its last clip ends, and stays false when
     * synthesis is off.
     */
    public boolean isAskSoundPlaying() {
        return mIsAskSoundPlaying;
    }

    /**
     * 显示重听按钮
     */
    public void showAskReplayBtn() {
        // Like the hide method, this needs the views bound by onCreateView.
        btnAskReplay.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 提问环节，提问
        tvAskLittlePhaseTitle = rootView.findViewById(R.id.tv_askLittlePhaseTitle);
        // 提问环节TTS,可滚动操作
        svAskLittlePhaseTtsContent = rootView.findViewById(R.id.sv_askLittlePhaseTtsContent);
        // 提问环节，TTS语音文本内容
        tvAskLittlePhaseTtsContent = rootView.findViewById(R.id.tv_askLittlePhaseTtsContent);
        // The hint and replay button are read by the public methods above, so these lookups must
        // succeed for those calls to work.
        tvAskLittlePhaseHint = rootView.findViewById(R.id.tv_askLittlePhaseHint);
        btnAskReplay = rootView.findViewById(R.id.btn_ask_replay);
    }

}
