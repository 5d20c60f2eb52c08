/*
 * Clarity check for the area inside a detection box. init starts a worker that constructs
 * ClarityDetectionUtil and then notifies the listener on the main thread. classifyBitmap turns the
 * box into a four-float array, asks ClarityDetectionUtil for a verdict and stores it in a volatile
 * flag that isClearly reads.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.imagedetection.ClarityDetectionUtil;

/**
 * 清晰度检测：对检测框内的图像分块判断清晰度（stCvCore）
 */
public class MnnClearlyHelper {
    /**
     * Volatile so that a value written on one thread is visible to readers on another.
     */
    private volatile boolean clearly = false;

    private MnnClearlyHelper(Context context, ICvInitListener listener) {
        // 在子线程加载stCvCore，完成后在主线程回调
        StThreadPoolUtil.getInstance().execute(() -> {
            // The instance is not kept; only constructing it matters here.
            new ClarityDetectionUtil();
            new Handler(Looper.getMainLooper()).post(() -> {
                // A null listener simply gets no notification.
                if (listener != null) {
                    listener.onSuccess();
                }
            });
        });
    }

    public static MnnClearlyHelper init(Context context, ICvInitListener listener) {
        return new MnnClearlyHelper(context, listener);
    }

    /**
     * 判断检测框内是否清晰，结果由isClearly读取
     *
     * @param patchSize 分块边长（像素）
     * @param patchSum  至少需要的清晰分块数
     */
    public void classifyBitmap(Bitmap bitmap, ClassifierBox box, int patchSize, int patchSum) {
        // A null bitmap or box counts as not clear.
        if (bitmap == null || box == null) {
            clearly = false;
            return;
        }
        float[] boxArray = {box.getLeftX(), box.getLeftY(), box.getRightX(), box.getRightY()};
        // Corners are passed as left, top, right, bottom, in the box's normalized form, together
        // with the bitmap's full width and height.
        clearly = ClarityDetectionUtil.getBoxArrayClearly(bitmap, boxArray, bitmap.getWidth(), bitmap.getHeight(), patchSize, patchSum);
    }

    public boolean isClearly() {
        return clearly;
    }

    public void setClearly(boolean clearly) {
        this.clearly = clearly;
    }

    public void close() {
        // Closing only resets the result to not clear.
        clearly = false;
    }
}
