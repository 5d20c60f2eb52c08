package com.galravo.module_base.util;

import com.galravo.base.util.StFileUtil;

/**
 * 文件快速拷贝. The copy itself is StFileUtil.copyFile; this is the instance form the recording
 * screen calls.
 */
public final class FileQuickUtils {
    private static final FileQuickUtils INSTANCE = new FileQuickUtils();

    private FileQuickUtils() {
    }

    public static FileQuickUtils getInstance() {
        return INSTANCE;
    }

    public boolean copyFile(String srcPath, String destPath) {
        return StFileUtil.copyFile(srcPath, destPath);
    }
}
