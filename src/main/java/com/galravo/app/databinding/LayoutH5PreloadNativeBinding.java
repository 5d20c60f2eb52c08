/*
 * Binds the native preload layout: a ConstraintLayout root that holds one CustomH5PreLoadView.
 * Callers use either inflate overload, which may add the root to a parent, or call bind on a tree
 * they already have. bind treats the root itself as cltH5Preload and requires only the
 * h5PreLoadView id among the children.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_base.util.h5preload.CustomH5PreLoadView;

public final class LayoutH5PreloadNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout cltH5Preload;

  @NonNull
  public final CustomH5PreLoadView h5PreLoadView;

  private LayoutH5PreloadNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cltH5Preload, @NonNull CustomH5PreLoadView h5PreLoadView) {
    this.rootView = rootView;
    this.cltH5Preload = cltH5Preload;
    this.h5PreLoadView = h5PreLoadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide layout parameters without attaching; attachment follows only when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_h5_preload_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutH5PreloadNativeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast is the first check, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is searched.
      ConstraintLayout cltH5Preload = (ConstraintLayout) rootView;

      id = R.id.h5PreLoadView;
      CustomH5PreLoadView h5PreLoadView = ViewBindings.findChildViewById(rootView, id);
      if (h5PreLoadView == null) {
        break missingId;
      }

      return new LayoutH5PreloadNativeBinding((ConstraintLayout) rootView, cltH5Preload,
          h5PreLoadView);
    }
    // Reached only through the single break above, so id always holds R.id.h5PreLoadView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
