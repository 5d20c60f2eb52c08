/*
 * A RecyclerView that gives its IPdfLocalListener the new width whenever its width changes;
 * changes to height alone are not reported.
 */
package com.galravo.module_recording.torlaRio.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.module_recording.torlaRio.listener.IPdfLocalListener;

/**
 * 宽度变化时通知监听器
 */
public class PdfLocalRecyclerView extends RecyclerView {
    private IPdfLocalListener listener;

    public PdfLocalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PdfLocalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfLocalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On first layout oldw is 0, so the first non-zero width is reported too. Changes that
        // happen while no listener is set are dropped and not replayed later.
        if (listener != null && w != oldw) {
            listener.onWidthSizeChanged(w);
        }
    }

    public void setPdfListener(IPdfLocalListener listener) {
        this.listener = listener;
    }
}
