/*
 * Keeps typed references to the sixteen child views of the item_order_rejected layout, plus its
 * ConstraintLayout root. The inflate overloads build that layout and always finish in bind. bind
 * fetches each child by id in a fixed sequence, and the first absent one aborts with a
 * NullPointerException carrying its resource name. Only when all sixteen are present does the
 * private constructor fill the final fields. After that, the binding never changes which views it
 * refers to.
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
import com.galravo.insurance.widget.CustomText;

public final class ItemOrderRejectedBinding implements ViewBinding {
  /**
   * Private, and exposed only by getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBqCode;

  @NonNull
  public final TextView tvBqCodeTip;

  @NonNull
  public final TextView tvBqItem;

  @NonNull
  public final TextView tvBqItemTip;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreateTimeTip;

  /**
   * The only child field typed as CustomText. bind asks the lookup for that type, so the view with
   * id tvDetail must be a CustomText; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomText tvDetail;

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

  @NonNull
  public final TextView tvRejected;

  /**
   * Only View methods are available on this field without a cast.
   */
  @NonNull
  public final View viewGuideLine;

  /**
   * bind is the only caller, so every argument here has already passed a null check.
   */
  private ItemOrderRejectedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBqCode,
      @NonNull TextView tvBqCodeTip, @NonNull TextView tvBqItem, @NonNull TextView tvBqItemTip,
      @NonNull TextView tvCreateTime, @NonNull TextView tvCreateTimeTip,
      @NonNull CustomText tvDetail, @NonNull TextView tvName, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderIdTip, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeTip, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNameTip, @NonNull TextView tvRejected,
      @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.tvBqCode = tvBqCode;
    this.tvBqCodeTip = tvBqCodeTip;
    this.tvBqItem = tvBqItem;
    this.tvBqItemTip = tvBqItemTip;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeTip = tvCreateTimeTip;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTip = tvOrderIdTip;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTip = tvOrderTypeTip;
    this.tvProductName = tvProductName;
    this.tvProductNameTip = tvProductNameTip;
    this.tvRejected = tvRejected;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent can supply layout params for the
   * root.
   */
  @NonNull
  public static ItemOrderRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. This keeps the returned root equal to the
    // layout root even when a parent is given, while the parent still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_order_rejected, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, not only by inflate. A root that is not a ConstraintLayout
   * causes a ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ItemOrderRejectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the return, and id is left at the failed lookup. Example: if
    // the first six views exist but tvDetail does not, the block exits at the seventh lookup, and
    // the message names tvDetail regardless of what follows.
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

      id = R.id.tvDetail;
      CustomText tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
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

      id = R.id.tvRejected;
      TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new ItemOrderRejectedBinding((ConstraintLayout) rootView, tvBqCode, tvBqCodeTip,
          tvBqItem, tvBqItemTip, tvCreateTime, tvCreateTimeTip, tvDetail, tvName, tvOrderId,
          tvOrderIdTip, tvOrderType, tvOrderTypeTip, tvProductName, tvProductNameTip, tvRejected,
          viewGuideLine);
    }
    // The numeric id becomes a package:type/entry name for the message. An id these resources do
    // not know raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
