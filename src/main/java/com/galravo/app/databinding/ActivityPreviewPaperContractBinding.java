/*
 * Gives typed access to the activity_preview_paper_contract layout: a LinearLayout root holding
 * llContent, a nested LinearLayout, plus the CustomText tvCreateTask and the TextView tvTip. Each
 * inflate overload funnels into bind, which resolves the ids in that order. bind returns the
 * holder only when all three exist, so its fields are never null.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityPreviewPaperContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A second LinearLayout below the root; bind only requires its id to resolve beneath the root.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomText tvCreateTask;

  @NonNull
  public final TextView tvTip;

  private ActivityPreviewPaperContractBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CustomText tvCreateTask, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCreateTask = tvCreateTask;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPaperContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPaperContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_paper_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout makes the final cast throw ClassCastException, and that
   * check happens only after all three lookups pass.
   */
  @NonNull
  public static ActivityPreviewPaperContractBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTask;
      CustomText tvCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTask == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityPreviewPaperContractBinding((LinearLayout) rootView, llContent, tvCreateTask,
          tvTip);
    }
    // id names the earliest failed lookup. With llContent missing it is R.id.llContent, and
    // tvCreateTask and tvTip are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
