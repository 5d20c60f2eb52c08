/*
 * Binds a layout whose views are inflated straight into a parent that the caller supplies, so the
 * binding's root is that parent rather than a view of its own. The layout holds a progress bar, a
 * web view and a reload area with an image and a text. inflate has a single form, which needs a
 * parent, attaches the views and then calls bind on the parent. bind searches below the root it is
 * given and needs all six ids to be present.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_base.view.CustomWebView;

import java.util.Objects;

public final class LayoutCustomWebViewBinding implements ViewBinding {
  /**
   * Holds the caller's parent, so getRoot returns a container that may also hold children from
   * elsewhere; removing it removes more than this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final AppCompatTextView refreshText;

  @NonNull
  public final LinearLayout reloadLayout;

  @NonNull
  public final CustomWebView webView;

  private LayoutCustomWebViewBinding(@NonNull View rootView, @NonNull ProgressBar pbProgress,
      @NonNull AppCompatImageView refreshImage, @NonNull ConstraintLayout refreshLayout,
      @NonNull AppCompatTextView refreshText, @NonNull LinearLayout reloadLayout,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.refreshImage = refreshImage;
    this.refreshLayout = refreshLayout;
    this.refreshText = refreshText;
    this.reloadLayout = reloadLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added directly into it, and
    // requireNonNull fails early with the message parent instead of deep inside inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView is needed.
    inflater.inflate(R.layout.layout_custom_web_view, parent);
    // bind receives parent, not a fresh root, because the layout's views now sit inside parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field pbProgress comes from the id pb_progress; all other ids match their field names.
      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.refreshImage;
      AppCompatImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      ConstraintLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshText;
      AppCompatTextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.reloadLayout;
      LinearLayout reloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (reloadLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // No cast here: the root stays a plain View, matching the field type, so any view holding
      // these ids can be bound.
      return new LayoutCustomWebViewBinding(rootView, pbProgress, refreshImage, refreshLayout,
          refreshText, reloadLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
