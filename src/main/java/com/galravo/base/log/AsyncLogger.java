/*
 * Writes log lines to a daily text file away from the caller's thread. The static Logging methods
 * and Log stamp each line with the time and tag and hand it to one WriteThread. That thread drains
 * a shared queue, appends each line to st_log_<yyyy-MM-dd>.txt in the seektruth folder on external
 * storage, then sleeps on a monitor until enqueue wakes it. The first getInstance call builds the
 * singleton and starts the thread. Old files are pruned on request by the date parsed from their
 * names.
 */
package com.galravo.base.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.galravo.base.util.StFileUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AsyncLogger {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile AsyncLogger instance = null;

    private final WriteThread mThread = new WriteThread();

    /**
     * Per-line timestamp format; SimpleDateFormat is not thread-safe, so it is only used inside
     * the synchronized Log.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("MM-dd HH:mm:ss:SS", Locale.getDefault());

    private AsyncLogger() {
        mThread.start();
    }


    /**
     * Writes to logcat at error level first, then appends the stack trace to the file message,
     * with CRLF before and after it.
     */
    public static void Logging(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            msg += "\r\n" + writer.toString() + "\r\n";

        } catch (Exception e1) {
            msg += " fail to print Exception";
        }
        getInstance().Log(tag, msg);
    }

    public static AsyncLogger getInstance() {
        if (instance == null) {
            synchronized (AsyncLogger.class) {
                if (instance == null) {
                    instance = new AsyncLogger();
                }
            }
        }
        return instance;
    }

    public synchronized void Log(String tag, String msg) {
        String date = mFormat.format(new Date());
        // A null or empty tag is left out, giving "date msg" instead of "date tag msg".
        mThread.enqueue(date + " " + (TextUtils.isEmpty(tag) ? "" : (tag + " ")) + msg);
    }

    /**
     * Resolves today's file through logFile, which creates the folder and the file when they are
     * absent, so this call can leave an empty file behind; returns null when storage is
     * unavailable.
     */
    public File currentFile() {
        if (mThread != null) {
            return mThread.logFile();
        }
        return null;
    }

    /**
     * 简单log
     */
    public static void Logging(String msg) {
        Logging(null, msg);
    }


    public static void Logging(String tag, String msg) {
        getInstance().Log(tag, msg);
    }

    public void deleteLogFilesWhichOutOfSpecifiedDays(int count) {
        mThread.deleteLogFilesWhichOutOfSpecifiedDays(count);
    }

    public static class WriteThread extends Thread {

        /**
         * Monitor for the sleep and wake handshake between run and awake; the queue itself is
         * concurrent and needs no lock.
         */
        private final byte[] lock = new byte[0];
        private final ConcurrentLinkedQueue<String> mQueue = new ConcurrentLinkedQueue<>();
        /**
         * Day format used to name and parse files; the writer thread and callers of logFile and
         * the pruning method share it, hence the synchronized blocks around it.
         */
        private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        /**
         * 日志文件前缀
         */
        private static final String PREFIX = "st_log_";
        /**
         * 日志文件后缀
         */
        private static final String SUFFIX = ".txt";


        /**
         * Goes false only after run finishes draining; enqueue reads it to decide whether to wake
         * the thread.
         */
        private volatile boolean running = true;

        /**
         * 外部存储根目录，SD 卡不可用时返回 null
         */
        protected File getStorageRoot() {
            if (StFileUtil.getInstance().isSdAvailable()) {
                return Environment.getExternalStorageDirectory();
            }
            return null;
        }

        /**
         * Returns the seektruth folder under the storage root, creating it if needed, or null when
         * storage is unavailable or the folder can't be made.
         */
        public File addLogDir() {
            File rootDir = getStorageRoot();
            if (rootDir == null)
                return null;
            File dir = new File(rootDir, "seektruth");
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    return dir;
                }
            } else {
                if (dir.isDirectory()) {
                    return dir;
                } else {
                    if (dir.mkdirs()) {
                        return dir;
                    }
                }
            }
            return null;
        }


        public File addLogFile(String date) {
            File rootDir = addLogDir();
            if (rootDir == null) {
                return null;
            }
            File file = new File(rootDir, PREFIX + date + SUFFIX);
            try {
                // Reuses today's file or creates it empty; an I/O failure returns null, so callers
                // skip writing.
                if (file.exists() || file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignore) {
                return null;
            }
            return null;
        }


        public void awake() {
            synchronized (lock) {
                lock.notify();
            }
        }


        public void deleteLogFilesWhichOutOfSpecifiedDays(int count) {
            File rootDir = addLogDir();
            if (rootDir != null && rootDir.listFiles() != null)
                for (File file : rootDir.listFiles()) {
                    String fileName = file.getName();
                    if (fileName.startsWith(PREFIX) && fileName.endsWith(SUFFIX)) {
                        String fileDate = fileName.replace(PREFIX, "").replace(SUFFIX, "");
                        try {
                            Date mFileDate;
                            synchronized (mFormat) {
                                mFileDate = mFormat.parse(fileDate);
                            }
                            Date mDate = new Date();
                            // Counts whole days between now and the file's date at midnight,
                            // rounded down. A file dated 58 hours back gives 2, so it is deleted
                            // when count is 2 or less; count 0 deletes every dated file.
                            long dateSub = Math.abs(mDate.getTime() - mFileDate.getTime()) / (1000 * 60 * 60 * 24);
                            if (dateSub >= count) {
                                StFileUtil.getInstance().deleteFile(file);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Anything in the folder that is not named like a log file is deleted.
                        StFileUtil.getInstance().deleteFile(file);
                    }
                }
        }

        /**
         * The message is queued before the flag check, so a drain already in progress picks it up;
         * otherwise awake wakes the waiting thread.
         */
        public void enqueue(String msg) {
            mQueue.add(msg);
            if (!isRunning()) {
                awake();
            }
        }

        public boolean isLogFileExisted(String date) {
            File file = addLogFile(date);
            // addLogFile creates the file when it is absent, so a new empty file reports false;
            // only files longer than 3 bytes count.
            return file != null && file.exists() && file.length() > 3;
        }

        public void recordStringLog(String msg) {
            // The file is looked up by today's date for each message, so writing moves to a new
            // file when the day changes.
            File file = logFile();
            if (file == null) {
                return;
            }
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                try {
                    // Append mode; the file is opened and closed again for every message.
                    fWriter = new FileWriter(file, true);
                    writer = new BufferedWriter(fWriter);
                    writer.write(msg);
                    writer.newLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    if (writer != null) {
                        // Closing the BufferedWriter also closes the FileWriter beneath it.
                        writer.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            while (true) {
                synchronized (lock) {
                    running = true;
                    // The lock is held while draining, so an awake call blocks until this thread
                    // is waiting.
                    while (!mQueue.isEmpty()) {
                        try {
                            recordStringLog(mQueue.poll());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    running = false;
                    // This recheck catches a message queued after the drain but before running
                    // went false, when enqueue saw running as true and did not wake the thread.
                    if (!mQueue.isEmpty()) {
                        continue;
                    }
                    try {
                        // wait releases the lock, so a blocked awake can then deliver its notify.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public boolean isRunning() {
            return running;
        }


        public File logFile() {
            String date;
            synchronized (mFormat) {
                date = mFormat.format(new Date());
            }
            return addLogFile(date);
        }
    }
}
