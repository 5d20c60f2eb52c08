/*
 * Checks whether every user's video frame holds at least one face. classifyBitmap(width, ...)
 * turns each user's I420 frame into a half-size bitmap, turning local frames by 180 degrees, and
 * stores one bitmap per user. classifyBitmap() then runs MnnFaceDetHelper.identify on a pool
 * thread under lock and records each user's box count. Once every stored user has a count, the
 * result is posted to a main-looper handler, which calls the listener. close() takes the same
 * lock, so the detector is never closed during a run.
 */
package com.galravo.module_base.mnn;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.cv.sdk.helper.MnnFaceDetHelper;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.rtc2.NV21ToBitmap;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RoleInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mnn分类器
 */
public class RemoteMnnClassifierHelper {
    /**
     * 分类器监听器
     */
    private IRemoteClassifierListener mClassifierListener;
    /**
     * 当前上下文
     */
    private final Activity mContext;
    /**
     * mnn分类器
     */
    private MnnFaceDetHelper mnnFaceDetHelper;

    /**
     * 消息处理
     */
    private final BaseHandler mHandler;
    /**
     * Monitor shared by the detection task and close(); close() waits until a running loop ends
     * before it releases mnnFaceDetHelper.
     */
    private final byte[] lock = new byte[0];


    /**
     * Bitmaps to check in the current run, keyed by user id; its size is the number of counts
     * onCompletion1 waits for.
     */
    private final Map<String, Bitmap> roleBitmapMap = new ConcurrentHashMap<>();
    /**
     * Box count per user in the current run; the run is complete when it has as many keys as
     * roleBitmapMap.
     */
    private final Map<String, Integer> roleFaceMap = new HashMap<>();
    /**
     * Stays true until some user has fewer than one box; reset at the start of each
     * classifyBitmap(width, ...) run.
     */
    private boolean isInSameBox = true;


    /**
     * 构造方法
     *
     * @param context 当前上下文
     */
    public RemoteMnnClassifierHelper(Activity context) {
        this.mContext = context;
        //创建消息处理，并传递对象
        this.mHandler = new BaseHandler(context, this);
        nv21ToBitmap = new NV21ToBitmap(context);

        //初始化
        init();
    }

    /**
     * Built in the constructor; turns each SurfaceViewData buffer into a bitmap using that frame's
     * width and height.
     */
    private final NV21ToBitmap nv21ToBitmap;


    /**
     * 分类完成
     *
     * @param peopleNum 检测结果，1表示所有角色都检测到人脸
     */
    private void onCompletion(int peopleNum) {
        // Runs on the main thread through BaseHandler; arg1 is 1 when every user had a box and 2
        // otherwise, so only 1 gives onResult(true).
        if (mClassifierListener != null) {
            mClassifierListener.onResult(peopleNum == 1);
        }

    }

    /**
     * Called on the pool thread once per user. Example with users A and B: A gives 1, the sizes
     * are 1 and 2, so nothing is sent; B gives 0, the sizes match, the loop stops at B,
     * isInSameBox turns false and COMPLETION carries 2.
     */
    private void onCompletion1(String userId, int classifierBoxHashMapSize) {
        roleFaceMap.put(userId, classifierBoxHashMapSize);
        if (roleFaceMap.size() == roleBitmapMap.size()) {
            Set<String> keySet = roleFaceMap.keySet();
            for (String currentUserId : keySet) {
                Integer faceNum = roleFaceMap.get(currentUserId);
                CLog.e("userId:" + currentUserId + "要求人头数：" + 1 + "  实际人头数：" + faceNum);
                // A missing count is treated the same as no face.
                if (faceNum == null || faceNum < 1) {
                    isInSameBox = false;
                    break;
                }
            }
            // Sending the result through the handler moves the listener call onto the main thread.
            mHandler.obtainMessage(BaseHandler.COMPLETION, isInSameBox ? 1 : 2, 0).sendToTarget();
        }
    }


    private void onError() {
        if (mClassifierListener != null) {
            mClassifierListener.onError();
        }
    }


    /**
     * Clears the previous run before filling, so old counts can't complete the new run. Users
     * whose SurfaceViewData is null are skipped and are therefore not waited for.
     */
    public void classifyBitmap(int width, Map<String, RoleInfo> roleInfoMap, Map<String, SurfaceViewData> surfaceDataMap) {
        roleFaceMap.clear();
        roleBitmapMap.clear();
        isInSameBox = true;
        Set<String> userIdSet = surfaceDataMap.keySet();
        for (String userId : userIdSet) {
            SurfaceViewData surfaceViewData = surfaceDataMap.get(userId);
            if (surfaceViewData == null) {
                continue;
            }
            Bitmap bitmap = nv21ToBitmap.i420ToBitmap(surfaceViewData.getData(), surfaceViewData.getWidth(),surfaceViewData.getHeight());
            Bitmap scaleBitmap = StImageUtil.scaleBitmap(bitmap, 0.5f);
            if (surfaceViewData.isLocal()) {
                Matrix matrix = new Matrix();
                // Scaling both axes by -1 turns the local frame by 180 degrees; createBitmap with
                // filter true returns a new bitmap.
                matrix.setScale(-1, -1);
                scaleBitmap = Bitmap.createBitmap(scaleBitmap, 0, 0, scaleBitmap.getWidth(), scaleBitmap.getHeight(), matrix, true);
            }
            roleBitmapMap.put(userId, scaleBitmap);
        }
        // Returns at once; the result arrives later through the listener.
        classifyBitmap();
    }

    public void close() {
        // Holding lock here blocks until any running identify loop ends; later runs find null and
        // only log.
        synchronized (lock) {
            if (mnnFaceDetHelper != null) {
                mnnFaceDetHelper.close();
                mnnFaceDetHelper = null;
            }
        }
    }

    /**
     * 分类Bitmap
     */
    public void classifyBitmap() {
        // Detection runs off the calling thread; the lock allows one run at a time and keeps
        // close() out.
        StThreadPoolUtil.getInstance().execute(() -> {
            synchronized (lock) {
                Set<String> keysSet = roleBitmapMap.keySet();
                for (String userId : keysSet) {
                    Bitmap originBitmap = roleBitmapMap.get(userId);
                    // OutOfMemoryError is an Error, not an Exception, so it is caught on its own;
                    // both failures send ERROR to the main thread.
                    try {
                        Bitmap bitmap = BitmapUtil.turnBitmapByHorizontalMirror(originBitmap);
                        // The original goes to StImageUtil.recycleBitmap right after the mirrored
                        // copy is made, so it must not be used again.
                        StImageUtil.recycleBitmap(originBitmap);
                        if (bitmap != null) {
                            if (mnnFaceDetHelper != null) {
                                //解析
                                mnnFaceDetHelper.identify(bitmap);
                                // The number of entries in getClassifierBoxHashMap after identify
                                // is taken as this user's box count.
                                onCompletion1(userId, mnnFaceDetHelper.getClassifierBoxHashMap().size());
                                continue;
                            }
                            CLog.e("Interpreter已经关闭");
                        }
                    } catch (OutOfMemoryError outOfMemoryError) {
                        mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
                    }
                    // Reached on a null bitmap, a closed detector or a failure: the loop stops,
                    // later users get no count, and so no COMPLETION is posted for this run.
                    break;
                }
            }
        });

    }

    /**
     * 初始化
     */
    private void init() {
        // Stores the detector that classifyBitmap uses; the callback only logs.
        mnnFaceDetHelper = MnnFaceDetHelper.init(this.mContext, () -> CLog.d("RemoteMnnClassifierHelper init success"));
    }

    /**
     * 设置分类器监听
     *
     * @param listener IRemoteClassifierListener
     */
    public void setClassifierListener(IRemoteClassifierListener listener) {
        // The listener is always called on the main thread.
        mClassifierListener = listener;
    }

    /**
     * Main-looper handler that turns COMPLETION and ERROR messages into listener calls; the
     * context is held weakly, and messages are dropped once it has been collected.
     */
    private static final class BaseHandler extends Handler {
        private static final int COMPLETION = 1;
        private static final int ERROR = 2;

        private final WeakReference<Context> reference;
        private final RemoteMnnClassifierHelper mClassifierHelper;

        @Override
        public void handleMessage(@NonNull Message msg) {
            Context context = reference.get();
            if (context == null) {
                return;
            }
            switch (msg.what) {
                case COMPLETION:
                    mClassifierHelper.onCompletion(msg.arg1);
                    break;
                case ERROR:
                    mClassifierHelper.onError();
                    break;
                default:
                    break;
            }

        }

        /**
         * 构造方法
         *
         * @param context          当前上下文
         * @param classifierHelper RemoteMnnClassifierHelper
         */
        private BaseHandler(Context context, RemoteMnnClassifierHelper classifierHelper) {
            // Binding to the main looper makes callbacks run on the main thread, whichever thread
            // builds the helper.
            super(Looper.getMainLooper());
            this.reference = new WeakReference<>(context);
            this.mClassifierHelper = classifierHelper;
        }
    }
}
