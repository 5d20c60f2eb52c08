/*
 * Wraps the view_pdf_board layout: it inflates the layout, finds its four required children
 * (next-page and previous-page images, a zoomable PhotoView and a loading ProgressBar) and exposes
 * them as final fields beside the ConstraintLayout root. Both inflate overloads end in bind, which
 * fails with an exception if any child id is absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;

public final class ViewPdfBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNextPage;

  @NonNull
  public final ImageView ivPrePage;

  @NonNull
  public final PhotoView largeImageView;

  @NonNull
  public final ProgressBar pbLoading;

  private ViewPdfBoardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNextPage,
      @NonNull ImageView ivPrePage, @NonNull PhotoView largeImageView,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.ivNextPage = ivNextPage;
    this.ivPrePage = ivPrePage;
    this.largeImageView = largeImageView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPdfBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPdfBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true the root is added
    // to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.view_pdf_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPdfBoardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id holds the first child
    // that was not found, and the message names it by its resource name.
    missingId: {
      id = R.id.iv_nextPage;
      ImageView ivNextPage = ViewBindings.findChildViewById(rootView, id);
      if (ivNextPage == null) {
        break missingId;
      }

      id = R.id.iv_prePage;
      ImageView ivPrePage = ViewBindings.findChildViewById(rootView, id);
      if (ivPrePage == null) {
        break missingId;
      }

      id = R.id.largeImageView;
      PhotoView largeImageView = ViewBindings.findChildViewById(rootView, id);
      if (largeImageView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewPdfBoardBinding((ConstraintLayout) rootView, ivNextPage, ivPrePage,
          largeImageView, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
