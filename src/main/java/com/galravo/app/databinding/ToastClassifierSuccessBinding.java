/*
 * Inflates toast_classifier_success, whose root is a single TextView, and exposes that view both
 * through getRoot and as tvLoginSuccess. bind does no id lookups, so it cannot fail with a
 * missing-view message; it fails only on a null root or a bad cast.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galravo.app.R;

public final class ToastClassifierSuccessBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView tvLoginSuccess;

  private ToastClassifierSuccessBinding(@NonNull TextView rootView,
      @NonNull TextView tvLoginSuccess) {
    this.rootView = rootView;
    this.tvLoginSuccess = tvLoginSuccess;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastClassifierSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastClassifierSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_classifier_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastClassifierSuccessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root also serves as tvLoginSuccess; a root of another view type throws
    // ClassCastException here.
    TextView tvLoginSuccess = (TextView) rootView;

    return new ToastClassifierSuccessBinding((TextView) rootView, tvLoginSuccess);
  }
}
