/*
 * Builds solid, gradient, stroked and dashed GradientDrawables as ovals or rounded rectangles,
 * plus two-state StateListDrawables, from one shared instance. Each public shape method has a
 * resource-id form that resolves colors through getColor and a color form that takes color ints.
 * Both forms funnel into the private getCircleDrawable or getRectDrawable, which call getDrawable
 * for fill, stroke and size and then set the shape. Sizes, radii and stroke lengths are in dp and
 * are converted to pixels through StScreenUtil, and the order argument picks a gradient direction
 * through getOrientation.
 */
package com.galravo.base.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.galravo.base.CommonApplication;
import com.galravo.sample.common.R;

public class DrawableHelper {

    /**
     * When isGradient is set, fills from startColor to endColor along the chosen direction;
     * otherwise fills with endColor alone. Solid callers therefore pass their fill as endColor,
     * and startColor and order are ignored. A stroke is added only when isStroke is set, and it is
     * dashed only when isDash is also set.
     */
    private GradientDrawable getDrawable(boolean isGradient, boolean isStroke, boolean isDash, int startColor, int endColor, int orientation, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        if (isGradient) {
            drawable.setOrientation(getOrientation(orientation));
            drawable.setColors(new int[]{startColor, endColor});
        } else {
            drawable.setColor(endColor);
        }
        if (isStroke) {
            if (isDash) {
                // Stroke width is converted to whole pixels, while dash width and gap keep
                // fractional pixels.
                drawable.setStroke(dp2px(strokeWidth), strokeColor, dp22px(dashWidth), dp22px(dashGap));
            } else {
                drawable.setStroke(dp2px(strokeWidth), strokeColor);
            }
        }
        // A size is set only when both values are positive; 0 for either leaves the size unset.
        if (width > 0 && height > 0) {
            drawable.setSize(dp2px(width), dp2px(height));
        }
        return drawable;
    }

    /**
     * Maps 0 to 5 and 7 to the directions below; 6 and any other value, including negatives, give
     * LEFT_RIGHT.
     */
    private GradientDrawable.Orientation getOrientation(int index) {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        switch (index) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return orientation;
    }

    /**
     * The negated attr matches when the state is absent and attr when it is present, so every
     * state set matches exactly one entry: attrOffDrawable without the state, attrOnDrawable with
     * it.
     */
    private StateListDrawable getStateListDrawable(int attr, Drawable attrOffDrawable, Drawable attrOnDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{-attr}, attrOffDrawable);
        stateListDrawable.addState(new int[]{attr}, attrOnDrawable);
        return stateListDrawable;
    }

    /**
     * 浏览文件状态
     */

    public StateListDrawable getBtnReadSelector() {
        // Enabled uses the application's main color and disabled a gray resource, both with 6 dp
        // corners and no fixed size.
        Drawable btnReaded = getRectDrawableColor(getMainColor(), 6, 0, 0);
        Drawable btnUnRead = getRectDrawable(R.color.ST_COLOR_GRAY_DDDDDD, 6, 0, 0);
        return getEnableStateDrawable(btnUnRead, btnReaded);
    }

    /**
     * 实心圆形
     */
    public GradientDrawable getCircleDrawable(int backcolorId, int width, int height) {
        return getCircleDrawableColor(getColor(backcolorId), width, height);
    }

    public GradientDrawable getCircleDrawableColor(int backcolor, int width, int height) {
        // Solid fill: the color goes in as endColor with gradient, stroke and dash off, and the
        // order and stroke arguments are 0 and unused.
        return getCircleDrawable(false, false, false, 0, backcolor, 0, 0, 0, 0, 0, width, height);
    }

    /**
     * 渐变实心圆形
     */
    public GradientDrawable getGradientCircleDrawable(int startColorId, int endColorId, int order, int width, int height) {
        return getGradientCircleDrawableColor(getColor(startColorId), getColor(endColorId), order, width, height);
    }

    public GradientDrawable getGradientCircleDrawableColor(int startColor, int endColor, int order, int width, int height) {
        // order is passed to getOrientation, e.g. 0 runs from startColor at the top to endColor at
        // the bottom.
        return getCircleDrawable(true, false, false, startColor, endColor, order, 0, 0, 0, 0, width, height);
    }

    /**
     * 渐变实心矩形
     */
    public GradientDrawable getGradientRectDrawable(int startColorId, int endColorId, int order, int radius, int width, int height) {
        return getGradientRectDrawableColor(getColor(startColorId), getColor(endColorId), order, radius, width, height);
    }

    public GradientDrawable getGradientRectDrawableColor(int startColor, int endColor, int order, int radius, int width, int height) {
        // radius is in dp and applies to all four corners.
        return getRectDrawable(true, false, false, radius, startColor, endColor, order, 0, 0, 0, 0, width, height);
    }

    /**
     * 实心矩形
     */
    public GradientDrawable getRectDrawable(int colorId, int radius, int width, int height) {
        return getRectDrawableColor(getColor(colorId), radius, width, height);
    }

    public GradientDrawable getRectDrawableColor(int color, int radius, int width, int height) {
        // Same solid rule as the circle forms; a radius of 0 gives square corners.
        return getRectDrawable(false, false, false, radius, 0, color, 0, 0, 0, 0, 0, width, height);
    }

    /**
     * 空心圆形
     */
    public GradientDrawable getCircleDrawable(int backcolorId, int strokeColorId, int strokeWidth, int width, int height) {
        // Both the fill and the stroke color are resolved from resources, and strokeWidth is in
        // dp.
        return getCircleDrawableColor(getColor(backcolorId), getColor(strokeColorId), strokeWidth, width, height);
    }

    public GradientDrawable getCircleDrawableColor(int backcolor, int strokeColor, int strokeWidth, int width, int height) {
        return getCircleDrawable(false, true, false, 0, backcolor, 0, strokeColor, strokeWidth, 0, 0, width, height);
    }

    /**
     * 渐变空心圆形
     */
    public GradientDrawable getGradientCircleDrawable(int startColorId, int endColorId, int order, int strokeColorId, int strokeWidth, int width, int height) {
        return getGradientCircleDrawableColor(getColor(startColorId), getColor(endColorId), order, getColor(strokeColorId), strokeWidth, width, height);
    }

    public GradientDrawable getGradientCircleDrawableColor(int startColor, int endColor, int order, int strokeColor, int strokeWidth, int width, int height) {
        return getCircleDrawable(true, true, false, startColor, endColor, order, strokeColor, strokeWidth, 0, 0, width, height);
    }

    /**
     * 渐变空心矩形
     */
    public GradientDrawable getGradientRectDrawable(int startColorId, int endColorId, int order, int radius, int strokeColorId, int strokeWidth, int width, int height) {
        return getGradientRectDrawableColor(getColor(startColorId), getColor(endColorId), order, radius, getColor(strokeColorId), strokeWidth, width, height);
    }

    public GradientDrawable getGradientRectDrawableColor(int startColor, int endColor, int order, int radius, int strokeColor, int strokeWidth, int width, int height) {
        return getRectDrawable(true, true, false, radius, startColor, endColor, order, strokeColor, strokeWidth, 0, 0, width, height);
    }

    /**
     * 空心矩形
     */
    public GradientDrawable getRectDrawable(int colorId, int radius, int strokeColorId, int strokeWidth, int width, int height) {
        // Fill goes in as endColor with startColor 0 and no gradient, so only the fill, corners
        // and stroke show.
        return getRectDrawable(false, true, false, radius, 0, getColor(colorId), 0, getColor(strokeColorId), strokeWidth, 0, 0, width, height);
    }

    public GradientDrawable getRectDrawableColor(int color, int radius, int strokeColor, int strokeWidth, int width, int height) {
        return getRectDrawable(false, true, false, radius, 0, color, 0, strokeColor, strokeWidth, 0, 0, width, height);
    }

    /**
     * 虚线空心圆形
     */
    public GradientDrawable getCircleDrawable(int backcolorId, int strokeColorId, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        // Seven int arguments reach this dashed overload, because ints widen to the float dash
        // parameters and the other public getCircleDrawable overloads take three or five.
        return getCircleDrawableColor(getColor(backcolorId), getColor(strokeColorId), strokeWidth, dashWidth, dashGap, width, height);
    }

    public GradientDrawable getCircleDrawableColor(int backcolor, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getCircleDrawable(false, true, true, 0, backcolor, 0, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
    }

    /**
     * 渐变虚线空心圆形
     */
    public GradientDrawable getGradientCircleDrawable(int startColorId, int endColorId, int order, int strokeColorId, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getGradientCircleDrawableColor(getColor(startColorId), getColor(endColorId), order, getColor(strokeColorId), strokeWidth, dashWidth, dashGap, width, height);
    }

    public GradientDrawable getGradientCircleDrawableColor(int startColor, int endColor, int order, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getCircleDrawable(true, true, true, startColor, endColor, order, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
    }

    /**
     * 渐变虚线空心矩形
     */
    public GradientDrawable getGradientRectDrawable(int startColorId, int endColorId, int order, int radius, int strokeColorId, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getGradientRectDrawableColor(getColor(startColorId), getColor(endColorId), order, radius, getColor(strokeColorId), strokeWidth, dashWidth, dashGap, width, height);
    }

    public GradientDrawable getGradientRectDrawableColor(int startColor, int endColor, int order, int radius, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getRectDrawable(true, true, true, radius, startColor, endColor, order, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
    }

    /**
     * 虚线空心矩形
     */
    public GradientDrawable getRectDrawable(int colorId, int radius, int strokeColorId, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        // Eight int arguments reach this dashed overload the same way, since the other public
        // getRectDrawable overloads take four or six.
        return getRectDrawable(false, true, true, radius, 0, getColor(colorId), 0, getColor(strokeColorId), strokeWidth, dashWidth, dashGap, width, height);
    }

    public GradientDrawable getRectDrawableColor(int color, int radius, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        return getRectDrawable(false, true, true, radius, 0, color, 0, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
    }

    /**
     * Shared end of every circle method: it builds fill, stroke and size, then sets an oval, which
     * is drawn as a circle only when its bounds are square.
     */
    private GradientDrawable getCircleDrawable(boolean isGradient, boolean isStroke, boolean isDash, int startColor, int endColor, int order, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        GradientDrawable drawable = getDrawable(isGradient, isStroke, isDash, startColor, endColor, order, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * Shared end of every rectangle method; the corner radius is converted from dp and set even
     * when it is 0.
     */
    private GradientDrawable getRectDrawable(boolean isGradient, boolean isStroke, boolean isDash, int radius, int startColor, int endColor, int order, int strokeColor, int strokeWidth, float dashWidth, float dashGap, int width, int height) {
        GradientDrawable drawable = getDrawable(isGradient, isStroke, isDash, startColor, endColor, order, strokeColor, strokeWidth, dashWidth, dashGap, width, height);
        drawable.setCornerRadius(dp2px(radius));
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * Float conversion for dash lengths, so fractional dp values such as 1.5 are kept.
     */
    private float dp22px(float dpValue) {
        return StScreenUtil.dp22px(dpValue);
    }

    //适配size
    private int dp2px(int dpValue) {
        // Whole-pixel conversion used for stroke widths, sizes and corner radii.
        return StScreenUtil.dp2px(dpValue);
    }

    /**
     * Id 0 means no color and returns 0, a fully transparent color int, without a resource lookup,
     * so callers can pass 0 for unused colors.
     */
    private int getColor(int colorId) {
        if (colorId != 0)
            return CommonApplication.getInstance().getResources().getColor(colorId);
        return 0;
    }

    /**
     * The holder class creates the instance when getInstance first touches it, so the helper is
     * built lazily and only once.
     */
    public static synchronized DrawableHelper getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * Read from CommonApplication on every call, not cached here.
     */
    private int getMainColor() {
        return CommonApplication.getInstance().getMainColor();
    }

    private static class SingleHolder {
        private static final DrawableHelper INSTANCE = new DrawableHelper();
    }

    /**
     * This and the three methods below pass the drawable for the absent state first and the one
     * for the present state second.
     */
    public StateListDrawable getCheckedStateDrawable(Drawable uncheckedDrawable, Drawable checkedDrawable) {
        return getStateListDrawable(android.R.attr.state_checked, uncheckedDrawable, checkedDrawable);
    }

    public StateListDrawable getEnableStateDrawable(Drawable disabledDrawable, Drawable enabledDrawable) {
        return getStateListDrawable(android.R.attr.state_enabled, disabledDrawable, enabledDrawable);
    }

    public StateListDrawable getPressStateDrawable(Drawable unpressedDrawable, Drawable pressedDrawable) {
        return getStateListDrawable(android.R.attr.state_pressed, unpressedDrawable, pressedDrawable);
    }

    public StateListDrawable getSelectStateDrawable(Drawable unselectedDrawable, Drawable selectedDrawable) {
        return getStateListDrawable(android.R.attr.state_selected, unselectedDrawable, selectedDrawable);
    }
}
