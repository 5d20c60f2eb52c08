package com.galravo.module_base.adapter;

import android.view.View;

/**
 * 列表项长按: true when the long click was consumed.
 */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(BaseRVAdapter<T> adapter, View view, int position);
}
