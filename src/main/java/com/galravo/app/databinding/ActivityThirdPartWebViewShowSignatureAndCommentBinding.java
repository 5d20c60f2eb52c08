/*
 * Holds typed references to an AppCompatImageView and a CustomWebViewLayout found under a
 * container the caller supplies. inflate puts the views of the
 * activity_third_part_web_view_show_signature_and_comment layout straight into parent, then calls
 * bind on parent itself. So the root of this binding is the caller's container, not a view the
 * layout creates. bind resolves iv_close and then webViewLayout, and throws a NullPointerException
 * with the resource name of the first one it cannot find.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_base.view.CustomWebViewLayout;

public final class ActivityThirdPartWebViewShowSignatureAndCommentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final CustomWebViewLayout webViewLayout;

  private ActivityThirdPartWebViewShowSignatureAndCommentBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivClose, @NonNull CustomWebViewLayout webViewLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartWebViewShowSignatureAndCommentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and parent then serves as the root
    // handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_third_part_web_view_show_signature_and_comment, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityThirdPartWebViewShowSignatureAndCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      CustomWebViewLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      return new ActivityThirdPartWebViewShowSignatureAndCommentBinding(rootView, ivClose,
          webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
