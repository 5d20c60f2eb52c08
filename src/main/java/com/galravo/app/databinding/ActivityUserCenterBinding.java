/*
 * Wraps the activity_user_center layout and exposes its eight child views as public final fields,
 * so callers reach them without repeated findViewById calls. Either inflate overload creates the
 * view tree and hands its root to bind. bind looks up every child by id in a fixed order and
 * builds the binding only when all eight are found. The root must be a ConstraintLayout because
 * bind casts it, and the binding's references never change once it is built.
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

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ImageView ivUserCenterTop;

  @NonNull
  public final ImageView ivUserHeader;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewGuideLine;

  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleLayout, @NonNull ImageView ivLeftBack,
      @NonNull ImageView ivUserCenterTop, @NonNull ImageView ivUserHeader,
      @NonNull LinearLayout llContent, @NonNull TextView tvUserName, @NonNull View viewBar,
      @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.ivLeftBack = ivLeftBack;
    this.ivUserCenterTop = ivUserCenterTop;
    this.ivUserHeader = ivUserHeader;
    this.llContent = llContent;
    this.tvUserName = tvUserName;
    this.viewBar = viewBar;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching is
    // done separately below, which keeps root pointing at the inflated layout rather than at
    // parent.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if the first four lookups succeed and llContent is missing, id equals
    // R.id.llContent when control reaches the throw below.
    missingId: {
      id = R.id.clTitleLayout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.ivLeftBack;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.ivUserCenterTop;
      ImageView ivUserCenterTop = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenterTop == null) {
        break missingId;
      }

      id = R.id.ivUserHeader;
      ImageView ivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      return new ActivityUserCenterBinding((ConstraintLayout) rootView, clTitleLayout, ivLeftBack,
          ivUserCenterTop, ivUserHeader, llContent, tvUserName, viewBar, viewGuideLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
