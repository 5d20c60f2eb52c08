/*
 * Inflates the videoplayer layout and keeps typed references to its RelativeLayout root, two
 * ImageViews, a SeekBar, two TextViews and a VideoView. Both inflate overloads lead into bind,
 * which looks up the six children in field order and passes them to the private constructor only
 * when all are found. The first missing child stops bind with a NullPointerException carrying its
 * resource name, so code holding a binding can use every field without null checks.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class VideoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStartAndPause;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoView videoView;

  private VideoplayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStartAndPause,
      @NonNull ImageView ivThumb, @NonNull SeekBar seekBarProgress,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTotalTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivStartAndPause = ivStartAndPause;
    this.ivThumb = ivThumb;
    this.seekBarProgress = seekBarProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and returned unattached; callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachToRoot
    // stays false.
    View root = inflater.inflate(R.layout.videoplayer, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, which needs a non-null parent; addView then
      // makes that parent the root's parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoplayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Only the first gap in this order is reported. With both ivThumb and videoView absent, the
      // message names ivThumb, because it is checked first.
      id = R.id.iv_startAndPause;
      ImageView ivStartAndPause = ViewBindings.findChildViewById(rootView, id);
      if (ivStartAndPause == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.seekBarProgress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException for a root of another type.
      return new VideoplayerBinding((RelativeLayout) rootView, ivStartAndPause, ivThumb,
          seekBarProgress, tvCurrentTime, tvTotalTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
