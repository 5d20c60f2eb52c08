/*
 * Binds R.layout.activity_card_photo_confirm, whose views are inflated straight into a parent the
 * caller supplies; that parent then serves as the binding's root. bind finds three child views by
 * ID and throws NullPointerException naming the first one missing.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

import java.util.Objects;

public final class ActivityCardPhotoConfirmBinding implements ViewBinding {
  /**
   * A plain View rather than a layout class, because it is whatever parent the caller passed in,
   * not a view built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCardShow;

  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final TextView tvOcrResult;

  private ActivityCardPhotoConfirmBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivCardShow, @NonNull CustomText tvConfirm,
      @NonNull TextView tvOcrResult) {
    this.rootView = rootView;
    this.ivCardShow = ivCardShow;
    this.tvConfirm = tvConfirm;
    this.tvOcrResult = tvOcrResult;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only overload, since a parent is required. requireNonNull fails with the message "parent"
   * before anything is inflated. The two-argument inflate then attaches the layout's views to
   * parent, and bind searches all of parent's children, so the first match by ID anywhere in
   * parent is what gets bound.
   */
  @NonNull
  public static ActivityCardPhotoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.activity_card_photo_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityCardPhotoConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_cardShow;
      AppCompatImageView ivCardShow = ViewBindings.findChildViewById(rootView, id);
      if (ivCardShow == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_ocrResult;
      TextView tvOcrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOcrResult == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View class is accepted as the root.
      return new ActivityCardPhotoConfirmBinding(rootView, ivCardShow, tvConfirm, tvOcrResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
