/*
 * Finds heads in a bitmap with a CPU MNN detection model and numbers every head whose score passes
 * THRESHOLD. identify normalises and scales the bitmap into the input tensor, runs the session and
 * logs the combined conversion and inference time. It then passes the box, class and score outputs
 * to parseClassifierResult, which rebuilds classifierBoxHashMap. The map and outputScores reflect
 * the last successful identify call.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.base.log.CLog;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * class: MnnHeadHelper MNN头部轮廓
 */
public class MnnHeadHelper extends BaseMnnHelper {

    /**
     * Lower than the face and hand thresholds. Static, so a change applies to every instance; a
     * score must be strictly above it.
     */
    public static float THRESHOLD = 0.6f;
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    private final ClassifierBox[] classifierBoxes;
    private float[] outputScores;

    private MnnHeadHelper(Context context, ICvInitListener iCvInitListener) {
        super(context, ModelType.MODEL_HEAD, iCvInitListener);
        netConfig.forwardType = MNNForwardType.FORWARD_CPU.getType();
        this.classifierBoxes = new ClassifierBox[10];
    }


    /**
     * Each box arrives as y1, x1, y2, x2 and is reordered into left, top, right, bottom, so boxes
     * needs 40 floats and scores at most ten entries. Heads get ids from 1 to n in score order:
     * class-0 scores 0.7, 0.3, 0.65 give {1: box 0, 2: box 2} and log a count of 2.
     */
    private void parseClassifierResult(float[] boxes, float[] classes, float[] scores) {
        classifierBoxHashMap.clear();
        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        int headId = 0;
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] > THRESHOLD && ((int) classes[i]) == 0) {
                headId++;
                classifierBoxHashMap.put(headId, classifierBoxes[i]);
            }
        }
        CLog.e("头部检测" + classifierBoxHashMap.size() + "个");
    }

    @Override
    protected void resetBatchDimension() {
        // Forces batch 1; reshaping the tensor before the session lets the session size itself for
        // the new shape.
        super.resetBatchDimension();
        int[] inputShape = inputTensor.getDimensions();
        inputShape[0] = 1;
        inputTensor.reshape(inputShape);
        session.reshape();
        onInputReshaped();
    }

    @Override
    public boolean identify(Bitmap bitmap) {
        // A rejected bitmap leaves the previous map and scores untouched.
        if (!super.identify(bitmap)) {
            return false;
        }
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        // (pixel − 127.5) / 127.5 maps each channel to −1..1.
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{1 / 127.5f, 1 / 127.5f, 1 / 127.5f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        matrix.postScale(300f / bitmap.getWidth(), 300f / bitmap.getHeight());
        // Inverting the 300×300 scale maps tensor points back to bitmap pixels: a 1200-pixel
        // height scales by 0.25, which inverts to 4.
        matrix.invert(matrix);//坐标转换需要

        // The logged time covers both the bitmap conversion and the inference.
        long t = System.currentTimeMillis();
        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        session.run();
        CLog.e("头部检测推理时间= " + (System.currentTimeMillis() - t) + "ms");

        MNNNetInstance.Session.Tensor boxs_tensor = session.getOutput(boxesOutput);
        MNNNetInstance.Session.Tensor clas_tensor = session.getOutput(classesOutput);
        MNNNetInstance.Session.Tensor scores_tensor = session.getOutput(scoresOutput);

        float[] boxes = boxs_tensor.getFloatData();
        float[] classess = clas_tensor.getFloatData();
        float[] scores = scores_tensor.getFloatData();
        outputScores = scores;
        parseClassifierResult(boxes, classess, scores);

        return true;
    }

    public static MnnHeadHelper init(Context context, ICvInitListener iCvInitListener) {
        return new MnnHeadHelper(context, iCvInitListener);
    }

    @Override
    public void close() {
        // 关闭网络
        super.close();
    }

    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    /**
     * Replaces the map instance that the next identify call clears and refills.
     */
    public void setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
    }

    public float[] getOutputScores() {
        return outputScores;
    }

}
