/*
 * Holds references to the twelve views of the child card layout under a ConstraintLayout root:
 * nine ImageViews, two TextViews and one plain View. Instances come only from bind, which the two
 * inflate overloads call after optionally attaching the new root to a parent. bind checks every id
 * in declaration order and either returns a binding with all twelve fields set or throws. A
 * binding has no state of its own beyond these references, so it lives as long as the caller keeps
 * it.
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

public final class LayoutCardChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackCamera;

  @NonNull
  public final ImageView ivBackDel;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivCertCamera;

  @NonNull
  public final ImageView ivCertDel;

  @NonNull
  public final ImageView ivFrontCamera;

  @NonNull
  public final ImageView ivFrontDel;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and bind does not
   * narrow it.
   */
  @NonNull
  public final View viewGuideLine;

  private LayoutCardChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackCamera, @NonNull ImageView ivBackDel, @NonNull ImageView ivCert,
      @NonNull ImageView ivCertCamera, @NonNull ImageView ivCertDel,
      @NonNull ImageView ivFrontCamera, @NonNull ImageView ivFrontDel,
      @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardFront,
      @NonNull TextView tvErrorTip, @NonNull TextView tvName, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.ivBackCamera = ivBackCamera;
    this.ivBackDel = ivBackDel;
    this.ivCert = ivCert;
    this.ivCertCamera = ivCertCamera;
    this.ivCertDel = ivCertDel;
    this.ivFrontCamera = ivFrontCamera;
    this.ivFrontDel = ivFrontDel;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.tvErrorTip = tvErrorTip;
    this.tvName = tvName;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached; call addView yourself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then adding by hand lets parent shape the layout parameters even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_card_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is missing the exception comes after the root
    // has already joined parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCardChildBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a single error exit: for example, if ivCert is absent, id holds
    // R.id.ivCert at the break, and the message names only that view, even when later views are
    // missing too.
    missingId: {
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

      id = R.id.ivCert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.ivCertCamera;
      ImageView ivCertCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCertCamera == null) {
        break missingId;
      }

      id = R.id.ivCertDel;
      ImageView ivCertDel = ViewBindings.findChildViewById(rootView, id);
      if (ivCertDel == null) {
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

      id = R.id.ivIdCardFront;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The root is cast only now, after all twelve lookups, so a wrong root type shows up as
      // ClassCastException and only when every id was found.
      return new LayoutCardChildBinding((ConstraintLayout) rootView, ivBackCamera, ivBackDel, ivCert,
          ivCertCamera, ivCertDel, ivFrontCamera, ivFrontDel, ivIdCardBack, ivIdCardFront,
          tvErrorTip, tvName, viewGuideLine);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
