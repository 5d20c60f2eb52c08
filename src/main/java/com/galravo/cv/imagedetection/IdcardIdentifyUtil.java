/*
 * Runs native ID card checks and cropping that need a face-detection cascade XML file on disk. On
 * demand, the model is copied from the app assets into the app's files directory. Its path is
 * cached in a static field shared by both public entry points. A call made while the file is
 * missing only starts the copy and returns null or false, so the caller has to call again to get a
 * real result.
 */
package com.galravo.cv.imagedetection;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IdcardIdentifyUtil {

    static{
        // Loads the stCvCore library directly, without going through StCvCore.
        System.loadLibrary("stCvCore");
    }
    private  native static boolean  identifyIdcard(Bitmap gBitmap,String modelFilePath);
    private  native static Bitmap cropIdcard(Bitmap gBitmap,String modelFilePath);
    private  native static  String jniTest();
    private static String mFaceModelPath;
    public static String getJniTestString(){
        return jniTest();
    }
    /**
     * Copies the asset one byte at a time. On any IOException the partly written file is deleted,
     * so a later call does not find an incomplete model and pass it to native code.
     */
    private  static void  copyFaceModel(File file,Context context){

        FileOutputStream fos = null;
        InputStream inputStream = null;
        try{


            if(!file.exists()){
                file.createNewFile();
            }

            inputStream= context.getAssets().open("haarcascade_frontalface_alt.xml");
            fos = new FileOutputStream(file);
            int read;
            while((read=inputStream.read())!=-1){
                fos.write(read);
            }
            fos.flush();
        }
        catch (IOException e){
            e.printStackTrace();
            file.delete();
        }finally {
            if(fos!=null) {
                try {
                    fos.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }

            if(inputStream!=null) {
                try {
                    inputStream.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the file is absent, this call copies it and returns null even if the copy succeeds.
     */
    public static Bitmap cropIdcard(Context context,Bitmap gBitmap) {
        if (mFaceModelPath == null) {

            mFaceModelPath = context.getFilesDir().getAbsolutePath()
                    + "/haarcascade_frontalface_alt.xml";

        }
        File modelfile = new File((mFaceModelPath));

        if (modelfile.exists()) {
            return cropIdcard(gBitmap, mFaceModelPath);
        } else {
            copyFaceModel(modelfile, context);
        }
        return null;
    }

    /**
     * Follows the same path logic as cropIdcard and returns false while the model is being copied,
     * so false alone does not mean the image failed the check.
     */
    public static boolean judgeIdcard(Context context,Bitmap gBitmap) {
        if (mFaceModelPath == null) {

            mFaceModelPath = context.getFilesDir().getAbsolutePath()
                    + "/haarcascade_frontalface_alt.xml";

        }
        File modelfile = new File((mFaceModelPath));

        if (modelfile.exists()) {
            return identifyIdcard(gBitmap, mFaceModelPath);
        } else {
            copyFaceModel(modelfile, context);
        }
        return  false;
    }

}
