/*
 * Computes MD5 digests of strings and files with MessageDigest and renders them through
 * bytesToHexString as lowercase hex, 32 characters for the 16-byte digest. Both public methods
 * catch every exception and return null instead.
 */
package com.galravo.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * MD5加密工具类
 */
@SuppressWarnings("DataFlowIssue")
public class StMd5Util {

    /**
     * 给定一个字符串返回一个字符串的md5校验值
     *
     * @param str String
     * @return String
     */
    public static String string2Md5(String str) {
        try {
            // 拿到一个MD5转换器
            MessageDigest digest = MessageDigest.getInstance("Md5");
            // 输入的字符串转换成字节数组
            byte[] inputByteArray = str.getBytes();
            byte[] bytes = digest.digest(inputByteArray);
            return bytesToHexString(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 给定一个文件返回对应的MD5校验码
     *
     * @param file File
     * @return String
     */
    public static String getFileMd5(File file) {
        // Directories and missing files give null before any read is attempted.
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance("Md5");
            in = new FileInputStream(file);
            // Reading in 1 KB chunks keeps memory use constant whatever the file size.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            return bytesToHexString(bytes);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * MD5校验字符串生成
     *
     * @param bytes 摘要
     * @return 校验结果
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 把数组每一字节换成16进制连成md5字符串
        if (bytes != null && bytes.length > 0) {
            for (byte aByte : bytes) {
                // Masking with 0xFF maps negative bytes to 0-255, e.g. -1 becomes ff, and
                // single-digit values get a leading 0, so 10 becomes 0a.
                String str = Integer.toHexString(aByte & 0xFF);
                if (str.length() < 2) {
                    md5str.append(0);
                }
                md5str.append(str);
            }
            return md5str.toString();
        }
        // A null or empty digest gives null, not an empty string.
        return null;
    }

    private StMd5Util() {
    }
}
