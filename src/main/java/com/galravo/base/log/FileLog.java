/*
 * Saves a log message as a UTF-8 file in a given directory and reports the result to logcat.
 * printFile checks the directory, picks a time-based file name when none is given, and calls save.
 * save creates the directory if needed and writes the whole message, replacing any earlier content
 * of that file.
 */
package com.galravo.base.log;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志写入指定目录下的文件（覆盖写）
 */
public class FileLog {

    private static final String FILE_PREFIX = "CLog_";
    private static final String FILE_FORMAT = ".log";

    private FileLog() {
    }

    public static void printFile(String tag, File targetDirectory, String fileName, String headString, String msg) {
        // Without a directory there is nowhere to write, so the failure is only logged.
        if (targetDirectory == null) {
            Log.e(tag, headString + "targetDirectory is null");
            return;
        }
        // Example: a null name becomes "CLog_" + a yyyyMMdd_HHmmss timestamp + ".log"; two calls
        // within the same second get the same name, and the later one overwrites the earlier file.
        fileName = (fileName == null) ? getFileName() : fileName;
        if (save(targetDirectory, fileName, msg)) {
            Log.d(tag, headString + " save log success ! location is >>>" + targetDirectory.getAbsolutePath() + "/" + fileName);
        } else {
            Log.e(tag, headString + "save log fails !");
        }
    }

    private static boolean save(File dic, String fileName, String msg) {
        // mkdirs runs only when the directory is missing, and a false result from it ends the save
        // before any file is opened.
        if (!dic.exists() && !dic.mkdirs()) {
            return false;
        }
        File file = new File(dic, fileName);
        // FileOutputStream without the append flag truncates an existing file, and
        // try-with-resources closes the writer even when write throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(msg == null ? CLog.NULL : msg);
            writer.flush();
            return true;
        } catch (IOException e) {
            // Write errors are turned into false so that printFile logs the failure branch.
            return false;
        }
    }

    private static String getFileName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return FILE_PREFIX + time + FILE_FORMAT;
    }
}
