/*
 * Empty adapter for view attach events, so subclasses override only the callback they need.
 */
package com.galravo.module_base.listener;

import android.view.View;

public class SimpleViewAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
