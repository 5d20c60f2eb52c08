/*
 * Holds typed references to the views of the activity_ai_order_pre_quailty_check layout, whose
 * root ConstraintLayout is also exposed as clBgDeck. Both inflate overloads build the view tree
 * and pass it to bind. bind casts the root, then looks up fifteen child views in a fixed order:
 * the pie container and StPieView, a LinearLayout, three numbered groups of color, percent-result
 * and tip text views, and result and tip texts. The binding is built only when every lookup
 * succeeds; otherwise the first missing id is reported in an exception.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_recording.module_finish.view.StPieView;

public final class ActivityAiOrderPreQuailtyCheckBinding implements ViewBinding {
  /**
   * Refers to the same object as clBgDeck, so getRoot() and clBgDeck return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id; bind fills it with the root itself, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clBgDeck;

  @NonNull
  public final ConstraintLayout clPieView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final StPieView stPieView;

  @NonNull
  public final TextView tvColor1;

  @NonNull
  public final TextView tvColor2;

  @NonNull
  public final TextView tvColor3;

  @NonNull
  public final TextView tvPercentResult1;

  @NonNull
  public final TextView tvPercentResult2;

  @NonNull
  public final TextView tvPercentResult3;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  /**
   * Private, so every instance comes from bind with all sixteen view fields non-null.
   */
  private ActivityAiOrderPreQuailtyCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBgDeck, @NonNull ConstraintLayout clPieView,
      @NonNull LinearLayout llContent, @NonNull StPieView stPieView, @NonNull TextView tvColor1,
      @NonNull TextView tvColor2, @NonNull TextView tvColor3, @NonNull TextView tvPercentResult1,
      @NonNull TextView tvPercentResult2, @NonNull TextView tvPercentResult3,
      @NonNull TextView tvResult, @NonNull TextView tvResultTip, @NonNull TextView tvTip,
      @NonNull TextView tvTip1, @NonNull TextView tvTip2, @NonNull TextView tvTip3) {
    this.rootView = rootView;
    this.clBgDeck = clBgDeck;
    this.clPieView = clPieView;
    this.llContent = llContent;
    this.stPieView = stPieView;
    this.tvColor1 = tvColor1;
    this.tvColor2 = tvColor2;
    this.tvColor3 = tvColor3;
    this.tvPercentResult1 = tvPercentResult1;
    this.tvPercentResult2 = tvPercentResult2;
    this.tvPercentResult3 = tvPercentResult3;
    this.tvResult = tvResult;
    this.tvResultTip = tvResultTip;
    this.tvTip = tvTip;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false lets the inflater size layout params for that parent while
    // attaching is done below; attachToParent should be true only with a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_order_pre_quailty_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiOrderPreQuailtyCheckBinding bind(@NonNull View rootView) {
    // The root layout itself is the clBgDeck view.
    ConstraintLayout clBgDeck = (ConstraintLayout) rootView;

    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The root cast happens before this block, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is checked; inside, each of the fifteen lookups breaks out
    // on the first null, leaving id set to that view's id.
    missingId: {
      id = R.id.clPieView;
      ConstraintLayout clPieView = ViewBindings.findChildViewById(rootView, id);
      if (clPieView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The generic lookup result is cast to StPieView on assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      id = R.id.st_pie_view;
      StPieView stPieView = ViewBindings.findChildViewById(rootView, id);
      if (stPieView == null) {
        break missingId;
      }

      id = R.id.tv_color1;
      TextView tvColor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor1 == null) {
        break missingId;
      }

      id = R.id.tv_color2;
      TextView tvColor2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor2 == null) {
        break missingId;
      }

      id = R.id.tv_color3;
      TextView tvColor3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColor3 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result1;
      TextView tvPercentResult1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult1 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result2;
      TextView tvPercentResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult2 == null) {
        break missingId;
      }

      id = R.id.tv_percent_result3;
      TextView tvPercentResult3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentResult3 == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_tip;
      TextView tvResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as clBgDeck, so both
      // fields hold the same object.
      return new ActivityAiOrderPreQuailtyCheckBinding((ConstraintLayout) rootView, clBgDeck,
          clPieView, llContent, stPieView, tvColor1, tvColor2, tvColor3, tvPercentResult1,
          tvPercentResult2, tvPercentResult3, tvResult, tvResultTip, tvTip, tvTip1, tvTip2, tvTip3);
    }
    // The int id is turned into its full resource name, so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers wanting to handle a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
