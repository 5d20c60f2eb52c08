/*
 * Wraps the childview_common_fragment_root layout, which needs a ConstraintLayout root containing
 * a TextView with the id tv_commonLittlePhaseTtsContent. inflate builds the tree, optionally
 * attaches it to parent, and calls bind. bind returns the binding when that TextView is found and
 * otherwise throws a NullPointerException naming the id.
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

public final class ChildviewCommonFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCommonLittlePhaseTtsContent;

  private ChildviewCommonFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCommonLittlePhaseTtsContent) {
    this.rootView = rootView;
    this.tvCommonLittlePhaseTtsContent = tvCommonLittlePhaseTtsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewCommonFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewCommonFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. If attachToParent is true, addView attaches it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.childview_common_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewCommonFragmentRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_commonLittlePhaseTtsContent;
      TextView tvCommonLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLittlePhaseTtsContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChildviewCommonFragmentRootBinding((ConstraintLayout) rootView,
          tvCommonLittlePhaseTtsContent);
    }
    // Reached only when the single lookup returned null, so id here is always
    // R.id.tv_commonLittlePhaseTtsContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
