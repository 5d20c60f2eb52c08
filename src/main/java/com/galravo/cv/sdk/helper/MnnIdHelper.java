/*
 * Runs an ID-card front/back detection model on a bitmap and records which side was found.
 * identify scales the bitmap into a 300 by 300 input tensor, normalizes it and runs the session.
 * It then reads the box, label and score outputs and passes them to parseClassifierResult. That
 * method keeps the first box whose score clears its label's threshold and stores its label in
 * idCardResult, which isIdFront and isIdBack read. When a MnnClearlyHelper is present, the chosen
 * box also goes to it for a clarity check, and isIdClearly reads that helper's result back, so
 * results are only meaningful after identify has run.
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
 * 身份证正反面分类模型
 */

public class MnnIdHelper extends BaseMnnHelper {
    /**
     * Scores must be strictly above these to count, 0.9 for both labels; being public static, they
     * are shared by every instance.
     */
    public static float THRESHOLD_Front = 0.9f;                    //身份证正面分类阈值
    public static float THRESHOLD_Back = 0.9f;                     //身份证反面分类阈值
    /**
     * -1 means no box passed; otherwise this holds the winning box's label, 0 or 1.
     */
    private int idCardResult = -1;
    private boolean idClearly = false;
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();   //模型结果使用下标获取
    private final ClassifierBox[] classifierBoxes = new ClassifierBox[10];
    private MnnClearlyHelper mnnClearlyHelper;

    private MnnIdHelper(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener listener) {
        super(context, ModelType.MODEL_ID, listener);
        this.mnnClearlyHelper = mnnClearlyHelper;
    }

    /**
     * Expects at least 40 box floats, four per box for ten boxes, and a classifier array at least
     * as long as scores; shorter arrays make the indexing throw.
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] classifier, float[] scores) {
        // Resetting here means a frame in which no box passes reports neither front nor back and
        // leaves the map empty.
        idCardResult = -1;
        classifierBoxHashMap.clear();

        for (int i = 0; i < classifierBoxes.length; i++) {
            // Each box takes its four values with each pair swapped; box 2, for example, reads
            // elements 9, 8, 11, 10 in that order.
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4],
                    boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }

        for (int i = 0; i < scores.length; i++) {
            // Label 0 is tested against THRESHOLD_Front and label 1 against THRESHOLD_Back. The first box that passes
            // wins; the map key is always 1.
            if (((int) classifier[i] == 0 && scores[i] > THRESHOLD_Front)
                    || ((int) classifier[i] == 1 && scores[i] > THRESHOLD_Back)) {
                classifierBoxHashMap.put(1, classifierBoxes[i]);
                idCardResult = (int) classifier[i];
                if (mnnClearlyHelper != null) {
                    mnnClearlyHelper.classifyBitmap(bitmap, classifierBoxes[i], 20, 6);
                }
                break;
            }
        }
    }


    @Override
    protected void reshapeInput() {
        super.reshapeInput();
        int[] inputdims = inputTensor.getDimensions();
        // Forces batch size 1; the session reshape has to follow the tensor reshape so its buffers
        // match, and initBuffers then works on that shape.
        inputdims[0] = 1;
        inputTensor.reshape(inputdims);
        session.reshape();
        initBuffers();
    }

    @Override
    public boolean identify(Bitmap bitmap) {
        // When the base check fails, no inference runs and the result, map and scores from the
        // previous call stay unchanged.
        if (!super.identify(bitmap)) {
            return false;
        }
        long before = System.currentTimeMillis();
        // MNN computes (pixel - mean) * normal per channel, so 0 becomes about -1 and 255 about 1.
        float[] normal = {0.007843138f, 0.007843138f, 0.007843138f};
        float[] mean = {127.5f, 127.5f, 127.5f};
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = mean;
        config.normal = normal;
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;
        Matrix matrix = new Matrix();
        matrix.postScale((float) 300 / (float) bitmap.getWidth(), (float) 300 / (float) bitmap.getHeight());
        // convertBitmap takes a transform from tensor coordinates to bitmap coordinates, hence the
        // inversion; for a 600-pixel-wide bitmap the scale 0.5 inverts to 2, so tensor column 150
        // samples bitmap column 300.
        matrix.invert(matrix);
        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        MNNNetInstance.Session.Tensor tensor = null;

        session.run();
        CLog.e("身份证模型耗时为" + (System.currentTimeMillis() - before) + "ms");
        tensor = session.getOutput(boxesOutputName);
        float[] boxes = tensor.getFloatData();

        tensor = session.getOutput(labelsOutputName);
        float[] classifier = tensor.getFloatData();

        tensor = session.getOutput(scoresOutputName);
        // Kept in a field so getOutputScores returns the raw scores of the latest run.
        outputScores = tensor.getFloatData();

        parseClassifierResult(bitmap, boxes, classifier, outputScores);
        return true;
    }

    private float[] outputScores;

    public void setIdClearly(boolean idClearly) {
        this.idClearly = idClearly;
        // isIdClearly reads the value back from the clearly helper, so this field only mirrors it.
        mnnClearlyHelper.setClearly(idClearly);
    }


    public static MnnIdHelper init(Context context, MnnClearlyHelper mnnClearlyHelper, ICvInitListener listener) {
        return new MnnIdHelper(context, mnnClearlyHelper, listener);
    }


    @Override
    public void close() {
        super.close();
    }

    /**
     * Returns the live map, which the next identify clears and refills.
     */
    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public float[] getOutputScores() {
        return outputScores;
    }

    public boolean isIdBack() {
        return idCardResult == 1;
    }

    public boolean isIdClearly() {
        idClearly = mnnClearlyHelper.isClearly();
        return idClearly;
    }

    public boolean isIdFront() {
        return idCardResult == 0;
    }

    /**
     * Setting -1 makes both isIdFront and isIdBack false until the next identify.
     */
    public void setIdCardResult(int idCardResult) {
        this.idCardResult = idCardResult;
    }
}
