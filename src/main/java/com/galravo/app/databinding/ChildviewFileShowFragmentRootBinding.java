/*
 * Binds the file-show child layout, whose root must be a ConstraintLayout, to its two required
 * text views. inflate inflates without attaching, optionally adds the root to the parent, and
 * passes it to bind. bind fetches each child by ID and throws with the missing resource's name if
 * either is absent.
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

public final class ChildviewFileShowFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFileShowRecognitionBox;

  private ChildviewFileShowFragmentRootBinding(@NonNull ConstraintLayout rootView,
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
  public static ChildviewFileShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewFileShowFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. With attachToParent true it must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.childview_file_show_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewFileShowFragmentRootBinding bind(@NonNull View rootView) {
    int id;
    // Leaving through break keeps id at the lookup that failed. The content view is checked before
    // the recognition box.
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

      // The cast fails with ClassCastException if the layout's root is some other view type.
      return new ChildviewFileShowFragmentRootBinding((ConstraintLayout) rootView,
          tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
