/*
 * Manages one app.apk file directly under the root returned by b(). getApkFile hands back that
 * file, creating it empty when absent, and deleteApkFile removes it through StFileUtil; both share
 * the same path and one instance comes from a holder class.
 */
package com.galravo.module_base.database;

import androidx.annotation.Nullable;

import com.galravo.base.util.StFileUtil;

import java.io.File;
import java.io.IOException;

public final class ApkFileManager extends BaseFileManager {
    private static final String FILE_APK = "app.apk";


    private ApkFileManager() {
    }

    private static class SingleHolder {
        private static final ApkFileManager INSTANCE = new ApkFileManager();
    }

    public static synchronized ApkFileManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 返回一个Apk的File，无则创建
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File getApkFile() {
        File dir;
        File rootFile = b();
        if (rootFile == null) {
            return null;
        }

        try {
            File tmp = new File(rootFile, FILE_APK);
            // An existing app.apk is returned with its contents kept; a failed creation or an
            // IOException gives null.
            if (!tmp.exists() && !tmp.createNewFile()) {
                dir = null;
            } else {
                dir = tmp;
            }
        } catch (IOException e) {
            dir = null;
        }
        return dir;
    }

    /**
     * A missing root is reported as success; otherwise the result is whatever
     * StFileUtil.deleteFile returns.
     */
    public boolean deleteApkFile() {
        boolean result = true;
        File rootFile = b();
        if (rootFile == null) {
            return true;
        }

        File tmp = new File(rootFile, FILE_APK);
        result = StFileUtil.getInstance().deleteFile(tmp);
        return result;
    }
}
