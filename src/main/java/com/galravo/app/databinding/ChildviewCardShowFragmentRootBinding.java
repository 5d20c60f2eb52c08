/*
 * Wraps the childview_card_show_fragment_root layout and exposes a Button, two nested
 * ConstraintLayouts, a PhotoView and two TextViews found under a ConstraintLayout root. inflate
 * produces the view tree, adds it to parent only on request, and delegates to bind. bind checks
 * the six ids in declaration order, stops at the first absent view and reports its resource name
 * in a NullPointerException. Otherwise it returns a binding whose references stay fixed.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;

public final class ChildviewCardShowFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLicenseConfirm;

  @NonNull
  public final ConstraintLayout clCardShow;

  @NonNull
  public final ConstraintLayout clElecPopShow;

  /**
   * Declared as PhotoView, so the layout element with id ivLicense must be that type or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final PhotoView ivLicense;

  @NonNull
  public final TextView tvCardShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCardShowRecognitionBox;

  private ChildviewCardShowFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLicenseConfirm, @NonNull ConstraintLayout clCardShow,
      @NonNull ConstraintLayout clElecPopShow, @NonNull PhotoView ivLicense,
      @NonNull TextView tvCardShowLittlePhaseTtsContent,
      @NonNull TextView tvCardShowRecognitionBox) {
    this.rootView = rootView;
    this.btnLicenseConfirm = btnLicenseConfirm;
    this.clCardShow = clCardShow;
    this.clElecPopShow = clElecPopShow;
    this.ivLicense = ivLicense;
    this.tvCardShowLittlePhaseTtsContent = tvCardShowLittlePhaseTtsContent;
    this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewCardShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewCardShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout parameters. Attaching happens
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.childview_card_show_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewCardShowFragmentRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. For example, with btnLicenseConfirm and clCardShow
    // found but clElecPopShow missing, control jumps past the return with id equal to
    // R.id.clElecPopShow.
    missingId: {
      id = R.id.btnLicenseConfirm;
      Button btnLicenseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseConfirm == null) {
        break missingId;
      }

      id = R.id.clCardShow;
      ConstraintLayout clCardShow = ViewBindings.findChildViewById(rootView, id);
      if (clCardShow == null) {
        break missingId;
      }

      id = R.id.clElecPopShow;
      ConstraintLayout clElecPopShow = ViewBindings.findChildViewById(rootView, id);
      if (clElecPopShow == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      PhotoView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.tv_cardShowLittlePhaseTtsContent;
      TextView tvCardShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_cardShowRecognitionBox;
      TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowRecognitionBox == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChildviewCardShowFragmentRootBinding((ConstraintLayout) rootView, btnLicenseConfirm,
          clCardShow, clElecPopShow, ivLicense, tvCardShowLittlePhaseTtsContent,
          tvCardShowRecognitionBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
