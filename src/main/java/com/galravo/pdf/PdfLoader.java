/*
 * Glide model loader for PdfWrapper models: the factory creates loaders, handles rejects wrappers
 * that can't be rendered, and each load is done by a PdfFetcher.
 */
package com.galravo.pdf;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class PdfLoader implements ModelLoader<PdfWrapper, Bitmap> {
    public static class Factory implements ModelLoaderFactory<PdfWrapper, Bitmap> {
        @NonNull
        @Override
        public ModelLoader<PdfWrapper, Bitmap> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new PdfLoader();
        }

        @Override
        public void teardown() {

        }
    }

    @Nullable
    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull PdfWrapper pdfWrapper, int width, int height, @NonNull Options options) {
        // The cache key is the wrapper itself, so its equals and hashCode decide reuse; Glide's
        // width and height are unused.
        return new LoadData<>(new ObjectKey(pdfWrapper), new PdfFetcher(pdfWrapper));
    }

    @Override
    public boolean handles(@NonNull PdfWrapper pdfWrapper) {
        // A 5-page document accepts pages 0 to 4 with a positive width; a null document stops the
        // check before countPages.
        return pdfWrapper.getDocument() != null &&
                pdfWrapper.getPage() >= 0 &&
                pdfWrapper.getPage() < pdfWrapper.getDocument().countPages() &&
                pdfWrapper.getW() > 0;
    }
}
