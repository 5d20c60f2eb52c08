/*
 * Holds direct references to the views of the item_order_completed layout, so callers can set them
 * without looking up ids again. Both inflate methods build the view tree from that layout and pass
 * it to bind. bind looks up fifteen child views by id in a fixed order and stops at the first one
 * it cannot find. On success, the private constructor stores the root and every child in final
 * fields. On failure, bind throws a NullPointerException naming the missing id, and no binding is
 * created.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class ItemOrderCompletedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than the plain View type that ViewBinding declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind checks every public child field for null before the constructor runs, so callers can use
   * these fields without null checks.
   */
  @NonNull
  public final TextView tvBqCode;

  @NonNull
  public final TextView tvBqCodeTip;

  @NonNull
  public final TextView tvBqItem;

  @NonNull
  public final TextView tvBqItemTip;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreateTimeTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderIdTip;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeTip;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNameTip;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewGuideLine;

  /**
   * Private, so bind is the only way to create a binding, and bind calls it only after every
   * argument was found.
   */
  private ItemOrderCompletedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBqCode,
      @NonNull TextView tvBqCodeTip, @NonNull TextView tvBqItem, @NonNull TextView tvBqItemTip,
      @NonNull TextView tvCompleted, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreateTimeTip, @NonNull TextView tvName, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderIdTip, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeTip, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNameTip, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.tvBqCode = tvBqCode;
    this.tvBqCodeTip = tvBqCodeTip;
    this.tvBqItem = tvBqItem;
    this.tvBqItemTip = tvBqItemTip;
    this.tvCompleted = tvCompleted;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeTip = tvCreateTimeTip;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTip = tvOrderIdTip;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTip = tvOrderTypeTip;
    this.tvProductName = tvProductName;
    this.tvProductNameTip = tvProductNameTip;
    this.viewGuideLine = viewGuideLine;
  }

  /**
   * Returns the same root instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ItemOrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params. Attaching is done by addView below, so the
    // view handed to bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_order_completed, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated item_order_completed root, not only one from inflate. rootView
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException, but only after
   * all fifteen lookups succeed.
   */
  @NonNull
  public static ItemOrderCompletedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed. Example: if tvBqCode and tvBqCodeTip
    // exist but tvBqItem does not, the block is left at the third lookup. The exception then names
    // tvBqItem, even if later views are also absent.
    missingId: {
      id = R.id.tvBqCode;
      TextView tvBqCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBqCode == null) {
        break missingId;
      }

      id = R.id.tvBqCodeTip;
      TextView tvBqCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBqCodeTip == null) {
        break missingId;
      }

      id = R.id.tvBqItem;
      TextView tvBqItem = ViewBindings.findChildViewById(rootView, id);
      if (tvBqItem == null) {
        break missingId;
      }

      id = R.id.tvBqItemTip;
      TextView tvBqItemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBqItemTip == null) {
        break missingId;
      }

      id = R.id.tvCompleted;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeTip;
      TextView tvCreateTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTimeTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvOrderIdTip;
      TextView tvOrderIdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderIdTip == null) {
        break missingId;
      }

      id = R.id.tvOrderType;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tvOrderTypeTip;
      TextView tvOrderTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTypeTip == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNameTip;
      TextView tvProductNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameTip == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new ItemOrderCompletedBinding((ConstraintLayout) rootView, tvBqCode, tvBqCodeTip,
          tvBqItem, tvBqItemTip, tvCompleted, tvCreateTime, tvCreateTimeTip, tvName, tvOrderId,
          tvOrderIdTip, tvOrderType, tvOrderTypeTip, tvProductName, tvProductNameTip, viewGuideLine
          );
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
