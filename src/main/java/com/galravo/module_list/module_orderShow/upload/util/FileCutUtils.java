/*
 * Splits a file into fixed-size pieces on demand. getZipBlockFile asks getBlock for one piece,
 * found by its position, and copies it into its own file inside a blocks directory beside the
 * source file. If getBlock returns null, because the read failed or the offset is at or past the
 * end, the caller writes nothing and also returns null.
 */
package com.galravo.module_list.module_orderShow.upload.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCutUtils {
    private static final String SLASH = "/";

    /**
     * Reads up to blockSize bytes from offset. If one read returns fewer bytes, the array is cut
     * to that count. For example, a 2500-byte file with blockSize 1000 and offset 2000 gives a
     * 500-byte array.
     */
    private static byte[] getBlock(long offset, File file, int blockSize) {
        byte[] result = new byte[blockSize];
        try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")) {
            accessFile.seek(offset);
            int readSize;
            if ((readSize = accessFile.read(result)) != -1) {
                if (readSize == blockSize) {
                    return result;
                } else {
                    byte[] temp = new byte[readSize];
                    System.arraycopy(result, 0, temp, 0, readSize);
                    return temp;

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static File getZipBlockFile(int position, File file, int zipSize) {

        if (file != null) {
            // position is 1-based; the block is written to blocks/<position> next to the source file
            byte[] bytes = getBlock((position - 1L) * zipSize, file, zipSize);
            if (bytes == null) {
                return null;
            }
            File filePath = new File(file.getParentFile().getAbsolutePath() + "/blocks");
            if (!filePath.exists()) {
                filePath.mkdir();
            }
            // The block file is named by its position number alone, so calling again for the same
            // position overwrites the earlier block file.
            File blockFile = new File(filePath.getAbsolutePath() + SLASH + position);
            try (FileOutputStream outputStream = new FileOutputStream(blockFile)) {
                try (ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes)) {
                    byte[] buffer = new byte[1024 * 1024];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    outputStream.flush();

                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            // Returned only when writing succeeded.
            return blockFile;
        } else {

            return null;
        }

    }


}
