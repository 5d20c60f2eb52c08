/*
 * Binds the activity_elec_input layout. Its ConstraintLayout root holds two ConstraintLayout
 * sections, two EditTexts, two TextViews, a CustomText and a plain View. inflate delegates to
 * bind, which finds the eight child views by id in a fixed order and passes them, with the root,
 * to the private constructor. A missing view stops bind at that point with a NullPointerException
 * naming the resource.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityElecInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBqCodeLayout;

  @NonNull
  public final ConstraintLayout clOrderNumLayout;

  @NonNull
  public final EditText etBqCode;

  @NonNull
  public final EditText etOrderNum;

  @NonNull
  public final TextView tvBqCodeTip;

  @NonNull
  public final CustomText tvNextStep;

  @NonNull
  public final TextView tvOrderTip;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewGuideLine;

  private ActivityElecInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBqCodeLayout, @NonNull ConstraintLayout clOrderNumLayout,
      @NonNull EditText etBqCode, @NonNull EditText etOrderNum, @NonNull TextView tvBqCodeTip,
      @NonNull CustomText tvNextStep, @NonNull TextView tvOrderTip, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.clBqCodeLayout = clBqCodeLayout;
    this.clOrderNumLayout = clOrderNumLayout;
    this.etBqCode = etBqCode;
    this.etOrderNum = etOrderNum;
    this.tvBqCodeTip = tvBqCodeTip;
    this.tvNextStep = tvNextStep;
    this.tvOrderTip = tvOrderTip;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElecInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElecInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_elec_input, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the binding is built from the same root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElecInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out with id pointing at that view, so the exception names exactly
    // one missing view, the first in this order.
    missingId: {
      id = R.id.clBqCodeLayout;
      ConstraintLayout clBqCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBqCodeLayout == null) {
        break missingId;
      }

      id = R.id.clOrderNumLayout;
      ConstraintLayout clOrderNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOrderNumLayout == null) {
        break missingId;
      }

      id = R.id.etBqCode;
      EditText etBqCode = ViewBindings.findChildViewById(rootView, id);
      if (etBqCode == null) {
        break missingId;
      }

      id = R.id.etOrderNum;
      EditText etOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNum == null) {
        break missingId;
      }

      id = R.id.tvBqCodeTip;
      TextView tvBqCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBqCodeTip == null) {
        break missingId;
      }

      id = R.id.tvNextStep;
      // The generic lookup is checked on assignment to CustomText; a view of another class under
      // tvNextStep throws ClassCastException rather than NullPointerException.
      CustomText tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tvOrderTip;
      TextView tvOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTip == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // after all lookups have passed.
      return new ActivityElecInputBinding((ConstraintLayout) rootView, clBqCodeLayout,
          clOrderNumLayout, etBqCode, etOrderNum, tvBqCodeTip, tvNextStep, tvOrderTip,
          viewGuideLine);
    }
    // Reached only by a break. For example, a layout without etOrderNum leaves id as
    // R.id.etOrderNum, which getResourceName returns as package:id/etOrderNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
