package com.galravo.stpickerview.listener;

import android.view.View;

/**
 * 选项选择器确定后的回调：各列选中的下标（未使用的列为0）及被点击的确定按钮
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
