/*
 * Shrinks bitmaps whose width or height exceeds the largest surface width reported by the device's
 * EGL configurations, keeping the aspect ratio. The limit is queried once through a lazily created
 * singleton and cached in its field. onlyScaleBitmap reads it via getMaxTextureSize and can
 * recycle the source when it made a new bitmap.
 */
package com.galravo.pdf;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class BitmapUtil {
    private int maxTextureSize = -1;

    private static final class Inner {
        private static final BitmapUtil INSTANCE = new BitmapUtil();
    }

    private BitmapUtil() {
    }

    public static BitmapUtil getInstance() {
        return Inner.INSTANCE;
    }

    private int maxTextureSize() {
        if (maxTextureSize <= 0) {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] totalConfig = new int[1];
            // The first call, with a null array, only counts the configs; the second fills an
            // array of that size.
            egl.eglGetConfigs(display, null, 0, totalConfig);
            EGLConfig[] configList = new EGLConfig[totalConfig[0]];
            egl.eglGetConfigs(display, configList, totalConfig[0], totalConfig);

            int tempSize;
            int maxSize = 0;
            int[] value = new int[1];
            for (int i = 0; i < totalConfig[0]; i++) {
                egl.eglGetConfigAttrib(display, configList[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                tempSize = value[0];
                if (maxSize < tempSize) {
                    maxSize = tempSize;
                }
            }
            egl.eglTerminate(display);
            // The result is never below 2048, even when no config reports a larger width.
            maxTextureSize = Math.max(maxSize, 2048);
        }
        return maxTextureSize;
    }

    public static int getMaxTextureSize() {
        return BitmapUtil.getInstance().maxTextureSize();
    }

    public static Bitmap onlyScaleBitmap(Bitmap originalBitmap, boolean origRecycle) {
        Bitmap finalBitmap = originalBitmap;
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // Example: a limit of 4096 gives maxSize 4086; a 5000x3000 bitmap is wider than tall, so
        // it becomes 4086 wide and 3000*4086/5000 = 2451 high.
        int maxSize = getMaxTextureSize() - 10;
        if (height > maxSize || width > maxSize) {
            int newWidth;
            int newHeight;

            if (width > height) {
                newWidth = maxSize;
                newHeight = Math.max(1, (int) height * newWidth / width);
            } else {
                newHeight = maxSize;
                newWidth = Math.max(1, (int) width * newHeight / height);
            }
            finalBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, false);
        }
        // Unscaled input is returned as is and never recycled.
        if (origRecycle && finalBitmap != originalBitmap) {
            originalBitmap.recycle();
        }
        return finalBitmap;
    }
}
