package com.galravo.stpickerview.listener;

/**
 * 滚轮停在某一项时的回调
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
