/*
 * Inflates st_listitem_batch_order_upload and keeps typed references to its ConstraintLayout root,
 * an AppCompatImageView, a HorizontalProgressBar and five TextViews. The inflate overloads create
 * the tree detached, add it to the parent only when asked, and pass it to bind. bind finds the
 * seven children one by one inside the labelled block. Any null breaks out and builds a
 * NullPointerException message from that child's resource name, so a binding is constructed only
 * when every child is present. bind needs only the root, so it also serves a view tree inflated by
 * other code.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.base.widget.HorizontalProgressBar;

public final class StListitemBatchOrderUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final HorizontalProgressBar pbProgress;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvVideoSize;

  /**
   * The constructor is private, so instances come only from bind, which ensures that no argument
   * is null.
   */
  private StListitemBatchOrderUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLoading, @NonNull HorizontalProgressBar pbProgress,
      @NonNull TextView tvContinue, @NonNull TextView tvName, @NonNull TextView tvNotice,
      @NonNull TextView tvProgress, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.pbProgress = pbProgress;
    this.tvContinue = tvContinue;
    this.tvName = tvName;
    this.tvNotice = tvNotice;
    this.tvProgress = tvProgress;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, supplies layout params even though attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.st_listitem_batch_order_upload, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListitemBatchOrderUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The seven lookups run in field order. When several children are missing, only the first in
      // this order appears in the exception; for example, iv_loading is reported before
      // pb_progress.
      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      HorizontalProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_videoSize;
      TextView tvVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ConstraintLayout.
      return new StListitemBatchOrderUploadBinding((ConstraintLayout) rootView, ivLoading,
          pbProgress, tvContinue, tvName, tvNotice, tvProgress, tvVideoSize);
    }
    // If the root's resources do not know the id, getResourceName throws
    // Resources.NotFoundException in place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
