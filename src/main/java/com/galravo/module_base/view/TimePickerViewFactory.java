/*
 * Builds a year-month-day picker shown as a bottom dialog spanning the screen width, using the
 * same dialog layout steps as OptionsPickerViewFactory. The selectable range runs from a fixed
 * start up to the moment the picker is built, and a fixed default date is preselected. Unlike the
 * options picker, taps outside do not dismiss it. The picker is returned unshown.
 */
package com.galravo.module_base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.galravo.ai.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.stpickerview.builder.TimePickerBuilder;
import com.galravo.stpickerview.listener.OnTimeSelectListener;
import com.galravo.stpickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerViewFactory {

    public static TimePickerView createTimePickerViewDialog(Context context, OnTimeSelectListener listener) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January; set(year, month, day) changes
        // only the date fields and keeps the time of day from getInstance().
        startDate.set(1900, 0, 1);
        // The upper bound is the current time at creation, so later dates cannot be chosen.
        Calendar endDate = Calendar.getInstance();
        //默认选中的日期
        Calendar selectedDate = Calendar.getInstance();
        int year = 2000;
        int month = 0;
        int day = 1;
        // Only the first three of the six type flags are true, so only year, month and day wheels
        // appear. The 7dp text size is converted to pixels before it reaches the builder.
        selectedDate.set(year, month, day);

        //时间选择器 ，自定义布局
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(StDeviceInfoUtil.dip2px(context, 7.0f)) //设置滚轮文字大小
                .setDividerColor(context.getResources().getColor(com.galravo.app.R.color.color_athens_gray))
                .setBgColor(context.getResources().getColor(R.color.white))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setTitleText("")
                .setTitleColor(context.getResources().getColor(R.color.white))
                .setCancelText("取 消")
                .setCancelColor(context.getResources().getColor(R.color.color_mine_shaft))
                .setSubmitText("确 定")
                .setSubmitColor(context.getResources().getColor(R.color.color_mine_shaft))
                .setTextColorCenter(CommonApplication.getInstance().getMainColor())//设置选中项的颜色
                .isDialog(true)//是否显示为对话框样式
                .setItemVisibleCount(5)//选项的视图的个数
                .setOutSideCancelable(false)//是否点击屏幕外消失
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)//透明度渐变
                .setRangDate(startDate, endDate)//设置时间范围
                .setDate(selectedDate)//设置选中的时间
                .build();

        // As in the options picker, the layout and window changes apply only when a dialog exists.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            int screenWidth = StScreenUtil.getScreenWidth(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Screen width with zero side margins makes the dialog content span the whole screen,
            // while its height follows the content.
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.galravo.app.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        return pickerView;
    }

}
