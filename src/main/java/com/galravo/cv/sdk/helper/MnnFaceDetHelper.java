/*
 * Finds faces in a bitmap with an MNN detection model forced onto the CPU and numbers every face
 * that scores above THRESHOLD. identify normalises and scales the bitmap into the input tensor,
 * runs the session, reads the box, class and score outputs and passes them to
 * parseClassifierResult. That method rebuilds classifierBoxHashMap and faceIndexInScreen.
 * getClassifierBoxHashMap returns the same map instance that each call clears and refills, so a
 * caller holding it sees it change.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.entity.MNNForwardType;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNImageProcess;
import com.galravo.cv.sdk.MNNNetInstance;

import java.util.HashMap;

/**
 * class: MnnFaceDetHelper MNN人脸检测
 */
public class MnnFaceDetHelper extends BaseMnnHelper {

    /**
     * Static, so a change affects every instance; a score must be strictly greater than it.
     */
    public static float THRESHOLD = 0.7f;
    private float[] outputScores;
    private int faceIndexInScreen = 0;
    /**
     * Keys run from 1 to n in the order detections appear in the score output.
     */
    private final HashMap<Integer, ClassifierBox> classifierBoxHashMap = new HashMap<>();
    private final ClassifierBox[] classifierBoxes;

    protected MnnFaceDetHelper(Context context,
                                ICvInitListener iCvInitListener) {
        super(context, ModelType.MODEL_FACE, iCvInitListener);
        netConfig.forwardType = MNNForwardType.FORWARD_CPU.getType();
        this.classifierBoxes = new ClassifierBox[10];
    }

    private ClassifierBox enlargeBox(ClassifierBox box) {
        float dx = box.getWidth() * 0.15f;
        float dy = box.getHeight() * 0.15f;

        float lx = box.getLeftX() - dx;
        float ly = box.getLeftY();
        float rx = box.getRightX() + dx;
        float ry = box.getRightY() + dy;

        return new ClassifierBox(lx, ly, rx, ry);
    }


    /**
     * Boxes arrive as y1, x1, y2, x2 and are swapped into left, top, right, bottom; ten boxes need
     * 40 floats, and scores may hold at most ten entries. With class-0 scores 0.9, 0.5, 0.8, the
     * map becomes {1: box 0, 2: box 2} and faceIndexInScreen ends at 2, the face count.
     */
    private void parseClassifierResult(Bitmap bitmap, float[] boxes, float[] classes, float[] scores) {
        classifierBoxHashMap.clear();
        faceIndexInScreen = 0;
        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] > THRESHOLD && ((int) classes[i]) == 0) {//face
                faceIndexInScreen++;
                classifierBoxHashMap.put(faceIndexInScreen, classifierBoxes[i]);
            }
        }
    }

    @Override
    public boolean identify(Bitmap bitmap) {
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        // (pixel − 127.5) / 127.5 puts each channel in −1..1.
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{1 / 127.5f, 1 / 127.5f, 1 / 127.5f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        // The inverted scale maps each point of the 300×300 input back into the bitmap.
        matrix.postScale(300f / bitmap.getWidth(), 300f / bitmap.getHeight());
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
        // The same array the score tensor returned, kept for getOutputScores.
        outputScores = scores;
        parseClassifierResult(bitmap, boxes, classess, scores);
        return true;
    }

    public static MnnFaceDetHelper init(Context context, ICvInitListener iCvInitListener) {
        return new MnnFaceDetHelper(context, iCvInitListener);
    }

    @Override
    public void close() {
        // 关闭网络
        super.close();
    }


    public HashMap<Integer, ClassifierBox> getClassifierBoxHashMap() {
        return classifierBoxHashMap;
    }

    public void setClassifierBoxHashMap(HashMap<Integer, ClassifierBox> classifierBoxHashMap) {
    }

    /**
     * Equals the number of faces found by the last parse.
     */
    public int getFaceIndexInScreen() {
        return faceIndexInScreen;
    }

    public void setFaceIndexInScreen(int faceIndexInScreen) {
        this.faceIndexInScreen = faceIndexInScreen;
    }

    public float[] getOutputScores() {
        return outputScores;
    }
}
