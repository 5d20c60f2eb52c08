/*
 * Binds a layout whose only view is its root, a SizeTextView, so bind performs no ID lookups and
 * cannot report a missing child.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravo.app.R;
import com.galravo.module_createorder.module_orderCreatePaper.base.view.SizeTextView;

public final class InsuranceTabTextLayoutBinding implements ViewBinding {
  @NonNull
  private final SizeTextView rootView;

  /**
   * Same object as rootView, exposed under the view's own name.
   */
  @NonNull
  public final SizeTextView readEarnCustomText;

  private InsuranceTabTextLayoutBinding(@NonNull SizeTextView rootView,
      @NonNull SizeTextView readEarnCustomText) {
    this.rootView = rootView;
    this.readEarnCustomText = readEarnCustomText;
  }

  @Override
  @NonNull
  public SizeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceTabTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insurance_tab_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceTabTextLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding with null fields, so this check makes a null
    // root fail here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a SizeTextView.
    SizeTextView readEarnCustomText = (SizeTextView) rootView;

    return new InsuranceTabTextLayoutBinding((SizeTextView) rootView, readEarnCustomText);
  }
}
