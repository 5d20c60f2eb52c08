/*
 * Text view whose look comes from XML attributes plus the shared ConfigDataHelper colors. When
 * inflated with attributes, init reads two dimensions (radio and strokeWidth) and a selected flag.
 * It then picks the text color and background drawable from ConfigDataHelper. The text is always
 * centered without font padding.
 */
package com.galravo.insurance.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galravo.app.R;
import com.galravo.insurance.config.helper.ConfigDataHelper;

public class CustomText extends AppCompatTextView {

    /**
     * Built without attributes, init is never called, so the view keeps plain text view styling.
     */
    public CustomText(@NonNull Context context) {
        super(context);
    }

    public CustomText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The indices below are positions in the R.styleable.st_CustomText array: 0 is read as
        // strokeWidth, 1 as radio and 2 as the selected flag, so they must match that array's
        // order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.st_CustomText);

        // getLayoutDimension gives pixels, 0 when the attribute is absent, or the negative
        // MATCH_PARENT/WRAP_CONTENT constants if those values are given.
        int radio = typedArray.getLayoutDimension(1, 0);
        int strokeWidth = typedArray.getLayoutDimension(0, 0);
        boolean isSelected = typedArray.getBoolean(2, false);
        // Safe to recycle here because every value needed has already been copied into locals.
        typedArray.recycle();
        // The selected branch builds a drawable from a stroke color, radio and strokeWidth; the
        // unselected branch passes only radio, so strokeWidth has no effect there.
        if (isSelected) {
            setTextColor(ConfigDataHelper.getInstance().getMainColor());
            int stringColor = context.getResources().getColor(com.galravo.ai.R.color.ST_COLOR_WHITE_40FFFFFF);
            setBackground(ConfigDataHelper.getInstance().getGradientDrawable(stringColor, radio, strokeWidth));
        } else {
            setTextColor(ConfigDataHelper.getInstance().getTextColor());
            setBackground(ConfigDataHelper.getInstance().getGradientDrawable(radio));
        }
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

}
