/*
 * Wraps a PopupWindow whose content view comes from the subclass's onCreateView during
 * construction. The window fills the width, wraps its height, takes focus and has a transparent
 * background. show places it at the bottom of the anchor's window and is ignored when there is no
 * anchor, the popup is already showing, or the activity is finishing.
 */
package com.galravo.base.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.galravo.sample.common.R;

/**
 * 弹窗基类：构造时由onCreateView创建内容，show时从底部弹出，宽度占满、高度随内容
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        // The container only gives onCreateView a parent to build layout params from; it is never
        // attached.
        FrameLayout container = new FrameLayout(context);
        // onCreateView runs inside this base constructor, so any subclass fields set in the
        // subclass's own constructor are still unset here.
        View contentView = onCreateView(context, container);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.StPopWindowAnimStyle);
    }

    /**
     * 创建弹窗内容，container只用于生成布局参数，返回的View不要加入其中
     */
    public abstract View onCreateView(Context context, ViewGroup container);

    /**
     * 在anchor所在窗口的底部弹出；页面已关闭时不显示
     */
    public void show(View anchor) {
        // Ignores a null anchor and repeat calls while the popup is already showing.
        if (anchor == null || isShowing()) {
            return;
        }
        // Only an Activity context is checked for finishing; other contexts go straight to
        // showAtLocation.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        // Dismisses only while showing, so repeated calls do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public Context getContext() {
        return context;
    }
}
