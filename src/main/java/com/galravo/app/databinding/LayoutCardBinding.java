/*
 * Wraps the card layout, whose root is a ConstraintLayout, and keeps direct references to its two
 * deck images, its content container and its tip text, so callers do not repeat lookups. Both
 * inflate overloads end in bind, and callers can also call bind on a tree they inflated
 * themselves. The constructor is private, so every instance has passed bind's checks, and each
 * field refers to a view inside the tree that getRoot returns.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class LayoutCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLeftTipDeck;

  @NonNull
  public final ImageView ivRightTipDeck;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTip;

  private LayoutCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeftTipDeck,
      @NonNull ImageView ivRightTipDeck, @NonNull LinearLayout llContent,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivLeftTipDeck = ivLeftTipDeck;
    this.ivRightTipDeck = ivRightTipDeck;
    this.llContent = llContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without adding the view; attaching
    // happens just below and only on request, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id first, so a break out of this block leaves id
    // naming the first view not found, checked in field order.
    missingId: {
      id = R.id.ivLeftTipDeck;
      ImageView ivLeftTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTipDeck == null) {
        break missingId;
      }

      id = R.id.ivRightTipDeck;
      ImageView ivRightTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTipDeck == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new LayoutCardBinding((ConstraintLayout) rootView, ivLeftTipDeck, ivRightTipDeck,
          llContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
