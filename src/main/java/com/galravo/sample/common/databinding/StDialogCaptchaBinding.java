/*
 * Gives typed access to a captcha dialog's nine child views under a LinearLayout root: an input
 * field, an image and its frame, an error text, title, cancel and confirm texts, and two
 * guide-line views. inflate builds the tree from the layout resource and hands it to bind. bind
 * looks up the children one by one in a fixed order and gives up at the first absent one. A layout
 * missing several ids therefore reports only the earliest of them in that order.
 */
package com.galravo.sample.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.sample.common.R;

/**
 * View binding for st_dialog_captcha.xml.
 */
public final class StDialogCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGaptcha;

  @NonNull
  public final FrameLayout flGaptcha;

  @NonNull
  public final View horGuideLine;

  @NonNull
  public final ImageView ivGaptcha;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGaptchaError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View verGuideLine;

  private StDialogCaptchaBinding(@NonNull LinearLayout rootView, @NonNull EditText etGaptcha,
      @NonNull FrameLayout flGaptcha, @NonNull View horGuideLine, @NonNull ImageView ivGaptcha,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvGaptchaError,
      @NonNull TextView tvTitle, @NonNull View verGuideLine) {
    this.rootView = rootView;
    this.etGaptcha = etGaptcha;
    this.flGaptcha = flGaptcha;
    this.horGuideLine = horGuideLine;
    this.ivGaptcha = ivGaptcha;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGaptchaError = tvGaptchaError;
    this.tvTitle = tvTitle;
    this.verGuideLine = verGuideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked, so passing
    // attachToParent true with a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.st_dialog_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StDialogCaptchaBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the nine lookups. After a break it still names the child
    // that was missing, and the exception message is built from it.
    int id;
    missingId: {
      id = R.id.etGaptcha;
      // The lookup result is cast to the expected widget type. A view with this id but a different
      // class throws ClassCastException instead of the missing-view error.
      EditText etGaptcha = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGaptcha == null) {
        break missingId;
      }

      id = R.id.flGaptcha;
      FrameLayout flGaptcha = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGaptcha == null) {
        break missingId;
      }

      id = R.id.horGuideLine;
      View horGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (horGuideLine == null) {
        break missingId;
      }

      id = R.id.ivGaptcha;
      ImageView ivGaptcha = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGaptcha == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvGaptchaError;
      TextView tvGaptchaError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGaptchaError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verGuideLine;
      View verGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (verGuideLine == null) {
        break missingId;
      }

      // Built only after all nine children were found. The root is cast to LinearLayout without a
      // check, so another root type throws ClassCastException here.
      return new StDialogCaptchaBinding((LinearLayout) rootView, etGaptcha, flGaptcha,
          horGuideLine, ivGaptcha, tvCancel, tvConfirm, tvGaptchaError, tvTitle, verGuideLine);
    }
    // Runs only after a break. getResourceName turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
