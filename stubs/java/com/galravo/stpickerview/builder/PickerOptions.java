/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by the builders and read by the picker views.
 */
public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int option1, option2, option3;
    public boolean[] type;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.GRAY;
    public int submitColor = Color.BLUE;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    public int textColorCenter = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int outSideColor = -1;
    public boolean cancelable = true;
    public boolean isDialog;

    PickerOptions(Context context) {
        this.context = context;
    }
}
