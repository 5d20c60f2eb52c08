/*
 * Extracts every file entry of a zip archive into a target directory on a pool thread and reports
 * start, progress, success or failure through the base handler. Progress compares the bytes
 * written against the archive's own size. Any exception during extraction ends the run with
 * FAILURE, which this class reports as an unzip failure. The target path is stored in a field so
 * onSuccess can hand it to a listener that also implements IUnZipFileListener. Create the helper
 * with config and attach the listener before calling unZipFile.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.listener.IUnZipFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @Description: Unzipping files
 */
public class UnZippingFileHelper extends BaseHelper {


    private IUnZippingFileListener mUnZippingFileListener;

    /**
     * Size of the archive file in bytes, used as the denominator for the progress rate.
     */
    private long fileSize;
    /**
     * Running count of bytes written, summed over all entries.
     */
    private long current = 0;
    private String unZipFilePath;

    private UnZippingFileHelper(Context context) {
        super(context);
    }


    public UnZippingFileHelper addListener(IUnZippingFileListener listener) {
        super.setListener(listener);
        this.mUnZippingFileListener = listener;
        return this;
    }

    /**
     * FAILURE is posted for any extraction exception, so it is reported here as 9003 with an
     * unzip-failure message rather than as a network error.
     */
    @Override
    protected void onNetworkError() {
        if (this.mUnZippingFileListener != null) {
            this.mUnZippingFileListener.onFailure(9003L, "文件解压缩失败");
        }
    }

    @Override
    protected void onCancel() {
        if (this.mUnZippingFileListener != null) {
            this.mUnZippingFileListener.onCancel();
        }
    }

    @Override
    protected void onProgress(int progress) {
        if (this.mUnZippingFileListener != null) {
            this.mUnZippingFileListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess() {
        // A listener that also implements IUnZipFileListener receives the output directory; any
        // other listener gets the no-argument success call.
        if (this.mUnZippingFileListener instanceof IUnZipFileListener) {
            ((IUnZipFileListener) this.mUnZippingFileListener).onSuccess(unZipFilePath);
        } else if (this.mUnZippingFileListener != null) {
            this.mUnZippingFileListener.onSuccess();
        }
    }

    public static UnZippingFileHelper config(Context context) {
        return new UnZippingFileHelper(context);
    }

    public void unZipFile(String zipFilePath, String unZipFilePath) {
        this.unZipFilePath = unZipFilePath;

        StThreadPoolUtil.getInstance().execute(() -> {
            handler.obtainMessage(BaseHandler.START).sendToTarget();

            InputStream is = null;
            ZipFile zipFile = null;
            OutputStream os = null;
            try {
                fileSize = StFileUtil.getInstance().getFileSize(new File(zipFilePath));
                zipFile = new ZipFile(zipFilePath);
                // Uses the path as given, the same way entry names are used, so the prefix check
                // compares like with like. The canonical path resolves ".." and links.
                String targetDirPath = new File(unZipFilePath + File.separator).getCanonicalPath();
                if (!targetDirPath.endsWith(File.separator)) {
                    targetDirPath = targetDirPath + File.separator;
                }
                Enumeration<?> entries = zipFile.entries();

                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    // Directory entries are skipped; the parent folders a file needs are created
                    // below before the file is written.
                    if (entry.isDirectory()) {
                        continue;
                    }
                    is = zipFile.getInputStream(entry);
                    String fileEntryName = unZipFilePath + File.separator + entry.getName();

                    File temp = new File(fileEntryName);
                    // The canonical path resolves ".." segments in the entry name, so an entry
                    // that would land outside the target directory aborts the whole extraction
                    // with FAILURE.
                    if (!temp.getCanonicalPath().startsWith(targetDirPath)) {
                        throw new IOException("Entry is outside of the target directory: " + entry.getName());
                    }
                    // An existing file is reused and overwritten by the stream opened next.
                    if (!temp.exists()) {
                        File parent = temp.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        temp.createNewFile();
                    }
                    os = new FileOutputStream(temp);
							/*
					每次读取1M长度byte
							 */
                    byte[] buffer = new byte[1024 * 1024];
                    // Reset for each entry, so the first rate above zero in a new entry is posted
                    // even if the previous entry already reported the same value.
                    int progress = 0;
                    int length;
                    while ((length = is.read(buffer)) > 0) {
                        os.write(buffer, 0, length);
                        current = current + length;
                        // Skipped when the size is zero, which avoids dividing by zero, and when
                        // no listener would receive the value.
                        if ((fileSize != 0) && (this.mUnZippingFileListener != null)) {
                            // For example, with a 200-byte archive and 50 bytes written so far,
                            // the rate is 25.
                            int rate = (int) (current * 100 / fileSize);
                            if (rate > progress) {
                                progress = rate;
                                // the unpacked size may exceed the archive size, so the reported value is capped
                                handler.obtainMessage(BaseHandler.PROGRESS, progress > 100 ? 100 : progress).sendToTarget();
                            }
                        }
                    }
                    os.flush();
                    os.close();
                    // Cleared after closing so the finally block does not close the stream a
                    // second time.
                    os = null;
                    is.close();
                    is = null;
                }
                handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
            } catch (Exception e) {
                handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
            } finally {
                // Closes whatever was left open when an exception interrupted an entry, ignoring
                // errors from the close calls.
                try {
                    if (null != os) {
                        os.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (null != is) {
                        is.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (null != zipFile) {
                        zipFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        });
    }


    /**
     * Listener for unzip events; failure codes arrive through the inherited onFailure.
     */
    public interface IUnZippingFileListener extends INorvaRenListener {
        void onCancel();

        void onProgress(int progress);

        void onSuccess();

    }
}
