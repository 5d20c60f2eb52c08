package com.galravo.module_base.adapter;

import android.view.View;

/**
 * 列表项子控件点击 (the views a holder registered through addClick).
 */
public interface OnItemChildClickListener<T> {
    void onItemChildClick(BaseRVAdapter<T> adapter, View view, int position);
}
