/*
 * Shows a fixed sample of drawables built by DrawableHelper, one per TextView of the bound layout.
 * It also wires two clicks that flip view state, so the state drawables can be seen changing.
 * setListeners resolves three color ints, sets backgrounds on text0 through text26 and wires the
 * clicks. createBinding supplies the inflated layout. Calls come in pairs: the first passes a
 * color resource id and the "Color" variant passes the int resolved from that same resource, so
 * each pair exercises both argument forms.
 */
package com.galravo.module_login.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.app.databinding.ActivityTestBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DrawableHelper;

public class TestActivity extends BaseVBActivity<ActivityTestBinding> {

    @Override
    protected void setListeners() {
        setTitleContent("Drawable大全");

        // Resolved once here for the Color variants below; the resource-id variants receive the
        // R.color ids directly.
        int colorGreen = getResources().getColor(R.color.ST_COLOR_GREEN_00D7B3);
        int colorOrange = getResources().getColor(R.color.ST_COLOR_ORANGE_FFAA00);
        int colorRed = getResources().getColor(R.color.ST_COLOR_RED_FF555B);

        // A single helper instance, obtained once, is reused for every drawable below.
        DrawableHelper drawableHelper = DrawableHelper.getInstance();

        // Rectangles for text0–text11: going down the list, calls add a second gradient color,
        // then a third color with a number, then two floats, each in id and int form.
        background(binding.text0, drawableHelper.getRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, 6, 0, 0));
        background(binding.text1, drawableHelper.getRectDrawableColor(colorOrange, 6, 0, 0));
        background(binding.text2, drawableHelper.getGradientRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, 6, 0, 0));
        background(binding.text3, drawableHelper.getGradientRectDrawableColor(colorGreen, colorOrange, 6, 6, 0, 0));
        background(binding.text4, drawableHelper.getRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, 6, R.color.ST_COLOR_RED_FF555B, 2, 0, 0));
        background(binding.text5, drawableHelper.getRectDrawableColor(colorOrange, 6, colorRed, 2, 0, 0));
        background(binding.text6, drawableHelper.getGradientRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, 6, R.color.ST_COLOR_RED_FF555B, 2, 0, 0));
        background(binding.text7, drawableHelper.getGradientRectDrawableColor(colorGreen, colorOrange, 6, 6, colorRed, 2, 0, 0));
        background(binding.text8, drawableHelper.getRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, 6, R.color.ST_COLOR_RED_FF555B, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text9, drawableHelper.getRectDrawableColor(colorOrange, 6, colorRed, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text10, drawableHelper.getGradientRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, 6, R.color.ST_COLOR_RED_FF555B, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text11, drawableHelper.getGradientRectDrawableColor(colorGreen, colorOrange, 6, 6, colorRed, 2, 10.0F, 5.0F, 0, 0));

        // Circles for text12–text23 repeat the rectangle progression but drop the number that
        // follows the first color in the rectangle calls.
        background(binding.text12, drawableHelper.getCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, 0, 0));
        background(binding.text13, drawableHelper.getCircleDrawableColor(colorOrange, 0, 0));
        background(binding.text14, drawableHelper.getGradientCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, 0, 0));
        background(binding.text15, drawableHelper.getGradientCircleDrawableColor(colorGreen, colorOrange, 6, 0, 0));
        background(binding.text16, drawableHelper.getCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_RED_FF555B, 2, 0, 0));
        background(binding.text17, drawableHelper.getCircleDrawableColor(colorOrange, colorRed, 2, 0, 0));
        background(binding.text18, drawableHelper.getGradientCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, R.color.ST_COLOR_RED_FF555B, 2, 0, 0));
        background(binding.text19, drawableHelper.getGradientCircleDrawableColor(colorGreen, colorOrange, 6, colorRed, 2, 0, 0));
        background(binding.text20, drawableHelper.getCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_RED_FF555B, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text21, drawableHelper.getCircleDrawableColor(colorOrange, colorRed, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text22, drawableHelper.getGradientCircleDrawable(R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_ORANGE_FFAA00, 6, R.color.ST_COLOR_RED_FF555B, 2, 10.0F, 5.0F, 0, 0));
        background(binding.text23, drawableHelper.getGradientCircleDrawableColor(colorGreen, colorOrange, 6, colorRed, 2, 10.0F, 5.0F, 0, 0));

        // The same two instances are passed to all three state drawables below.
        GradientDrawable gradientDrawable1 = drawableHelper.getRectDrawable(R.color.ST_COLOR_GREEN_00D7B3, 30, 0, 0);
        GradientDrawable gradientDrawable2 = drawableHelper.getRectDrawableColor(colorOrange, 30, 0, 0);
        // Each of the three views gets a state drawable keyed to a different view state: pressing
        // text24 changes it directly, while text25 and text26 change only through the click
        // handlers below.
        background(binding.text24, drawableHelper.getPressStateDrawable(gradientDrawable1, gradientDrawable2));
        background(binding.text25, drawableHelper.getEnableStateDrawable(gradientDrawable1, gradientDrawable2));
        background(binding.text26, drawableHelper.getSelectStateDrawable(gradientDrawable1, gradientDrawable2));

        // Clicks on text24 flip text25's enabled flag; text25 has no listener of its own, so this
        // is the only way it changes here.
        binding.text24.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                binding.text25.setEnabled(!binding.text25.isEnabled());
            }
        });
        // text26 toggles its own selected flag, so each click moves it between selected and
        // unselected.
        binding.text26.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                binding.text26.setSelected(!binding.text26.isSelected());
            }
        });
    }

    /**
     * Thin wrapper that keeps each call above on one line; it replaces any existing background.
     */
    private void background(TextView textView, Drawable drawable) {
        textView.setBackground(drawable);
    }

    /**
     * Inflates with attachToParent true, so the layout is added to parent as part of inflation.
     */
    @Override
    protected ActivityTestBinding createBinding(ViewGroup parent) {
        return ActivityTestBinding.inflate(getLayoutInflater(), parent, true);
    }
}
