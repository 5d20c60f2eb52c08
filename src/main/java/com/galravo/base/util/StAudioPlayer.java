/*
 * Plays audio through a single shared MediaPlayer that each play call releases and replaces via
 * stop(). Resource playback is prepared synchronously by MediaPlayer.create and started
 * immediately. Path playback prepares asynchronously and starts in the prepared callback. On
 * completion the player is released before the caller's listener runs, so isPlaying() is already
 * false inside that callback. getMp3Duration uses its own short-lived player and never touches the
 * shared one.
 */
package com.galravo.base.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.galravo.base.log.CLog;

import java.io.IOException;

public class StAudioPlayer {


    /**
     * Null while nothing is loaded; play assigns it and stop releases it and sets it back to null.
     */
    private MediaPlayer mMediaPlayer;


    @FunctionalInterface
    public interface OnCompletionListener {
        void onCompletion();
    }


    /**
     * Returns milliseconds, or 0 if the source cannot be opened or prepared with an IOException.
     */
    public int getMp3Duration(String path) {

        //获取mp3时长:ms
        MediaPlayer player = new MediaPlayer();
        try {

            player.setDataSource(path);
            player.prepare();
            return player.getDuration();

        } catch (IOException e) {
            return 0;
        } finally {
            // Runs after the return value is computed, so the temporary player is freed on both
            // paths.
            player.release();
        }
    }


    public void pause() {

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void play(Context context, int resid, OnCompletionListener onCompletionListener) {
        stop();
        // create returns an already prepared player, which is why onPrepared can be called
        // directly instead of waiting for a callback.
        mMediaPlayer = MediaPlayer.create(context, resid);
        setOnCompletionListener(onCompletionListener);
        onPrepared(mMediaPlayer);
    }

    public void start() {

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }


    public void stop() {
        try {
            if (mMediaPlayer != null) {
                // stop() is only sent while playing, but release happens for any loaded player so
                // native resources are always freed.
                if (isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {

        }

    }


    public void play(String path, OnCompletionListener onCompletionListener) {

        stop();

        try {

            mMediaPlayer = new MediaPlayer();
            // prepareAsync returns before the source is ready, so starting must wait for this
            // callback.
            mMediaPlayer.setOnPreparedListener(mp -> {
                onPrepared(mp);
            });
            // Returning false from onError makes MediaPlayer go on to fire the completion
            // listener, which releases the player and notifies the caller.
            mMediaPlayer.setOnErrorListener((mp, what, extra) ->
                    onError(mp, what, extra));

            setOnCompletionListener(onCompletionListener);

            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();


        } catch (IOException e) {
            // Opening the source failed, so the half-built player is released and the caller still
            // receives its single completion callback.
            CLog.e("mMediaPlayer setDataSource failed");
            stop();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }


    }


    private void onPrepared(MediaPlayer mp) {
        // Uses the field rather than mp; both refer to the same instance that play just created.
        mMediaPlayer.start();
        mMediaPlayer.setLooping(false);
    }


    private boolean onError(MediaPlayer mp, int what, int extra) {
        CLog.e("mMediaPlayer onError");
        return false;
    }


    private void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mMediaPlayer.setOnCompletionListener(mp -> {
            // Releasing before notifying lets the listener start new playback without clashing
            // with the finished player.
            stop();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }

        });

    }


    public boolean isPlaying() {

        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }


}
