/*
 * Holds typed references to the views of the activity_ai_order_record_screen layout so callers use
 * fields instead of repeated findViewById calls. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed sequence and calls the
 * private constructor only when every lookup succeeds. If any lookup returns null, bind throws a
 * NullPointerException that names the first missing id, so a returned binding always has every
 * field set. The class holds no state beyond the final view references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.otaliastudios.cameraview.CameraView;
import com.galravo.app.R;
import com.galravo.module_recording.torlaRio.view.PdfLocalView;

/**
 * Implements ViewBinding, whose one required method is getRoot; every other member is either a
 * field for one view or one of the static factories inflate and bind.
 */
public final class ActivityAiOrderRecordScreenBinding implements ViewBinding {
  /**
   * The layout's top view as passed to bind; it is private and reachable only through getRoot, and
   * it is typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and assigned once by the constructor. bind throws before
   * construction if any lookup returns null, so no field is null on a returned binding and callers
   * need no null checks.
   */
  @NonNull
  public final Button btnAskReplay;

  @NonNull
  public final Button btnLicenseConfirm;

  @NonNull
  public final Button btnNextStep;

  /**
   * The field type has to match the view class in the layout: bind's generic lookup casts to
   * LinearLayout, so any other class under btn_reTry fails with a ClassCastException at that
   * lookup.
   */
  @NonNull
  public final LinearLayout btnReTry;

  /**
   * The camera preview widget from the com.otaliastudios.cameraview library. This class only
   * stores the reference and does no setup or lifecycle wiring on it.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * Each cl field is a nested ConstraintLayout found by its own id and stays inside the root.
   * Changing a container's visibility also hides or shows every view it contains.
   */
  @NonNull
  public final ConstraintLayout clArtificialReadLittlePhase;

  @NonNull
  public final ConstraintLayout clAskLittlePhase;

  @NonNull
  public final ConstraintLayout clCardShowLittlePhase;

  @NonNull
  public final ConstraintLayout clCommonLittlePhase;

  @NonNull
  public final ConstraintLayout clFacePairLittlePhase;

  @NonNull
  public final ConstraintLayout clFileShowLittlePhase;

  @NonNull
  public final ConstraintLayout clLicensePopup;

  @NonNull
  public final ConstraintLayout clSignatureLittlePhase;

  @NonNull
  public final ConstraintLayout clStateLittlePhase;

  @NonNull
  public final ConstraintLayout clViewGroup;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views it
   * references in the layout, so toggling this one field shows or hides that whole set together.
   */
  @NonNull
  public final Group fileShowLittlePhaseGroup;

  @NonNull
  public final ImageView ivCheckQualityTestReport;

  @NonNull
  public final ImageView ivFacePairRecognitionBox;

  /**
   * PhotoView from the chrisbanes photoview library is an ImageView subclass with pinch zoom. The
   * narrower field type lets callers use its zoom methods without a cast.
   */
  @NonNull
  public final PhotoView ivLicense;

  @NonNull
  public final ImageView ivLicenseBack;

  @NonNull
  public final ImageView ivShowPdfFile;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final LinearLayout llBottomWaterMark;

  @NonNull
  public final LinearLayout llQualityTestResult;

  /**
   * PdfLocalView comes from the module_recording module, so inflating and binding this layout
   * needs that module on the classpath.
   */
  @NonNull
  public final PdfLocalView pdfLocalView;

  /**
   * Bound with neither an adapter nor a layout manager set by this class; callers must supply both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rcvQualityTestRoot;

  /**
   * Typed NestedScrollView so callers can scroll programmatically with scrollTo or smoothScrollTo
   * without casting.
   */
  @NonNull
  public final NestedScrollView svArtificialReadLittlePhaseTtsContent;

  @NonNull
  public final NestedScrollView svAskLittlePhaseTtsContent;

  @NonNull
  public final NestedScrollView svStateLittlePhaseTtsContent;

  @NonNull
  public final TextView tvAdditionalRecording;

  @NonNull
  public final TextView tvAddressAndTime;

  @NonNull
  public final TextView tvArtificialReadLittlePhaseTitle;

  @NonNull
  public final TextView tvArtificialReadLittlePhaseTtsContent;

  @NonNull
  public final TextView tvAskLittlePhaseHint;

  @NonNull
  public final TextView tvAskLittlePhaseTitle;

  @NonNull
  public final TextView tvAskLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCardShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCardShowRecognitionBox;

  @NonNull
  public final TextView tvClassifyHintAndResult;

  @NonNull
  public final TextView tvCommonLittlePhaseTtsContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvFacePairLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFacePairRecognitionBox;

  @NonNull
  public final TextView tvFacePairTip;

  @NonNull
  public final TextView tvFacesInSameFrameDetectionResult;

  @NonNull
  public final TextView tvFileShowLittlePhaseTtsContent;

  @NonNull
  public final TextView tvFileShowRecognitionBox;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQualityCheckPassed;

  @NonNull
  public final TextView tvRecord;

  /**
   * tvRecordEnd is the only text field typed AppCompatTextView rather than TextView. Because
   * AppCompatTextView extends TextView, the narrower type only adds the AppCompat methods.
   */
  @NonNull
  public final AppCompatTextView tvRecordEnd;

  @NonNull
  public final TextView tvSignatureLittlePhaseTtsContent;

  @NonNull
  public final TextView tvStateLittlePhaseTitle;

  @NonNull
  public final TextView tvStateLittlePhaseTtsContent;

  @NonNull
  public final TextView tvTimeCost;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvWarnInfo;

  /**
   * vBlack and the four view fields after it are plain View objects, so without a cast only base
   * View methods such as visibility and background are available.
   */
  @NonNull
  public final View vBlack;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind. Most parameters share a type, such as the many
   * TextViews. Swapping two arguments in bind's call would still compile but silently wire fields
   * to the wrong views, so that call must follow this parameter list exactly.
   */
  private ActivityAiOrderRecordScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAskReplay, @NonNull Button btnLicenseConfirm, @NonNull Button btnNextStep,
      @NonNull LinearLayout btnReTry, @NonNull CameraView cameraView,
      @NonNull ConstraintLayout clArtificialReadLittlePhase,
      @NonNull ConstraintLayout clAskLittlePhase,
      @NonNull ConstraintLayout clCardShowLittlePhase,
      @NonNull ConstraintLayout clCommonLittlePhase,
      @NonNull ConstraintLayout clFacePairLittlePhase,
      @NonNull ConstraintLayout clFileShowLittlePhase,
      @NonNull ConstraintLayout clLicensePopup,
      @NonNull ConstraintLayout clSignatureLittlePhase,
      @NonNull ConstraintLayout clStateLittlePhase, @NonNull ConstraintLayout clViewGroup,
      @NonNull Group fileShowLittlePhaseGroup, @NonNull ImageView ivCheckQualityTestReport,
      @NonNull ImageView ivFacePairRecognitionBox, @NonNull PhotoView ivLicense,
      @NonNull ImageView ivLicenseBack, @NonNull ImageView ivShowPdfFile, @NonNull ImageView ivSign,
      @NonNull ImageView ivTitleLeft, @NonNull LinearLayout llBottomWaterMark,
      @NonNull LinearLayout llQualityTestResult, @NonNull PdfLocalView pdfLocalView,
      @NonNull RecyclerView rcvQualityTestRoot,
      @NonNull NestedScrollView svArtificialReadLittlePhaseTtsContent,
      @NonNull NestedScrollView svAskLittlePhaseTtsContent,
      @NonNull NestedScrollView svStateLittlePhaseTtsContent,
      @NonNull TextView tvAdditionalRecording, @NonNull TextView tvAddressAndTime,
      @NonNull TextView tvArtificialReadLittlePhaseTitle,
      @NonNull TextView tvArtificialReadLittlePhaseTtsContent,
      @NonNull TextView tvAskLittlePhaseHint, @NonNull TextView tvAskLittlePhaseTitle,
      @NonNull TextView tvAskLittlePhaseTtsContent,
      @NonNull TextView tvCardShowLittlePhaseTtsContent,
      @NonNull TextView tvCardShowRecognitionBox, @NonNull TextView tvClassifyHintAndResult,
      @NonNull TextView tvCommonLittlePhaseTtsContent, @NonNull TextView tvCountdown,
      @NonNull TextView tvFacePairLittlePhaseTtsContent,
      @NonNull TextView tvFacePairRecognitionBox, @NonNull TextView tvFacePairTip,
      @NonNull TextView tvFacesInSameFrameDetectionResult,
      @NonNull TextView tvFileShowLittlePhaseTtsContent,
      @NonNull TextView tvFileShowRecognitionBox, @NonNull TextView tvProgress,
      @NonNull TextView tvQualityCheckPassed, @NonNull TextView tvRecord,
      @NonNull AppCompatTextView tvRecordEnd, @NonNull TextView tvSignatureLittlePhaseTtsContent,
      @NonNull TextView tvStateLittlePhaseTitle,
      @NonNull TextView tvStateLittlePhaseTtsContent, @NonNull TextView tvTimeCost,
      @NonNull TextView tvTimer, @NonNull TextView tvWarnInfo, @NonNull View vBlack,
      @NonNull View viewBottom, @NonNull View viewLeft, @NonNull View viewRight,
      @NonNull View viewTop) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind finishing
    // every lookup before this runs.
    this.rootView = rootView;
    this.btnAskReplay = btnAskReplay;
    this.btnLicenseConfirm = btnLicenseConfirm;
    this.btnNextStep = btnNextStep;
    this.btnReTry = btnReTry;
    this.cameraView = cameraView;
    this.clArtificialReadLittlePhase = clArtificialReadLittlePhase;
    this.clAskLittlePhase = clAskLittlePhase;
    this.clCardShowLittlePhase = clCardShowLittlePhase;
    this.clCommonLittlePhase = clCommonLittlePhase;
    this.clFacePairLittlePhase = clFacePairLittlePhase;
    this.clFileShowLittlePhase = clFileShowLittlePhase;
    this.clLicensePopup = clLicensePopup;
    this.clSignatureLittlePhase = clSignatureLittlePhase;
    this.clStateLittlePhase = clStateLittlePhase;
    this.clViewGroup = clViewGroup;
    this.fileShowLittlePhaseGroup = fileShowLittlePhaseGroup;
    this.ivCheckQualityTestReport = ivCheckQualityTestReport;
    this.ivFacePairRecognitionBox = ivFacePairRecognitionBox;
    this.ivLicense = ivLicense;
    this.ivLicenseBack = ivLicenseBack;
    this.ivShowPdfFile = ivShowPdfFile;
    this.ivSign = ivSign;
    this.ivTitleLeft = ivTitleLeft;
    this.llBottomWaterMark = llBottomWaterMark;
    this.llQualityTestResult = llQualityTestResult;
    this.pdfLocalView = pdfLocalView;
    this.rcvQualityTestRoot = rcvQualityTestRoot;
    this.svArtificialReadLittlePhaseTtsContent = svArtificialReadLittlePhaseTtsContent;
    this.svAskLittlePhaseTtsContent = svAskLittlePhaseTtsContent;
    this.svStateLittlePhaseTtsContent = svStateLittlePhaseTtsContent;
    this.tvAdditionalRecording = tvAdditionalRecording;
    this.tvAddressAndTime = tvAddressAndTime;
    this.tvArtificialReadLittlePhaseTitle = tvArtificialReadLittlePhaseTitle;
    this.tvArtificialReadLittlePhaseTtsContent = tvArtificialReadLittlePhaseTtsContent;
    this.tvAskLittlePhaseHint = tvAskLittlePhaseHint;
    this.tvAskLittlePhaseTitle = tvAskLittlePhaseTitle;
    this.tvAskLittlePhaseTtsContent = tvAskLittlePhaseTtsContent;
    this.tvCardShowLittlePhaseTtsContent = tvCardShowLittlePhaseTtsContent;
    this.tvCardShowRecognitionBox = tvCardShowRecognitionBox;
    this.tvClassifyHintAndResult = tvClassifyHintAndResult;
    this.tvCommonLittlePhaseTtsContent = tvCommonLittlePhaseTtsContent;
    this.tvCountdown = tvCountdown;
    this.tvFacePairLittlePhaseTtsContent = tvFacePairLittlePhaseTtsContent;
    this.tvFacePairRecognitionBox = tvFacePairRecognitionBox;
    this.tvFacePairTip = tvFacePairTip;
    this.tvFacesInSameFrameDetectionResult = tvFacesInSameFrameDetectionResult;
    this.tvFileShowLittlePhaseTtsContent = tvFileShowLittlePhaseTtsContent;
    this.tvFileShowRecognitionBox = tvFileShowRecognitionBox;
    this.tvProgress = tvProgress;
    this.tvQualityCheckPassed = tvQualityCheckPassed;
    this.tvRecord = tvRecord;
    this.tvRecordEnd = tvRecordEnd;
    this.tvSignatureLittlePhaseTtsContent = tvSignatureLittlePhaseTtsContent;
    this.tvStateLittlePhaseTitle = tvStateLittlePhaseTitle;
    this.tvStateLittlePhaseTtsContent = tvStateLittlePhaseTtsContent;
    this.tvTimeCost = tvTimeCost;
    this.tvTimer = tvTimer;
    this.tvWarnInfo = tvWarnInfo;
    this.vBlack = vBlack;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  /**
   * Returns the same ConstraintLayout on every call. The return type narrows ViewBinding's View,
   * so callers get ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. LayoutInflater then has no container to build LayoutParams for the
   * root from its layout_ attributes, so params are applied only when the root is later added to
   * some container.
   */
  @NonNull
  public static ActivityAiOrderRecordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiOrderRecordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root itself. With true it would
    // return the parent, and bind would search the wrong view and cast the parent. A non-null
    // parent is still used here to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_ai_order_record_screen, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // For example, inflate(inflater, null, true) reaches parent.addView with null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only below the root, so attaching to the parent first does not change what
    // bind finds.
    return bind(root);
  }

  /**
   * Does no inflation; it takes an already inflated root, which must be a ConstraintLayout.
   * Otherwise the cast in the final constructor call throws a ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static ActivityAiOrderRecordScreenBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // Lookups run in this fixed sequence and stop at the first null, so at most one missing id is
    // reported. If both iv_sign and tv_timer were absent, the message names iv_sign, because it is
    // checked first and the tv_timer lookup never runs.
    missingId: {
      // id is set before each lookup rather than after; if it were set after, a break would report
      // the id of the previous, successful view.
      id = R.id.btn_ask_replay;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is cast to Button on assignment, so a view of an unrelated
      // class under this id throws a ClassCastException instead of giving null.
      Button btnAskReplay = ViewBindings.findChildViewById(rootView, id);
      if (btnAskReplay == null) {
        break missingId;
      }

      id = R.id.btn_licenseConfirm;
      Button btnLicenseConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseConfirm == null) {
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

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      // The container lookups work like the others. Finding a container does not check its
      // contents; each child with an id is looked up separately below.
      id = R.id.cl_artificialReadLittlePhase;
      ConstraintLayout clArtificialReadLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clArtificialReadLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_askLittlePhase;
      ConstraintLayout clAskLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clAskLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_cardShowLittlePhase;
      ConstraintLayout clCardShowLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clCardShowLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_commonLittlePhase;
      ConstraintLayout clCommonLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clCommonLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_facePairLittlePhase;
      ConstraintLayout clFacePairLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clFacePairLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_fileShowLittlePhase;
      ConstraintLayout clFileShowLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clFileShowLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_licensePopup;
      ConstraintLayout clLicensePopup = ViewBindings.findChildViewById(rootView, id);
      if (clLicensePopup == null) {
        break missingId;
      }

      id = R.id.cl_signatureLittlePhase;
      ConstraintLayout clSignatureLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clSignatureLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_stateLittlePhase;
      ConstraintLayout clStateLittlePhase = ViewBindings.findChildViewById(rootView, id);
      if (clStateLittlePhase == null) {
        break missingId;
      }

      id = R.id.cl_view_group;
      ConstraintLayout clViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (clViewGroup == null) {
        break missingId;
      }

      // Group is a View subclass, so the same id lookup finds it even though it draws nothing.
      id = R.id.fileShowLittlePhaseGroup;
      Group fileShowLittlePhaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (fileShowLittlePhaseGroup == null) {
        break missingId;
      }

      id = R.id.iv_check_quality_test_report;
      ImageView ivCheckQualityTestReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckQualityTestReport == null) {
        break missingId;
      }

      id = R.id.iv_facePairRecognitionBox;
      ImageView ivFacePairRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (ivFacePairRecognitionBox == null) {
        break missingId;
      }

      // The cast here is to PhotoView, so a plain ImageView declared under iv_license would fail
      // at this lookup even though the field would otherwise suit an image.
      id = R.id.iv_license;
      PhotoView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.iv_license_back;
      ImageView ivLicenseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseBack == null) {
        break missingId;
      }

      id = R.id.iv_showPdfFile;
      ImageView ivShowPdfFile = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPdfFile == null) {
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

      // The cast here is to the module's PdfLocalView class; a different view class under this id
      // fails with a ClassCastException, not the missing-id error.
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

      // The three NestedScrollView lookups each match by id alone; the checks here do not ensure
      // which view sits inside each scroll view.
      id = R.id.sv_artificialReadLittlePhaseTtsContent;
      NestedScrollView svArtificialReadLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svArtificialReadLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.sv_askLittlePhaseTtsContent;
      NestedScrollView svAskLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svAskLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.sv_stateLittlePhaseTtsContent;
      NestedScrollView svStateLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (svStateLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_additional_recording;
      TextView tvAdditionalRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalRecording == null) {
        break missingId;
      }

      id = R.id.tv_addressAndTime;
      TextView tvAddressAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressAndTime == null) {
        break missingId;
      }

      id = R.id.tv_artificialReadLittlePhaseTitle;
      TextView tvArtificialReadLittlePhaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificialReadLittlePhaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_artificialReadLittlePhaseTtsContent;
      TextView tvArtificialReadLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvArtificialReadLittlePhaseTtsContent == null) {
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

      id = R.id.tv_cardShowLittlePhaseTtsContent;
      TextView tvCardShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_cardShowRecognitionBox;
      TextView tvCardShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShowRecognitionBox == null) {
        break missingId;
      }

      id = R.id.tv_classifyHintAndResult;
      TextView tvClassifyHintAndResult = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyHintAndResult == null) {
        break missingId;
      }

      id = R.id.tv_commonLittlePhaseTtsContent;
      TextView tvCommonLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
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

      id = R.id.tv_facePairTip;
      TextView tvFacePairTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFacePairTip == null) {
        break missingId;
      }

      id = R.id.tv_facesInSameFrameDetectionResult;
      TextView tvFacesInSameFrameDetectionResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFacesInSameFrameDetectionResult == null) {
        break missingId;
      }

      id = R.id.tv_fileShowLittlePhaseTtsContent;
      TextView tvFileShowLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowLittlePhaseTtsContent == null) {
        break missingId;
      }

      id = R.id.tv_fileShowRecognitionBox;
      TextView tvFileShowRecognitionBox = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShowRecognitionBox == null) {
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

      // The cast to AppCompatTextView can succeed even when the layout declares a plain TextView,
      // if inflation went through an AppCompat inflater that swaps in AppCompat widgets. A plain
      // inflater would make this cast fail.
      id = R.id.tv_record_end;
      AppCompatTextView tvRecordEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEnd == null) {
        break missingId;
      }

      id = R.id.tv_signatureLittlePhaseTtsContent;
      TextView tvSignatureLittlePhaseTtsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureLittlePhaseTtsContent == null) {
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

      id = R.id.tv_timeCost;
      TextView tvTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCost == null) {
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

      // The last five lookups ask only for View, so they can never fail on type, only on a missing
      // id.
      id = R.id.v_black;
      View vBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBlack == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The ConstraintLayout cast on rootView is
      // the final check, and it fails with a ClassCastException rather than the missing-id error.
      return new ActivityAiOrderRecordScreenBinding((ConstraintLayout) rootView, btnAskReplay,
          btnLicenseConfirm, btnNextStep, btnReTry, cameraView, clArtificialReadLittlePhase,
          clAskLittlePhase, clCardShowLittlePhase, clCommonLittlePhase, clFacePairLittlePhase,
          clFileShowLittlePhase, clLicensePopup, clSignatureLittlePhase, clStateLittlePhase,
          clViewGroup, fileShowLittlePhaseGroup, ivCheckQualityTestReport, ivFacePairRecognitionBox,
          ivLicense, ivLicenseBack, ivShowPdfFile, ivSign, ivTitleLeft, llBottomWaterMark,
          llQualityTestResult, pdfLocalView, rcvQualityTestRoot, svArtificialReadLittlePhaseTtsContent,
          svAskLittlePhaseTtsContent, svStateLittlePhaseTtsContent, tvAdditionalRecording,
          tvAddressAndTime, tvArtificialReadLittlePhaseTitle, tvArtificialReadLittlePhaseTtsContent,
          tvAskLittlePhaseHint, tvAskLittlePhaseTitle, tvAskLittlePhaseTtsContent,
          tvCardShowLittlePhaseTtsContent, tvCardShowRecognitionBox, tvClassifyHintAndResult,
          tvCommonLittlePhaseTtsContent, tvCountdown, tvFacePairLittlePhaseTtsContent,
          tvFacePairRecognitionBox, tvFacePairTip, tvFacesInSameFrameDetectionResult,
          tvFileShowLittlePhaseTtsContent, tvFileShowRecognitionBox, tvProgress,
          tvQualityCheckPassed, tvRecord, tvRecordEnd, tvSignatureLittlePhaseTtsContent,
          tvStateLittlePhaseTitle, tvStateLittlePhaseTtsContent, tvTimeCost, tvTimer, tvWarnInfo,
          vBlack, viewBottom, viewLeft, viewRight, viewTop);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form; for example, a missing tv_timer gives a name ending in id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller of bind or inflate gets either a
    // complete binding or an exception; nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
