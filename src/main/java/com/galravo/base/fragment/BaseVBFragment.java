/*
 * Builds a ViewBinding-based fragment that creates its binding once and returns the binding's root
 * as the fragment view. It falls back to the parent's layout-id inflation only when createBinding
 * returns null. The parent's hooks are given empty defaults, so subclasses override only the ones
 * they need. One shared click listener forwards every click it reports to onFgClick.
 */
package com.galravo.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravo.base.listener.OnNonDoubleClickListener;

/**
 * 描述： 基类Fragment
 */
public abstract class BaseVBFragment<T extends ViewBinding> extends BaseFragment {

    /**
     * Kept across view recreation, the same way rootView is in the parent class.
     */
    protected T binding;

    protected abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListeners() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On this path the parent's onCreateView is skipped, so its logging and rootView handling
        // do not run.
        if (ensureBinding(inflater, container)) {
            return binding.getRoot();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Creates the binding only when none exists, so later calls reuse the first binding's root;
     * returns false only when createBinding returned null.
     */
    protected boolean ensureBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        if (binding == null) {
            binding = createBinding(inflater, container);
        }
        return binding != null;
    }

    protected void onFgClick(View v) {
    }

    /**
     * One instance shared by all views; subclasses attach it through getFgClickListener and handle
     * clicks in onFgClick.
     */
    private final OnNonDoubleClickListener actClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            onFgClick(v);
        }
    };

    public OnNonDoubleClickListener getFgClickListener() {
        return actClickListener;
    }
}
