/*
 * Binds the insurance footer layout, a ConstraintLayout root with one required text view.
 * Inflation goes through bind, which throws with the ID's resource name if that view is missing.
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

public final class FooterMainInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID among the root's descendants. bind throws rather than leaving it null, so callers
   * need no null check.
   */
  @NonNull
  public final TextView tvAddInsuredInfo;

  private FooterMainInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddInsuredInfo) {
    this.rootView = rootView;
    this.tvAddInsuredInfo = tvAddInsuredInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMainInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMainInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. When attachToParent is true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.footer_main_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMainInsuranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAddInsuredInfo;
      TextView tvAddInsuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddInsuredInfo == null) {
        break missingId;
      }

      // Reaching this line means the single lookup succeeded. The root cast assumes the layout's
      // top view is a ConstraintLayout.
      return new FooterMainInsuranceBinding((ConstraintLayout) rootView, tvAddInsuredInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
