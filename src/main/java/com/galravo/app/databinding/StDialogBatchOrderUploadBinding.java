/*
 * Inflates st_dialog_batch_order_upload and keeps typed references to its LinearLayout root, an
 * ImageView, a RecyclerView and a CustomText. Each inflate path ends in bind, which finds the
 * three children in field order and passes them to the private constructor. The first child that
 * is not found ends bind with a NullPointerException naming its id, and no binding is returned.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class StDialogBatchOrderUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomText tvBackToApp;

  private StDialogBatchOrderUploadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull RecyclerView recyclerView, @NonNull CustomText tvBackToApp) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.recyclerView = recyclerView;
    this.tvBackToApp = tvBackToApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StDialogBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StDialogBatchOrderUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, so bind always sees a detached root; here the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.st_dialog_batch_order_upload, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; the one-argument overload passes false, so it never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StDialogBatchOrderUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // ids must belong to a child view.
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBackToApp;
      CustomText tvBackToApp = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToApp == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException for a root of any other type.
      return new StDialogBatchOrderUploadBinding((LinearLayout) rootView, ivCancel, recyclerView,
          tvBackToApp);
    }
    // id still holds the value set just before the failed lookup. For example, if iv_cancel was
    // found but the list was not, it holds R.id.recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
