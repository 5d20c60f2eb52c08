/*
 * Streams data through an MD5 MessageDigest in 8 KB reads and formats the 16-byte digest as
 * lowercase hex.
 */
package com.galreza.asr;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 计算数据流的 MD5（32 位小写十六进制，与 md5sum 的输出相同）
 */
public class MD5Checksum {

    /**
     * 读完并关闭数据流
     */
    public static String getMD5Checksum(InputStream inputStream) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff makes the byte unsigned and %02x pads it, so byte -1 gives ff
                // and 10 gives 0a; the result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so that callers handle a single exception type.
            throw new IOException(e);
        } finally {
            // Closes the stream on every path, including read failures.
            inputStream.close();
        }
    }
}
