/*
 * Binds a layout whose root is itself an ExpandableListView, so no child lookups happen. bind
 * checks the root for null, casts it and stores the same object as both rootView and elvRoot;
 * inflate feeds it the unattached layout root.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravo.app.R;

public final class ActivityPaperAiOrderProfessionSelectBinding implements ViewBinding {
    @NonNull
    private final ExpandableListView rootView;

    @NonNull
    public final ExpandableListView elvRoot;

    private ActivityPaperAiOrderProfessionSelectBinding(@NonNull ExpandableListView rootView,
            @NonNull ExpandableListView elvRoot) {
        this.rootView = rootView;
        this.elvRoot = elvRoot;
    }

    @Override
    @NonNull
    public ExpandableListView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaperAiOrderProfessionSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaperAiOrderProfessionSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the list itself; attaching with a null parent would
        // throw in addView.
        View root = inflater.inflate(R.layout.activity_paper_ai_order_profession_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaperAiOrderProfessionSelectBinding bind(@NonNull View rootView) {
        // The explicit check turns a null argument into a NullPointerException with message
        // rootView, despite the @NonNull annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here; no missing-id error is
        // possible since nothing is searched.
        ExpandableListView elvRoot = (ExpandableListView) rootView;
        return new ActivityPaperAiOrderProfessionSelectBinding((ExpandableListView) rootView, elvRoot);
    }
}
