// Stand-in for the TRTC/LiteAV SDK's audio effect manager (com.tencent.liteav.audio): the served
// LiteAV builds need native code. Music is played with android.media.MediaPlayer.
package com.tencent.liteav.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays music tracks by id, each with its own MediaPlayer, and reports start and end to the
 * observer set for that id. Callbacks run on the main thread.
 */
public class TXAudioEffectManager {

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        /** How many more times to play after the first, 0 = once. */
        public int loopCount;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    /** Error code reported in onStart/onComplete when the track cannot be played. */
    public static final int ERR_PLAY_FAILED = -4001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Map<Integer, MediaPlayer> players = new HashMap<>();
    private int musicVolume = 100;

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            observers.remove(id);
        } else {
            observers.put(id, observer);
        }
    }

    /** Starts the track; false (and onStart with an error) when it cannot be opened. */
    public boolean startPlayMusic(final AudioMusicParam param) {
        stopPlayMusic(param.id);
        final int id = param.id;
        final MediaPlayer player = new MediaPlayer();
        final int[] loopsLeft = {Math.max(param.loopCount, 0)};
        try {
            player.setDataSource(param.path);
            player.setOnPreparedListener(mp -> {
                applyVolume(mp);
                mp.start();
                TXMusicPlayObserver observer = observers.get(id);
                if (observer != null) {
                    observer.onStart(id, 0);
                }
            });
            player.setOnCompletionListener(mp -> {
                if (loopsLeft[0] > 0) {
                    loopsLeft[0]--;
                    mp.seekTo(0);
                    mp.start();
                    return;
                }
                finish(id, 0);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                finish(id, ERR_PLAY_FAILED);
                return true;
            });
            players.put(id, player);
            player.prepareAsync();
            return true;
        } catch (Exception | Error e) {
            player.release();
            players.remove(id);
            final TXMusicPlayObserver observer = observers.get(id);
            if (observer != null) {
                mainHandler.post(() -> {
                    observer.onStart(id, ERR_PLAY_FAILED);
                    observer.onComplete(id, ERR_PLAY_FAILED);
                });
            }
            return false;
        }
    }

    public void stopPlayMusic(int id) {
        MediaPlayer player = players.remove(id);
        if (player != null) {
            player.release();
        }
    }

    public void pausePlayMusic(int id) {
        MediaPlayer player = players.get(id);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resumePlayMusic(int id) {
        MediaPlayer player = players.get(id);
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /** 0..100 for every track. */
    public void setAllMusicVolume(int volume) {
        musicVolume = Math.max(0, Math.min(100, volume));
        for (MediaPlayer player : players.values()) {
            applyVolume(player);
        }
    }

    private void applyVolume(MediaPlayer player) {
        float v = musicVolume / 100f;
        player.setVolume(v, v);
    }

    private void finish(int id, int errCode) {
        stopPlayMusic(id);
        TXMusicPlayObserver observer = observers.get(id);
        if (observer != null) {
            observer.onComplete(id, errCode);
        }
    }
}
