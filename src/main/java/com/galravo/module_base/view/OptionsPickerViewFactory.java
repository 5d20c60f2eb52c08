/*
 * Builds a string options picker styled as a full-width dialog anchored to the bottom of the
 * screen. The builder sets white background and dividers, main-color confirm text and selected
 * item, three visible rows and the first option preselected. Taps outside cancel it. The picker is
 * returned without data and without being shown, so the caller must fill and show it.
 */
package com.galravo.module_base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.galravo.ai.R;
import com.galravo.base.util.StScreenUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.stpickerview.builder.OptionsPickerBuilder;
import com.galravo.stpickerview.listener.OnOptionsSelectListener;
import com.galravo.stpickerview.view.OptionsPickerView;
import com.galravo.stpickerview.view.WheelView;

public class OptionsPickerViewFactory {

    public static OptionsPickerView<String> createOptionsPickerViewDialog(Context context, OnOptionsSelectListener listener) {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, listener)
                .setContentTextSize(16)
                .setDividerColor(context.getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF))
                .setSelectOptions(0)
                .setBgColor(context.getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF))
                .setTitleText("")
                .setTitleColor(context.getResources().getColor(R.color.ST_COLOR_BLACK_343434))
                .setCancelText("取 消")
                .setCancelColor(context.getResources().getColor(R.color.ST_COLOR_GRAY_A5A5A5))
                .setSubmitText("确 定")
                .setSubmitColor(ConfigDataHelper.getInstance().getMainColor())
                .setTextColorCenter(ConfigDataHelper.getInstance().getMainColor())
                .setItemVisibleCount(3)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .isDialog(true)
                .setLineSpacingMultiplier(3.5f)
                .setDividerType(WheelView.DividerType.FULL)
                .setOutSideColor(0)
                .build();
        // The width and window changes apply only when the library produced a dialog; otherwise
        // the picker is returned as built.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            int screenWidth = StScreenUtil.getScreenWidth(context);
            // Screen width with zero side margins makes the dialog content span the whole screen,
            // while its height follows the content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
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
