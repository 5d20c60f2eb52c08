/*
 * Binds the paper AI order insurance detail layout, pairing a SmartTabLayout with a ViewPager
 * under a ConstraintLayout root. Both inflate overloads inflate the layout unattached and pass the
 * root to bind, which finds the tab layout and then the pager by id and builds the binding, or
 * throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import com.galravo.app.R;
import com.galravo.module_createorder.module_orderCreatePaper.base.view.smarttablayout.SmartTabLayout;

public final class ActivityPaperAiOrderInsuranceDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SmartTabLayout tablayout;

    @NonNull
    public final ViewPager viewPager;

    private ActivityPaperAiOrderInsuranceDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull SmartTabLayout tablayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tablayout = tablayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaperAiOrderInsuranceDetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaperAiOrderInsuranceDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root requires attachToRoot false; a true attachToParent then needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_paper_ai_order_insurance_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaperAiOrderInsuranceDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The tab layout is checked first, so when both ids are missing the error names
            // tablayout.
            id = R.id.tablayout;
            SmartTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
            if (tablayout == null) {
                break missingId;
            }

            // The resource id is view_pager while the field is viewPager, so the layout must use
            // the underscored id for this lookup to succeed.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw.
            return new ActivityPaperAiOrderInsuranceDetailBinding((ConstraintLayout) rootView,
                    tablayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
