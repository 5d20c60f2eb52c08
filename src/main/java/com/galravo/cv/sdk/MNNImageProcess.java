/*
 * Hands bitmap preprocessing to the MNN engine. It flattens the sampling matrix into nine floats
 * and passes them, with the config's formats, mean and normal, to the engine along with the target
 * tensor.
 */
package com.galravo.cv.sdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.galravo.cv.engine.MnnEngine;

/**
 * MNN图像预处理：按矩阵采样图片，做均值/归一化后写入输入张量
 */
public class MNNImageProcess {

    public enum Format {
        RGBA(0),
        RGB(1);

        public final int type;

        Format(int type) {
            this.type = type;
        }
    }

    public static class Config {
        /**
         * 每个通道：(像素值 - mean) * normal
         */
        public float[] mean = {0f, 0f, 0f, 0f};
        /**
         * For example, mean 127.5 with normal 1/127.5 maps pixel values 0..255 to -1..1.
         */
        public float[] normal = {1f, 1f, 1f, 1f};
        public Format source = Format.RGBA;
        public Format dest = Format.RGB;
    }

    /**
     * @param matrix 从输入张量坐标到图片坐标的变换
     */
    public static boolean convertBitmap(Bitmap source, MNNNetInstance.Session.Tensor tensor, Config config, Matrix matrix) {
        float[] values = new float[9];
        // With no matrix, a new identity Matrix supplies the nine values, so tensor and image
        // coordinates coincide.
        if (matrix == null) {
            new Matrix().getValues(values);
        } else {
            matrix.getValues(values);
        }
        // A null config uses the defaults: RGBA to RGB, zero mean and unit normal, so a pixel
        // value of 128 stays 128.
        Config c = config == null ? new Config() : config;
        return MnnEngine.convertBitmap(source, tensor == null ? null : tensor.engineTensor(),
                c.source.type, c.dest.type, c.mean, c.normal, values);
    }
}
