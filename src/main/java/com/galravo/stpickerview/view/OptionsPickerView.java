/*
 * Shows one to three unlinked option wheels, each filled from its own list and started at the
 * matching preset index in mPickerOptions. On submit it hands the registered listener each wheel's
 * current index, reporting 0 for any hidden wheel.
 */
package com.galravo.stpickerview.view;

import android.view.View;

import com.galravo.app.R;
import com.galravo.stpickerview.configure.PickerOptions;

import java.util.List;

/**
 * 选项选择器：一到三列互不关联的选项，确定后回调各列选中的下标
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wvOption1 = addWheel(R.id.picker_options1);
        wvOption2 = addWheel(R.id.picker_options2);
        wvOption3 = addWheel(R.id.picker_options3);
        // Columns two and three stay hidden until setNPicker gives them a non-null list.
        wvOption2.setVisibility(View.GONE);
        wvOption3.setVisibility(View.GONE);
    }

    /**
     * 单列选项
     */
    public void setPicker(List<T> optionsItems) {
        // Passing null for the other two columns hides them.
        setNPicker(optionsItems, null, null);
    }

    /**
     * 不联动的多列选项；为 null 的列不显示
     */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        bind(wvOption1, options1Items, mPickerOptions.option1);
        bind(wvOption2, options2Items, mPickerOptions.option2);
        bind(wvOption3, options3Items, mPickerOptions.option3);
    }

    private void bind(WheelView wheel, List<T> items, int selected) {
        // A null list hides the wheel, yet it is still handed to the adapter and the preset index
        // is still applied.
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(items);
        wheel.setCurrentItem(selected);
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener != null) {
            // With setPicker and the third item chosen, the listener gets (2, 0, 0).
            mPickerOptions.optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(),
                    wvOption2.getVisibility() == View.VISIBLE ? wvOption2.getCurrentItem() : 0,
                    wvOption3.getVisibility() == View.VISIBLE ? wvOption3.getCurrentItem() : 0, submit);
        }
    }
}
