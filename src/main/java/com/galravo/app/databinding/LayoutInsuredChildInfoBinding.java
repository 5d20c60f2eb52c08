/*
 * Binds the insured child info layout, whose root ConstraintLayout holds nine required children,
 * including an AmountEditText, two ImageViews, four TextViews and a plain View. inflate creates
 * the tree and passes it to bind, which looks up the children by id in a fixed order. It returns a
 * binding holding them with the root, or throws naming the first id it could not find. Every view
 * field is final and assigned once in the private constructor.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_createorder.widget.AmountEditText;

public final class LayoutInsuredChildInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArrow;

  @NonNull
  public final ImageView componentArrow;

  @NonNull
  public final View componentLine;

  @NonNull
  public final AmountEditText etComponent;

  @NonNull
  public final ImageView ivScaner;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  private LayoutInsuredChildInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArrow, @NonNull ImageView componentArrow,
      @NonNull View componentLine, @NonNull AmountEditText etComponent,
      @NonNull ImageView ivScaner, @NonNull TextView tvDelete, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.componentArrow = componentArrow;
    this.componentLine = componentLine;
    this.etComponent = etComponent;
    this.ivScaner = ivScaner;
    this.tvDelete = tvDelete;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsuredChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from its XML until the caller adds it to
    // some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsuredChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets a given parent supply layout parameters
    // while attaching only on request; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_insured_child_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInsuredChildInfoBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Later views are not checked once one lookup fails, so with tvDelete and tvUnit both missing
    // the error names tvDelete and says nothing about tvUnit.
    missingId: {
      id = R.id.clArrow;
      ConstraintLayout clArrow = ViewBindings.findChildViewById(rootView, id);
      if (clArrow == null) {
        break missingId;
      }

      id = R.id.componentArrow;
      ImageView componentArrow = ViewBindings.findChildViewById(rootView, id);
      if (componentArrow == null) {
        break missingId;
      }

      id = R.id.componentLine;
      View componentLine = ViewBindings.findChildViewById(rootView, id);
      if (componentLine == null) {
        break missingId;
      }

      id = R.id.etComponent;
      // The generic lookup result is cast to AmountEditText here, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      AmountEditText etComponent = ViewBindings.findChildViewById(rootView, id);
      if (etComponent == null) {
        break missingId;
      }

      id = R.id.ivScaner;
      ImageView ivScaner = ViewBindings.findChildViewById(rootView, id);
      if (ivScaner == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups succeeded; the root cast still requires the
      // layout's top view to be a ConstraintLayout.
      return new LayoutInsuredChildInfoBinding((ConstraintLayout) rootView, clArrow, componentArrow,
          componentLine, etComponent, ivScaner, tvDelete, tvSubTitle, tvTitle, tvUnit);
    }
    // The message reads like "Missing required view with ID: com.galravo.app:id/tvUnit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
