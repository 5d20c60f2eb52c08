/*
 * Extracts zip archives into a directory and packs a file or directory tree into a new zip.
 * unZipFile walks the entries, skips directory entries, refuses any entry whose path resolves
 * outside the target directory, and copies each file through a 1 MiB buffer. Both zipFile
 * overloads open a zip stream over a CRC32 checked stream and pass the source to the recursive
 * zip(). That method writes one entry per directory, ending in "/", and one per file, under paths
 * rooted at the source's own name. Failures come back as false instead of being thrown; unZipFile
 * catches only IOException.
 */
package com.galravo.base.util;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class StZipUtil {
    private StZipUtil() {

    }

    /**
     * 把zip文件解压到指定的文件夹
     *
     * @param zipFilePath zip文件路径, 如 "D:/test/aa.zip"或"/mnt/sdcard/test.zip"
     * @param saveFileDir 解压后的文件保存的路径, 如"D:/test/"或"/mnt/sdcard/";注意最后的/
     *                    如果不存在会被创建
     * @return 是否解压成功
     */
    public static boolean unZipFile(String zipFilePath, String saveFileDir) {
        InputStream inputStream = null;
        OutputStream outputSteam = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipFilePath);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();

            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = enumeration.nextElement();

                // Directory entries are skipped because mkdirs creates each file's parent folders
                // when the file is written.
                if (zipEntry.isDirectory()) {
                    continue;
                }

                inputStream = zipFile.getInputStream(zipEntry);

                // For example, saveFileDir "/sdcard/out" and entry "a/b.txt" give
                // "/sdcard/out/a/b.txt".
                String fileName = saveFileDir + File.separator + zipEntry.getName();
                File newFile = new File(fileName);

                // Reject entries that would be written outside the target directory
                if (!newFile.getCanonicalPath().startsWith(new File(saveFileDir).getCanonicalPath() + File.separator)) {
                    // Files extracted before this entry stay on disk; the finally block closes the
                    // input stream that is still open.
                    return false;
                }

                // An existing file is not recreated; the FileOutputStream below truncates it.
                if (!newFile.exists()) {
                    newFile.getParentFile().mkdirs();
                    newFile.createNewFile();
                }

                outputSteam = new FileOutputStream(newFile);
                int length = 0;
                byte[] arrayOfByte = new byte[1024 * 1024];
                // Each entry's streams are closed and set to null after copying, so the finally
                // block only closes streams left open by a failure.
                while ((length = inputStream.read(arrayOfByte)) > 0) {
                    outputSteam.write(arrayOfByte, 0, length);
                }
                outputSteam.flush();
                outputSteam.close();
                outputSteam = null;
                inputStream.close();
                inputStream = null;
            }
            // An archive with no file entries also returns true.
            return true;
        } catch (IOException e) {

            return false;
        } finally {
            if (outputSteam != null) {
                try {
                    outputSteam.close();
                } catch (IOException e) {

                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {

                }
            }
        }

    }

    /**
     * pathName is the entry name for file. For example, a source directory "logs" holding "a.txt"
     * yields the entries "logs/" and then "logs/a.txt".
     */
    private static void zip(ZipOutputStream zipOutputStream, String pathName, File file) throws IOException {

        if (file.isDirectory()) {
            CLog.e("需要压缩的地址是目录");
            File[] files = file.listFiles();
            // The trailing "/" marks the entry as a directory and becomes the prefix for its
            // children's names.
            pathName = pathName + "/";
            zipOutputStream.putNextEntry(new ZipEntry(pathName));
            CLog.e("目录名: " + pathName);
            for (File f : files) {
                zip(zipOutputStream, pathName + f.getName(), f);
                CLog.e("目录: " + pathName + f.getName());
            }
        } else {
            CLog.e("需要压缩的地址是文件");
            zipOutputStream.putNextEntry(new ZipEntry(pathName));
            CLog.e("文件名: " + pathName);
            InputStream inputStream = new FileInputStream(file);
            try {
                CLog.e("文件路径: " + file);
                byte[] arrayOfByte = new byte[1024];
                int len;
                while ((len = inputStream.read(arrayOfByte)) != -1) {
                    zipOutputStream.write(arrayOfByte, 0, len);
                }
                zipOutputStream.flush();
            } finally {
                // The source file is closed even if writing the entry fails; the exception still
                // reaches zipFile, which returns false.
                inputStream.close();
            }
        }
    }

    public static boolean zipFile(String sourceFilePath, String zipFilePath, IStProgressListener progressListener) {

        CLog.e("压缩中...");
        ZipOutputStream zipOutputSteam = null;
        try {

            // The archive bytes pass through a CRC32 checked stream before they reach the file.
            zipOutputSteam = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFilePath), new CRC32()));

            File file = new File(sourceFilePath);

            // Using the source's own name as the root puts all entries under that name inside the
            // archive.
            zip(zipOutputSteam, file.getName(), file);

            // finish() completes the archive before returning true; close() in finally then
            // releases the file.
            zipOutputSteam.finish();
            return true;
        } catch (Exception ex) {

            return false;
        } finally {
            if (zipOutputSteam != null) {
                try {
                    zipOutputSteam.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Same steps as the overload that takes a progress listener.
     */
    public static boolean zipFile(String sourceFilePath, String zipFilePath) {

        CLog.e("压缩中...");
        ZipOutputStream zipOutputSteam = null;
        try {

            zipOutputSteam = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(zipFilePath), new CRC32()));

            File file = new File(sourceFilePath);

            zip(zipOutputSteam, file.getName(), file);

            zipOutputSteam.finish();
            return true;
        } catch (Exception ex) {

            return false;
        } finally {
            if (zipOutputSteam != null) {
                try {
                    zipOutputSteam.close();
                } catch (IOException e) {

                }
            }
        }
    }

}
