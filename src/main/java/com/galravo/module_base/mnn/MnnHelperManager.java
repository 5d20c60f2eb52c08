/*
 * Loads a set of MNN-based image classifier helpers, runs the selected ones on camera frames and
 * posts a combined result to the main thread. The constructor starts the clearly helper first.
 * Only when its init callback fires does init() create the head, ID, document, license and face
 * helpers, and the ID, document and license helpers receive the clearly helper. Each init callback
 * sets its own flag and calls checkInitResult, which notifies the init listener once all six flags
 * are true. identify runs the helpers chosen by setClassifierType on a pool thread. It then builds
 * a ClassifierResult from their state, resets their per-frame state and sends the result through
 * BaseHandler to the registered listener.
 */
package com.galravo.module_base.mnn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.sdk.helper.MnnClearlyHelper;
import com.galravo.cv.sdk.helper.MnnDocHelper;
import com.galravo.cv.sdk.helper.MnnFaceDetHelper;
import com.galravo.cv.sdk.helper.MnnHeadHelper;
import com.galravo.cv.sdk.helper.MnnIdHelper;
import com.galravo.cv.sdk.helper.MnnLicenseHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc: MNN 模型管理工具
 *
 */
public class MnnHelperManager {

    private final static String TAG = "MnnHelperManager";
    /**
     * When true, init() overwrites the static thresholds of five helper classes after creating
     * them.
     */
    private final boolean isLocale;
    /**
     * Set in the constructor and cleared by removeInitListener; checkInitResult does nothing with
     * a null listener.
     */
    private IClassifierInitListener classifierInitListener;

    public static MnnHelperManager mnnHelperManager;
    private final Context mContext;
    private IClassifierListener mClassifierListener;
    /**
     * uniqueIdentifier and startTime are copied from identify's arguments on the worker thread
     * just before parseClassifierResult reads them into the result.
     */
    private int uniqueIdentifier;
    private int startTime;
    /**
     * Set only by setClassifierType and read by both identify and getResultCode, so it must be set
     * before the first identify call.
     */
    private ClassifierType[] classifierTypes;

    /**
     * Posts to the main looper; setContext replaces it with a handler bound to another context.
     */
    private BaseHandler mHandler;

    /**
     * Except mnnClearlyHelper, these stay null until init() runs after the clearly helper loads,
     * which is why identify and parseClassifierResult null-check each one.
     */
    public MnnIdHelper mIdHelper;
    public MnnHeadHelper mHeadHelper;
    public MnnLicenseHelper mLicenseHelper;
    public MnnDocHelper mDocHelper;
    public MnnFaceDetHelper mnnFaceDetHelper;
    public MnnClearlyHelper mnnClearlyHelper;

    //判断初始化结果；
    private boolean isClearlyInitialized = false;
    /**
     * Each flag becomes true only inside its helper's init callback and is reset to false by
     * close().
     */
    private boolean isFaceInitialized = false;
    private boolean isDocInitialized = false;
    private boolean isIdInitialized = false;
    private boolean isLicenseInitialized = false;
    private boolean isHeadInitialized = false;

    /**
     * The helpers get the application context, while the handler keeps a weak reference to the
     * context passed in, so results stop being delivered once that context is collected.
     */
    public MnnHelperManager(Context context, boolean isLocale,IClassifierInitListener classifierInitListener) {
        this.isLocale = isLocale;
        mContext = context.getApplicationContext();
        this.classifierInitListener = classifierInitListener;
        mHandler = new BaseHandler(context, this);

        // Creating the other helpers inside this callback guarantees that the clearly helper has
        // finished loading before the helpers that take it are built.
        mnnClearlyHelper = MnnClearlyHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isClearlyInitialized =true;
                CLog.e(TAG, "MnnClearlyHelper initSuccess");
                // 其余Helper依赖于MnnClearlyHelper的初始化，
                // 故在各自Helper初始化中调用初始化结果统一对外回调
                checkInitResult();
                init();
            }
        });
    }

    /**
     * 检测初始化结果，全部初始化成功才对外可用
     */
    private void checkInitResult() {
        // Callbacks may arrive in any order; whichever sets the last missing flag triggers the
        // notification, and any later call made while all six flags are true notifies again.
        if (isClearlyInitialized && isDocInitialized && isFaceInitialized && isIdInitialized && isLicenseInitialized && isHeadInitialized) {
            if (classifierInitListener != null)
              classifierInitListener.onSuccess();
        }
    }

    /**
     * 设置模型结果码
     * @return int constant 返回结果码
     */
    private int getResultCode(ClassifierType[] classifierTypes, boolean isIdCardFront,
                              boolean isIdCardBack, boolean isIdCardFrontFuzzy, boolean isIdCardBackFuzzy,
                              boolean isLicenseFront, boolean isLicenseBack, boolean isFileShow,
                              boolean isSign, boolean isGestureUp, boolean isGestureDown) {
        // Picks the first match in a fixed priority order, so a clear ID front beats a clear ID
        // back, and both beat the fuzzy codes. For example, with ID_CARD_FRONT and ID_CARD_BACK
        // selected, isIdCardBack true and isIdCardFrontFuzzy true, the result is ID_CARD_BACK. If
        // nothing matches, the result is -1.
        int constant;
        // 通过识别栏目进行判断，由自己勾选
        List<ClassifierType> classifierTypeList = new ArrayList<>(Arrays.asList(classifierTypes));

        if (classifierTypeList.contains(ClassifierType.ID_CARD_FRONT) && isIdCardFront){
            constant = ClassifierCode.ID_CARD_FRONT.getValue(); //身份证正面
        } else if (classifierTypeList.contains(ClassifierType.ID_CARD_BACK) && isIdCardBack){
            constant = ClassifierCode.ID_CARD_BACK.getValue();  //身份证反面
        } else if (classifierTypeList.contains(ClassifierType.ID_CARD_FRONT) && isIdCardFrontFuzzy){
            // 身份证正面模糊
            constant = ClassifierCode.ID_CARD_FRONT_FUZZY.getValue();
        } else if (classifierTypeList.contains(ClassifierType.ID_CARD_BACK) && isIdCardBackFuzzy){
            // 身份证反面模糊
            constant = ClassifierCode.ID_CARD_BACK_FUZZY.getValue();
        } else if (classifierTypeList.contains(ClassifierType.LICENSE_FRONT) && isLicenseFront){
            constant = ClassifierCode.LICENSE_FRONT.getValue(); //执照正面
        } else if (classifierTypeList.contains(ClassifierType.LICENSE_BACK) && isLicenseBack){
            constant = ClassifierCode.LICENSE_BACK.getValue();  //执照反面
        } else if (classifierTypeList.contains(ClassifierType.FILE_SHOW) && isFileShow){
            constant = ClassifierCode.FILE_SHOW.getValue();     //合同文件展示
        } else if (classifierTypeList.contains(ClassifierType.GESTURE) && isGestureUp){
            // 手势朝上
            constant = ClassifierCode.GESTURE_UP.getValue();
        } else if (classifierTypeList.contains(ClassifierType.GESTURE) && isGestureDown){
            // 手势朝下
            constant = ClassifierCode.GESTURE_DOWN.getValue();
        } else {
            // 默认返回结果码，未命中任何模型
            constant = -1 ;
        }

        return constant;
    }

    /**
     * 模型集合初始化
     * 调用 MnnIdHelper、MnnHeadHelper、MnnLicenseHelper、MnnFaceDetHelper、MnnDocHelper模型工具类
     */
    private void init() {
        // The head and face helpers are built without the clearly helper; the ID, document and
        // license helpers are given it.
        mHeadHelper = MnnHeadHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isHeadInitialized = true;
                CLog.e(TAG, "MnnHeadHelper initSuccess");
                checkInitResult();
            }
        });
        mIdHelper = MnnIdHelper.init(mContext, mnnClearlyHelper, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isIdInitialized = true;
                CLog.e(TAG, "MnnIdHelper initSuccess");
                checkInitResult();
            }
        });
        mDocHelper = MnnDocHelper.init(mContext, mnnClearlyHelper,new ICvInitListener() {
            @Override
            public void onSuccess() {
                isDocInitialized = true;
                CLog.e(TAG, "MnnDocHelper initSuccess");
                checkInitResult();
            }
        });
        mLicenseHelper = MnnLicenseHelper.init(mContext, mnnClearlyHelper, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isLicenseInitialized = true;
                CLog.e(TAG, "MnnLicenseHelper initSuccess");
                checkInitResult();
            }
        });
        mnnFaceDetHelper = MnnFaceDetHelper.init(mContext, new ICvInitListener() {
            @Override
            public void onSuccess() {
                isFaceInitialized = true;
                CLog.e(TAG, "MnnFaceDetHelper initSuccess");
                checkInitResult();
            }
        });

        // These are static fields, so the values apply to every user of those helper classes, not
        // only to this manager.
        if (isLocale) {
            MnnDocHelper.THRESHOLD = 0.93f;         // 合同展示

            MnnIdHelper.THRESHOLD_Front = 0.89f;    // 身份证正面
            MnnIdHelper.THRESHOLD_Back = 0.94f;     // 身份证背面

            MnnLicenseHelper.THRESHOLD_Front = 0.98f;
            MnnLicenseHelper.THRESHOLD_Back = 0.97f;
            MnnHeadHelper.THRESHOLD = 0.55f;     // 摄像头
            MnnFaceDetHelper.THRESHOLD = 0.75f;
        }
    }

    /**
     * 模型调用回调
     * @param result ClassifierResult 分类结果；
     */
    private void onCompletion(ClassifierResult result) {
        // Called on the main thread by BaseHandler; if no listener is set, the result is dropped.
        if (mClassifierListener != null) {
            mClassifierListener.onResult(result);
        }
    }

    private void onError() {
        if (mClassifierListener != null) {
            mClassifierListener.onError();
        }
    }

    /**
     * 调用模型识别图像
     * @param types List<ClassifierType> 模型类型集合
     * @param bitmap 识别图像
     * @return ClassifierResult 模型识别结果
     */
    private ClassifierResult parseClassifierResult(Bitmap bitmap, List<ClassifierType> types) {
        // Builds one ClassifierEntity per selected type, keyed by the type's value, from the state
        // the helpers kept after identify. The head count is taken from the head helper's box map
        // whether or not DOUBLE_FACE_DETECTION was selected.
        Map<Integer, ClassifierEntity> entityMap = new HashMap<>();
        int headNumInScreen = mHeadHelper != null ? mHeadHelper.getClassifierBoxHashMap().size() : 0;
        // The face helper's box map is passed on as returned, or null when that helper does not
        // exist.
        HashMap<Integer, ClassifierBox> classifierBoxHashMap = mnnFaceDetHelper != null ? mnnFaceDetHelper.getClassifierBoxHashMap() : null;

        // 身份证正面模型
        boolean isIdCardFront = false;
        boolean isIdCardBack = false;
        // 执照镜头正面模型
        boolean isLicenseFront = false;
        boolean isLicenseBack = false;
        // 合同展示模型
        boolean isFileShow = false;
        boolean isGestureUp = false;
        boolean isGestureDown = false;
        // 身份证模糊
        boolean isIdCardFrontFuzzy = false;
        boolean isIdCardBackFuzzy = false;

        // Each later clear match overwrites this, so the box from the last clear hit wins in the
        // order ID front, ID back, file, license front, license back; a clear ID front together
        // with a clear license front yields the license box.
        ClassifierBox classifierBox = null;
        if (mIdHelper != null) {
            // 身份证正面
            if (types.contains(ClassifierType.ID_CARD_FRONT)) {
                // Three cases: not detected gives (false, false), detected but not clear gives
                // (true, false) plus the fuzzy flag, and detected and clear gives (true, true)
                // plus the box. The same isIdClearly result is used for the front and back checks.
                if (!mIdHelper.isIdFront()) {
                    entityMap.put(ClassifierType.ID_CARD_FRONT.getValue(),
                            new ClassifierEntity(false, false));
                } else if (mIdHelper.isIdFront() && !mIdHelper.isIdClearly()){
                    isIdCardFrontFuzzy = true;
                    entityMap.put(ClassifierType.ID_CARD_FRONT.getValue(),
                            new ClassifierEntity(true, false));
                } else if (mIdHelper.isIdFront() && mIdHelper.isIdClearly()) {
                    isIdCardFront = true;
                    entityMap.put(ClassifierType.ID_CARD_FRONT.getValue(),
                            new ClassifierEntity(true, true));
                    // The ID and license helpers' box maps are read at key 1.
                    classifierBox = mIdHelper.getClassifierBoxHashMap().get(1);
                }
            }
            // 身份证反面
            if (types.contains(ClassifierType.ID_CARD_BACK)) {
                if (!mIdHelper.isIdBack()) {
                    entityMap.put(ClassifierType.ID_CARD_BACK.getValue(),
                            new ClassifierEntity(false, false));
                } else if (mIdHelper.isIdBack() && !mIdHelper.isIdClearly()){
                    isIdCardBackFuzzy = true;
                    entityMap.put(ClassifierType.ID_CARD_BACK.getValue(),
                            new ClassifierEntity(true, false));
                } else if (mIdHelper.isIdBack() && mIdHelper.isIdClearly()) {
                    isIdCardBack = true;
                    entityMap.put(ClassifierType.ID_CARD_BACK.getValue(),
                            new ClassifierEntity(true, true));
                    classifierBox = mIdHelper.getClassifierBoxHashMap().get(1);
                }
            }
        }
        if (mDocHelper != null){
            // 合同展示
            if (types.contains(ClassifierType.FILE_SHOW)) {
                if (!mDocHelper.isFileShow()) {
                    entityMap.put(ClassifierType.FILE_SHOW.getValue(),
                            new ClassifierEntity(false, false));
                } else if (mDocHelper.isFileShow() && !mDocHelper.isFileClearly()) {
                    // An unclear document still records (true, false) but sets no flag, so
                    // getResultCode has no fuzzy code to return for it.
                    entityMap.put(ClassifierType.FILE_SHOW.getValue(),
                            new ClassifierEntity(true, false));
                } else if (mDocHelper.isFileShow() && mDocHelper.isFileClearly()) {
                    isFileShow = true;
                    entityMap.put(ClassifierType.FILE_SHOW.getValue(),
                            new ClassifierEntity(true, true));
                    classifierBox = mDocHelper.getClassifierBox();
                }
            }
        }

        // 执照模型
        if (mLicenseHelper != null) {
            if (types.contains(ClassifierType.LICENSE_FRONT)) {
                if (!mLicenseHelper.isLicenseFront()) {
                    entityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(false, false));
                } else if (mLicenseHelper.isLicenseFront() && !mLicenseHelper.isLicenseClearly()){
                    entityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(true, false));
                } else if (mLicenseHelper.isLicenseFront() && mLicenseHelper.isLicenseClearly()) {
                    isLicenseFront = true;
                    entityMap.put(ClassifierType.LICENSE_FRONT.getValue(), new ClassifierEntity(true, true));
                    classifierBox = mLicenseHelper.getClassifierBoxHashMap().get(1);
                }
            }
            if (types.contains(ClassifierType.LICENSE_BACK)) {
                // Licence back has no clarity check, so its entity is always either (true, true)
                // or (false, false).
                if (mLicenseHelper.isLicenseBack()) {
                    isLicenseBack = true;
                    entityMap.put(ClassifierType.LICENSE_BACK.getValue(), new ClassifierEntity(true, true));
                    classifierBox = mLicenseHelper.getClassifierBoxHashMap().get(1);
                } else {
                    entityMap.put(ClassifierType.LICENSE_BACK.getValue(), new ClassifierEntity(false, false));
                }
            }
        }

        // isGestureUp and isGestureDown keep their initial false values in this method, and the
        // sign argument is passed as false.
        showLog(headNumInScreen, isIdCardFront, isIdCardBack,
                isLicenseFront, isLicenseBack, isFileShow,
                false, isGestureUp, isGestureDown);
        // 设置结果码
        int result = getResultCode(classifierTypes, isIdCardFront, isIdCardBack,
                isIdCardFrontFuzzy, isIdCardBackFuzzy,
                isLicenseFront, isLicenseBack, isFileShow,
                false, isGestureUp, isGestureDown);

        // Two or more heads mark a double face; for example, headNumInScreen 2 gives true and 1
        // gives false.
        ClassifierResult classifierResult = new ClassifierResult()
                .setUniqueIdentifier(uniqueIdentifier)
                .setStartTime(startTime)
                .setDoubleFaceInScreen(headNumInScreen >= 2)
                .setHeadNumInScreen(headNumInScreen)
                .setResultCode(result)
                .setClassifierEntityMap(entityMap)
                .setBitmap(bitmap)
                .setClassifierBox(classifierBox)
                .setClassifierBoxHashMap(classifierBoxHashMap);
        // Runs after all helper state has been read, so the next frame starts with clarity cleared
        // and results at -1. The head and face helpers are not reset here.
        resetClassifierHelper();
        return classifierResult;
    }

    /**
     * 清除识别结果
     */
    private void resetClassifierHelper() {
        if (mLicenseHelper != null){
            mLicenseHelper.setLicenseClearly(false);
            mLicenseHelper.setLicenseResult(-1);
        }
        if (mDocHelper != null){
            mDocHelper.setFileClearly(false);
        }
        if (mIdHelper != null){
            mIdHelper.setIdCardResult(-1);     // 身份证清晰存储变量
            mIdHelper.setIdClearly(false);
        }
    }

    /**
     * Writes one fixed log line for each flag that is true, and nothing otherwise.
     */
    private void showLog(int headNumInScreen, boolean isIdCardFront, boolean isIdCardBack,
                         boolean isLicenseFront, boolean isLicenseBack, boolean isFileShow,
                         boolean isSign, boolean isGestureUp, boolean isGestureDown) {
        if (isGestureUp){
            CLog.e("\u624b\u52bf\u671d\u4e0a");
        }

        if (isGestureDown){
            CLog.e("\u624b\u52bf\u671d\u4e0b");
        }

        if (isIdCardFront){
            CLog.e("\u8eab\u4efd\u8bc1\u6b63\u9762");
        }

        if (isIdCardBack){
            CLog.e("\u8eab\u4efd\u8bc1\u53cd\u9762");
        }

        if (isLicenseFront){
            CLog.e("\u6267\u4e1a\u8bc1\u6b63\u9762");
        }

        if (isLicenseBack){
            CLog.e("\u6267\u4e1a\u8bc1\u53cd\u9762");
        }

        if (isFileShow){
            CLog.e("\u5408\u540c\u5c55\u793a");
        }

        if (isSign){
            CLog.e("\u7b7e\u7f72\u884c\u4e3a");
        }
    }

    /**
     * Closes each non-null helper and clears its flag. Only the face helper reference is set to
     * null; the other fields still point at their closed helpers.
     */
    public void close() {
        if (mLicenseHelper != null) {
            mLicenseHelper.close();
        }
        isLicenseInitialized =false;
        if (mIdHelper != null) {
            mIdHelper.close();
        }
        isIdInitialized =false;
        if (mHeadHelper != null) {
            mHeadHelper.close();
        }
        isHeadInitialized =false;
        if (mDocHelper != null){
            mDocHelper.close();
        }
        isDocInitialized =false;
        if (mnnFaceDetHelper != null) {
            mnnFaceDetHelper.close();
            mnnFaceDetHelper = null;
        }
        isFaceInitialized =false;
        if (mnnClearlyHelper != null){
            mnnClearlyHelper.close();
        }
        isClearlyInitialized = false;
    }

    /**
     * 通过 mHandler 更新界面
     * @param uniqueIdentifier Integer 去重值
     * @param bitmap 模型识别图像
     * @param startTime Integer 识别开始时间
     */
    public void identify(final int uniqueIdentifier, final Bitmap bitmap, final int startTime) {
        // The work runs on a pool thread. A null bitmap returns without posting anything, so the
        // listener gets neither a result nor an error.
        StThreadPoolUtil.getInstance().execute(() ->  {
            if (bitmap == null) {
                return;
            }
            try {
                // If both front and back of the same document are selected, that helper's identify
                // runs twice on the same bitmap.
                List<ClassifierType> classifierTypeList = new ArrayList<>(Arrays.asList(classifierTypes));
                // start identify
                if (classifierTypeList.contains(ClassifierType.LICENSE_FRONT)) {
                    if (mLicenseHelper != null){
                        mLicenseHelper.identify(bitmap);
                    }
                }

                if (classifierTypeList.contains(ClassifierType.LICENSE_BACK)) {
                    if (mLicenseHelper != null){
                        mLicenseHelper.identify(bitmap);
                    }
                }

                if (classifierTypeList.contains(ClassifierType.ID_CARD_FRONT)) {
                    if (mIdHelper != null){
                        mIdHelper.identify(bitmap);
                    }
                }
                if (classifierTypeList.contains(ClassifierType.ID_CARD_BACK)) {
                    if (mIdHelper != null){
                        mIdHelper.identify(bitmap);
                    }
                }
                // 合同显示
                if (classifierTypeList.contains(ClassifierType.FILE_SHOW)) {
                    if (mDocHelper != null){
                        mDocHelper.identify(bitmap);
                    }
                }

                // 双人拍摄人头
                if (classifierTypeList.contains(ClassifierType.DOUBLE_FACE_DETECTION)) {
                    if (mHeadHelper != null) {
                        mHeadHelper.identify(bitmap);
                    }
                }

                // 人脸检测
                if (classifierTypeList.contains(ClassifierType.FACE_RECOGNIZE)) {
                    if (mnnFaceDetHelper != null) {
                        mnnFaceDetHelper.identify(bitmap);
                    }
                }
                // These fields are assigned only after all helpers have run and just before the
                // result is built, which is what gives the result this frame's identifier and
                // start time.
                this.uniqueIdentifier = uniqueIdentifier;
                this.startTime = startTime;
                // The result is built on the worker thread and only delivered on the main thread.
                mHandler.obtainMessage(BaseHandler.COMPLETION, parseClassifierResult(bitmap, classifierTypeList)).sendToTarget();
            } catch (OutOfMemoryError e) {
                // Out of memory reports an error first and then asks for a memory cleanup; any
                // other exception is printed and reported the same way.
                mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
                StAppUtil.memoryGc();
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.obtainMessage(BaseHandler.ERROR).sendToTarget();
            }
        });
    }

    public ClassifierType[] getClassifierTypes() {
        return classifierTypes;
    }

    /**
     * After this, checkInitResult no longer notifies anyone, even when all flags become true.
     */
    public void removeInitListener(){
        this.classifierInitListener = null;
    }

    /**
     * 设置模型回调listener
     * @param classifierListener IClassifierListener
     */
    public void setClassifierListener(IClassifierListener classifierListener) {
        mClassifierListener = classifierListener;
    }

    /**
     * 设置模型类型
     * @param classifierType ClassifierType
     */
    public void setClassifierType(ClassifierType... classifierType) {
        // Stores the varargs array as given; calling with no types gives an empty array, so
        // identify runs no helper and the result code is -1 with an empty entity map.
        classifierTypes = classifierType;
    }

    /**
     * Later messages go through the new handler, tied to the new context's lifetime; messages
     * already queued on the old handler are still handled by it.
     */
    public void setContext(Context context) {
        mHandler = new BaseHandler(context, this);
    }

    /**
     * 在主线程分发识别结果
     */
    @SuppressLint("HandlerLeak")
    private static final class BaseHandler extends Handler {

        /**
         * The weak context only gates delivery; the manager itself is held by a strong reference.
         */
        private final WeakReference<Context> reference;
        private final MnnHelperManager classifierManager;

        /**
         * Message codes sent from identify's worker task.
         */
        private static final int COMPLETION = 2;
        private static final int ERROR = 3;

        private BaseHandler(Context context, MnnHelperManager classifierManager) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(context);
            this.classifierManager = classifierManager;
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context has been collected, both results and errors are dropped silently.
            if (reference.get() == null) {
                return;
            }
            // Message codes other than these two are ignored.
            switch (msg.what) {
                case COMPLETION:
                    classifierManager.onCompletion((ClassifierResult) msg.obj);
                    break;
                case ERROR:
                    classifierManager.onError();
                    break;
            }
        }
    }
}
