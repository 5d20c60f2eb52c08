/*
 * Holds direct references to the views of one inflated order item so callers can fill them without
 * looking views up each time. There are two ways to get a binding. inflate builds the view tree
 * from the layout and then calls bind. bind can also be called on a tree that already exists. The
 * private constructor is reached only through bind. bind looks up every required child first and
 * throws if any is absent, so every public field of a returned binding is non-null. getRoot hands
 * back the same ConstraintLayout that bind received.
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
import com.galravo.insurance.widget.CustomText;

public final class ItemOrderWait2uploadBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout. A layout whose top element is some other
   * type fails with ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned. It points at a
   * child found by its R.id in bind.
   */
  @NonNull
  public final ImageView ivOrder;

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

  /**
   * tvPlay and tvReRecord are typed as CustomText. The matching lookups in bind therefore need a
   * view of that class, and a view of an unrelated type under the same id fails the cast at
   * assignment.
   */
  @NonNull
  public final CustomText tvPlay;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNameTip;

  @NonNull
  public final CustomText tvReRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTimeTip;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoDurationTip;

  /**
   * Held as a plain View, so any view type under R.id.viewGuideLine satisfies the lookup. Callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View viewGuideLine;

  private ItemOrderWait2uploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOrder,
      @NonNull TextView tvBqCode, @NonNull TextView tvBqCodeTip, @NonNull TextView tvBqItem,
      @NonNull TextView tvBqItemTip, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCreateTimeTip, @NonNull TextView tvName, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderIdTip, @NonNull TextView tvOrderType,
      @NonNull TextView tvOrderTypeTip, @NonNull CustomText tvPlay, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNameTip, @NonNull CustomText tvReRecord,
      @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTimeTip,
      @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoDurationTip,
      @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.ivOrder = ivOrder;
    this.tvBqCode = tvBqCode;
    this.tvBqCodeTip = tvBqCodeTip;
    this.tvBqItem = tvBqItem;
    this.tvBqItemTip = tvBqItemTip;
    this.tvCreateTime = tvCreateTime;
    this.tvCreateTimeTip = tvCreateTimeTip;
    this.tvName = tvName;
    this.tvOrderId = tvOrderId;
    this.tvOrderIdTip = tvOrderIdTip;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeTip = tvOrderTypeTip;
    this.tvPlay = tvPlay;
    this.tvProductName = tvProductName;
    this.tvProductNameTip = tvProductNameTip;
    this.tvReRecord = tvReRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTimeTip = tvRecordTimeTip;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoDurationTip = tvVideoDurationTip;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ItemOrderWait2uploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout_ attributes from the layout file then have no
    // parent LayoutParams to resolve against. Use the three-argument form when the container is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderWait2uploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent. The return value stays the inflated root itself, whereas with attachToRoot true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_order_wait2upload, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderWait2uploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the resource id in id before its lookup. When a lookup returns null and
    // breaks out of this block, id still holds the view that was missing. The first missing view
    // ends the search, and later ids are not checked at all.
    missingId: {
      id = R.id.ivOrder;
      // ViewBindings.findChildViewById searches under rootView and returns null when the id is not
      // there rather than throwing. Every null check below relies on that.
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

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

      id = R.id.tvPlay;
      // The result is assigned to a CustomText. A view found under R.id.tvPlay that is not a
      // CustomText throws ClassCastException here instead of breaking out to the missing-id
      // message.
      CustomText tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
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

      id = R.id.tvReRecord;
      CustomText tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvRecordTimeTip;
      TextView tvRecordTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeTip == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoDurationTip;
      TextView tvVideoDurationTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDurationTip == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null views. The arguments follow
      // the constructor's parameter order exactly, so adding a view means changing both in step.
      return new ItemOrderWait2uploadBinding((ConstraintLayout) rootView, ivOrder, tvBqCode,
          tvBqCodeTip, tvBqItem, tvBqItemTip, tvCreateTime, tvCreateTimeTip, tvName, tvOrderId,
          tvOrderIdTip, tvOrderType, tvOrderTypeTip, tvPlay, tvProductName, tvProductNameTip,
          tvReRecord, tvRecordTime, tvRecordTimeTip, tvVideoDuration, tvVideoDurationTip,
          viewGuideLine);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number. For example, a null result for R.id.tvName ends with the name
    // whose entry part is tvName. It throws Resources.NotFoundException if rootView's resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
