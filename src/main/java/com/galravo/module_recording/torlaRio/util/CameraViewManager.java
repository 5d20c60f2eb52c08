/*
 * Wraps a CameraView for photo or video capture. One of the init methods must run first: it stores
 * the view, sets the mode and attaches the listener. The lifecycle and capture methods then act on
 * that stored view. Video mode records H.264 at a fixed bit rate and picks one video size from
 * those the camera supports, preferring a 16:9 or 9:16 size no smaller than the expected one.
 */
package com.galravo.module_recording.torlaRio.util;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraViewManager {

    private CameraView mCameraView;

    /**
     * Only stored and returned by its accessors; the setter returns this so calls can be chained.
     */
    private int cameraOrientation = 270;        // 摄像头方向

    // 录制视频的宽高
    private int expectPreviewWidth = 720;
    /**
     * getMatchPreviewSize swaps this pair to match each candidate's orientation, so the values can
     * stay swapped between calls.
     */
    private int expectPreviewHeight = 1280;

    /**
     * 根据配置的录制视频尺寸，和手机支持的进行匹配
     * <p>
     * 获取支持的分辨率中第一个 { 宽高都 >= 期望宽高 并且 比例为 16:9 或 9:16 } 的尺寸，
     * 没有匹配时取倒数第二个（只有一个时取第一个）
     *
     * @param supportedPreviewSizes 手机支持的尺寸
     * @return 只包含选中尺寸的列表
     */
    private List<Size> getMatchPreviewSize(List<Size> supportedPreviewSizes) {
        // ascending sort.
        Collections.sort(supportedPreviewSizes);
        // The sort above reorders the caller's list in place, ascending by Size's ordering, so the
        // loop's first hit is the smallest qualifying size.
        int size = supportedPreviewSizes.size();

        Size match = null;
        for (int i = 0; i < size; i++) {
            // Align the expected width/height orientation with the current size.
            Size s = supportedPreviewSizes.get(i);
            if (s.getWidth() > s.getHeight() && expectPreviewWidth < expectPreviewHeight) {
                swapExpectedPreviewWidthAndHeight();
            } else if (s.getWidth() < s.getHeight() && expectPreviewWidth > expectPreviewHeight) {
                swapExpectedPreviewWidthAndHeight();
            }

            // Example: expected 720x1280 and candidate 1920x1080 swaps the expected pair to
            // 1280x720. 1920 ≥ 1280 and 1080 ≥ 720 pass, and 1920*9 = 1080*16 = 17280 makes it the
            // match.
            if (s.getHeight() < expectPreviewHeight || s.getWidth() < expectPreviewWidth) {
                continue;
            }

            if (s.getWidth() * 9 == s.getHeight() * 16 || s.getWidth() * 16 == s.getHeight() * 9) {
                match = s;
                break;
            }
        }

        Size size1 = match;
        if (size1 == null) {
            // With no match it takes the second largest size after sorting, or the only size when
            // there is one; an empty list throws IndexOutOfBoundsException here.
            size1 = supportedPreviewSizes.get(size >= 2 ? size - 2 : 0);
        }

        List<Size> ret = new ArrayList<>(1);
        ret.add(size1);

        return ret;
    }

    private void swapExpectedPreviewWidthAndHeight() {
        // The right side adds old width and old height, assigns the old height to width inside the
        // parentheses and subtracts it, leaving the old width for height: 720 and 1280 become 1280
        // and 720.
        expectPreviewHeight = expectPreviewWidth + expectPreviewHeight - (expectPreviewWidth = expectPreviewHeight);
    }

    /**
     * 初始化 -- 拍照模式
     *
     * @param cameraView       控件
     * @param cameraListener   数据回调
     */
    public void initPictureMode(CameraView cameraView, CameraListener cameraListener) {
        mCameraView = cameraView;

        mCameraView.setMode(Mode.PICTURE);

        mCameraView.addCameraListener(cameraListener);
    }

    /**
     * 初始化 -- 录像模式
     *
     * @param cameraView       控件
     * @param cameraListener   数据回调
     */
    public void initVideoMode(CameraView cameraView, CameraListener cameraListener) {
        mCameraView = cameraView;

        mCameraView.setMode(Mode.VIDEO);

        mCameraView.addCameraListener(cameraListener);

        mCameraView.setVideoCodec(VideoCodec.H_264);
        mCameraView.setVideoBitRate(1677721);

        // CameraView hands its supported sizes to this selector and uses the single size in the
        // returned list.
        mCameraView.setVideoSize(supportedPreviewSizes -> getMatchPreviewSize(supportedPreviewSizes));
    }

    public void onDestroy() {
        if (mCameraView != null) {
            mCameraView.destroy();
        }
    }

    /**
     * Needs an init method to have run, since mCameraView is used without a null check here and in
     * the methods below; only onDestroy checks for null.
     */
    public void onPause() {
        if (mCameraView.isTakingVideo()) {
            stopRecording();
        }
        mCameraView.close();
    }

    public void onResume() {
        if (!mCameraView.isOpened()) {
            mCameraView.open();
        }
    }

    public void startRecording(File file) {
        if (!mCameraView.isTakingVideo()) {
            mCameraView.takeVideo(file);
        }
    }

    public void startRecordingSnapShot(File file) {
        if (!mCameraView.isTakingVideo()) {
            mCameraView.takeVideoSnapshot(file);
        }
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public CameraViewManager setCameraOrientation(int cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
        return this;
    }

    public void setFlash(Flash flash) {
        mCameraView.setFlash(flash);
    }

    public void stopRecording() {
        mCameraView.stopVideo();
    }

    public void takePicture() {
        mCameraView.takePicture();
    }

    public void toggleFacing() {
        mCameraView.toggleFacing();
    }
}
