/*
 * Holds typed references to the base activity layout: a content frame, an included title bar, a
 * shadow view and the root itself. inflate builds the view tree and hands it to bind. bind looks
 * up each required child by id and fails at once when one is absent. The title bar's own children
 * are resolved by a nested LayoutBaseTitleBinding.bind.
 */
package com.galravo.sample.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.sample.common.R;

/**
 * View binding for activity_base.xml.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LayoutBaseTitleBinding layoutTitle;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final View viewShadow;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LayoutBaseTitleBinding layoutTitle, @NonNull ConstraintLayout llRoot,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.layoutTitle = layoutTitle;
    this.llRoot = llRoot;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params.
    // Attaching is done afterwards by hand, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title is bound on its own, and that call throws if any of its five children
      // is missing.
      LayoutBaseTitleBinding binding_layoutTitle = LayoutBaseTitleBinding.bind(layoutTitle);

      // llRoot is the root view itself, not a looked-up child, so it is the same object that
      // getRoot returns.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ActivityBaseBinding((ConstraintLayout) rootView, flContent, binding_layoutTitle,
          llRoot, viewShadow);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
