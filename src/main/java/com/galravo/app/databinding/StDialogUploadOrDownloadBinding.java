/*
 * Inflates st_dialog_upload_or_download and keeps typed references to its LinearLayout root, a
 * HorizontalProgressBar and two TextViews. inflate hands the new tree to bind, which looks up
 * pb_progress, tv_progress and tv_title in that order and builds the holder only when all three
 * exist. The fields are final and set once by the private constructor, so callers get one fixed
 * set of view references for the life of the binding.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.base.widget.HorizontalProgressBar;

public final class StDialogUploadOrDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalProgressBar pbProgress;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private StDialogUploadOrDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalProgressBar pbProgress, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogUploadOrDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogUploadOrDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_dialog_upload_or_download, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StDialogUploadOrDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both tv_progress and tv_title are
      // absent, the message names tv_progress.
      id = R.id.pb_progress;
      HorizontalProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new StDialogUploadOrDownloadBinding((LinearLayout) rootView, pbProgress, tvProgress,
          tvTitle);
    }
    // Control reaches this line only through a break, so id always holds the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
