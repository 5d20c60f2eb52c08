/*
 * Base for MNN model helpers. The constructor posts to the main looper, which hands loadModel to a
 * worker pool. The worker reads the archive and builds the net; then, under the object lock, it
 * creates the session, reshapes the input and sets ready, unless close has already run. close
 * takes the same lock, so a load that finishes after close releases its net instead of publishing
 * it. identify only reports ready.
 */
package com.galravo.cv.sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.galravo.ai.util.ModelFileManager;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.cv.ICvInitListener;
import com.galravo.cv.entity.ModelType;
import com.galravo.cv.sdk.MNNNetInstance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * MNN模型工具基类：模型取自AI中台下载的模型压缩包（ModelFileManager 下的 "类型.zip"，
 * 优先取其中的 .mnn 文件）。构造后在子线程加载模型、创建会话并调整输入尺寸，完成后在主线程回调
 * ICvInitListener.onSuccess；模型文件不存在或无法加载时不回调，identify 返回false。
 */
public class BaseMnnHelper {
    private static final String TAG = "BaseMnnHelper";
    private static final String MODEL_SUFFIX = ".mnn";

    protected final Context context;
    protected final ModelType modelType;
    private final ICvInitListener initListener;

    protected MNNNetInstance netInstance;
    protected MNNNetInstance.Config netConfig = new MNNNetInstance.Config();
    protected MNNNetInstance.Session session;
    protected MNNNetInstance.Session.Tensor inputTensor;

    // 检测模型的输出名
    protected String boxesOutput = "boxes";
    protected String classesOutput = "classes";
    protected String scoresOutput = "scores";
    protected String extraOutput = "num_detections";
    /**
     * These names are copied once, during field setup, so changing boxesOutput and the others
     * later does not update them.
     */
    protected String boxesOutputName = boxesOutput;
    protected String labelsOutputName = classesOutput;
    protected String scoresOutputName = scoresOutput;

    /**
     * Volatile so that writes made on the worker thread are seen by identify and by the
     * main-thread callback.
     */
    private volatile boolean ready = false;
    private volatile boolean closed = false;

    protected BaseMnnHelper(Context context, ModelType modelType, ICvInitListener initListener) {
        this.context = context;
        this.modelType = modelType;
        this.initListener = initListener;
        // 经主线程转一次，保证子类构造完成（如设置forwardType）后再在子线程加载
        new Handler(Looper.getMainLooper()).post(() -> StThreadPoolUtil.getInstance().execute(this::loadModel));
    }

    private void loadModel() {
        // The archive is looked up by modelType's zip name, such as "3.zip" for the hand model.
        File modelZipFile = ModelFileManager.getInstance(context).addModelZipFile(modelType.getModelZipFileName());
        byte[] model = readModel(modelZipFile);
        // If the archive is missing or has no usable file, loading stops: ready stays false and
        // onSuccess never fires.
        if (model == null) {
            CLog.e(TAG, modelType + " 模型文件不存在");
            return;
        }
        MNNNetInstance instance = MNNNetInstance.createFromBuffer(model);
        if (instance == null) {
            CLog.e(TAG, modelType + " 模型加载失败");
            return;
        }
        // This lock pairs with close(): if close ran while the file was being read, the new net is
        // released here instead of being stored.
        synchronized (this) {
            if (closed) {
                instance.release();
                return;
            }
            netInstance = instance;
            // The order is session, then default input, then reshape to the model's size, then the
            // batch hook; ready is set last so identify never sees a half-built session.
            session = netInstance.createSession(netConfig);
            inputTensor = session.getInput(null);
            reshapeInput();
            resetBatchDimension();
            ready = true;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // closed is checked again because close may run between posting this callback and
            // running it.
            if (initListener != null && !closed) {
                initListener.onSuccess();
            }
        });
    }

    /**
     * 读取模型压缩包中的模型（.mnn优先，否则第一个文件）
     */
    private static byte[] readModel(File zip) {
        // Missing, non-file or empty paths are rejected before the archive is opened.
        if (zip == null || !zip.isFile() || zip.length() == 0) {
            return null;
        }
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry modelEntry = null;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                // && binds tighter than ||: the first file is kept unless a later .mnn file
                // replaces a pick that is not .mnn. For example, entries a.txt, b.mnn, c.mnn yield
                // b.mnn.
                if (modelEntry == null || entry.getName().endsWith(MODEL_SUFFIX) && !modelEntry.getName().endsWith(MODEL_SUFFIX)) {
                    modelEntry = entry;
                }
            }
            if (modelEntry == null) {
                return null;
            }
            // Copies the entry in 8 KB chunks until read returns -1, then returns the whole model
            // as one array.
            try (InputStream in = zipFile.getInputStream(modelEntry); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            // An unreadable archive is treated like a missing model.
            CLog.e(TAG, "模型压缩包读取失败", e.getMessage());
            return null;
        }
    }

    /**
     * 输入调整为 1 x 3 x inputSize x inputSize
     */
    protected void reshapeInput() {
        // For example, MODEL_FACE gives dims [1, 3, 300, 300]; the session is then resized to
        // match.
        int size = modelType.getInputSize();
        inputTensor.reshape(new int[]{1, 3, size, size});
        session.reshape();
    }

    /**
     * 输入尺寸调整后的回调，子类按需分配缓冲区
     */
    protected void initBuffers() {
    }

    /**
     * 子类按需重设batch维
     */
    protected void resetBatchDimension() {
    }

    /**
     * 输入尺寸调整后的回调
     */
    protected void onInputReshaped() {
    }

    /**
     * 识别前检查：模型已加载且未关闭
     *
     * @return true -> 可以识别
     */
    public boolean identify(Bitmap bitmap) {
        // Only reports ready; the bitmap is not used here.
        return ready;
    }

    /**
     * 关闭网络，释放会话与模型
     */
    protected void close() {
        // Takes the same lock as loadModel's publish step, so the two cannot interleave.
        synchronized (this) {
            closed = true;
            ready = false;
            // The session is released before the net it came from.
            if (session != null) {
                session.release();
            }
            if (netInstance != null) {
                netInstance.release();
            }
        }
    }
}
