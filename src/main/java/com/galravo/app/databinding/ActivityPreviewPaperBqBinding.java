/*
 * Binds the activity_preview_paper_bq layout under a LinearLayout root, exposing llContent,
 * tvCreateTask and tvTip as public final fields. inflate creates the view tree and passes it to
 * bind, which resolves the three ids in that order. bind returns an immutable holder, or throws
 * naming the first id it could not find.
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
import com.galravo.insurance.widget.CustomText;

public final class ActivityPreviewPaperBqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CustomText tvCreateTask;

  @NonNull
  public final TextView tvTip;

  private ActivityPreviewPaperBqBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull CustomText tvCreateTask, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCreateTask = tvCreateTask;
    this.tvTip = tvTip;
  }

  /**
   * The return type is LinearLayout because bind casts the layout root to LinearLayout; a root of
   * another type makes that cast throw.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPaperBqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns this layout's root. attachToParent
   * true then calls addView on parent, which must not be null in that case.
   */
  @NonNull
  public static ActivityPreviewPaperBqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_paper_bq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPaperBqBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvCreateTask;
      CustomText tvCreateTask = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTask == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityPreviewPaperBqBinding((LinearLayout) rootView, llContent, tvCreateTask,
          tvTip);
    }
    // If llContent and tvCreateTask resolve but tvTip does not, id is R.id.tvTip here and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
