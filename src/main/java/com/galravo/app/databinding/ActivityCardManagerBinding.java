/*
 * Gives typed, final references to the card-manager screen's views, so callers reach them without
 * looking up IDs themselves. Either inflate overload builds the tree from
 * R.layout.activity_card_manager and hands its root to bind, which finds 37 child views by ID in a
 * fixed order. The first lookup that returns null ends bind with a NullPointerException naming
 * that resource. Only when every lookup succeeds are the references passed to the private
 * constructor, so an instance never holds a null field. getRoot then returns the same root that
 * bind received, typed as ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

/**
 * Instances come only from bind through the private constructor. Every field is final, so the
 * references stay fixed for the binding's life, while the views they point to remain mutable as
 * usual.
 */
public final class ActivityCardManagerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * root it is given to that class, rather than looking it up by ID like the fields below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIdCard;

  @NonNull
  public final ConstraintLayout clIdCardFull;

  @NonNull
  public final ConstraintLayout clIdCardTip;

  @NonNull
  public final ConstraintLayout clLicense;

  @NonNull
  public final ConstraintLayout clLicenseTip;

  @NonNull
  public final ConstraintLayout clOtherCard;

  /**
   * A ConstraintLayout Group refers to other views by their IDs, and visibility or elevation set
   * on it is applied to every view it references. This field and groupLicence can therefore show
   * or hide several views of the layout with one call.
   */
  @NonNull
  public final Group groupIdCard;

  @NonNull
  public final Group groupLicence;

  @NonNull
  public final ImageView ivBackCamera;

  @NonNull
  public final ImageView ivBackDel;

  @NonNull
  public final ImageView ivFrontCamera;

  @NonNull
  public final ImageView ivFrontDel;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardBackPass;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardFrontPass;

  @NonNull
  public final ImageView ivLeftLicenseTipDeck;

  @NonNull
  public final ImageView ivLeftTipDeck;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLicenseCamera;

  @NonNull
  public final ImageView ivLicenseDel;

  @NonNull
  public final ImageView ivLicensePass;

  @NonNull
  public final ImageView ivOtherCard;

  @NonNull
  public final ImageView ivOtherCardCamera;

  @NonNull
  public final ImageView ivOtherCardDel;

  @NonNull
  public final ImageView ivOtherCardPass;

  @NonNull
  public final ImageView ivRightLicenseTipDeck;

  @NonNull
  public final ImageView ivRightTipDeck;

  /**
   * The field name keeps the m prefix because it matches the resource ID R.id.mScrollView that
   * bind looks up; every field here is named after the ID it is found by.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  /**
   * Declared as CustomText, so the view found under R.id.tvConfirm must be that class or a
   * subclass, or the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvIdCardName;

  @NonNull
  public final TextView tvIdCardTip;

  @NonNull
  public final TextView tvLicenseName;

  @NonNull
  public final TextView tvLicenseTip;

  @NonNull
  public final TextView tvNonePassTip;

  /**
   * Typed as plain View, so any view class placed under R.id.viewGuideLine satisfies the lookup;
   * only its absence makes bind fail.
   */
  @NonNull
  public final View viewGuideLine;

  /**
   * Only stores its arguments, taking the root plus the 37 children in field order; bind is its
   * sole caller and guarantees none is null.
   */
  private ActivityCardManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIdCard, @NonNull ConstraintLayout clIdCardFull,
      @NonNull ConstraintLayout clIdCardTip, @NonNull ConstraintLayout clLicense,
      @NonNull ConstraintLayout clLicenseTip, @NonNull ConstraintLayout clOtherCard,
      @NonNull Group groupIdCard, @NonNull Group groupLicence, @NonNull ImageView ivBackCamera,
      @NonNull ImageView ivBackDel, @NonNull ImageView ivFrontCamera, @NonNull ImageView ivFrontDel,
      @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardBackPass,
      @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardFrontPass,
      @NonNull ImageView ivLeftLicenseTipDeck, @NonNull ImageView ivLeftTipDeck,
      @NonNull ImageView ivLicense, @NonNull ImageView ivLicenseCamera,
      @NonNull ImageView ivLicenseDel, @NonNull ImageView ivLicensePass,
      @NonNull ImageView ivOtherCard, @NonNull ImageView ivOtherCardCamera,
      @NonNull ImageView ivOtherCardDel, @NonNull ImageView ivOtherCardPass,
      @NonNull ImageView ivRightLicenseTipDeck, @NonNull ImageView ivRightTipDeck,
      @NonNull NestedScrollView mScrollView, @NonNull CustomText tvConfirm,
      @NonNull TextView tvErrorTip, @NonNull TextView tvIdCardName, @NonNull TextView tvIdCardTip,
      @NonNull TextView tvLicenseName, @NonNull TextView tvLicenseTip,
      @NonNull TextView tvNonePassTip, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.clIdCard = clIdCard;
    this.clIdCardFull = clIdCardFull;
    this.clIdCardTip = clIdCardTip;
    this.clLicense = clLicense;
    this.clLicenseTip = clLicenseTip;
    this.clOtherCard = clOtherCard;
    this.groupIdCard = groupIdCard;
    this.groupLicence = groupLicence;
    this.ivBackCamera = ivBackCamera;
    this.ivBackDel = ivBackDel;
    this.ivFrontCamera = ivFrontCamera;
    this.ivFrontDel = ivFrontDel;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardBackPass = ivIdCardBackPass;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardFrontPass = ivIdCardFrontPass;
    this.ivLeftLicenseTipDeck = ivLeftLicenseTipDeck;
    this.ivLeftTipDeck = ivLeftTipDeck;
    this.ivLicense = ivLicense;
    this.ivLicenseCamera = ivLicenseCamera;
    this.ivLicenseDel = ivLicenseDel;
    this.ivLicensePass = ivLicensePass;
    this.ivOtherCard = ivOtherCard;
    this.ivOtherCardCamera = ivOtherCardCamera;
    this.ivOtherCardDel = ivOtherCardDel;
    this.ivOtherCardPass = ivOtherCardPass;
    this.ivRightLicenseTipDeck = ivRightLicenseTipDeck;
    this.ivRightTipDeck = ivRightTipDeck;
    this.mScrollView = mScrollView;
    this.tvConfirm = tvConfirm;
    this.tvErrorTip = tvErrorTip;
    this.tvIdCardName = tvIdCardName;
    this.tvIdCardTip = tvIdCardTip;
    this.tvLicenseName = tvLicenseName;
    this.tvLicenseTip = tvLicenseTip;
    this.tvNonePassTip = tvNonePassTip;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a fresh lookup, so repeated calls give the
    // identical top view of the tree.
    return rootView;
  }

  @NonNull
  public static ActivityCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false; with no parent the inflater builds no LayoutParams for the root
    // from its layout attributes, so those apply only once a container that sets them adds the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here: the parent, if any, is used only to build LayoutParams
    // for the root, and adding happens on the next lines instead. With attachToParent true and a
    // null parent, parent.addView throws NullPointerException after inflation has already run.
    View root = inflater.inflate(R.layout.activity_card_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was added to the parent, so attachment never
    // changes which views are found.
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the required IDs, not only one created by inflate, so an
   * already-inflated tree can be bound directly.
   */
  @NonNull
  public static ActivityCardManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below it. The return at the end of
    // the block is the only way out when all 37 lookups succeed, so the code after the block runs
    // only on failure.
    missingId: {
      // id is set before every lookup so that after a break it still holds the ID that was not
      // found. Lookups run in the listed order, so when several views are missing, for example
      // both clIdCard and tvConfirm, the first in order, clIdCard, is the one reported.
      id = R.id.clIdCard;
      // findChildViewById searches the children of rootView, not rootView itself. If rootView is
      // not a ViewGroup it has no children, every lookup returns null, and the error names
      // clIdCard.
      ConstraintLayout clIdCard = ViewBindings.findChildViewById(rootView, id);
      if (clIdCard == null) {
        break missingId;
      }

      id = R.id.clIdCardFull;
      ConstraintLayout clIdCardFull = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardFull == null) {
        break missingId;
      }

      id = R.id.clIdCardTip;
      ConstraintLayout clIdCardTip = ViewBindings.findChildViewById(rootView, id);
      if (clIdCardTip == null) {
        break missingId;
      }

      id = R.id.clLicense;
      ConstraintLayout clLicense = ViewBindings.findChildViewById(rootView, id);
      if (clLicense == null) {
        break missingId;
      }

      id = R.id.clLicenseTip;
      ConstraintLayout clLicenseTip = ViewBindings.findChildViewById(rootView, id);
      if (clLicenseTip == null) {
        break missingId;
      }

      id = R.id.clOtherCard;
      ConstraintLayout clOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (clOtherCard == null) {
        break missingId;
      }

      id = R.id.groupIdCard;
      Group groupIdCard = ViewBindings.findChildViewById(rootView, id);
      if (groupIdCard == null) {
        break missingId;
      }

      id = R.id.groupLicence;
      Group groupLicence = ViewBindings.findChildViewById(rootView, id);
      if (groupLicence == null) {
        break missingId;
      }

      id = R.id.ivBackCamera;
      ImageView ivBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCamera == null) {
        break missingId;
      }

      id = R.id.ivBackDel;
      ImageView ivBackDel = ViewBindings.findChildViewById(rootView, id);
      if (ivBackDel == null) {
        break missingId;
      }

      id = R.id.ivFrontCamera;
      ImageView ivFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontCamera == null) {
        break missingId;
      }

      id = R.id.ivFrontDel;
      ImageView ivFrontDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontDel == null) {
        break missingId;
      }

      id = R.id.ivIdCardBack;
      ImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardBackPass;
      ImageView ivIdCardBackPass = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBackPass == null) {
        break missingId;
      }

      id = R.id.ivIdCardFront;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivIdCardFrontPass;
      ImageView ivIdCardFrontPass = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFrontPass == null) {
        break missingId;
      }

      id = R.id.ivLeftLicenseTipDeck;
      ImageView ivLeftLicenseTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLicenseTipDeck == null) {
        break missingId;
      }

      id = R.id.ivLeftTipDeck;
      ImageView ivLeftTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftTipDeck == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivLicenseCamera;
      ImageView ivLicenseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseCamera == null) {
        break missingId;
      }

      id = R.id.ivLicenseDel;
      ImageView ivLicenseDel = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseDel == null) {
        break missingId;
      }

      id = R.id.ivLicensePass;
      ImageView ivLicensePass = ViewBindings.findChildViewById(rootView, id);
      if (ivLicensePass == null) {
        break missingId;
      }

      id = R.id.ivOtherCard;
      ImageView ivOtherCard = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherCard == null) {
        break missingId;
      }

      id = R.id.ivOtherCardCamera;
      ImageView ivOtherCardCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherCardCamera == null) {
        break missingId;
      }

      id = R.id.ivOtherCardDel;
      ImageView ivOtherCardDel = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherCardDel == null) {
        break missingId;
      }

      id = R.id.ivOtherCardPass;
      ImageView ivOtherCardPass = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherCardPass == null) {
        break missingId;
      }

      id = R.id.ivRightLicenseTipDeck;
      ImageView ivRightLicenseTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLicenseTipDeck == null) {
        break missingId;
      }

      id = R.id.ivRightTipDeck;
      ImageView ivRightTipDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTipDeck == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvIdCardName;
      TextView tvIdCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardName == null) {
        break missingId;
      }

      id = R.id.tvIdCardTip;
      TextView tvIdCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardTip == null) {
        break missingId;
      }

      id = R.id.tvLicenseName;
      TextView tvLicenseName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseName == null) {
        break missingId;
      }

      id = R.id.tvLicenseTip;
      TextView tvLicenseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTip == null) {
        break missingId;
      }

      id = R.id.tvNonePassTip;
      TextView tvNonePassTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNonePassTip == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after every lookup has passed, so a
      // root of another class throws ClassCastException here rather than the missing-view
      // NullPointerException.
      return new ActivityCardManagerBinding((ConstraintLayout) rootView, clIdCard, clIdCardFull,
          clIdCardTip, clLicense, clLicenseTip, clOtherCard, groupIdCard, groupLicence,
          ivBackCamera, ivBackDel, ivFrontCamera, ivFrontDel, ivIdCardBack, ivIdCardBackPass,
          ivIdCardFront, ivIdCardFrontPass, ivLeftLicenseTipDeck, ivLeftTipDeck, ivLicense,
          ivLicenseCamera, ivLicenseDel, ivLicensePass, ivOtherCard, ivOtherCardCamera,
          ivOtherCardDel, ivOtherCardPass, ivRightLicenseTipDeck, ivRightTipDeck, mScrollView,
          tvConfirm, tvErrorTip, tvIdCardName, tvIdCardTip, tvLicenseName, tvLicenseTip,
          tvNonePassTip, viewGuideLine);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, such as
    // "com.galravo.app:id/tvConfirm", which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding;
    // the message reads, for instance, "Missing required view with ID:
    // com.galravo.app:id/tvConfirm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
