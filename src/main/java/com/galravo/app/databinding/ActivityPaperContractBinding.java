/*
 * Creates typed access to the activity_paper_contract layout. inflate produces the view tree, and
 * bind locates llContent and tvNextStep under its ConstraintLayout root. The resulting immutable
 * object exposes both views as public final fields. A failed lookup surfaces at once as a
 * NullPointerException naming the missing id, rather than as a later null dereference.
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

public final class ActivityPaperContractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomText tvNextStep;

  private ActivityPaperContractBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityPaperContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root gets layout params from the parent but stays detached.
   * With true, it is added through addView before bind runs, so the returned binding already sits
   * in the parent.
   */
  @NonNull
  public static ActivityPaperContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paper_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a new binding on every call, so calling bind twice on one tree gives two holders
   * referring to the same views.
   */
  @NonNull
  public static ActivityPaperContractBinding bind(@NonNull View rootView) {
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

      return new ActivityPaperContractBinding((ConstraintLayout) rootView, llContent, tvNextStep);
    }
    // Reached only through a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
