/*
 * Unpacks a zip archive into a directory only when the archive's MD5 differs from the sum recorded
 * in torsazo/md5sum.txt. Before unpacking, it removes the old torsazo tree, and it records the new
 * sum afterwards. extract drives the work: it checksums through MD5Checksum, loads the stored sum,
 * then passes each entry through checkEntryInside, mkdirs, dirpart and extractFile. The stored sum
 * file is the only state kept between calls. Recursive directory deletion and in-memory gzip are
 * also provided.
 */
package com.galreza.asr;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    private static final String TAG = "ZipUtils";
    private static final int BUFFER_SIZE = 4096;

    /**
     * Returns silently for null, missing or non-directory input. Each directory is deleted only
     * after its children, and delete results are ignored, so one undeletable file leaves its
     * ancestors in place.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWithFile(file);
            }
        }
        dir.delete();
    }

    /**
     * Return the directory portion of a pathname ala the dirname shell
     * command (textual manipulation only, does not check the actual
     * filesystem).
     */
    private static String dirpart(String name) {
        // Splits on the platform separator: "a/b/c.txt" gives "a/b", and "c.txt" gives null.
        int s = name.lastIndexOf (File.separatorChar);
        return s == -1 ? null : name.substring (0, s);
    }

    /**
     * Canonical paths resolve ".." and links. For example, with outdir /data/x, the name "../y"
     * resolves to /data/y, which fails the "/data/x/" prefix and throws. Appending the separator
     * stops a sibling such as /data/xy from matching.
     */
    private static void checkEntryInside(File outdir, String name) throws IOException {
        String base = outdir.getCanonicalPath();
        String target = new File(outdir, name).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // A name that resolves to the base itself, such as ".", is accepted.
        if (!target.equals(base) && !target.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
    }

    private static void deleteDir(String selectorPath) {
        File configDir = new File(selectorPath);
        deleteDirWithFile(configDir);
    }

    /**
     * Reads the current entry until read returns -1 at its end. The zip stream stays open so the
     * caller can move to the next entry, and an existing file is overwritten.
     */
    private static void extractFile(ZipInputStream in, File outdir, String name) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(outdir, name)));
        try {
            int count = -1;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }

    private static void mkdirs(File outdir, String path) {
        File d = new File(outdir, path);
        if (!d.exists()) {
            d.mkdirs();
        }
    }

    /**
     * Closing before toByteArray writes the gzip trailer. The second close in finally matters only
     * when write or flush failed. An IOException becomes a RuntimeException without its cause.
     */
    public static byte[] gzip(byte[] input) {
        GZIPOutputStream gzip = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(bos);
            gzip.write(input);
            gzip.flush();
            gzip.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Gzip Exception!");
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (IOException ex) {
                    Log.i(TAG, ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Returns false without touching disk when the archive's MD5 equals the first line of
     * torsazo/md5sum.txt. A missing or unreadable sum file gives null, which never matches, so
     * extraction runs.
     */
    public static boolean extract(File file, String selectorPath) throws IOException {
        // Ensures a trailing separator so the concatenations below form paths: "/sdcard/app"
        // becomes "/sdcard/app/".
        if (!selectorPath.endsWith(System.getProperty("file.separator"))) {
            selectorPath = selectorPath + System.getProperty("file.separator");
        }
        String configPath = selectorPath + "torsazo/md5sum.txt";
        // The archive is opened twice, once for the checksum and once for extraction.
        InputStream md5InputStream = new FileInputStream(file);
        String configFileMD5 = loadConfigMd5Sum(configPath);
        String newFileMD5 = MD5Checksum.getMD5Checksum(md5InputStream);
        Log.i(TAG, configFileMD5 + " " + newFileMD5);
        // A null stored sum never equals a computed one, so a missing sum file forces extraction.
        if (newFileMD5.equals(configFileMD5)) {
            return false;
        }
        // Only the torsazo subtree is cleared; other files under selectorPath stay and are
        // overwritten by matching entries.
        deleteDir(selectorPath + "torsazo");
        File outdir = new File(selectorPath);

        // A plain file at the target path is replaced by a directory.
        if (outdir.isFile()) {
            outdir.delete();
            outdir.mkdirs();
        }
        InputStream inputStream = new FileInputStream(file);
        ZipInputStream zipInFile = new ZipInputStream(inputStream);

        ZipEntry e = null;
        try {
            while((e = zipInFile.getNextEntry()) != null) {
                String zipEntryName = e.getName();
                // The check runs before any write, so an escaping entry throws midway. Earlier
                // entries stay extracted and no sum is saved.
                checkEntryInside(outdir, zipEntryName);
                if(e.isDirectory()) {
                    mkdirs(outdir, zipEntryName);
                } else {
                    // Archives may list files without separate directory entries, so parent
                    // directories are created from the entry name.
                    String dir = dirpart(zipEntryName);
                    if (dir != null)
                        mkdirs(outdir,dir);

                    extractFile(zipInFile,  outdir, zipEntryName);
                }

            }
        } finally {
            zipInFile.close();
        }
        // Written only after every entry is extracted. IO errors are swallowed, so if the archive
        // does not recreate torsazo, no sum is stored and the next call extracts again.
        saveConfigMd5sum(configPath, newFileMD5);
        return true;
    }

    /**
     * Returns only the first line, or null when the file is missing, empty or unreadable.
     */
    private static String loadConfigMd5Sum(final String configPath) {
        File configFile = new File(configPath);
        if (!configFile.exists()) {
            return null;
        }
        String lineStr = null;
        BufferedReader reader = null;
        try {
            InputStream inputStream = new FileInputStream(new File(configPath).getAbsolutePath());
            reader = new BufferedReader(new InputStreamReader(inputStream));
            lineStr = reader.readLine();
        } catch (IOException exp) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return lineStr;
    }

    /**
     * Overwrites the file with the bare sum, with no newline.
     */
    private static void saveConfigMd5sum(final String configPath, final String md5sum) {
        BufferedWriter bw = null;
        try {
            FileOutputStream outputStream = new FileOutputStream(new File(configPath).getAbsolutePath(), false);
            bw = new BufferedWriter(new OutputStreamWriter(outputStream));
            bw.write(md5sum);
        } catch (IOException e) {
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Moves the end back in steps of trimString's length until the prefix ends with trimString,
     * then returns what follows. For example, "aXYbc" with "XY" checks "aXYbc", then "aXY", which
     * matches, and returns "bc". An empty trimString returns text unchanged.
     */
    private static String trimStringByString(String text, String trimString) {
        if (trimString.length() == 0) {
            return text;
        }

        int start_flag = text.length();
        String strSubString;
        while (true) {
            strSubString = text.substring(0, start_flag);

            if (strSubString.endsWith(trimString)) {
                break;
            }

            if (start_flag <= 0) {
                break;
            }
            start_flag = start_flag - trimString.length();
        }
        text = text.substring(start_flag);
        return text;
    }
}
