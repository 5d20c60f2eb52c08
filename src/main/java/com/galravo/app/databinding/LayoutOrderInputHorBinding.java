/*
 * Binds the horizontal order input layout. inflate builds the tree and calls bind, which uses the
 * root itself as clOrderInput and looks up three children by id in order. It returns a binding, or
 * throws with the name of the first child it could not find. Fields, lookups and error path match
 * the vertical binding; only the inflated layout resource differs.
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

public final class LayoutOrderInputHorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clOrderInput;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivOrderInput;

  @NonNull
  public final TextView tvOrderInput;

  private LayoutOrderInputHorBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutOrderInputHorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout parameters from its XML until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderInputHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_input_hor, parent, false);
    // The view is added here, after being inflated unattached, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderInputHorBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // The root is the clOrderInput view, so it is taken by a cast instead of an id lookup; a
      // root of another class fails here with ClassCastException.
      ConstraintLayout clOrderInput = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // If ivBackground was found but ivOrderInput is not, id now holds R.id.ivOrderInput and the
      // error names that view.
      id = R.id.ivOrderInput;
      ImageView ivOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderInput == null) {
        break missingId;
      }

      id = R.id.tvOrderInput;
      TextView tvOrderInput = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInput == null) {
        break missingId;
      }

      return new LayoutOrderInputHorBinding((ConstraintLayout) rootView, clOrderInput, ivBackground,
          ivOrderInput, tvOrderInput);
    }
    // Example message: "Missing required view with ID: com.galravo.app:id/ivBackground".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
