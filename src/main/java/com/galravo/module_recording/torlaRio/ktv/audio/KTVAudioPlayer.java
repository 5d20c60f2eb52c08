/*
 * Plays one audio clip at a time through a single MediaPlayer, either from a path or URL prepared
 * asynchronously or from a raw resource, and reports preparation and completion to a listener
 * given with each call. Each play call first stops and releases the previous player. Completion
 * and errors also end in stop, so the field is null between clips. A separate helper measures a
 * file's duration with a temporary player.
 */
package com.galravo.module_recording.torlaRio.ktv.audio;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.core.util.Consumer;

import com.galravo.base.log.CLog;

import java.io.IOException;

public class KTVAudioPlayer {
    /**
     * The current player. It is replaced by each play call and set to null by stop.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Receives true at the start of each play call, before the previous clip is stopped.
     */
    private Consumer<Boolean> playListener;

    public void setPlayListener(Consumer<Boolean> playListener) {
        this.playListener = playListener;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void pause() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Seeks to the given position in milliseconds, then starts. It does nothing once stop has
     * released the player.
     */
    public void resume(int duration) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(duration);
            mMediaPlayer.start();
        }
    }

    public interface OnStateChangedListener {

        void onCompletion();

        void onPrepare(int duration);
    }

    /**
     * Playback starts in the prepared callback, which first reports the clip's duration in
     * milliseconds to the caller.
     */
    public void play(String path, final OnStateChangedListener onStateChangedListener) {
        if (playListener != null) {
            playListener.accept(true);
        }
        stop();
        try {
            mMediaPlayer = new MediaPlayer();
            // The listeners are attached before prepareAsync, so the prepared callback cannot fire
            // before it is registered.
            setOnStateChangedListener(onStateChangedListener);
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            // On IOException the new player is released and the caller is told playback ended,
            // as on the error path.
            e.printStackTrace();
            stop();
            if (onStateChangedListener != null) {
                onStateChangedListener.onCompletion();
            }
        }
    }

    /**
     * Returns the playback position in milliseconds, or 0 when there is no player.
     */
    public int getCurrentDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void play(Context context, int id, final OnStateChangedListener onStateChangedListener) {
        if (playListener != null) {
            playListener.accept(true);
        }
        stop();

        // MediaPlayer.create returns a player that is already prepared, so the prepared listener
        // set next does not fire and onPrepare is not called on this path. Playback is started
        // directly instead.
        mMediaPlayer = MediaPlayer.create(context, id);
        setOnStateChangedListener(onStateChangedListener);
        onPrepared(mMediaPlayer);
    }

    private void onPrepared(MediaPlayer mp) {
        mMediaPlayer.start();
        mMediaPlayer.setLooping(false);
    }

    private void setOnStateChangedListener(final OnStateChangedListener onStateChangedListener) {
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            if (onStateChangedListener != null) {
                onStateChangedListener.onPrepare(mediaPlayer.getDuration());
            }
            mMediaPlayer.start();
            mMediaPlayer.setLooping(false);
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> KTVAudioPlayer.this.onError(mp, what, extra));
        // The player is released before the caller's onCompletion runs, so isPlaying is already
        // false inside that callback.
        mMediaPlayer.setOnCompletionListener(mp -> {
            stop();
            if (onStateChangedListener != null) {
                onStateChangedListener.onCompletion();
            }
        });
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it then calls the completion
     * listener, and an error also ends in stop and onCompletion.
     */
    private boolean onError(MediaPlayer mp, int what, int extra) {
        CLog.e("KTVAudioPlayer onError what:" + what + ", extra:" + extra);
        return false;
    }

    public void stop() {
        try {
            if (mMediaPlayer != null) {
                // A paused or merely prepared player skips stop and is released directly.
                if (isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Prepares synchronously, blocking the calling thread, and returns the length in milliseconds,
     * or 0 on IOException. The temporary player is released in finally on both paths.
     */
    public int getMp3Duration(String url) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (IOException e) {
            CLog.e("getMp3Duration:" + e.getMessage());
            return 0;
        } finally {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    CLog.e("getMp3Duration release:" + e.getMessage());
                }
            }
        }
    }

}
