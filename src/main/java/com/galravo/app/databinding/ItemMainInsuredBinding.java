/*
 * Binds the insured-item layout: a ConstraintLayout root with an arrow image, a plain View, a
 * title and a subtitle. bind fetches the four children in the order arrow, line, subtitle, title,
 * and throws on the first missing one, naming its resource. Both inflate overloads lead there.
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

public final class ItemMainInsuredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView componentArrow;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup, whereas the other
   * fields would fail on a type mismatch.
   */
  @NonNull
  public final View componentLine;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemMainInsuredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView componentArrow, @NonNull View componentLine,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.componentArrow = componentArrow;
    this.componentLine = componentLine;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainInsuredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainInsuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the item's own root, which is what bind
    // expects, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_main_insured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainInsuredBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in lookup order appears in the message. For
    // example, with both componentLine and tvTitle gone, the error names componentLine.
    missingId: {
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

      return new ItemMainInsuredBinding((ConstraintLayout) rootView, componentArrow, componentLine,
          tvSubTitle, tvTitle);
    }
    // The only way to reach this line is a break from the block, so id is one of the four IDs
    // assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
