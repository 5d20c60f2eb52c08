/*
 * Binds the activity_home layout: a ConstraintLayout root with nine required children, among them
 * a SwipeRefreshLayout, a HorizontalProgressBar, two LinearLayouts and two text views. Callers use
 * inflate, which always inflates unattached and then may add the root to the parent, or they call
 * bind on a tree they already have. Both paths end in bind's lookups, made one after another. bind
 * returns a binding only when every view is present and otherwise throws a NullPointerException
 * with the first missing view's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.base.widget.HorizontalProgressBar;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child ConstraintLayout with the id bottom; it is a different view from rootView, the outer
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final LinearLayout llInputLayout;

  @NonNull
  public final LinearLayout llOrderLayout;

  @NonNull
  public final HorizontalProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAvailableStorage;

  @NonNull
  public final TextView tvAvailableTime;

  /**
   * Plain View type; bind only checks that some view with this id exists.
   */
  @NonNull
  public final View viewGuideLine;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottom,
      @NonNull ImageView ivMascot, @NonNull LinearLayout llInputLayout,
      @NonNull LinearLayout llOrderLayout, @NonNull HorizontalProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAvailableStorage,
      @NonNull TextView tvAvailableTime, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivMascot = ivMascot;
    this.llInputLayout = llInputLayout;
    this.llOrderLayout = llOrderLayout;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAvailableStorage = tvAvailableStorage;
    this.tvAvailableTime = tvAvailableTime;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the value handed to bind is the layout root; passing parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The lookup order fixes which id is reported. If both bottom and ivMascot are absent, only
    // bottom is named.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ivMascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.llInputLayout;
      LinearLayout llInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (llInputLayout == null) {
        break missingId;
      }

      id = R.id.llOrderLayout;
      LinearLayout llOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOrderLayout == null) {
        break missingId;
      }

      // The resource id is progress_bar, not the field name, so a change to that id in the layout
      // must be matched here.
      id = R.id.progress_bar;
      // The lookup result is checked against HorizontalProgressBar on assignment; a view of
      // another class under this id throws ClassCastException.
      HorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_availableStorage;
      TextView tvAvailableStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableStorage == null) {
        break missingId;
      }

      id = R.id.tv_availableTime;
      TextView tvAvailableTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; every child has already been
      // found by this point.
      return new ActivityHomeBinding((ConstraintLayout) rootView, bottom, ivMascot, llInputLayout,
          llOrderLayout, progressBar, swipeRefreshLayout, tvAvailableStorage, tvAvailableTime,
          viewGuideLine);
    }
    // id still holds the value from the failed step, so getResourceName reports that view, for
    // example package:id/tv_availableTime if only the last text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
