/*
 * Binds a layout inflated straight into a parent that the caller supplies, and records two
 * CustomPreLoadLayout children found by id. The parent is required, becomes the binding's root and
 * is searched by bind. Because the root is the caller's container, getRoot returns views beyond
 * this layout as well.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_base.util.h5preload.CustomPreLoadLayout;

import java.util.Objects;

public final class LayoutH5PreloadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * view1 and view2 share a type and differ only by id; bind checks view1 first, so when both are
   * missing the message names view1.
   */
  @NonNull
  public final CustomPreLoadLayout view1;

  @NonNull
  public final CustomPreLoadLayout view2;

  private LayoutH5PreloadViewBinding(@NonNull View rootView, @NonNull CustomPreLoadLayout view1,
      @NonNull CustomPreLoadLayout view2) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutH5PreloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because inflation attaches the views to it directly.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_h5_preload_view, parent);
    // bind searches parent, because inflate with a non-null root adds the layout's views under it
    // and returns that root.
    return bind(parent);
  }

  @NonNull
  public static LayoutH5PreloadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view1;
      CustomPreLoadLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      CustomPreLoadLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new LayoutH5PreloadViewBinding(rootView, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
