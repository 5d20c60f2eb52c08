package com.galravo.stpickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器确定后的回调：选中的时间及被点击的确定按钮
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
