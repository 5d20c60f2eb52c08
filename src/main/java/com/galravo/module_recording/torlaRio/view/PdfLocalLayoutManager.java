/*
 * Lays out one extra screen of items before and after the visible area, so neighbouring pages are
 * created and bound ahead of scrolling. The extra size is the RecyclerView's inner length along
 * the scroll axis. It is read from the view captured when the manager is attached to a window.
 */
package com.galravo.module_recording.torlaRio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 缓存多一页用于预加载下一页
 */
public class PdfLocalLayoutManager extends LinearLayoutManager {
    private RecyclerView recyclerView;

    public PdfLocalLayoutManager(Context context) {
        super(context);
    }

    public PdfLocalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public PdfLocalLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inner size along the orientation. For example, a vertical list 2000 px tall with 40 px top
     * and 60 px bottom padding gives 1900. Before attachment it returns 0, which means no extra
     * space.
     */
    int getAvailableSize() {
        if (recyclerView == null) {
            return 0;
        }
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            return recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        } else {
            return recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom();
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        // Both ends are overwritten, replacing whatever the parent computed.
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        int screenSize = getAvailableSize();
        extraLayoutSpace[0] = screenSize;
        extraLayoutSpace[1] = screenSize;
    }
}
