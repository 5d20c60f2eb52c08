/*
 * Binds the card photo capture screen, R.layout.activity_card_photo_capture, to typed references
 * in the same way as the other bindings. inflate builds the tree, and bind looks up seven child
 * views by ID in order, including a CameraView from the otaliastudios cameraview library. bind
 * then either returns a binding with every field set or throws NullPointerException naming the
 * first ID it could not find.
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

import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;

public final class ActivityCardPhotoCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CameraView, so the view under R.id.cameraView must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivCapturePhoto;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView tvCardShowRecognitionBox;

  @NonNull
  public final TextView tvCardShowTipBottom;

  @NonNull
  public final TextView tvCardShowTipTop;

  private ActivityCardPhotoCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ConstraintLayout clTitleLayout,
      @NonNull ImageView ivCapturePhoto, @NonNull ImageView ivLeftBack,
      @NonNull TextView tvCardShowRecognitionBox, @NonNull TextView tvCardShowTipBottom,
      @NonNull TextView tvCardShowTipTop) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.clTitleLayout = clTitleLayout;
    this.ivCapturePhoto = ivCapturePhoto;
    this.ivLeftBack = ivLeftBack;
    this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
    this.tvCardShowTipBottom = tvCardShowTipBottom;
    this.tvCardShowTipTop = tvCardShowTipTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the XML until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for the root's LayoutParams. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_card_photo_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPhotoCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID of the current lookup, so a break leaves it naming the missing view for the
    // message below.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.clTitleLayout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.ivCapturePhoto;
      ImageView ivCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCapturePhoto == null) {
        break missingId;
      }

      id = R.id.ivLeftBack;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      // These three IDs use underscores, for example R.id.tv_cardShowTipTop, while the fields are
      // camelCase, so searching the layout for a field's name will not find its ID.
      id = R.id.tv_cardShowRecognitionBox;
      TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowRecognitionBox == null) {
        break missingId;
      }

      id = R.id.tv_cardShowTipBottom;
      TextView tvCardShowTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowTipBottom == null) {
        break missingId;
      }

      id = R.id.tv_cardShowTipTop;
      TextView tvCardShowTipTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowTipTop == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ActivityCardPhotoCaptureBinding((ConstraintLayout) rootView, cameraView,
          clTitleLayout, ivCapturePhoto, ivLeftBack, tvCardShowRecognitionBox, tvCardShowTipBottom,
          tvCardShowTipTop);
    }
    // getResourceName turns the integer id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
