/*
 * Stand-in for the option/time picker library the app bundles under com.galravo.stpickerview
 * (a renamed wheel-picker library that is not served); only the members the app calls.
 */
package com.galravo.stpickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galravo.stpickerview.builder.PickerOptions;

/**
 * A bottom dialog: a bar with cancel / title / confirm above a row of wheels
 * ({@link NumberPicker}s). Subclasses fill the wheels and report the confirmed choice.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions options;
    protected final LinearLayout wheelsLayout;
    private final Dialog dialog;
    private final ViewGroup dialogContainerLayout;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        int pad = dp(14);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = barText(options.cancelText, options.cancelColor);
        TextView title = barText(options.titleText, options.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        content.addView(bar);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        content.addView(wheelsLayout);

        FrameLayout root = new FrameLayout(context);
        dialogContainerLayout = content;
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(options.outSideColor == -1 ? Color.TRANSPARENT : options.outSideColor));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
    }

    private TextView barText(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(8), dp(8), dp(8), dp(8));
        return tv;
    }

    protected int dp(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Adds one wheel showing the given labels (an empty list shows one blank row).
     */
    protected NumberPicker addWheel(String[] labels, int selected) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setWheelLabels(wheel, labels);
        wheel.setValue(Math.max(0, Math.min(selected, wheel.getMaxValue())));
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    protected static void setWheelLabels(NumberPicker wheel, String[] labels) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        // The labels must be replaced while the range still fits both the old and the new array.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
    }

    /**
     * Hands the confirmed choice to the app's listener.
     */
    protected abstract void returnData(View submit);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    public ViewGroup getDialogContainerLayout() {
        return dialogContainerLayout;
    }
}
