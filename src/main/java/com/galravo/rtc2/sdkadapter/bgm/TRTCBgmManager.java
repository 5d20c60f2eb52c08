/*
 * Plays background music in two ways. One uses the TRTCCloud BGM calls and repeats a file the
 * requested number of times. The other uses the audio effect manager with publishing on. The
 * wrapper notify stored in mLoopNotify marks the current loop. stopBGM or a new playBGM replaces
 * it, which stops an older wrapper from restarting playback.
 */
package com.galravo.rtc2.sdkadapter.bgm;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

/**
 * 房间内的背景音乐（TTS 音频等）
 */
public class TRTCBgmManager {

    private final TRTCCloud mTRTCCloud;
    private final TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloud.BGMNotify mLoopNotify;

    public TRTCBgmManager(TRTCCloud trtcCloud, TRTCCloudDef.TRTCParams trtcParams) {
        mTRTCCloud = trtcCloud;
        mTRTCParams = trtcParams;
    }

    /**
     * @param path     文件或 url
     * @param loopTime 播放次数（仅 1 次时播完回调）
     * @param bgmVol   音乐音量 0..100
     * @param micVol   混音时的麦克风音量 0..100
     */
    public void playBGM(String path, int loopTime, int bgmVol, int micVol, TRTCCloud.BGMNotify notify) {
        mTRTCCloud.setBGMVolume(bgmVol);
        mTRTCCloud.setMicVolumeOnMixing(micVol);
        // Shared countdown. Example: loopTime 3 replays after the first and second completions and
        // reports completion after the third. A value of 1, 0 or a negative number reports after
        // the first play.
        final int[] remaining = {loopTime};
        mLoopNotify = new TRTCCloud.BGMNotify() {
            @Override
            public void onBGMStart(int errCode) {
                if (notify != null) notify.onBGMStart(errCode);
            }

            @Override
            public void onBGMProgress(long progress, long duration) {
                if (notify != null) notify.onBGMProgress(progress, duration);
            }

            @Override
            public void onBGMComplete(int err) {
                // An error, a superseded wrapper or a spent count each end the loop and pass the
                // completion on to the caller.
                if (err == 0 && mLoopNotify == this && --remaining[0] > 0) {
                    mTRTCCloud.playBGM(path, this);
                } else if (notify != null) {
                    notify.onBGMComplete(err);
                }
            }
        };
        mTRTCCloud.playBGM(path, mLoopNotify);
    }

    /**
     * 以音效管理器播放音乐，同时推给房间内的其他人
     */
    public void playBGM2(int id, String url, TXAudioEffectManager.TXMusicPlayObserver observer) {
        TXAudioEffectManager manager = mTRTCCloud.getAudioEffectManager();
        manager.setMusicObserver(id, observer);
        TXAudioEffectManager.AudioMusicParam param = new TXAudioEffectManager.AudioMusicParam(id, url);
        param.publish = true;
        manager.startPlayMusic(param);
    }

    public void stopBGM() {
        mLoopNotify = null;
        mTRTCCloud.stopBGM();
    }
}
