/*
 * Exposes static wrappers around native image routines for clarity scoring, region cropping,
 * resizing, box detection, trapezoid correction and rotation estimation. The main clarity path
 * rejects bitmaps by aspect ratio, crops a fixed inner window, scales it to 120 by 90 and passes
 * it to the native clarity check. Some wrappers forward to StCvCore and others call methods
 * declared native in this class. The static initializer runs StCvCore.load before any of them is
 * used.
 */
package com.galravo.cv.imagedetection;

import android.graphics.Bitmap;
import android.util.Log;

import com.galravo.base.log.CLog;
import com.galravo.cv.engine.StCvCore;
import com.galravo.cv.util.BitmapUtil;

public class ClarityDetectionUtil {


    static{
        // Runs once when the class is first touched, so no wrapper below needs its own setup call
        // before reaching StCvCore.
        StCvCore.load();
    }

    public ClarityDetectionUtil(){

    }

    /**
     * Rejects by aspect ratio first. Only the cropped window, scaled by BitmapUtil.resizeBitmap to
     * 120 by 90, reaches the native clarity check.
     */
    public static boolean detectBitmapClarity(Bitmap gBitmap){
        if(!isBitmapSizeSuitable(gBitmap)){
            return false;
        }
        Bitmap localBitmapGetNeedDetect = getNeedDetectBitmap(gBitmap);
        Bitmap retDetectBitmap = BitmapUtil.resizeBitmap(localBitmapGetNeedDetect, 120,90);
        return detectClarity(retDetectBitmap);
    }

    /**
     * Uses the same crop and scale as above, but skips the aspect-ratio check and returns the
     * numeric score as text. A score of 12.345 becomes "12.35" and then "12_35". In a locale whose
     * decimal separator is a comma, there is no dot to replace.
     */
    public static String detectBitmapClarity1(Bitmap gBitmap){
        Bitmap localBitmapGetNeedDetect = getNeedDetectBitmap(gBitmap);
        Bitmap retDetectBitmap = BitmapUtil.resizeBitmap(localBitmapGetNeedDetect, 120,90);
        double value= detectBitmapClarityForTest(retDetectBitmap);
        String p = String.format("%.2f", value);
        Log.e("debug", "方差为"+p);
        p = p.replace(".","_");
        return p;
    }

    /**
     * Fixes the patch size at 9; the overload below lets the caller choose it. The boolean comes
     * straight from StCvCore.getBoxArray.
     */
    public static boolean getBoxArrayClearly(Bitmap gBitmap, float[] boxarray ,int imageWidth,int imageHeight, int nPatchSum){
        return getBoxArray(gBitmap,boxarray, imageWidth, imageHeight, 9, nPatchSum);
    }

    public static boolean getBoxArrayClearly(Bitmap gBitmap, float[] boxarray ,int imageWidth,int imageHeight, int patchSize, int nPatchSum){
        return getBoxArray(gBitmap,boxarray, imageWidth, imageHeight, patchSize, nPatchSum);
    }

    public static Bitmap getCvResizeBitmap(Bitmap gBitmap, int w, int h){
        Bitmap bmTemp = resizeBitmap(gBitmap, w, h);
        return bmTemp;
    }




    /**
     * Cuts a window starting 15% in from the left and top, about 35% of the width wide and 30% of
     * the height tall. For a 1000 by 800 bitmap that gives x=150, y=120 and a size of 350 by 240.
     * Since 15% plus 35% and 15% plus 30% stay under 100%, the window lies inside the source.
     */
    public static Bitmap getNeedDetectBitmap(Bitmap bitmap){
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int localBitmapWidth = (int)(bitmapWidth*0.15);
        int localBitmapHeight = (int)(bitmapHeight*0.15);
        int localBitmapWidthNew = (int)(bitmapWidth*0.35);
        int localBitmapHeightNew = (int)(bitmapHeight*0.30000000000000004);

        Bitmap localBitmap =  Bitmap.createBitmap(bitmap,localBitmapWidth,localBitmapHeight,localBitmapWidthNew,localBitmapHeightNew);

        return localBitmap;

    }



    /**
     * Passes only when the longer side divided by the shorter is strictly between 1.3 and 1.8, in
     * either orientation. 1600 by 1200 gives 1.33 and passes, 1920 by 1080 gives 1.78 and passes,
     * and a square gives 1.0 and fails.
     */
    public static boolean isBitmapSizeSuitable(Bitmap bitmap){
        double bitmapWidth = bitmap.getWidth();
        double bitmapHeight = bitmap.getHeight();
        double whValue = 0;
        if(bitmapWidth>bitmapHeight){
         whValue = bitmapWidth/bitmapHeight;
        }else{
            whValue= bitmapHeight/bitmapWidth;
        }

        if((whValue>1.3)&&(whValue<1.8)){
            return true;
        }else{
            return false;
        }
    }



    /**
     * Methods declared native here bind to native code for this class, while the non-native
     * private ones forward to StCvCore.
     */
    private static native Bitmap convertBitmap(Bitmap inBitmap);
    private static boolean detectClarity(Bitmap inBitmap) { return StCvCore.detectClarity(inBitmap); }
    private static boolean getBoxArray(Bitmap inBitmap,float[] boxarray ,int imageWidth,int imageHeight, int patchSize, int nPatchSum) { return StCvCore.getBoxArray(inBitmap, boxarray, imageWidth, imageHeight, patchSize, nPatchSum); }
    private static Bitmap resizeBitmap(Bitmap inBitmap,int w,int h) { return StCvCore.resizeBitmap(inBitmap, w, h); }
    private static float getImageClearly(Bitmap inBitmap) { return StCvCore.getImageClearly(inBitmap); }
    private static native Bitmap trapezoidCorrect(Bitmap inBitmap,float[] boxarray);
    private static native Bitmap correctImageWithMouthImage(Bitmap inBitmap,float[] boxarray);
    private static double detectClarityForTest(Bitmap inBitmap) { return StCvCore.detectClarityForTest(inBitmap); }
    private static native float rotateDegree(Bitmap inBitmap);

    public static double detectBitmapClarityForTest(Bitmap bitmap){
        return detectClarityForTest(bitmap);
    }

    /**
     * Logs the score, then treats only values strictly above 0.5 as clear; a score of exactly 0.5
     * counts as not clear.
     */
    public static boolean isImageClearly(Bitmap inBitmap){
        float detectValue = getImageClearly(inBitmap);
        CLog.e("isImageClearly result :" + detectValue);
        if(detectValue>0.5) {
            return true;
        }
        return false;

    }


    public static Bitmap getTrapezoidCorrect(Bitmap inBitmap,float[] boxarray){
        return trapezoidCorrect(inBitmap,boxarray);
    }

    public static Bitmap getImageWithMouthImage(Bitmap inBitmap,float[] correspondingP2P4){
        return correctImageWithMouthImage(inBitmap,correspondingP2P4);

    }


    public static float getMicroRotateDegree(Bitmap inBitmap){
        return rotateDegree(inBitmap);
    }

}
