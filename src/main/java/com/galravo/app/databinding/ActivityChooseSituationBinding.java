/*
 * Binds the activity_choose_situation layout by holding direct references to its views, so callers
 * do not look them up by id. Callers use inflate, which builds the tree and passes it to bind, or
 * call bind on a tree they already have. bind finds fifteen child views by id, takes the scroll
 * view field from the root itself, and only then reaches the private constructor. If any view is
 * absent, bind stops at the first one missing and throws a NullPointerException naming its
 * resource. The root must be a NestedScrollView.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.insurance.widget.CustomText;

public final class ActivityChooseSituationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in mScrollView as
   * well.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clWarmTip;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same instance as
   * rootView.
   */
  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final TextView tvChooseSituation;

  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvWarmTip;

  @NonNull
  public final ImageView viewChooseSituation;

  @NonNull
  public final ImageView viewWarmTip;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view; it
   * stores the references without checking them again.
   */
  private ActivityChooseSituationBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clWarmTip, @NonNull LinearLayout llContent,
      @NonNull NestedScrollView mScrollView, @NonNull TextView tvChooseSituation,
      @NonNull CustomText tvConfirm, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTitle4,
      @NonNull TextView tvWarmTip, @NonNull ImageView viewChooseSituation,
      @NonNull ImageView viewWarmTip) {
    this.rootView = rootView;
    this.clWarmTip = clWarmTip;
    this.llContent = llContent;
    this.mScrollView = mScrollView;
    this.tvChooseSituation = tvChooseSituation;
    this.tvConfirm = tvConfirm;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvWarmTip = tvWarmTip;
    this.viewChooseSituation = viewChooseSituation;
    this.viewWarmTip = viewWarmTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSituationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSituationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which bind needs, rather
    // than the parent. The parent is still passed so the root's layout attributes become layout
    // params for that parent type.
    View root = inflater.inflate(R.layout.activity_choose_situation, parent, false);
    if (attachToParent) {
      // Attaches by hand instead of through the inflater. parent must be non-null whenever
      // attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSituationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still set to the view
    // that was not found. Reaching the return means all fifteen lookups succeeded.
    missingId: {
      id = R.id.clWarmTip;
      ConstraintLayout clWarmTip = ViewBindings.findChildViewById(rootView, id);
      if (clWarmTip == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, not the root itself, so this field is
      // taken from the root by cast. A root of any other type throws ClassCastException here.
      NestedScrollView mScrollView = (NestedScrollView) rootView;

      id = R.id.tvChooseSituation;
      TextView tvChooseSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSituation == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tvContent2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tvContent3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tvContent4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTitle4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tvWarmTip;
      TextView tvWarmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTip == null) {
        break missingId;
      }

      id = R.id.viewChooseSituation;
      ImageView viewChooseSituation = ViewBindings.findChildViewById(rootView, id);
      if (viewChooseSituation == null) {
        break missingId;
      }

      id = R.id.viewWarmTip;
      ImageView viewWarmTip = ViewBindings.findChildViewById(rootView, id);
      if (viewWarmTip == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and mScrollView refer to the
      // same view.
      return new ActivityChooseSituationBinding((NestedScrollView) rootView, clWarmTip, llContent,
          mScrollView, tvChooseSituation, tvConfirm, tvContent1, tvContent2, tvContent3, tvContent4,
          tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvWarmTip, viewChooseSituation, viewWarmTip);
    }
    // Only the first missing view in lookup order is reported. For example, if clWarmTip is found
    // but llContent is not, id holds R.id.llContent and the message ends with a name of the form
    // package:id/llContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
