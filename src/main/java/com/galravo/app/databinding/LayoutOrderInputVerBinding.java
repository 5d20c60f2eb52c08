/*
 * Binds the vertical order input layout, with the same fields, lookup order and error path as the
 * horizontal binding, but it inflates layout_order_input_ver. inflate builds the tree and calls
 * bind, which uses the root as clOrderInput and finds three children by id. It returns a binding,
 * or throws naming the first view it could not find.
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

public final class LayoutOrderInputVerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root, so getRoot and this field both give
   * the top ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clOrderInput;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOrderInput;

  @NonNull
  public final TextView tvOrderInput;

  private LayoutOrderInputVerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderInput, @NonNull ImageView ivBackground,
      @NonNull ImageView ivOrderInput, @NonNull TextView tvOrderInput) {
    this.rootView = rootView;
    this.clOrderInput = clOrderInput;
    this.ivBackground = ivBackground;
    this.ivOrderInput = ivOrderInput;
    this.tvOrderInput = tvOrderInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderInputVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderInputVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that a given parent only supplies layout parameters; adding happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_input_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderInputVerBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout clOrderInput = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivOrderInput;
      ImageView ivOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderInput == null) {
        break missingId;
      }

      // Reached only when both image views were found, so a missing tvOrderInput is reported only
      // if the earlier lookups passed.
      id = R.id.tvOrderInput;
      TextView tvOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInput == null) {
        break missingId;
      }

      return new LayoutOrderInputVerBinding((ConstraintLayout) rootView, clOrderInput, ivBackground,
          ivOrderInput, tvOrderInput);
    }
    // The resource name makes the error readable, for example
    // "com.galravo.app:id/tvOrderInput".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
