/*
 * Edit text whose input filters are chosen through addFilters: amount fields get AmountFilter, and
 * any field can get a length cap.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class AmountEditText extends AppCompatEditText {
    private Context mContext;

    public AmountEditText(Context context) {
        super(context);
        init(context);
    }

    /**
     * setFilters replaces the whole filter array. (true, 10) installs AmountFilter and a
     * 10-character cap, (true, 0) installs AmountFilter alone, (false, 10) installs only the cap,
     * and (false, 0) leaves the current filters unchanged.
     */
    public void addFilters(boolean isAmount, int length) {
        if (isAmount) {
            if (length > 0) {
                setFilters(new InputFilter[]{new AmountFilter(), new InputFilter.LengthFilter(length)});
            } else {
                setFilters(new InputFilter[]{new AmountFilter()});
            }
        } else {
            if (length > 0) {
                setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            }
        }
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

}
