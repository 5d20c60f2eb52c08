/*
 * Detects hands in a bitmap with a CPU MNN model, then classifies each hand's gesture through an
 * MnnGestureHelper created in the constructor. identify normalises the frame into a 300×300 input,
 * runs detection and passes the outputs to parseHandClassifierResult. That method numbers hands
 * from 1 to n, crops each one and has the gesture helper classify it under the same number. So the
 * box and gesture maps share keys, and the gesture accessors read key 1, the first hand in score
 * order. close shuts down this network and then the gesture helper's.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.classifier.ClassifierProb;
import com.galravo.cv.classifier.GestureCode;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;
import com.galravo.cv.util.BitmapUtil;

import java.util.HashMap;

/**
 * class: MnnHandHelper  手部检测
 */

public class MnnHandHelper extends BaseMnnHelper {

    /**
     * Keyed from 1 in score-output order; the gesture helper's map uses the same keys.
     */
    private HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();

    /**
     * Created in the constructor and closed together with this helper in close.
     */
    private MnnGestureHelper mnnGestureHelper;

    private final ClassifierBox[] classifierBoxes;

    private static final float THRESHOLD = 0.7f;

    protected MnnHandHelper(Context context,
                             ICvInitListener iCvInitListener) {
        super(context, ModelType.MODEL_HAND, iCvInitListener);
        netConfig.forwardType = MNNForwardType.FORWARD_CPU.getType();
        this.classifierBoxes = new ClassifierBox[10];
        initGestureHelper(context, iCvInitListener);
    }

    /**
     * Clears both maps first, so a frame with no hands leaves both empty. Boxes arrive as y1, x1,
     * y2, x2 and are reordered into left, top, right, bottom, which needs 40 floats for ten boxes;
     * scores may hold at most ten entries. Each accepted hand is cropped from the full bitmap and
     * classified at once, so the gesture model runs once per hand per frame: two hands above 0.7
     * yield keys 1 and 2 in both maps.
     */
    private void parseHandClassifierResult(Bitmap bitmap, float[] boxes, float[] classes, float[] scores) {
        classifierBoxHashMap.clear();
        if (mnnGestureHelper != null) {
            mnnGestureHelper.clearGestureHashMap();
        }
        int personId = 0;
        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }

        for (int i = 0; i < scores.length; i++) {
            if (scores[i] > THRESHOLD && ((int) classes[i]) == 0) {
                ++personId;
                classifierBoxHashMap.put(personId, classifierBoxes[i]);
                Bitmap handBmp = BitmapUtil.cropBitmap(bitmap, classifierBoxes[i]);
                // If the crop is null, the gesture helper records a zero-probability entry, so the
                // keys of both maps stay aligned.
                mnnGestureHelper.classifyGesture(personId, handBmp);
            }
        }
    }

    @Override
    public boolean identify(Bitmap bitmap) {
        if (!super.identify(bitmap)) {
            return false;
        }

        MNNImageProcess.Config config = new MNNImageProcess.Config();
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        // Each channel becomes (pixel − 127.5) / 127.5, in −1..1.
        config.normal = new float[]{1 / 127.5f, 1 / 127.5f, 1 / 127.5f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        matrix.postScale(300f / bitmap.getWidth(), 300f / bitmap.getHeight());
        // The inverted scale maps each point of the 300×300 input back into the frame.
        matrix.invert(matrix);//坐标转换需要


        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        session.run();

        MNNNetInstance.Session.Tensor boxs_tensor = session.getOutput(boxesOutput);
        MNNNetInstance.Session.Tensor clas_tensor = session.getOutput(classesOutput);
        MNNNetInstance.Session.Tensor scores_tensor = session.getOutput(scoresOutput);
        session.getOutput(extraOutput);


        float[] boxes = boxs_tensor.getFloatData();
        float[] classess = clas_tensor.getFloatData();
        float[] scores = scores_tensor.getFloatData();
        parseHandClassifierResult(bitmap, boxes, classess, scores);
        return true;
    }

    public static MnnHandHelper init(Context context, ICvInitListener iCvInitListener) {
        return new MnnHandHelper(context, iCvInitListener);
    }

    @Override
    public void close() {
        // 关闭网络
        super.close();
        // The gesture helper has its own network, so it is closed here as well.
        if (mnnGestureHelper != null) {
            mnnGestureHelper.close();
        }
    }

    @Override
    protected void resetBatchDimension() {
        super.resetBatchDimension();
        // Sets the batch dimension to 1; the tensor is reshaped before session.reshape so the
        // session adopts the new shape.
        int[] inputShape = inputTensor.getDimensions();
        inputShape[0] = 1;
        inputTensor.reshape(inputShape);
        session.reshape();
        onInputReshaped();
    }

    private void initGestureHelper(Context context, ICvInitListener iCvInitListener) {
        mnnGestureHelper = MnnGestureHelper.init(context, iCvInitListener);
    }

    /**
     * @return 第一只手的手势分类结果；若无则为空
     */
    public ClassifierProb getGesture() {
        // Key 1 is the first hand found in this frame's score order; when no hand was found the
        // map is empty and the result is null.
        if (mnnGestureHelper != null && mnnGestureHelper.getGestureHashMap().size() > 0) {
            return mnnGestureHelper.getGestureHashMap().get(1);
        }
        return null;
    }


    public HashMap<Integer, ClassifierProb> getGestureHashMap() {
        if (mnnGestureHelper != null) {
            return mnnGestureHelper.getGestureHashMap();
        }
        return null;
    }

    public boolean isGestureGood() {
        // True only when a first hand exists and its type equals GOOD; isGestureBad runs the same
        // test for BAD.
        if (mnnGestureHelper != null && mnnGestureHelper.getGestureHashMap().size() > 0
                && (mnnGestureHelper.getGestureHashMap().get(1)).getType() == GestureCode.GOOD.getValue()) {
            return true;
        }
        return false;
    }

    public boolean isGestureBad() {
        if (mnnGestureHelper != null && mnnGestureHelper.getGestureHashMap().size() > 0
                && (mnnGestureHelper.getGestureHashMap().get(1)).getType() == GestureCode.BAD.getValue()) {
            return true;
        }
        return false;
    }


    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public void setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
        this.classifierBoxHashMap = classifierBoxHashMap;
    }
}
