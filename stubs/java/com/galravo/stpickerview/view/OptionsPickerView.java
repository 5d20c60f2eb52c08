/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.galravo.stpickerview.builder.PickerOptions;

import java.util.List;

/**
 * Option picker: one wheel per non-null list given to {@link #setPicker} / {@link #setNPicker}
 * (the lists are independent columns); items show their toString().
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        wheelsLayout.removeAllViews();
        List<?>[] columns = {options1Items, options2Items, options3Items};
        int[] selected = {options.option1, options.option2, options.option3};
        for (int i = 0; i < 3; i++) {
            wheels[i] = columns[i] == null ? null : addWheel(labels(columns[i]), selected[i]);
        }
    }

    private static String[] labels(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    /**
     * Preselects the first column's item.
     */
    public void setSelectOptions(int option1) {
        options.option1 = option1;
        if (wheels[0] != null) {
            wheels[0].setValue(Math.max(0, Math.min(option1, wheels[0].getMaxValue())));
        }
    }

    @Override
    protected void returnData(View submit) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), submit);
        }
    }

    private int value(int column) {
        return wheels[column] == null ? 0 : wheels[column].getValue();
    }
}
