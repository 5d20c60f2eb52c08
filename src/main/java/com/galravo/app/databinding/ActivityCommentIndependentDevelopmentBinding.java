/*
 * Binds the activity_comment_independent_development layout, whose root must be a LinearLayout, to
 * eight required child views: two buttons, a comment board view, two images and three text views.
 * inflate builds the tree and hands it to bind. bind looks up each view in turn and builds the
 * binding only when all are found. The first absent view makes bind throw a NullPointerException
 * carrying its resource name. Fields are final and set once in the private constructor.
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
import com.galravo.module_signatureAndComment.view.IndependentDevelopmentCommentBoardView;

public final class ActivityCommentIndependentDevelopmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnNext;

  /**
   * Looked up as a child under idcbv_root, so it lies below the LinearLayout root and is not the
   * root itself.
   */
  @NonNull
  public final IndependentDevelopmentCommentBoardView idcbvRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTag;

  @NonNull
  public final TextView tvSingleComment;

  private ActivityCommentIndependentDevelopmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnNext,
      @NonNull IndependentDevelopmentCommentBoardView idcbvRoot, @NonNull ImageView ivBack,
      @NonNull ImageView ivComment, @NonNull TextView tvComment, @NonNull TextView tvCommentTag,
      @NonNull TextView tvSingleComment) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnNext = btnNext;
    this.idcbvRoot = idcbvRoot;
    this.ivBack = ivBack;
    this.ivComment = ivComment;
    this.tvComment = tvComment;
    this.tvCommentTag = tvCommentTag;
    this.tvSingleComment = tvSingleComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates on its own, with no parent: the root is not attached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the inflated root, which bind needs. A
    // supplied parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_comment_independent_development, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentIndependentDevelopmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in declaration order. A break skips to the throw with id set to the missing
    // view, so the views after it are not checked.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.idcbv_root;
      // findChildViewById is generic, so assigning its result checks the class. A view of another
      // class under idcbv_root throws ClassCastException instead of returning null.
      IndependentDevelopmentCommentBoardView idcbvRoot = ViewBindings.findChildViewById(rootView, id);
      if (idcbvRoot == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_tag;
      TextView tvCommentTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTag == null) {
        break missingId;
      }

      id = R.id.tv_single_comment;
      TextView tvSingleComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleComment == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; bind on any other root type
      // throws ClassCastException.
      return new ActivityCommentIndependentDevelopmentBinding((LinearLayout) rootView, btnClear,
          btnNext, idcbvRoot, ivBack, ivComment, tvComment, tvCommentTag, tvSingleComment);
    }
    // getResourceName turns the numeric id into a readable name, such as package:id/btn_next when
    // only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
