/*
 * Binds a layout with a LinearLayout root holding one ImageView and one TextView. inflate creates
 * the views and calls bind. bind finds R.id.iv_result and then R.id.tv_title, and it either
 * returns a binding with both fields set or throws a NullPointerException naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class ItemRecordQualityTestLittlePhaseResultRootBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so getRoot returns that same root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  /**
   * The id name tv_title also appears in other layouts here. Each binding looks it up only under
   * its own root, so the lookups do not collide.
   */
  @NonNull
  public final TextView tvTitle;

  private ItemRecordQualityTestLittlePhaseResultRootBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivResult, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's LayoutParams from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is returned. parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_record_quality_test_little_phase_result_root, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordQualityTestLittlePhaseResultRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing id is reported, because the break happens at the first null lookup.
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecordQualityTestLittlePhaseResultRootBinding((LinearLayout) rootView,
          ivResult, tvTitle);
    }
    // An unknown id here throws Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
