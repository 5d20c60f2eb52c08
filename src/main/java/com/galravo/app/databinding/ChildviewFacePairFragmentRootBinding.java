/*
 * Binds the face-pair child layout. The static inflate methods inflate it and pass the root to
 * bind. bind looks up each required child by ID and builds an instance that holds them as final
 * fields. If a view is absent, bind throws with the resource name of the first ID it cannot find,
 * so a layout edit that drops a view fails at binding time rather than on first use. Instances
 * keep no other state, and callers reach the views through the public fields or getRoot.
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

public final class ChildviewFacePairFragmentRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind casts the root to fill it instead of searching, because
   * findChildViewById searches the root's children and not the root itself.
   */
  @NonNull
  public final ConstraintLayout clFacePairLittlePhase;

  @NonNull
  public final ImageView ivFacePairRecognitionBox;

  @NonNull
  public final TextView tvFacePairLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFacePairRecognitionBox;

  private ChildviewFacePairFragmentRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFacePairLittlePhase,
      @NonNull ImageView ivFacePairRecognitionBox,
      @NonNull TextView tvFacePairLittlePhaseTtsContent,
      @NonNull TextView tvFacePairRecognitionBox) {
    this.rootView = rootView;
    this.clFacePairLittlePhase = clFacePairLittlePhase;
    this.ivFacePairRecognitionBox = ivFacePairRecognitionBox;
    this.tvFacePairLittlePhaseTtsContent = tvFacePairLittlePhaseTtsContent;
    this.tvFacePairRecognitionBox = tvFacePairRecognitionBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildviewFacePairFragmentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildviewFacePairFragmentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters, and attaching is done separately
    // below. parent must be non-null when attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.childview_face_pair_fragment_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildviewFacePairFragmentRootBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the view that was missing, so
    // the order of the checks decides which ID the error names.
    missingId: {
      ConstraintLayout clFacePairLittlePhase = (ConstraintLayout) rootView;

      id = R.id.iv_facePairRecognitionBox;
      ImageView ivFacePairRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePairRecognitionBox == null) {
        break missingId;
      }

      id = R.id.tv_facePairLittlePhaseTtsContent;
      TextView tvFacePairLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFacePairLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_facePairRecognitionBox;
      TextView tvFacePairRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvFacePairRecognitionBox == null) {
        break missingId;
      }

      return new ChildviewFacePairFragmentRootBinding((ConstraintLayout) rootView,
          clFacePairLittlePhase, ivFacePairRecognitionBox, tvFacePairLittlePhaseTtsContent,
          tvFacePairRecognitionBox);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
