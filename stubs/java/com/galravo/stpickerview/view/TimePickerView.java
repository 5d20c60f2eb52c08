/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.galravo.stpickerview.builder.PickerOptions;

import java.util.Calendar;

/**
 * Date picker: year, month and day wheels (the fields switched on by setType) within the range
 * given to the builder, starting at its date.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        Calendar date = options.date != null ? options.date : Calendar.getInstance();

        year = new NumberPicker(context);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        day = new NumberPicker(context);
        day.setMinValue(1);
        day.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener clampDays = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(clampDays);
        month.setOnValueChangedListener(clampDays);

        NumberPicker[] fields = {year, month, day};
        for (int i = 0; i < fields.length; i++) {
            if (options.type == null || (i < options.type.length && options.type[i])) {
                wheelsLayout.addView(fields[i], new android.widget.LinearLayout.LayoutParams(0,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    @Override
    protected void returnData(View submit) {
        if (options.timeSelectListener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        // Keep the choice inside the range the builder set.
        if (c.before(options.startDate)) {
            c = (Calendar) options.startDate.clone();
        } else if (c.after(options.endDate)) {
            c = (Calendar) options.endDate.clone();
        }
        options.timeSelectListener.onTimeSelect(c.getTime(), submit);
    }
}
