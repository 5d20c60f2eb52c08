package com.galravo.cv.engine;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the MNN inference engine (its native library and JNI layer), which is not served
 * and can't run here. It is the native side of the app's wrappers com.galravo.cv.sdk.MNNNetInstance
 * and MNNImageProcess, and it runs NO neural network: the model bytes are only checked to be
 * present, and every model is answered by the same plain image statistics.
 *
 * - convertBitmap samples the bitmap into the input tensor through the inverse matrix (nearest
 *   pixel), normalised as (value - mean) * normal per channel, like the real image process. It
 *   also keeps the sampled colours (0..1) for run().
 * - run() works on the luminance L of the sampled image (mean m, standard deviation s):
 *   a column "stands out" when the mean |L - m| over its pixels is above s; each run of such
 *   columns at least 1/20 of the width wide is one detection (at most 10, left to right). Its box
 *   spans those columns and the rows that stand out within them; its score is
 *   min(1, 4 * root mean square of (L - m) inside the box); its class is 1 when the box's mean red
 *   is more than 0.1 above its mean blue (a red mark, like an ID card's emblem side), else 0. A
 *   flat image has no detections.
 * - Outputs by name: "boxes" 10 x [top, left, bottom, right] (normalised), "classes" 10,
 *   "scores" 10 (unused slots 0), "num_detections" [count]. Any other name, or null, is a
 *   9-way class probability vector (the gesture classifier's output): class min(8, 9 * m) gets
 *   min(1, 0.5 + 2 * s), the rest share what is left.
 */
public final class MnnEngine {

    public static final String OUTPUT_BOXES = "boxes";
    public static final String OUTPUT_CLASSES = "classes";
    public static final String OUTPUT_SCORES = "scores";
    public static final String OUTPUT_NUM = "num_detections";

    private static final int MAX_DETECTIONS = 10;
    private static final int PROB_CLASSES = 9;

    private MnnEngine() {
    }

    /**
     * @return the net, or null for a missing or empty model
     */
    public static Net createNet(byte[] model) {
        if (model == null || model.length == 0) {
            return null;
        }
        return new Net();
    }

    public static final class Net {
        private boolean released;

        private Net() {
        }

        public Session createSession(int forwardType, int numThread) {
            if (released) {
                throw new IllegalStateException("net released");
            }
            return new Session();
        }

        public void release() {
            released = true;
        }
    }

    public static final class Session {
        private final Tensor input = new Tensor(new int[]{1, 3, 300, 300});
        private float[][] result;   // boxes, classes, scores, num, prob
        private boolean released;

        private Session() {
            resize();
        }

        public Tensor getInput(String name) {
            return input;
        }

        /**
         * Re-allocates the input after its dimensions changed.
         */
        public void resize() {
            int size = 1;
            for (int d : input.dims) {
                size *= Math.max(d, 1);
            }
            if (input.data == null || input.data.length != size) {
                input.data = new float[size];
                input.image = null;
            }
        }

        public void run() {
            if (released) {
                throw new IllegalStateException("session released");
            }
            result = compute(input);
        }

        public Tensor getOutput(String name) {
            float[][] r = result != null ? result : compute(new Tensor(new int[]{1, 3, 1, 1}));
            float[] data;
            if (OUTPUT_BOXES.equals(name)) {
                data = r[0];
            } else if (OUTPUT_CLASSES.equals(name)) {
                data = r[1];
            } else if (OUTPUT_SCORES.equals(name)) {
                data = r[2];
            } else if (OUTPUT_NUM.equals(name)) {
                data = r[3];
            } else {
                data = r[4];
            }
            Tensor tensor = new Tensor(new int[]{1, data.length});
            tensor.data = data.clone();
            return tensor;
        }

        public void release() {
            released = true;
        }
    }

    public static final class Tensor {
        private int[] dims;
        private float[] data;
        /** sampled colours, 3 planes of height x width, 0..1 */
        private float[] image;
        private int imageWidth;
        private int imageHeight;

        private Tensor(int[] dims) {
            this.dims = dims.clone();
        }

        public int[] getDimensions() {
            return dims.clone();
        }

        public void reshape(int[] dims) {
            this.dims = dims.clone();
        }

        public float[] getFloatData() {
            return data == null ? new float[0] : data.clone();
        }
    }

    /**
     * Fills the tensor (NCHW) from the bitmap. matrix (3x3, row-major) maps tensor pixels to
     * bitmap pixels. Formats: 0 RGBA, 1 RGB (source and destination).
     */
    public static boolean convertBitmap(Bitmap bitmap, Tensor tensor, int srcFormat, int destFormat,
                                        float[] mean, float[] normal, float[] matrix) {
        if (bitmap == null || tensor == null || tensor.dims.length < 4) {
            return false;
        }
        int channels = tensor.dims[1];
        int height = tensor.dims[2];
        int width = tensor.dims[3];
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        int[] pixels = new int[bw * bh];
        bitmap.getPixels(pixels, 0, bw, 0, 0, bw, bh);
        int plane = width * height;
        if (tensor.data == null || tensor.data.length < channels * plane) {
            tensor.data = new float[Math.max(1, tensor.dims[0]) * channels * plane];
        }
        float[] image = new float[3 * plane];
        int destChannels = destFormat == 0 ? 4 : 3;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float sx = matrix[0] * x + matrix[1] * y + matrix[2];
                float sy = matrix[3] * x + matrix[4] * y + matrix[5];
                int px = Math.max(0, Math.min(bw - 1, (int) sx));
                int py = Math.max(0, Math.min(bh - 1, (int) sy));
                int color = pixels[py * bw + px];
                float[] rgba = {(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, (color >>> 24) & 0xFF};
                int i = y * width + x;
                for (int c = 0; c < Math.min(channels, destChannels); c++) {
                    float m = mean != null && c < mean.length ? mean[c] : 0f;
                    float n = normal != null && c < normal.length ? normal[c] : 1f;
                    tensor.data[c * plane + i] = (rgba[c] - m) * n;
                }
                image[i] = rgba[0] / 255f;
                image[plane + i] = rgba[1] / 255f;
                image[2 * plane + i] = rgba[2] / 255f;
            }
        }
        tensor.image = image;
        tensor.imageWidth = width;
        tensor.imageHeight = height;
        return true;
    }

    private static float[][] compute(Tensor input) {
        float[] boxes = new float[MAX_DETECTIONS * 4];
        float[] classes = new float[MAX_DETECTIONS];
        float[] scores = new float[MAX_DETECTIONS];
        float[] prob = new float[PROB_CLASSES];
        int w = input.imageWidth;
        int h = input.imageHeight;
        if (input.image == null || w == 0 || h == 0) {
            Arrays.fill(prob, 1f / PROB_CLASSES);
            return new float[][]{boxes, classes, scores, {0}, prob};
        }
        int plane = w * h;
        float[] luma = new float[plane];
        double sum = 0;
        for (int i = 0; i < plane; i++) {
            luma[i] = 0.299f * input.image[i] + 0.587f * input.image[plane + i] + 0.114f * input.image[2 * plane + i];
            sum += luma[i];
        }
        float m = (float) (sum / plane);
        double var = 0;
        for (float l : luma) {
            var += (l - m) * (l - m);
        }
        float s = (float) Math.sqrt(var / plane);

        // Columns that stand out from the image's mean, grouped into runs.
        List<int[]> runs = new ArrayList<>();
        int start = -1;
        for (int x = 0; x <= w; x++) {
            boolean active = false;
            if (x < w && s > 0) {
                double dev = 0;
                for (int y = 0; y < h; y++) {
                    dev += Math.abs(luma[y * w + x] - m);
                }
                active = dev / h > s;
            }
            if (active && start < 0) {
                start = x;
            } else if (!active && start >= 0) {
                if (x - start >= Math.max(1, w / 20)) {
                    runs.add(new int[]{start, x - 1});
                }
                start = -1;
            }
        }
        int count = 0;
        for (int[] run : runs) {
            if (count == MAX_DETECTIONS) {
                break;
            }
            int top = -1;
            int bottom = -1;
            for (int y = 0; y < h; y++) {
                double dev = 0;
                for (int x = run[0]; x <= run[1]; x++) {
                    dev += Math.abs(luma[y * w + x] - m);
                }
                if (dev / (run[1] - run[0] + 1) > s) {
                    if (top < 0) {
                        top = y;
                    }
                    bottom = y;
                }
            }
            if (top < 0) {
                continue;
            }
            double sq = 0;
            double red = 0;
            double blue = 0;
            int n = 0;
            for (int y = top; y <= bottom; y++) {
                for (int x = run[0]; x <= run[1]; x++) {
                    int i = y * w + x;
                    sq += (luma[i] - m) * (luma[i] - m);
                    red += input.image[i];
                    blue += input.image[2 * plane + i];
                    n++;
                }
            }
            boxes[count * 4] = (float) top / h;
            boxes[count * 4 + 1] = (float) run[0] / w;
            boxes[count * 4 + 2] = (float) (bottom + 1) / h;
            boxes[count * 4 + 3] = (float) (run[1] + 1) / w;
            classes[count] = (red - blue) / n > 0.1 ? 1 : 0;
            scores[count] = (float) Math.min(1, 4 * Math.sqrt(sq / n));
            count++;
        }

        int best = Math.min(PROB_CLASSES - 1, (int) (m * PROB_CLASSES));
        float top = Math.min(1f, 0.5f + 2 * s);
        Arrays.fill(prob, (1f - top) / (PROB_CLASSES - 1));
        prob[best] = top;
        return new float[][]{boxes, classes, scores, {count}, prob};
    }
}
