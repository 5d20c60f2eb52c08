/*
 * Glide fetcher that renders one MuPDF page into a Bitmap fitted to the wrapper's width. loadData
 * locks the shared Document, loads the page and draws it through an AndroidDrawDevice with a
 * fit-to-width matrix. It then caps the size with BitmapUtil before handing the bitmap to the
 * callback, and failures, including running out of memory, go to onLoadFailed.
 */
package com.galravo.pdf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.NativeDevice;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.RectI;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.galravo.base.log.AsyncLogger;

public class PdfFetcher implements DataFetcher<Bitmap> {
    private final PdfWrapper wrapper;

    public PdfFetcher(PdfWrapper wrapper) {
        this.wrapper = wrapper;
    }

    private Bitmap drawPage(Page page, Matrix ctm) {
        // Page bounds mapped by the matrix give the bitmap's pixel size; the bbox origin is passed
        // to the device so it lines up with the bitmap's top left.
        RectI bbox = new RectI(page.getBounds().transform(ctm));
        Bitmap bmp = Bitmap.createBitmap(bbox.x1 - bbox.x0, bbox.y1 - bbox.y0, Bitmap.Config.ARGB_4444);
        NativeDevice dev = new AndroidDrawDevice(bmp, bbox.x0, bbox.y0);
        try {
            page.run(dev, ctm, null);
            dev.close();
        } finally {
            // Destroying in finally frees the native device even when run throws.
            dev.destroy();
        }
        return bmp;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
        // Fetchers sharing one Document are serialized, so two pages of it are never loaded or
        // drawn at once.
        synchronized (wrapper.getDocument()) {
            Page page = null;
            try {
                page = wrapper.getDocument().loadPage(wrapper.getPage());
                Matrix ctm = AndroidDrawDevice.fitPageWidth(page, wrapper.getW());
                Bitmap bitmap = drawPage(page, ctm);
                // Passing true recycles the full-size page bitmap whenever a smaller copy was
                // made.
                callback.onDataReady(BitmapUtil.onlyScaleBitmap(bitmap, true));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            } catch (OutOfMemoryError err) {
                // Catching OutOfMemoryError keeps a page that is too large from ending the
                // process; the error is logged and reported to the callback.
                System.gc();
                AsyncLogger.Logging("LocalPdf", "oom " + err.getMessage());
                callback.onLoadFailed(new Exception(err));
            } finally {
                if (page != null) {
                    page.destroy();
                }
            }
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void cancel() {

    }

    @NonNull
    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
