/*
 * Inflates the activity_remote_video_room layout, or binds a root that already exists, and
 * resolves 29 child views by id into typed public final fields beside the root ConstraintLayout.
 * Both inflate overloads pass the new root to bind. bind looks up each view in turn and calls the
 * private constructor only after every lookup has returned a view. Callers therefore get either a
 * fully populated binding or a NullPointerException naming the first absent id. No state is shared
 * between instances, and each call to bind does a fresh set of lookups.
 */
package com.galravo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravo.app.R;
import com.galravo.module_recording.module_remote.view.PdfBoardView;
import com.galravo.module_recording.torlaRio.view.PdfLocalView;
import com.galravo.module_signatureAndComment.view.SignSyncWebView;
import com.galravo.rtc2.render.MyTextureView;
import com.galravo.rtc2.widget.videolayout.TRTCVideoLayoutManager;

public final class ActivityRemoteVideoRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout ids in camel case; for example, board_view_container becomes
   * boardViewContainer and tv_timeCost becomes tvTimeCost. Renaming an id in the layout breaks the
   * matching R.id reference in bind until both are changed.
   */
  @NonNull
  public final PdfBoardView boardViewContainer;

  @NonNull
  public final Button btnNextStep;

  /**
   * Declared as a LinearLayout, so the view with id btn_reTry must be a LinearLayout or a subclass
   * of it. With any other class, the assignment in bind throws ClassCastException instead of
   * reaching the null check.
   */
  @NonNull
  public final LinearLayout btnReTry;

  @NonNull
  public final ImageView ivCheckQualityTestReport;

  @NonNull
  public final ImageView ivRemoteCa;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llBottomWaterMark;

  @NonNull
  public final LinearLayout llQualityTestResult;

  @NonNull
  public final PdfLocalView pdfLocalView;

  @NonNull
  public final RecyclerView rcvQualityTestRoot;

  @NonNull
  public final FrameLayout recordFragmentContainerRoot;

  @NonNull
  public final MyTextureView surfaceView;

  @NonNull
  public final TRTCVideoLayoutManager trtcVideoViewLayout;

  @NonNull
  public final TextView tvAdditionalRecording;

  @NonNull
  public final TextView tvClassifyHintAndResult;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvDoubleFaceDetectionResult;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQualityCheckPassed;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final TextView tvTimeCost;

  @NonNull
  public final TextView tvTimeWaterMark;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWarnInfo;

  @NonNull
  public final View vBlack;

  @NonNull
  public final SignSyncWebView wvRemoteCa;

  /**
   * Takes the root and all 29 views in the same order that bind looks them up. The constructor is
   * private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityRemoteVideoRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdfBoardView boardViewContainer, @NonNull Button btnNextStep,
      @NonNull LinearLayout btnReTry, @NonNull ImageView ivCheckQualityTestReport,
      @NonNull ImageView ivRemoteCa, @NonNull ImageView ivShare, @NonNull ImageView ivSign,
      @NonNull ImageView ivTitleLeft, @NonNull LinearLayout llBottomWaterMark,
      @NonNull LinearLayout llQualityTestResult, @NonNull PdfLocalView pdfLocalView,
      @NonNull RecyclerView rcvQualityTestRoot, @NonNull FrameLayout recordFragmentContainerRoot,
      @NonNull MyTextureView surfaceView, @NonNull TRTCVideoLayoutManager trtcVideoViewLayout,
      @NonNull TextView tvAdditionalRecording, @NonNull TextView tvClassifyHintAndResult,
      @NonNull TextView tvCountdown, @NonNull TextView tvDoubleFaceDetectionResult,
      @NonNull TextView tvProgress, @NonNull TextView tvQualityCheckPassed,
      @NonNull TextView tvRecord, @NonNull AppCompatTextView tvRecordEnd,
      @NonNull TextView tvTimeCost, @NonNull TextView tvTimeWaterMark, @NonNull TextView tvTimer,
      @NonNull TextView tvWarnInfo, @NonNull View vBlack, @NonNull SignSyncWebView wvRemoteCa) {
    this.rootView = rootView;
    this.boardViewContainer = boardViewContainer;
    this.btnNextStep = btnNextStep;
    this.btnReTry = btnReTry;
    this.ivCheckQualityTestReport = ivCheckQualityTestReport;
    this.ivRemoteCa = ivRemoteCa;
    this.ivShare = ivShare;
    this.ivSign = ivSign;
    this.ivTitleLeft = ivTitleLeft;
    this.llBottomWaterMark = llBottomWaterMark;
    this.llQualityTestResult = llQualityTestResult;
    this.pdfLocalView = pdfLocalView;
    this.rcvQualityTestRoot = rcvQualityTestRoot;
    this.recordFragmentContainerRoot = recordFragmentContainerRoot;
    this.surfaceView = surfaceView;
    this.trtcVideoViewLayout = trtcVideoViewLayout;
    this.tvAdditionalRecording = tvAdditionalRecording;
    this.tvClassifyHintAndResult = tvClassifyHintAndResult;
    this.tvCountdown = tvCountdown;
    this.tvDoubleFaceDetectionResult = tvDoubleFaceDetectionResult;
    this.tvProgress = tvProgress;
    this.tvQualityCheckPassed = tvQualityCheckPassed;
    this.tvRecord = tvRecord;
    this.tvRecordEnd = tvRecordEnd;
    this.tvTimeCost = tvTimeCost;
    this.tvTimeWaterMark = tvTimeWaterMark;
    this.tvTimer = tvTimer;
    this.tvWarnInfo = tvWarnInfo;
    this.vBlack = vBlack;
    this.wvRemoteCa = wvRemoteCa;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, and attaching happens next through addView. parent
    // may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_remote_video_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteVideoRoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The lookups run in constructor-parameter order. id is assigned before each lookup, so a
    // break leaves it on the id that came back null, and the lookups after that point are skipped.
    missingId: {
      id = R.id.board_view_container;
      PdfBoardView boardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (boardViewContainer == null) {
        break missingId;
      }

      id = R.id.btn_nextStep;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_reTry;
      LinearLayout btnReTry = ViewBindings.findChildViewById(rootView, id);
      if (btnReTry == null) {
        break missingId;
      }

      id = R.id.iv_check_quality_test_report;
      ImageView ivCheckQualityTestReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckQualityTestReport == null) {
        break missingId;
      }

      id = R.id.iv_remote_ca;
      ImageView ivRemoteCa = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteCa == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_bottom_water_mark;
      LinearLayout llBottomWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWaterMark == null) {
        break missingId;
      }

      id = R.id.ll_quality_test_result;
      LinearLayout llQualityTestResult = ViewBindings.findChildViewById(rootView, id);
      if (llQualityTestResult == null) {
        break missingId;
      }

      id = R.id.pdfLocalView;
      PdfLocalView pdfLocalView = ViewBindings.findChildViewById(rootView, id);
      if (pdfLocalView == null) {
        break missingId;
      }

      id = R.id.rcv_quality_test_root;
      RecyclerView rcvQualityTestRoot = ViewBindings.findChildViewById(rootView, id);
      if (rcvQualityTestRoot == null) {
        break missingId;
      }

      id = R.id.record_fragment_container_root;
      FrameLayout recordFragmentContainerRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordFragmentContainerRoot == null) {
        break missingId;
      }

      // surfaceView is read as MyTextureView; a view of another class under this id fails the
      // assignment with ClassCastException rather than breaking out.
      id = R.id.surfaceView;
      MyTextureView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.trtc_video_view_layout;
      TRTCVideoLayoutManager trtcVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (trtcVideoViewLayout == null) {
        break missingId;
      }

      id = R.id.tv_additional_recording;
      TextView tvAdditionalRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalRecording == null) {
        break missingId;
      }

      id = R.id.tv_classifyHintAndResult;
      TextView tvClassifyHintAndResult = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyHintAndResult == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_doubleFaceDetectionResult;
      TextView tvDoubleFaceDetectionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleFaceDetectionResult == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_quality_check_passed;
      TextView tvQualityCheckPassed = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityCheckPassed == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_end;
      AppCompatTextView tvRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEnd == null) {
        break missingId;
      }

      id = R.id.tv_timeCost;
      TextView tvTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_time_water_mark;
      TextView tvTimeWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWaterMark == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_warnInfo;
      TextView tvWarnInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnInfo == null) {
        break missingId;
      }

      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      // wv_remote_ca is the last of the 29 lookups, so passing this check means none of them
      // returned null.
      id = R.id.wv_remote_ca;
      SignSyncWebView wvRemoteCa = ViewBindings.findChildViewById(rootView, id);
      if (wvRemoteCa == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed, so a layout whose root
      // is another type fails here even when every child exists.
      return new ActivityRemoteVideoRoomBinding((ConstraintLayout) rootView, boardViewContainer,
          btnNextStep, btnReTry, ivCheckQualityTestReport, ivRemoteCa, ivShare, ivSign, ivTitleLeft,
          llBottomWaterMark, llQualityTestResult, pdfLocalView, rcvQualityTestRoot,
          recordFragmentContainerRoot, surfaceView, trtcVideoViewLayout, tvAdditionalRecording,
          tvClassifyHintAndResult, tvCountdown, tvDoubleFaceDetectionResult, tvProgress,
          tvQualityCheckPassed, tvRecord, tvRecordEnd, tvTimeCost, tvTimeWaterMark, tvTimer,
          tvWarnInfo, vBlack, wvRemoteCa);
    }
    // Example: in a layout without tv_countdown, the first 17 lookups succeed and the eighteenth
    // breaks out with id set to R.id.tv_countdown. The message is then "Missing required view with
    // ID: " followed by that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
