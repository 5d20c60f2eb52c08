/*
 * Compresses a file or a whole directory tree into a zip archive on a pool thread, and reports
 * progress, success, cancellation or failure to an optional listener. The public zippingFile first
 * measures the total source size into fileSize, then the private overload opens the archive and
 * walks the tree through zipFile and zipDir, which call each other. Progress is the byte count
 * gathered in current, taken against fileSize. Each status goes to the inherited handler as a
 * numbered message, and the overridden callbacks pass events on to the IZippingFileListener when
 * one was added. An interruption check before each entry and each read buffer ends the walk early
 * with false.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StThreadPoolUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZippingFileHelper extends BaseHelper {
    private ZippingFileHelper(Context context) {
        super(context);
    }

    /**
     * Callbacks for a zipping run; onFailure comes from the parent listener type and is used by
     * onNetworkError.
     */
    public interface IZippingFileListener extends INorvaRenListener {
        void onProgress(int percent);

        void onSuccess();

        void onCancel();
    }

    /**
     * The constructor is private, so instances come only from this factory, ready for chained
     * calls such as config(ctx).addListener(l).zippingFile(src, dst).
     */
    public static ZippingFileHelper config(Context context) {
        return new ZippingFileHelper(context);
    }

    private IZippingFileListener mZippingFileListener;

    /**
     * Registers the listener with the base helper and keeps a typed copy, so the overrides below
     * can call the zip-specific callbacks; returns this for chaining.
     */
    public ZippingFileHelper addListener(IZippingFileListener listener) {
        super.setListener(listener);
        mZippingFileListener = listener;
        return this;
    }

    @Override
    protected void onNetworkError() {
        // Reports failure code 9003 with a fixed message string; without a listener the event is
        // dropped.
        if (mZippingFileListener != null) {
            mZippingFileListener.onFailure(9003L, "\u6587\u4ef6\u538b\u7f29\u5931\u8d25");
        }
    }

    @Override
    protected void onCancel() {
        if (mZippingFileListener != null) {
            mZippingFileListener.onCancel();
        }
    }

    @Override
    protected void onProgress(int percent) {
        if (mZippingFileListener != null) {
            mZippingFileListener.onProgress(percent);
        }
    }


    @Override
    protected void onSuccess() {
        if (mZippingFileListener != null) {
            mZippingFileListener.onSuccess();
        }
    }

    /**
     * Returns at once; all work runs on the shared thread pool, and results come back only as
     * handler messages.
     */
    public void zippingFile(File srcFile, File tarFile) {
        StThreadPoolUtil.getInstance().execute(() -> {
            handler.obtainMessage(1).sendToTarget();
            CLog.e("开始压缩...");
            // The total size must be known before any bytes are read, because each progress
            // percent divides by it.
            fileSize = StFileUtil.getInstance().getFileSize(srcFile);
            // Each percent update is posted as message 2 with the value boxed as the message
            // object.
            zippingFile(srcFile.getAbsolutePath(), tarFile.getAbsolutePath(), progress -> handler.obtainMessage(2, Integer.valueOf(progress)).sendToTarget());
        });
    }

    /**
     * 压缩文件传入，指定文件夹或者文件
     */
    private void zippingFile(String filePath, String zipFilePath, IStProgressListener progressListener) {
        // The outcome maps to one message: 3 after a full walk, 5 when the walk stops early, 4 on
        // any exception.
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFilePath), new CRC32()));

            File targetFile = new File(filePath);
            // Entry names start from the source's own name, so a folder "logs" holding a.txt
            // yields the entries "logs/" and "logs/a.txt".
            boolean success = zipFile(out, targetFile.getName(), targetFile, progressListener);
            if (success) {
                CLog.e("压缩成功...");
                handler.obtainMessage(3).sendToTarget();
            } else {
                CLog.e("压缩已取消...");
                handler.obtainMessage(5).sendToTarget();
            }
        } catch (Exception e) {
            handler.obtainMessage(4).sendToTarget();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (out != null) {
                try {
                    out.finish();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

    }

    /**
     * Bytes read so far across every file of the archive, not just the current entry.
     */
    private long current = 0;
    private long fileSize;


    /**
     * 压缩文件
     */
    private boolean zipFile(ZipOutputStream zipOutputSteam, String fileFolder, File file, IStProgressListener listener) throws IOException {
        // Checked before every file and directory, so cancelling between entries stops the walk
        // without opening the next one.
        if (isTaskInterrupted()) {
            return false;
        }
        if (file.isDirectory()) {
            return zipDir(zipOutputSteam, fileFolder, file, listener);
        } else {
            FileInputStream inputStream = null;
            try {
                CLog.e("压缩文件  " + file.getName());
                // fileFolder holds the full entry path relative to the archive root, built up by
                // zipDir.
                ZipEntry zipEntry = new ZipEntry(fileFolder);
                zipOutputSteam.putNextEntry(zipEntry);
                inputStream = new FileInputStream(file);
                int len;
                byte[] buf = new byte[1024];
                int newProgress = 0;
                while ((len = inputStream.read(buf)) != -1) {
                    // Returning mid-loop leaves this entry partly written; the finally block still
                    // closes the input stream.
                    if (isTaskInterrupted()) {
                        return false;
                    }
                    current += len;
                    // A zero total would divide by zero, so progress is then not reported at all.
                    if (fileSize != 0 && listener != null) {
                        // Example: fileSize 4096 and current 1024 give 1024 * 100 / 4096 = 25.
                        int progress = (int) (current * 100 / fileSize);
                        // Fires only when the percent rises, and caps it at 100 in case the source
                        // grew after being measured; newProgress starts at 0 for each file.
                        if (progress > newProgress) {
                            listener.update(Math.min(progress, 100));
                            newProgress = progress;
                        }
                    }
                    zipOutputSteam.write(buf, 0, len);
                }
                CLog.e("fileSize = " + fileSize + ",current = " + current);
                zipOutputSteam.flush();
                return true;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }

    /**
     * 压缩文件夹
     */
    private boolean zipDir(ZipOutputStream zipOutputStream, String fileFolder, File dir, IStProgressListener listener) throws IOException {
        final File[] files = dir.listFiles();
        // The trailing slash makes the entry a directory entry and is the prefix for the
        // children's names.
        fileFolder = fileFolder + "/";
        zipOutputStream.putNextEntry(new ZipEntry(fileFolder));
        for (File file : files) {
            // Stops at the first child that reports an interruption, passing false back up the
            // recursion.
            if (!zipFile(zipOutputStream, fileFolder + file.getName(), file, listener)) {
                return false;
            }
        }
        return true;
    }
}
