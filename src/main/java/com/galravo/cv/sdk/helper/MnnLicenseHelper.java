/*
 * Runs a license front/back detection model using the same pipeline: identify resizes the bitmap
 * to a 300 by 300 input tensor, normalizes it, runs the session and reads the box, label and score
 * outputs. parseClassifierResult turns these into ten boxes and records which label passed its
 * threshold. It also sends each passing box to an optional MnnClearlyHelper. isLicenseFront,
 * isLicenseBack and isLicenseClearly expose the result once identify has run.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * 执照分类模型
 */
public class MnnLicenseHelper extends BaseMnnHelper {
    /**
     * A score must be strictly above 0.9 to count for either label; both values are shared by
     * every instance.
     */
    public static float THRESHOLD_Front = 0.9f;                    //执照正面分类阈值
    public static float THRESHOLD_Back = 0.9f;                     //执照反面分类阈值
    /**
     * Starts at -1 but is not reset between runs, so it keeps the last recorded label.
     */
    private int licenseResult = -1;
    private boolean licenseClearly = false;
    private final HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();   //模型结果使用下标获取
    private final ClassifierBox[] classifierBoxes = new ClassifierBox[10];
    private MnnClearlyHelper mnnClearlyHelper;

    private MnnLicenseHelper(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener listener) {
        super(context, ModelType.MODEL_LICENSE, listener);
        this.mnnClearlyHelper = mnnClearlyHelper;
    }

    /**
     * Needs at least 40 box floats and a classifier array at least as long as scores.
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] classifier, float[] scores) {
        classifierBoxHashMap.clear();
        for (int i = 0; i < classifierBoxes.length; i++) {
            // Each pair of values is read swapped; box 1, for example, reads elements 5, 4, 7, 6.
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4],
                    boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }

        // There is no break, so each passing box overwrites key 1 and licenseResult and triggers
        // its own clarity check, and the last passing box wins. When none passes, the map is empty
        // but licenseResult keeps its earlier value.
        for (int i = 0, n = scores.length; i < n; i++) {
            if (((int) classifier[i] == 0 && scores[i] > THRESHOLD_Front)
                    || ((int) classifier[i] == 1 && scores[i] > THRESHOLD_Back)) {
                classifierBoxHashMap.put(1, classifierBoxes[i]);
                licenseResult = (int) classifier[i];
                if (mnnClearlyHelper != null) {
                    mnnClearlyHelper.classifyBitmap(bitmap, classifierBoxes[i], 20, 6);
                }
            }
        }
    }


    @Override
    protected void reshapeInput() {
        super.reshapeInput();
        int[] inputDims = inputTensor.getDimensions();
        // The batch size is set to 1 before the session reshape so the session's buffers match the
        // input, and initBuffers then uses that shape.
        inputDims[0] = 1;
        inputTensor.reshape(inputDims);
        session.reshape();
        initBuffers();
    }

    @Override
    public boolean identify(Bitmap bitmap) {
        // A failed base check skips inference and leaves the earlier results in place.
        if (!super.identify(bitmap)) {
            return false;
        }
        long before = System.currentTimeMillis();
        // With mean 127.5 and a factor of 1/127.5, pixel values 0 to 255 map to about -1 to 1.
        float[] normal = {0.007843138f, 0.007843138f, 0.007843138f};
        float[] mean = {127.5f, 127.5f, 127.5f};
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = mean;
        config.normal = normal;
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;
        Matrix matrix = new Matrix();
        matrix.postScale((float) 300 / (float) bitmap.getWidth(), (float) 300 / (float) bitmap.getHeight());
        // The inverse maps tensor coordinates back to the bitmap; a 150-pixel-tall bitmap scales
        // by 2, inverted to 0.5.
        matrix.invert(matrix);
        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        MNNNetInstance.Session.Tensor tensor = null;

        session.run();
        CLog.e("执业证模型耗时为" + (System.currentTimeMillis() - before) + "ms");
        tensor = session.getOutput(boxesOutputName);
        float[] boxes = tensor.getFloatData();

        tensor = session.getOutput(labelsOutputName);
        float[] classifier = tensor.getFloatData();

        tensor = session.getOutput(scoresOutputName);
        outputScores = tensor.getFloatData();

        // 保存分类结果到缓冲区
        parseClassifierResult(bitmap, boxes, classifier, outputScores);
        return true;
    }

    private float[] outputScores;


    /**
     * Without a clearly helper, this returns whatever setLicenseClearly last stored.
     */
    public boolean isLicenseClearly() {
        if (mnnClearlyHelper != null) {
            licenseClearly = mnnClearlyHelper.isClearly();
        }

        return licenseClearly;
    }

    public void setLicenseClearly(boolean licenseClearly) {
        this.licenseClearly = licenseClearly;
        if (mnnClearlyHelper != null) {
            mnnClearlyHelper.setClearly(false);
        }
    }

    public static MnnLicenseHelper init(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener listener) {
        return new MnnLicenseHelper(context, mnnClearlyHelper, listener);
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * This is the live map, cleared at the start of each parse.
     */
    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public float[] getOutputScores() {
        return outputScores;
    }

    public boolean isLicenseBack() {
        return licenseResult == 1;
    }

    public boolean isLicenseFront() {
        return licenseResult == 0;
    }

    /**
     * Lets callers reset the label, for example to -1 before a new frame, since parsing does not
     * reset it.
     */
    public void setLicenseResult(int licenseResult) {
        this.licenseResult = licenseResult;
    }
}
