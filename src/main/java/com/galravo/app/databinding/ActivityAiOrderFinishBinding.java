/*
 * Holds typed references to the views of the activity_ai_order_finish layout, whose root is a
 * NestedScrollView. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * seven child views by id and builds the binding only when every one of them is found. Instances
 * are immutable once built, and the fields point into the one view tree passed to bind.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityAiOrderFinishBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as the NestedScrollView that bind casts the
   * passed root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDeck;

  @NonNull
  public final TextView tvCheckQuality;

  @NonNull
  public final TextView tvCheckUploadList;

  @NonNull
  public final CustomText tvEnter2UploadList;

  @NonNull
  public final TextView tvFinishTip;

  @NonNull
  public final CustomText tvPlayback;

  @NonNull
  public final View viewGuideLine;

  private ActivityAiOrderFinishBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivDeck, @NonNull TextView tvCheckQuality,
      @NonNull TextView tvCheckUploadList, @NonNull CustomText tvEnter2UploadList,
      @NonNull TextView tvFinishTip, @NonNull CustomText tvPlayback, @NonNull View viewGuideLine) {
    this.rootView = rootView;
    this.ivDeck = ivDeck;
    this.tvCheckQuality = tvCheckQuality;
    this.tvCheckUploadList = tvCheckUploadList;
    this.tvEnter2UploadList = tvEnter2UploadList;
    this.tvFinishTip = tvFinishTip;
    this.tvPlayback = tvPlayback;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false lets the inflater create layout params suited to that parent,
    // while attaching is left to the step below; attachToParent should be true only with a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_order_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated tree, so the same id checks apply whether the
    // binding comes from inflate or from an existing view.
    return bind(root);
  }

  @NonNull
  public static ActivityAiOrderFinishBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The binding is returned from inside this labeled block only when all seven lookups succeed;
    // any null breaks to the code after the block, where id still holds the id that failed.
    missingId: {
      id = R.id.ivDeck;
      ImageView ivDeck = ViewBindings.findChildViewById(rootView, id);
      if (ivDeck == null) {
        break missingId;
      }

      id = R.id.tv_checkQuality;
      TextView tvCheckQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckQuality == null) {
        break missingId;
      }

      id = R.id.tvCheckUploadList;
      TextView tvCheckUploadList = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUploadList == null) {
        break missingId;
      }

      id = R.id.tvEnter2UploadList;
      CustomText tvEnter2UploadList = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter2UploadList == null) {
        break missingId;
      }

      id = R.id.tvFinishTip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      id = R.id.tvPlayback;
      CustomText tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.viewGuideLine;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityAiOrderFinishBinding((NestedScrollView) rootView, ivDeck, tvCheckQuality,
          tvCheckUploadList, tvEnter2UploadList, tvFinishTip, tvPlayback, viewGuideLine);
    }
    // The int id is turned into its full resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
