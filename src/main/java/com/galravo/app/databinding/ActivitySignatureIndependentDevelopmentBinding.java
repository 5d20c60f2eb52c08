/*
 * Holds typed references to the views of one inflated screen layout: a LinearLayout root, two
 * buttons, an image, a text view and an IndependentDevelopmentSignatureBoardView. Callers get an
 * instance either from inflate, which builds the view tree and passes it to bind, or from bind on
 * a view tree they already have. bind looks up all five child IDs in a fixed order. It fails with
 * a NullPointerException naming the first ID it cannot find, so a built instance never holds a
 * null view.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentSignatureBoardView;

public final class ActivitySignatureIndependentDevelopmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final IndependentDevelopmentSignatureBoardView idsbvRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so every instance comes through bind, which has already checked each view for null.
   */
  private ActivitySignatureIndependentDevelopmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnConfirm,
      @NonNull IndependentDevelopmentSignatureBoardView idsbvRoot, @NonNull ImageView ivBack,
      @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.idsbvRoot = idsbvRoot;
    this.ivBack = ivBack;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent;
    // the view is then added by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_signature_independent_development, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureIndependentDevelopmentBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the break leaves id holding the ID being sought, so the code after the
    // block names exactly the first missing view. Reaching the return inside the block means all
    // five lookups succeeded.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.idsbv_root;
      IndependentDevelopmentSignatureBoardView idsbvRoot = ViewBindings.findChildViewById(rootView, id);
      if (idsbvRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySignatureIndependentDevelopmentBinding((LinearLayout) rootView, btnClear,
          btnConfirm, idsbvRoot, ivBack, tvSign);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
