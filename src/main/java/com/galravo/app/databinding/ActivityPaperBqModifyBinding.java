/*
 * Wraps the activity_paper_bq_modify layout in a binding object that holds its ConstraintLayout
 * root plus the llContent and tvNextStep views. Both inflate overloads end in bind, which resolves
 * the two ids in order. bind either builds the holder or throws on the first id it cannot find, so
 * every field of a returned instance is non-null.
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

public final class ActivityPaperBqModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomText tvNextStep;

  private ActivityPaperBqModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CustomText tvNextStep) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvNextStep = tvNextStep;
  }

  /**
   * Returns the root bind received, narrowed to ConstraintLayout through the covariant return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperBqModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperBqModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_bq_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout; otherwise the cast at the end throws
   * ClassCastException, and only after both lookups have succeeded.
   */
  @NonNull
  public static ActivityPaperBqModifyBinding bind(@NonNull View rootView) {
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

      return new ActivityPaperBqModifyBinding((ConstraintLayout) rootView, llContent, tvNextStep);
    }
    // The message uses the full resource name of the first absent id. For example, it ends in
    // id/llContent when llContent is missing, since the llContent check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
