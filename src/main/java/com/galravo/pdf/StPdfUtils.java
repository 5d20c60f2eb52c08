package com.galravo.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.artifex.mupdf.fitz.Document;
import com.galravo.base.log.AsyncLogger;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.File;
import java.io.IOException;

/**
 * 在PDF文件上盖签名/批注图片。
 * open 指定文件，insertImage 把一张图片画到某一页并立即写回该文件。
 */
public class StPdfUtils {
    private static final String TAG = "StPdfUtils";

    private final Context mContext;
    private File pdfFile;

    public StPdfUtils(Context context) {
        mContext = context;
    }

    /**
     * Remembers the file to stamp. Returns false when it is not a readable PDF.
     */
    public boolean open(File file) {
        Document.initResources(mContext.getApplicationContext());
        pdfFile = null;
        if (file == null || !file.isFile()) {
            return false;
        }
        try (PDDocument document = PDDocument.load(file)) {
            pdfFile = file;
            return document.getNumberOfPages() > 0;
        } catch (IOException e) {
            AsyncLogger.Logging(TAG, "open " + file.getAbsolutePath() + " 失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * Draws the image at (x, y), width x height, in PDF points on page pageIndex (counted from
     * 1). As in the PDF page space, y is measured from the bottom edge of the page up to the
     * bottom edge of the image. The file is saved through a temporary file that then replaces
     * it. Returns false when nothing was written.
     */
    public boolean insertImage(String imagePath, int x, int y, int width, int height, int pageIndex) {
        if (pdfFile == null || imagePath == null || width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            AsyncLogger.Logging(TAG, "图片无法读取: " + imagePath);
            return false;
        }
        File tmpFile = new File(pdfFile.getParentFile(), pdfFile.getName() + ".tmp");
        try (PDDocument document = PDDocument.load(pdfFile)) {
            if (pageIndex < 1 || pageIndex > document.getNumberOfPages()) {
                AsyncLogger.Logging(TAG, "页码超出范围: " + pageIndex);
                return false;
            }
            PDPage page = document.getPage(pageIndex - 1);
            PDRectangle box = page.getMediaBox();
            PDImageXObject image = LosslessFactory.createFromImage(document, bitmap);
            try (PDPageContentStream stream = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true, true)) {
                stream.drawImage(image, box.getLowerLeftX() + x, box.getLowerLeftY() + y, width, height);
            }
            document.save(tmpFile);
        } catch (IOException e) {
            AsyncLogger.Logging(TAG, "插入图片失败: " + e.getMessage());
            tmpFile.delete();
            return false;
        } finally {
            bitmap.recycle();
        }
        return tmpFile.renameTo(pdfFile);
    }
}
