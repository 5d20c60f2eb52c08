/*
 * Binds the common component layout: an input field, several icon images, a divider view, a text
 * view and an inner ConstraintLayout, all under a ConstraintLayout root. The inflate overloads
 * create the view tree, optionally add it to a parent, and hand it to bind. bind looks up each
 * child by id, and for llComponentRoot it reuses the root itself, so that field and getRoot refer
 * to one object. A missing id ends in a NullPointerException naming that id.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class LayoutCommonComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArrow;

  @NonNull
  public final ImageView componentArrow;

  @NonNull
  public final ImageView componentImageView;

  @NonNull
  public final View componentLine;

  @NonNull
  public final EditText etComponent;

  @NonNull
  public final ImageView ivCheckPassword;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout llComponentRoot;

  @NonNull
  public final TextView tvVerificationCode;

  private LayoutCommonComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArrow, @NonNull ImageView componentArrow,
      @NonNull ImageView componentImageView, @NonNull View componentLine,
      @NonNull EditText etComponent, @NonNull ImageView ivCheckPassword,
      @NonNull ConstraintLayout llComponentRoot, @NonNull TextView tvVerificationCode) {
    this.rootView = rootView;
    this.clArrow = clArrow;
    this.componentArrow = componentArrow;
    this.componentImageView = componentImageView;
    this.componentLine = componentLine;
    this.etComponent = etComponent;
    this.ivCheckPassword = ivCheckPassword;
    this.llComponentRoot = llComponentRoot;
    this.tvVerificationCode = tvVerificationCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes layout parameters;
    // attaching when the flag is set with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_common_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonComponentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view in
    // this order.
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

      id = R.id.componentImageView;
      ImageView componentImageView = ViewBindings.findChildViewById(rootView, id);
      if (componentImageView == null) {
        break missingId;
      }

      id = R.id.componentLine;
      View componentLine = ViewBindings.findChildViewById(rootView, id);
      if (componentLine == null) {
        break missingId;
      }

      id = R.id.etComponent;
      EditText etComponent = ViewBindings.findChildViewById(rootView, id);
      if (etComponent == null) {
        break missingId;
      }

      id = R.id.ivCheckPassword;
      ImageView ivCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPassword == null) {
        break missingId;
      }

      // No lookup and no id update happen here; id still holds R.id.ivCheckPassword, which is
      // harmless because a cast failure throws ClassCastException rather than reaching the message
      // below.
      ConstraintLayout llComponentRoot = (ConstraintLayout) rootView;

      id = R.id.tvVerificationCode;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      // This second cast of the same root cannot fail once the earlier one passed, so a
      // non-ConstraintLayout root fails before tvVerificationCode is even checked.
      return new LayoutCommonComponentBinding((ConstraintLayout) rootView, clArrow, componentArrow,
          componentImageView, componentLine, etComponent, ivCheckPassword, llComponentRoot,
          tvVerificationCode);
    }
    // Turns the remembered id into its resource name for the message; unknown ids make
    // getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
