/*
 * Inflates the activity_qr_code_scaner layout, or takes a root that is already inflated, and looks
 * up six child views by id. It exposes them as typed public final fields beside the root
 * ConstraintLayout. Both inflate overloads end in bind, and bind calls the private constructor
 * only after every lookup succeeds. A binding object therefore never holds a missing view. A
 * missing id ends in an exception that names it.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galravo.app.R;

public final class ActivityQrCodeScanerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeScannerView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final View viewBar;

  @NonNull
  public final ImageView viewScanLine;

  private ActivityQrCodeScanerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView barcodeScannerView, @NonNull ConstraintLayout clTitleLayout,
      @NonNull ImageView ivLeftBack, @NonNull TextView tvPhoto, @NonNull View viewBar,
      @NonNull ImageView viewScanLine) {
    this.rootView = rootView;
    this.barcodeScannerView = barcodeScannerView;
    this.clTitleLayout = clTitleLayout;
    this.ivLeftBack = ivLeftBack;
    this.tvPhoto = tvPhoto;
    this.viewBar = viewBar;
    this.viewScanLine = viewScanLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is left to addView. A true
    // attachToParent with a null parent therefore fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_qr_code_scaner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup returned null.
    missingId: {
      id = R.id.barcodeScannerView;
      DecoratedBarcodeView barcodeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScannerView == null) {
        break missingId;
      }

      id = R.id.clTitleLayout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.ivLeftBack;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewScanLine;
      ImageView viewScanLine = ViewBindings.findChildViewById(rootView, id);
      if (viewScanLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups passed.
      return new ActivityQrCodeScanerBinding((ConstraintLayout) rootView, barcodeScannerView,
          clTitleLayout, ivLeftBack, tvPhoto, viewBar, viewScanLine);
    }
    // Example: barcodeScannerView is found but clTitleLayout is not. id still holds
    // R.id.clTitleLayout, so the message ends with that view's resource name, and the view found
    // earlier is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
