/*
 * Binds the order type layout, whose root ConstraintLayout doubles as clOrderType and holds an
 * ImageView, four TextViews and a plain View. inflate creates the tree and passes it to bind,
 * which checks the six children in field order. It returns a binding holding all of them, or
 * throws naming the first missing id. Every field is final and set once in the private
 * constructor.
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

public final class LayoutOrderTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, assigned in bind from the root itself rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout clOrderType;

  @NonNull
  public final ImageView ivOrderType;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewGuideLine;

  private LayoutOrderTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderType, @NonNull ImageView ivOrderType,
      @NonNull TextView tvLeftContent, @NonNull TextView tvOrderNum,
      @NonNull TextView tvRightContent, @NonNull TextView tvTitle, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.clOrderType = clOrderType;
    this.ivOrderType = ivOrderType;
    this.tvLeftContent = tvLeftContent;
    this.tvOrderNum = tvOrderNum;
    this.tvRightContent = tvRightContent;
    this.tvTitle = tvTitle;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the caller adds it to
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTypeBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // Taken by cast before any lookup, so a root of another class fails with ClassCastException
      // before any child is checked.
      ConstraintLayout clOrderType = (ConstraintLayout) rootView;

      id = R.id.ivOrderType;
      ImageView ivOrderType = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderType == null) {
        break missingId;
      }

      id = R.id.tvLeftContent;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvRightContent;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      // If the first four children exist but tvTitle does not, id is R.id.tvTitle at the break and
      // viewGuideLine is never checked.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new LayoutOrderTypeBinding((ConstraintLayout) rootView, clOrderType, ivOrderType,
          tvLeftContent, tvOrderNum, tvRightContent, tvTitle, viewGuideLine);
    }
    // Reached only through a break, so id holds the id of the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The error reads like "Missing required view with ID: com.galravo.app:id/viewGuideLine".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
