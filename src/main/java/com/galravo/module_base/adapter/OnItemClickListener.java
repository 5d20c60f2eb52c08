/*
 * Callback that receives the adapter, the clicked view and the position of the tapped item.
 */
package com.galravo.module_base.adapter;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(BaseRVAdapter<T> adapter, View view, int position);
}
