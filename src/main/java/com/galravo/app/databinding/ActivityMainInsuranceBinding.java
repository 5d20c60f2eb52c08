/*
 * Binds the main insurance layout, exposing its SwipeRecyclerView and its CustomText next-step
 * view as final fields. The inflate overloads inflate R.layout.activity_main_insurance unattached,
 * optionally add it to the given parent, and hand the root to bind, which looks up both children
 * and throws a NullPointerException naming the first id it cannot find. The root must be a
 * ConstraintLayout.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityMainInsuranceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRecyclerView mRecyclerView;

    @NonNull
    public final CustomText tvNextStep;

    private ActivityMainInsuranceBinding(@NonNull ConstraintLayout rootView,
            @NonNull SwipeRecyclerView mRecyclerView, @NonNull CustomText tvNextStep) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
        this.tvNextStep = tvNextStep;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainInsuranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, which bind needs; attaching
        // is done by addView when requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main_insurance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainInsuranceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, so if both ids are absent the error names mRecyclerView.
            id = R.id.mRecyclerView;
            SwipeRecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvNextStep;
            CustomText tvNextStep = ViewBindings.findChildViewById(rootView, id);
            if (tvNextStep == null) {
                break missingId;
            }

            // Built only when both lookups succeeded.
            return new ActivityMainInsuranceBinding((ConstraintLayout) rootView, mRecyclerView,
                    tvNextStep);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
