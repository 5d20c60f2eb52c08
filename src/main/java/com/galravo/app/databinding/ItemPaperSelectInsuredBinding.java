/*
 * Gives typed access to the children of one selectable item layout: a nested ConstraintLayout, two
 * ImageViews and five TextViews. inflate creates the tree from the layout and passes it to bind.
 * bind finds each child by id in a fixed order and either builds the binding or throws for the
 * first id it cannot find. Fields are set once in the private constructor and stay non-null.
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

import com.galravo.app.R;

public final class ItemPaperSelectInsuredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clName is a second ConstraintLayout found inside the root, so it is a different object from
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clName;

  /**
   * isSignDeck is an ImageView like ivSelect. Both are found by id under the root in bind.
   */
  @NonNull
  public final ImageView isSignDeck;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvRelation;

  private ItemPaperSelectInsuredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clName, @NonNull ImageView isSignDeck, @NonNull ImageView ivSelect,
      @NonNull TextView tvIdNum, @NonNull TextView tvIdType, @NonNull TextView tvName,
      @NonNull TextView tvNameTip, @NonNull TextView tvRelation) {
    this.rootView = rootView;
    this.clName = clName;
    this.isSignDeck = isSignDeck;
    this.ivSelect = ivSelect;
    this.tvIdNum = tvIdNum;
    this.tvIdType = tvIdType;
    this.tvName = tvName;
    this.tvNameTip = tvNameTip;
    this.tvRelation = tvRelation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaperSelectInsuredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent LayoutParams. Prefer
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaperSelectInsuredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create the root's LayoutParams. attachToRoot is
    // false so that the call returns the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_paper_select_insured, parent, false);
    // A true attachToParent with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaperSelectInsuredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids here mix naming styles. Each field holds the lookup of its matching id, for example
    // R.id.tv_idNum in tvIdNum and R.id.cl_name in clName. id is set before each lookup so a
    // failed one can be reported.
    missingId: {
      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.isSignDeck;
      ImageView isSignDeck = ViewBindings.findChildViewById(rootView, id);
      if (isSignDeck == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_idNum;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_idType;
      TextView tvIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvIdType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException if the layout's top element is
      // another type.
      return new ItemPaperSelectInsuredBinding((ConstraintLayout) rootView, clName, isSignDeck,
          ivSelect, tvIdNum, tvIdType, tvName, tvNameTip, tvRelation);
    }
    // Converts the last id tried, which is the first one missing, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
