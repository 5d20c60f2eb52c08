/*
 * Binds the state child layout: a ConstraintLayout root holding a scroll view, a title text view
 * and a content text view. Each inflate path ends in bind, which looks up the three children in
 * declaration order and throws on the first one missing, naming its resource. The returned object
 * only holds references and adds no behaviour beyond getRoot.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class ChildviewStateFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up independently of tvStateLittlePhaseTtsContent, and bind does not check how the two
   * are nested.
   */
  @NonNull
  public final ScrollView svStateLittlePhaseTtsContent;

  @NonNull
  public final TextView tvStateLittlePhaseTitle;

  @NonNull
  public final TextView tvStateLittlePhaseTtsContent;

  private ChildviewStateFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView svStateLittlePhaseTtsContent, @NonNull TextView tvStateLittlePhaseTitle,
      @NonNull TextView tvStateLittlePhaseTtsContent) {
    this.rootView = rootView;
    this.svStateLittlePhaseTtsContent = svStateLittlePhaseTtsContent;
    this.tvStateLittlePhaseTitle = tvStateLittlePhaseTitle;
    this.tvStateLittlePhaseTtsContent = tvStateLittlePhaseTtsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewStateFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container. Use the
    // three-argument form when the view is going into one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewStateFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.childview_state_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewStateFragmentRootBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it holds the ID of the view that
    // was not found. For example, if only the title is absent, the message names
    // tv_stateLittlePhaseTitle.
    missingId: {
      id = R.id.sv_stateLittlePhaseTtsContent;
      ScrollView svStateLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svStateLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_stateLittlePhaseTitle;
      TextView tvStateLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_stateLittlePhaseTtsContent;
      TextView tvStateLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLittlePhaseTtsContent == null) {
        break missingId;
      }

      return new ChildviewStateFragmentRootBinding((ConstraintLayout) rootView,
          svStateLittlePhaseTtsContent, tvStateLittlePhaseTitle, tvStateLittlePhaseTtsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
