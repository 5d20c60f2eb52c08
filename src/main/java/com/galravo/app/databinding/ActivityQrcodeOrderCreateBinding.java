/*
 * Inflates the activity_qrcode_order_create layout, or binds a root that already exists, and
 * exposes three child views as typed public final fields beside the root ConstraintLayout. Both
 * inflate overloads end in bind. bind finds each id before calling the private constructor, so no
 * binding is built with a missing view.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityQrcodeOrderCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CustomText tvConfirm;

  private ActivityQrcodeOrderCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nestedScrollView,
      @NonNull CustomText tvConfirm) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.nestedScrollView = nestedScrollView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, and the parent only shapes the root's layout
    // params. A true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_qrcode_order_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeOrderCreateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // If tvConfirm is absent, id is R.id.tvConfirm when the break lands, and the two views found
    // before it are discarded.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all three children were found.
      return new ActivityQrcodeOrderCreateBinding((ConstraintLayout) rootView, llContent,
          nestedScrollView, tvConfirm);
    }
    // getResourceName turns the numeric id into its resource name, so the NullPointerException
    // message names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
