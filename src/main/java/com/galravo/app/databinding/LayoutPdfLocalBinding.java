/*
 * Binds the local PDF layout, a ConstraintLayout holding a TextView named currentPage and a
 * PdfLocalRecyclerView. inflate builds the tree and calls bind, which finds both children by id
 * and returns a binding holding them with the root, or throws naming the one that is missing.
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
import com.galravo.module_recording.torlaRio.view.PdfLocalRecyclerView;

public final class LayoutPdfLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPage;

  /**
   * Declared with the PdfLocalRecyclerView class, so the lookup in bind casts to it and a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final PdfLocalRecyclerView recyclerView;

  private LayoutPdfLocalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentPage,
      @NonNull PdfLocalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.currentPage = currentPage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pdf_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfLocalBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // currentPage is checked first, so if both views are absent the error names currentPage, for
    // example "com.galravo.app:id/currentPage".
    missingId: {
      id = R.id.currentPage;
      TextView currentPage = ViewBindings.findChildViewById(rootView, id);
      if (currentPage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      PdfLocalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutPdfLocalBinding((ConstraintLayout) rootView, currentPage, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
