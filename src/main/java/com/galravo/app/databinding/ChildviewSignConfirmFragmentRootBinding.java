/*
 * Binds the sign-confirm child layout to two text views and its ConstraintLayout root. The child
 * IDs are the same tv_fileShow IDs that the file-show layout uses, so the field names carry the
 * file-show prefix here too. The inflate methods funnel into bind, which fails fast with the
 * resource name of the first missing view.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class ChildviewSignConfirmFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID tv_fileShowLittlePhaseTtsContent found under this layout's root.
   */
  @NonNull
  public final TextView tvFileShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFileShowRecognitionBox;

  private ChildviewSignConfirmFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileShowLittlePhaseTtsContent,
      @NonNull TextView tvFileShowRecognitionBox) {
    this.rootView = rootView;
    this.tvFileShowLittlePhaseTtsContent = tvFileShowLittlePhaseTtsContent;
    this.tvFileShowRecognitionBox = tvFileShowRecognitionBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewSignConfirmFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewSignConfirmFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means the binding's root is the inflated
    // view, not the parent.
    View root = inflater.inflate(R.layout.childview_sign_confirm_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewSignConfirmFragmentRootBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup jumps past the constructor call to the throw below, with id naming
    // that view.
    missingId: {
      id = R.id.tv_fileShowLittlePhaseTtsContent;
      TextView tvFileShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_fileShowRecognitionBox;
      TextView tvFileShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowRecognitionBox == null) {
        break missingId;
      }

      return new ChildviewSignConfirmFragmentRootBinding((ConstraintLayout) rootView,
          tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
