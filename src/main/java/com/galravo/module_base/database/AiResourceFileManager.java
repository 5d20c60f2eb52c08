/*
 * Locates shared resources that belong to no user: a resource.zip archive and a "resource" folder
 * with asr, asr_retry and ai subfolders, resolved under the roots a() and b().
 * addResourceZipFileInFileDir and queryAsrRetryDir create what is missing; the other lookups only
 * test the path and return null when it is absent. One shared instance comes from a holder class.
 */
package com.galravo.module_base.database;

import androidx.annotation.Nullable;

import com.galravo.base.util.StFileUtil;

import java.io.File;
import java.io.IOException;

public final class AiResourceFileManager extends BaseFileManager {
    private static final String FILE_RESOURCE_ASR = "torsazo.zip";
    private static final String DIR_RESOURCE_ASR = "torsazo";
    private static final String FILE_RESOURCE_MODEL = "model.tflite";
    private static final String FILE_RESOURCES_RECORD = "resource.zip";


    private AiResourceFileManager() {
    }

    private static class SingleHolder {
        private static final AiResourceFileManager INSTANCE = new AiResourceFileManager();
    }

    public static synchronized AiResourceFileManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 添加相对公共资源文件
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File addResourceZipFileInFileDir() {
        // resource.zip is placed directly in a()'s root and reused if present; creation failure or
        // an IOException both give null.
        File file = null;
        File dir = a();
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, FILE_RESOURCES_RECORD);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
        }
        return file;
    }

    /**
     * 删除公共资源目录
     *
     * @return true -> 删除成功
     */
    public boolean deleteResourceDir() {
        // Deletes the resource folder under a(); with no root there is nothing to delete, so true
        // is returned.
        File dir = a();
        if (dir == null) {
            return true;
        }
        File tmp = new File(dir, "resource");
        return StFileUtil.getInstance().deleteDirectory(tmp);
    }

    /**
     * 查找语音识别资源文件
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryAsrFileInFileDir() {
        File file = null;
        File rootFile = a();
        if (rootFile == null) {
            return file;
        }
        // Looks for the archive under resource/asr inside a()'s root.
        File tmpFile = new File(rootFile, "resource" + "/" + "asr" + "/" + FILE_RESOURCE_ASR);
        if (tmpFile.exists() && tmpFile.isFile()) {
            file = tmpFile;
        }
        return file;
    }

    /**
     * 查找语音识别资源目录
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryAsrFileDirInFileDir() {
        File file = null;
        File rootFile = b();
        if (rootFile == null) {
            return file;
        }
        // The unpacked asr folder is resolved under b(), and it must already exist as a directory.
        File tmpFile = new File(rootFile, "resource" + "/" + "asr" + "/" + DIR_RESOURCE_ASR);
        if (tmpFile.exists() && tmpFile.isDirectory()) {
            file = tmpFile;
        }
        return file;
    }

    /**
     * 查找语音识别重试目录，不存在则创建
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryAsrRetryDir() {
        File file = null;
        File rootFile = b();
        if (rootFile == null) {
            return file;
        }
        // Created when missing; an ordinary file already at this path makes the result null.
        File tmpFile = new File(rootFile, "resource" + "/" + "asr_retry" + "/");
        if (tmpFile.exists()) {
            if (tmpFile.isDirectory())
                file = tmpFile;
        } else {
            if (tmpFile.mkdirs()) {
                file = tmpFile;
            }
        }
        return file;
    }

    /**
     * 查找模型资源文件
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryModelFileInFileDir() {
        File file = null;
        File rootFile = b();
        if (rootFile == null) {
            return file;
        }
        // Returns resource/ai/model.tflite under b() only if it already exists as a file.
        File tmpFile = new File(rootFile, "resource" + "/" + "ai" + "/" + FILE_RESOURCE_MODEL);
        if (tmpFile.exists() && tmpFile.isFile()) {
            file = tmpFile;
        }
        return file;
    }


}
