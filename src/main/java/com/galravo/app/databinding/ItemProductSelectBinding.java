/*
 * Binds a layout with a LinearLayout root and two TextViews, which are looked up under that root.
 * inflate creates the views from the layout and calls bind. bind checks R.id.tvProductType first
 * and then R.id.type_description. It returns a binding only when both exist and otherwise throws,
 * naming the first missing id.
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

public final class ItemProductSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProductType;

  /**
   * Holds the view found under R.id.type_description. The field name drops the underscore.
   */
  @NonNull
  public final TextView typeDescription;

  private ItemProductSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProductType,
      @NonNull TextView typeDescription) {
    this.rootView = rootView;
    this.tvProductType = tvProductType;
    this.typeDescription = typeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the layout file are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. parent only supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_product_select, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.tvProductType;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.type_description;
      TextView typeDescription = ViewBindings.findChildViewById(rootView, id);
      if (typeDescription == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ItemProductSelectBinding((LinearLayout) rootView, tvProductType,
          typeDescription);
    }
    // The resource name makes the exception message readable. An unknown id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
