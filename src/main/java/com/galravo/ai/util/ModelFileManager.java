/*
 * Keeps one process-wide manager tied to the application context and creates model zip files under
 * the app's private files/model directory, making the directory and an empty file on demand so a
 * download can write into it.
 */
package com.galravo.ai.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * description: AI模型文件管理，模型压缩包存放在应用私有目录 files/model 下
 */
public final class ModelFileManager {
    private static final String DIR_MODEL = "model";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * Context passed on later calls is ignored.
     */
    private static volatile ModelFileManager instance;
    private final Context context;

    private ModelFileManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ModelFileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ModelFileManager.class) {
                if (instance == null) {
                    instance = new ModelFileManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加模型压缩包文件：目录或文件不存在时创建（空文件），下载时写入该文件
     *
     * @param fileName 文件名，如 "1.zip"
     * @return 文件对象，创建失败时为null
     */
    public File addModelZipFile(String fileName) {
        File dir = new File(context.getFilesDir(), DIR_MODEL);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try {
            // An existing file is returned untouched, so its old contents stay until the writer
            // overwrites them.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
