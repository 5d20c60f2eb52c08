/*
 * Binds the activity_paper_bq_addtional_insurance_info layout to typed view references. inflate
 * builds the view tree and passes its root to bind. bind finds llContent and tvNextStep by id and
 * stores them, with the root, in one immutable holder. Callers reach the root through getRoot and
 * the two views through the public final fields. If either id is absent from the tree, bind throws
 * instead of returning a partial binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityPaperBqAddtionalInsuranceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomText tvNextStep;

  private ActivityPaperBqAddtionalInsuranceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CustomText tvNextStep) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperBqAddtionalInsuranceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns the layout's own root rather than
   * the parent; the parent only supplies layout params. Attaching is then done by hand, and
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityPaperBqAddtionalInsuranceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_bq_addtional_insurance_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperBqAddtionalInsuranceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      CustomText tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new ActivityPaperBqAddtionalInsuranceInfoBinding((ConstraintLayout) rootView,
          llContent, tvNextStep);
    }
    // id still holds the value set just before the break. With llContent found and tvNextStep
    // absent it is R.id.tvNextStep, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
