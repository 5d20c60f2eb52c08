/*
 * Builds a date-time picker from six WheelView columns and keeps year, month and day between a
 * start and an end date. Each column holds consecutive integers with a unit suffix, and
 * firstValues keeps each column's first integer so value() can turn a wheel index back into that
 * number. Rebuilds run one way: a year change rebuilds the months, which rebuilds the days, and a
 * month change rebuilds the days; setDate seeds every column in that order. returnData reads all
 * six columns, hidden ones included, into a Calendar for the listener.
 */
package com.galravo.stpickerview.view;

import android.view.View;

import com.galravo.app.R;
import com.galravo.stpickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：年、月、日、时、分、秒六列（按 type 显示），年月日限定在起止日期之内，
 * 换年换月时日数随之变化。确定后回调所选时间。
 */
public class TimePickerView extends BasePickerView {

    /**
     * Suffixes per column, in the same index order as wheels and firstValues.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    /* 各列当前的起始值，选中值 = 起始值 + 下标 */
    private final int[] firstValues = new int[6];
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        int[] ids = {R.id.picker_year, R.id.picker_month, R.id.picker_day,
                R.id.picker_hour, R.id.picker_min, R.id.picker_second};
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel(ids[i]);
            // A column shows only where options.type is true at its index; a null or shorter array
            // hides the remaining columns, which are still filled and still read on submit.
            wheels[i].setVisibility(options.type != null && options.type.length > i && options.type[i] ? View.VISIBLE : View.GONE);
        }
        start = options.startDate != null ? (Calendar) options.startDate.clone() : dateOf(1900, 0, 1);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : dateOf(2100, 11, 31);
        // Fills go through setCurrentItem, which notifies nobody, so these listeners fire only on
        // user selection.
        wheels[0].setOnItemSelectedListener(index -> refreshMonths());
        wheels[1].setOnItemSelectedListener(index -> refreshDays());
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only the date is set, so the default bounds keep the current time of day.
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * 设置选中的时间，超出起止范围时取最近的边界
     */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), c.get(Calendar.YEAR));
        fill(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        fill(4, 0, 59, c.get(Calendar.MINUTE));
        fill(5, 0, 59, c.get(Calendar.SECOND));
        refreshMonths(c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private void fill(int column, int from, int to, int selected) {
        List<String> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v + LABELS[column]);
        }
        firstValues[column] = from;
        wheels[column].setAdapter(items);
        // Clamps to the nearest end: fill(1, 3, 12, 1) lists 3月 to 12月 and selects index 0, which
        // is month 3.
        wheels[column].setCurrentItem(Math.max(from, Math.min(to, selected)) - from);
    }

    private int value(int column) {
        return firstValues[column] + wheels[column].getCurrentItem();
    }

    private void refreshMonths() {
        refreshMonths(value(1), value(2));
    }

    private void refreshMonths(int month, int day) {
        int year = value(0);
        // Months here are 1-based and Calendar's are 0-based: with a start of 2020-03-15 and year
        // 2020, the month column runs from 3 to 12.
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        fill(1, from, to, month);
        refreshDays(day);
    }

    private void refreshDays() {
        refreshDays(value(2));
    }

    private void refreshDays(int day) {
        int year = value(0);
        int month = value(1);
        // Uses day 1 of the chosen month so that getActualMaximum gives that month's length, for
        // example 29 for February 2024.
        Calendar c = dateOf(year, month - 1, 1);
        int from = 1;
        int to = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            from = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            to = Math.min(to, end.get(Calendar.DAY_OF_MONTH));
        }
        fill(2, from, to, day);
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // Month minus one converts to Calendar's 0-based month, and the earlier clear() leaves
            // milliseconds at 0.
            c.set(value(0), value(1) - 1, value(2), value(3), value(4), value(5));
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), submit);
        }
    }
}
