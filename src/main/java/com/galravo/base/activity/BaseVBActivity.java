/*
 * Adapts BaseActivity to a typed ViewBinding: content setup is replaced by ensureBinding, which
 * asks the subclass for a binding created against the frame's content FrameLayout. Clicks on views
 * passed to setClickListeners all go through one shared listener to onViewClick. The lifecycle
 * hooks default to empty.
 */
package com.galravo.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravo.base.listener.OnNonDoubleClickListener;

abstract public class BaseVBActivity<T extends ViewBinding> extends BaseActivity {
    /**
     * The typed binding; it hides BaseActivity's frame binding, which stays reachable as super.binding.
     */
    protected T binding;
    private final OnNonDoubleClickListener actClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            onViewClick(v);
        }
    };

    /**
     * A null or empty array is ignored, and null entries are skipped.
     */
    protected void setClickListeners(View... views) {
        if (views != null && views.length > 0) {
            for (View v : views) {
                if (v != null) {
                    v.setOnClickListener(actClickListener);
                }
            }
        }
    }

    protected void onViewClick(View v) {

    }

    protected abstract T createBinding(ViewGroup container);

    /**
     * createBinding is called only while binding is null. A null result leaves contentView unset
     * and is retried on the next call.
     */
    protected boolean ensureBinding() {
        if (binding == null) {
            // super.binding is used because this class's field hides the frame binding.
            binding = createBinding(super.binding.flContent);
        }
        return binding != null;
    }

    @Override
    protected int getLayoutId() {
        // Not used, because initContentView is overridden and does not inflate by layout id.
        return 0;
    }

    @Override
    protected void initContentView() {
        if (ensureBinding()) {
            // The root is not added to the content FrameLayout here, so createBinding must attach
            // it to the container itself.
            contentView = binding.getRoot();
        }
    }

    @Override
    protected void initData2(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    public OnNonDoubleClickListener getActClickListener() {
        return actClickListener;
    }
}
