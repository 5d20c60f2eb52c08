package com.galravo.module_base.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galravo.base.util.StFileUtil;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;

/**
 * Base of the file managers: where the app keeps its files. Each method returns an existing
 * directory, creating it when absent, or null when that is not possible.
 */
public abstract class BaseFileManager {

    /**
     * 公共文件目录: the app's files directory on external storage, or its internal one when no
     * SD card is mounted.
     */
    @Nullable
    protected File a() {
        Context context = MainApplication.getInstance();
        File dir = StFileUtil.getInstance().isSdAvailable() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return ensureDir(dir);
    }

    /**
     * 根目录: the same directory as a(), so resources unpacked into a() are found through b() as
     * well.
     */
    @Nullable
    protected File b() {
        return a();
    }

    /**
     * 用户根目录: one directory per user below the root; null for an empty user id.
     */
    @Nullable
    protected File c(String userId) {
        File root = b();
        if (root == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        return ensureDir(new File(root, userId));
    }

    @Nullable
    private static File ensureDir(File dir) {
        if (dir == null) {
            return null;
        }
        if (dir.isDirectory() || dir.mkdirs()) {
            return dir;
        }
        return null;
    }
}
