/*
 * Touch listener that reports taps and long presses on RecyclerView rows as adapter positions,
 * using a GestureDetector fed from onInterceptTouchEvent. A tap is recognised when the detector
 * reports an event as handled, which only the single-tap-up callback does. A long press calls back
 * from the detector itself. Both callbacks receive -1 when no row is under the touch, and events
 * are never intercepted, so the rows still receive them.
 */
package com.galravo.module_base.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final RecyclerView recyclerView;
    private Consumer<Integer> itemClickListener;
    private Consumer<Integer> itemLongClickListener;

    public BaseRecyclerViewItemTouchListener(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            /**
             * 设置长按的动作
             */
            @Override
            public void onLongPress(MotionEvent e) {
                View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
                int position = -1;
                if (childViewUnder != null) {
                    // getChildAdapterPosition can also return -1 when the row is no longer bound
                    // to an adapter position.
                    position = recyclerView.getChildAdapterPosition(childViewUnder);
                }
                if (itemLongClickListener != null) {
                    itemLongClickListener.accept(position);
                }
            }

            /**
             * 设置点击的动作
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the up event as handled, which
                // onInterceptTouchEvent treats as a click.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Only the up event that completes a single tap returns true here, because the other
        // SimpleOnGestureListener callbacks return false by default.
        if (gestureDetector.onTouchEvent(e)) {
            int childViewUnderPosition = -1;
            View childViewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childViewUnder != null) {
                childViewUnderPosition = recyclerView.getChildAdapterPosition(childViewUnder);
            }
            if (itemClickListener != null) {
                itemClickListener.accept(childViewUnderPosition);
            }
        }
        // The base implementation returns false, so the RecyclerView and its children keep
        // handling every event.
        return super.onInterceptTouchEvent(rv, e);
    }

    public void setItemClickListener(Consumer<Integer> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(Consumer<Integer> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
}
