/*
 * Wraps the childview_ask_fragment_root layout, a ConstraintLayout root holding a Button, a
 * ScrollView and three TextViews, each exposed as a public final field. inflate creates the tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves btn_ask_replay,
 * sv_askLittlePhaseTtsContent, tv_askLittlePhaseHint, tv_askLittlePhaseTitle and
 * tv_askLittlePhaseTtsContent in that order. It builds the binding only if none of the five is
 * absent.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;

public final class ChildviewAskFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAskReplay;

  @NonNull
  public final ScrollView svAskLittlePhaseTtsContent;

  @NonNull
  public final TextView tvAskLittlePhaseHint;

  @NonNull
  public final TextView tvAskLittlePhaseTitle;

  @NonNull
  public final TextView tvAskLittlePhaseTtsContent;

  private ChildviewAskFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAskReplay, @NonNull ScrollView svAskLittlePhaseTtsContent,
      @NonNull TextView tvAskLittlePhaseHint, @NonNull TextView tvAskLittlePhaseTitle,
      @NonNull TextView tvAskLittlePhaseTtsContent) {
    this.rootView = rootView;
    this.btnAskReplay = btnAskReplay;
    this.svAskLittlePhaseTtsContent = svAskLittlePhaseTtsContent;
    this.tvAskLittlePhaseHint = tvAskLittlePhaseHint;
    this.tvAskLittlePhaseTitle = tvAskLittlePhaseTitle;
    this.tvAskLittlePhaseTtsContent = tvAskLittlePhaseTtsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewAskFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root carries no layout parameters from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewAskFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. When
    // attachToParent is true, root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.childview_ask_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewAskFragmentRootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched for. If, say, tv_askLittlePhaseHint is missing, the
    // break leaves id equal to R.id.tv_askLittlePhaseHint and the later lookups never run.
    missingId: {
      id = R.id.btn_ask_replay;
      Button btnAskReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnAskReplay == null) {
        break missingId;
      }

      id = R.id.sv_askLittlePhaseTtsContent;
      ScrollView svAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svAskLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseHint;
      TextView tvAskLittlePhaseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseHint == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseTitle;
      TextView tvAskLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_askLittlePhaseTtsContent;
      TextView tvAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAskLittlePhaseTtsContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type of the
      // rootView field.
      return new ChildviewAskFragmentRootBinding((ConstraintLayout) rootView, btnAskReplay,
          svAskLittlePhaseTtsContent, tvAskLittlePhaseHint, tvAskLittlePhaseTitle,
          tvAskLittlePhaseTtsContent);
    }
    // Converts the missing numeric id into its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
