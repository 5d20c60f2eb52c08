/*
 * Shows a local PDF in a RecyclerView with one item per page, where each item's data is simply its
 * page index. The constructor opens the document with MuPDF and reads the first page's size to
 * form a width:height ratio, which every holder applies to its image, so all pages share that
 * shape. Binding hands Glide a PdfWrapper built from the shared document, the page index and the
 * current width, with memory and disk caching off. A failure to open is stored and reported to the
 * callback once one is set. destroy releases the document, after which the item count falls back
 * to the base adapter.
 */
package com.galravo.module_recording.torlaRio.view;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galravo.app.databinding.ItemPdfLocalBinding;
import com.galravo.base.log.CLog;
import com.galravo.module_base.adapter.BaseRVAdapter;
import com.galravo.module_base.adapter.BaseRVHolder;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.glide.GlideApp;
import com.galravo.module_recording.torlaRio.listener.IPdfLocalCallBack;
import com.galravo.pdf.PdfWrapper;

public class PdfLocalAdapter extends BaseRVAdapter<Integer> {
    /**
     * Width passed into every PdfWrapper load; stays 1080 until setWidth replaces it.
     */
    private int width;
    /**
     * Used as the image's ConstraintLayout dimensionRatio; keeps its initial value if the document
     * fails to open.
     */
    private String ratio;
    private Document document;
    private IPdfLocalCallBack callBack;
    /**
     * Held so that an error raised during construction, before any callback can exist, is
     * delivered later by setCallBack.
     */
    private Exception loadException;

    public PdfLocalAdapter(String plfPath) {
        this.width = 1080;
        this.ratio = "595:842";
        setData(plfPath);
    }

    private void setData(String plfPath) {
        try {
            this.document = Document.openDocument(plfPath);
            // Only page 0 is measured, and that page is destroyed right after its bounds are read.
            Page page = document.loadPage(0);
            Rect bounds = page.getBounds();
            // For example, bounds x0=0, x1=612, y0=0, y1=792 give width 612 and height 792, and
            // the ratio string "612.0:792.0".
            float width = bounds.x1 - bounds.x0;
            float height = bounds.y1 - bounds.y0;
            page.destroy();
            //更新ratio
            this.ratio = String.format("%1$s:%2$s", width, height);
        } catch (Exception e) {
            // If callBack is not set yet, the error is kept and delivered by setCallBack.
            this.loadException = e;
            if (callBack != null) {
                callBack.onLoadError(e.getMessage());
            }
        }
    }

    public void destroy() {
        if (document != null) {
            document.destroy();
            document = null;
        }
    }

    @Override
    public int getItemCount() {
        // Page count of the open document. The document is null after destroy or a failed open,
        // and the base adapter then decides the count.
        if (document != null) {
            return document.countPages();
        } else {
            return super.getItemCount();
        }
    }

    public void setWidth(int width) {
        // Rebinding every item makes each page load again with the new width, because no rendered
        // page is cached.
        this.width = width;
        // 更新宽度，列表中都更新
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onViewRecycled(@NonNull BaseRVHolder<Integer, ?> holder) {
        super.onViewRecycled(holder);
        ViewBinding binding = holder.getBinding();
        // Skips the clear when ContextUtil reports the context as not alive or the binding is of
        // another type. Otherwise, clearing cancels any pending load and releases the bitmap held
        // by the image.
        if (!ContextUtil.isAlive(binding.getRoot().getContext())
                || !(binding instanceof ItemPdfLocalBinding)) {
            return;
        }
        ItemPdfLocalBinding pdfBinding = (ItemPdfLocalBinding) binding;
        GlideApp.with(pdfBinding.image).clear(pdfBinding.image);
    }

    @Override
    public BaseRVHolder<Integer, ItemPdfLocalBinding> createDataViewHolder(ViewGroup parent, int viewType) {
        return new PdfHolder(ItemPdfLocalBinding.inflate(createLayoutInflater(parent), parent, false));
    }

    @Override
    protected Integer getItem(int position) {
        // The page index is the item itself, so no data list is needed.
        return position;
    }

    private class PdfHolder extends BaseRVHolder<Integer, ItemPdfLocalBinding> {

        public PdfHolder(@NonNull ViewBinding itemViewBinding) {
            super(itemViewBinding);
            // Applied once when the holder is created, using the ratio the constructor computed.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().image.getLayoutParams();
            layoutParams.dimensionRatio = ratio;
            getBinding().image.setLayoutParams(layoutParams);
        }

        @Override
        protected void onBindItem(@NonNull Integer data, int position) {
            // With caching disabled in memory and on disk, every bind renders the page again from
            // the document, without transformation or animation.
            RequestOptions options = RequestOptions.noTransformation()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            // Loads by position, which equals data because getItem returns the index.
            GlideApp.with(getBinding().image)
                    .applyDefaultRequestOptions(options)
                    .asBitmap()
                    .load(new PdfWrapper(document, position, width))
                    .into(getBinding().image);
        }

        private class LogListener implements RequestListener<Bitmap> {
            private final long start;

            public LogListener(int position) {
                this.start = SystemClock.elapsedRealtime();
                CLog.e("PdfLocalAdapter", "startLoad position = " + position);
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                CLog.e("PdfLocalAdapter", "onLoadFailed use:" + (SystemClock.elapsedRealtime() - start));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                CLog.e("PdfLocalAdapter", "onResourceReady use:" + (SystemClock.elapsedRealtime() - start));
                return false;
            }
        }
    }

    public void setCallBack(IPdfLocalCallBack callBack) {
        this.callBack = callBack;
        // Replays an open failure that was recorded before this callback was set.
        if (callBack != null && loadException != null) {
            callBack.onLoadError(loadException.getMessage());
        }
    }
}
