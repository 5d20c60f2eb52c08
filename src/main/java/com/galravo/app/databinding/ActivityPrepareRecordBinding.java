/*
 * Binds the activity_prepare_record layout, whose twenty required views all sit beneath a
 * ConstraintLayout root: two nested ConstraintLayouts, five ImageViews, ten TextViews, two
 * CustomText views and one plain View. inflate creates the tree and hands it to bind, which
 * resolves each id in field order. Only when all twenty are present does bind build the holder
 * through the private constructor. The instance never changes afterwards; callers read views
 * through the public final fields and the root through getRoot.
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

public final class ActivityPrepareRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBgDeck and clTip are ConstraintLayouts nested under the root. bind needs only that their ids
   * resolve somewhere beneath it, not at a particular position.
   */
  @NonNull
  public final ConstraintLayout clBgDeck;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView ivLeftSpeedDeck;

  @NonNull
  public final ImageView ivLeftTipDeck;

  @NonNull
  public final ImageView ivRightDeck;

  @NonNull
  public final ImageView ivRightSpeedDeck;

  @NonNull
  public final ImageView ivRightTipDeck;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  /**
   * If the view carrying this id is not a CustomText, the assignment in bind throws
   * ClassCastException instead of the missing-view error. This happens because the lookup's
   * generic result is cast implicitly.
   */
  @NonNull
  public final CustomText tvLocale;

  @NonNull
  public final CustomText tvRemote;

  @NonNull
  public final TextView tvSpeedFast;

  @NonNull
  public final TextView tvSpeedNormal;

  @NonNull
  public final TextView tvSpeedSlow;

  @NonNull
  public final TextView tvSpeedTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as plain View, so a widget of any type with this id satisfies bind.
   */
  @NonNull
  public final View viewGuideLine;

  /**
   * Parameter order must match the argument list at the end of bind. Many parameters share a type,
   * so swapping two of them still compiles but wires fields to the wrong views.
   */
  private ActivityPrepareRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBgDeck, @NonNull ConstraintLayout clTip,
      @NonNull ImageView ivLeftSpeedDeck, @NonNull ImageView ivLeftTipDeck,
      @NonNull ImageView ivRightDeck, @NonNull ImageView ivRightSpeedDeck,
      @NonNull ImageView ivRightTipDeck, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvContent5,
      @NonNull CustomText tvLocale, @NonNull CustomText tvRemote, @NonNull TextView tvSpeedFast,
      @NonNull TextView tvSpeedNormal, @NonNull TextView tvSpeedSlow, @NonNull TextView tvSpeedTip,
      @NonNull TextView tvTip, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.clBgDeck = clBgDeck;
    this.clTip = clTip;
    this.ivLeftSpeedDeck = ivLeftSpeedDeck;
    this.ivLeftTipDeck = ivLeftTipDeck;
    this.ivRightDeck = ivRightDeck;
    this.ivRightSpeedDeck = ivRightSpeedDeck;
    this.ivRightTipDeck = ivRightTipDeck;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvLocale = tvLocale;
    this.tvRemote = tvRemote;
    this.tvSpeedFast = tvSpeedFast;
    this.tvSpeedNormal = tvSpeedNormal;
    this.tvSpeedSlow = tvSpeedSlow;
    this.tvSpeedTip = tvSpeedTip;
    this.tvTip = tvTip;
    this.viewGuideLine = viewGuideLine;
  }

  /**
   * Returns the exact root passed to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrepareRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so the inflater returns this layout's root rather than parent.
   * parent still shapes the layout params, and a true attachToParent adds the root by hand, which
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityPrepareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_prepare_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twenty lookups run in a fixed order, so the first absence stops the search and later ids
   * go unchecked. A layout missing both tvTip and viewGuideLine reports only tvTip.
   */
  @NonNull
  public static ActivityPrepareRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.clBgDeck;
      ConstraintLayout clBgDeck = ViewBindings.findChildViewById(rootView, id);
      if (clBgDeck == null) {
        break missingId;
      }

      id = R.id.clTip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.ivLeftSpeedDeck;
      ImageView ivLeftSpeedDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSpeedDeck == null) {
        break missingId;
      }

      id = R.id.ivLeftTipDeck;
      ImageView ivLeftTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTipDeck == null) {
        break missingId;
      }

      id = R.id.ivRightDeck;
      ImageView ivRightDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightDeck == null) {
        break missingId;
      }

      id = R.id.ivRightSpeedDeck;
      ImageView ivRightSpeedDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSpeedDeck == null) {
        break missingId;
      }

      id = R.id.ivRightTipDeck;
      ImageView ivRightTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTipDeck == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tvContent4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tvContent5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      // tvLocale and tvRemote are the only two lookups typed as CustomText; the text lookups
      // around them use TextView.
      id = R.id.tvLocale;
      CustomText tvLocale = ViewBindings.findChildViewById(rootView, id);
      if (tvLocale == null) {
        break missingId;
      }

      id = R.id.tvRemote;
      CustomText tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tvSpeedFast;
      TextView tvSpeedFast = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedFast == null) {
        break missingId;
      }

      id = R.id.tvSpeedNormal;
      TextView tvSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedNormal == null) {
        break missingId;
      }

      id = R.id.tvSpeedSlow;
      TextView tvSpeedSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedSlow == null) {
        break missingId;
      }

      id = R.id.tvSpeedTip;
      TextView tvSpeedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here even when all twenty ids exist.
      return new ActivityPrepareRecordBinding((ConstraintLayout) rootView, clBgDeck, clTip,
          ivLeftSpeedDeck, ivLeftTipDeck, ivRightDeck, ivRightSpeedDeck, ivRightTipDeck, tvContent1,
          tvContent2, tvContent3, tvContent4, tvContent5, tvLocale, tvRemote, tvSpeedFast, tvSpeedNormal, tvSpeedSlow, tvSpeedTip, tvTip, viewGuideLine);
    }
    // id equals the last value assigned before the break. For example, with the first nineteen
    // found and viewGuideLine absent, it is R.id.viewGuideLine and the message ends with that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
