/*
 * Detects a document in a bitmap with an MNN detection model and, when one is found, asks the
 * shared MnnClearlyHelper whether that region is sharp. identify scales and normalises the bitmap
 * into the input tensor, runs the session, reads the box, class and score outputs and passes them
 * to parseDocClassifierResult. That method sets fileShow, classifierBox and fileClearly, which the
 * getters then expose. fileShow and classifierBox are recomputed on every successful call.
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

/**
 * class: MnnDocHelper MNN文档检测类
 */
public class MnnDocHelper extends BaseMnnHelper {

    /**
     * Static, so a change affects every instance; a detection counts only when its score is
     * strictly above it.
     */
    public static float THRESHOLD = 0.8f;

    private MnnClearlyHelper mnnClearlyHelper;

    private boolean fileShow = false;

    private boolean fileClearly = false;

    private ClassifierBox classifierBox;

    /**
     * Reused on each frame; it holds the first ten detections decoded from the box output.
     */
    private final ClassifierBox[] classifierBoxes;
    private float[] outputScores;

    private MnnDocHelper(Context context, MnnClearlyHelper clearlyHelper, ICvInitListener iCvInitListener) {
        super(context, ModelType.MODEL_DOC, iCvInitListener);
        this.mnnClearlyHelper = clearlyHelper;
        this.classifierBoxes = new ClassifierBox[10];
    }

    /**
     * Each box arrives as four floats ordered y1, x1, y2, x2 and is reordered into the left, top,
     * right, bottom order the ClassifierBox constructor takes. So boxes needs at least 40 values
     * and scores at most ten entries. The first class-0 detection in output order with a score
     * above THRESHOLD wins: scores 0.5, 0.85, 0.9 pick index 1, not the higher-scoring index 2.
     */
    private void parseDocClassifierResult(Bitmap bitmap, float[] boxes, float[] classes, float[] scores) {
        fileShow = false;
        classifierBox = null;
        for (int i = 0; i < classifierBoxes.length; i++) {
            classifierBoxes[i] = new ClassifierBox(boxes[i * 4 + 1], boxes[i * 4], boxes[i * 4 + 3], boxes[i * 4 + 2]);
        }
        for (int i = 0; i < scores.length; i++) {
            if (scores[i] > THRESHOLD && ((int) classes[i]) == 0) {
                classifierBox = classifierBoxes[i];
                fileShow = true;
                break;
            }
        }
        // fileClearly changes only when a document was found; otherwise it keeps the value from an
        // earlier frame.
        if (fileShow) {
            mnnClearlyHelper.classifyBitmap(bitmap, classifierBox, 20, 5);

            fileClearly = mnnClearlyHelper.isClearly();
            CLog.d("jdoe", "file clearly:" + fileClearly);
            // Resets the clearly helper's flag so that a later read of it starts from false.
            mnnClearlyHelper.setClearly(false);
        }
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

    @Override
    public boolean identify(Bitmap bitmap) {
        // Returns before the session is used when the base check rejects the bitmap.
        if (!super.identify(bitmap)) {
            return false;
        }
        long time = System.currentTimeMillis();
        fileShow = false;
        if (null == bitmap) return false;
        MNNImageProcess.Config config = new MNNImageProcess.Config();
        // Each channel becomes (pixel − 127.5) / 127.5, which maps 0..255 to −1..1.
        config.mean = new float[]{127.5f, 127.5f, 127.5f};
        config.normal = new float[]{1 / 127.5f, 1 / 127.5f, 1 / 127.5f};
        config.source = MNNImageProcess.Format.RGBA;
        config.dest = MNNImageProcess.Format.RGB;

        Matrix matrix = new Matrix();
        // The inverted 300×300 scale maps tensor coordinates back into the bitmap: a 600-pixel
        // width gives a scale of 0.5, which inverts to 2.
        matrix.postScale(300f / bitmap.getWidth(), 300f / bitmap.getHeight());
        matrix.invert(matrix);//坐标转换需要

        MNNImageProcess.convertBitmap(bitmap, inputTensor, config, matrix);
        session.run();
        MNNNetInstance.Session.Tensor boxs_tensor = session.getOutput(boxesOutput);
        MNNNetInstance.Session.Tensor clas_tensor = session.getOutput(classesOutput);
        MNNNetInstance.Session.Tensor scores_tensor = session.getOutput(scoresOutput);

        float[] boxes = boxs_tensor.getFloatData();
        float[] classess = clas_tensor.getFloatData();
        float[] scores = scores_tensor.getFloatData();
        // Keeps the score tensor's array as returned, for getOutputScores.
        outputScores = scores;
        parseDocClassifierResult(bitmap, boxes, classess, scores);
        CLog.e("文件检测耗时：" + (System.currentTimeMillis() - time));
        return true;
    }

    public static MnnDocHelper init(Context context, MnnClearlyHelper clearlyHelper, ICvInitListener listener) {
        return new MnnDocHelper(context, clearlyHelper, listener);
    }

    @Override
    public void close() {
        // 关闭网络
        super.close();
    }

    public ClassifierBox getClassifierBox() {
        return classifierBox;
    }

    public float[] getOutputScores() {
        return outputScores;
    }

    public boolean isFileClearly() {
        return fileClearly;
    }

    public boolean isFileShow() {
        return fileShow;
    }

    public void setClassifierBox(ClassifierBox classifierBox) {
        this.classifierBox = classifierBox;
    }

    public void setFileClearly(boolean fileClearly) {
        this.fileClearly = fileClearly;
    }

    public void setFileShow(boolean fileShow) {
        this.fileShow = fileShow;
    }
}
