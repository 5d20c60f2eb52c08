/*
 * Binds the insured info layout, whose root ConstraintLayout holds a LinearLayout and a TextView.
 * inflate builds the tree and calls bind, which finds both children by id and returns a binding
 * holding them with the root, or throws naming the one that is missing.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class LayoutInsuredInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddInsuredInfo;

  private LayoutInsuredInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvAddInsuredInfo) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvAddInsuredInfo = tvAddInsuredInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuredInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuredInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added only if attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_insured_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuredInfoBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // llContent is checked before tvAddInsuredInfo, so if both are absent the error names
    // llContent.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAddInsuredInfo;
      TextView tvAddInsuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInsuredInfo == null) {
        break missingId;
      }

      return new LayoutInsuredInfoBinding((ConstraintLayout) rootView, llContent, tvAddInsuredInfo);
    }
    // getResourceName turns the stored id into a readable name such as
    // "com.galravo.app:id/llContent" for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
