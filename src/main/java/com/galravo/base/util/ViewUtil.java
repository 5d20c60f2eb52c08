/*
 * Changes the visibility or enabled state of any number of views in one call. show and hide both
 * go through showHide, and each loop skips null entries.
 */
package com.galravo.base.util;

import android.view.View;

/**
 * 控件显示、隐藏、可用状态
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static void show(View... views) {
        showHide(true, views);
    }

    public static void hide(View... views) {
        showHide(false, views);
    }

    /**
     * show为true显示，否则GONE
     */
    public static void showHide(boolean show, View... views) {
        // An explicit null array, as opposed to no arguments, returns without touching any view.
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                // GONE rather than INVISIBLE, so hidden views also give up their layout space.
                v.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setEnabled(boolean enabled, View... views) {
        if (views == null) {
            return;
        }
        for (View v : views) {
            if (v != null) {
                v.setEnabled(enabled);
            }
        }
    }
}
