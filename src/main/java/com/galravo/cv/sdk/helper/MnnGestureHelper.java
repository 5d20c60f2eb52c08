/*
 * Classifies a cropped hand bitmap into one of the GestureCode values with a CPU MNN model and
 * stores the result for each person id. classifyGesture scales the crop into a 128×128 input, runs
 * the session and passes the probability vector to parseGestureClassifierResult. That method
 * stores a ClassifierProb under the id in gestureHashMap. MnnHandHelper drives this class: it
 * clears the map with clearGestureHashMap before classifying each detected hand of a new frame.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierProb;
import com.galravo.cv.classifier.GestureCode;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * class: MnnGestureHelper 手势分类模型
 */
public class MnnGestureHelper extends BaseMnnHelper {

    private static final float THRESHOLD = 0.7f;

    private HashMap<Integer, ClassifierProb> gestureHashMap = new HashMap<>();

    /**
     * Model output index i maps to gestures[i]. OTHER must stay last, because low-confidence
     * results fall back to the last entry.
     */
    private int[] gestures = {GestureCode.ONE.getValue(),
            GestureCode.TWO.getValue(),
            GestureCode.THREE.getValue(),
            GestureCode.FOUR.getValue(),
            GestureCode.FIVE.getValue(),
            GestureCode.ZERO.getValue(),
            GestureCode.GOOD.getValue(),
            GestureCode.BAD.getValue(),
            GestureCode.OTHER.getValue()};

    protected MnnGestureHelper(Context context, ICvInitListener iCvInitListener) {
        super(context, ModelType.MODEL_GESTURE, iCvInitListener);
        netConfig.forwardType = MNNForwardType.FORWARD_CPU.getType();
    }

    /**
     * Picks the first index with the highest score, so ties keep the earlier gesture; scores must
     * be non-empty and no longer than gestures. A best score below 0.7 turns the type into OTHER,
     * but the stored probability stays the best score: a top score of 0.6 at index 1 is stored as
     * OTHER with 0.6.
     */
    private void parseGestureClassifierResult(int id, float[] scores) {
        int maxIndex = 0;
        for (int index = 0; index < scores.length; ++index) {
            if (scores[maxIndex] < scores[index]) {
                maxIndex = index;
            }
        }
        int typeIndex = maxIndex;
        if (scores[maxIndex] < THRESHOLD) {
            typeIndex = gestures.length - 1;
        }
        gestureHashMap.put(id, new ClassifierProb(gestures[typeIndex], scores[maxIndex]));
    }

    @Override
    protected void resetBatchDimension() {
        super.resetBatchDimension();
        int[] inputShape = inputTensor.getDimensions();
        inputShape[0] = 1;
        inputTensor.reshape(inputShape);
        session.reshape();
        onInputReshaped();
    }


    protected void classifyGesture(int personId, Bitmap handBmp) {
        if (null == handBmp) {
            // A missing crop still records an entry under personId, with type 9 and probability 0,
            // so every id passed in gets a result.
            gestureHashMap.put(personId, new ClassifierProb(9, 0));
            return;
        }
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{0f, 0f, 0f};
        // Zero mean with a 1/255 scale maps each channel to 0..1, unlike the −1..1 range the
        // detectors use.
        config.normal = new float[]{1 / 255f, 1 / 255f, 1 / 255f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;
        Matrix matrix = new Matrix();
        // The inverted scale maps each point of the 128×128 input back into the crop.
        matrix.postScale(128f / handBmp.getWidth(), 128f / handBmp.getHeight());
        matrix.invert(matrix);//坐标转换需要

        MNNImageProcess.convertBitmap(handBmp, inputTensor, config, matrix);
        session.run();

        MNNNetInstance.Session.Tensor output = session.getOutput(null);
        float[] prob = output.getFloatData();

        parseGestureClassifierResult(personId, prob);
    }

    public static MnnGestureHelper init(Context context, ICvInitListener iCvInitListener) {
        return new MnnGestureHelper(context, iCvInitListener);
    }

    public void clearGestureHashMap(){
        gestureHashMap.clear();
    }


    @Override
    protected void close() {
        super.close();
    }

    public HashMap<Integer, ClassifierProb> getGestureHashMap() {
        return gestureHashMap;
    }
}
