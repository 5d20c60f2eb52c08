package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galravo.app.R;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.entity.FacePairInfo;
import com.galravo.module_recording.module_remote.helper.RemoteFacePairHelper;
import com.galravo.module_recording.torlaRio.helper.FacePairHelper;
import com.galravo.module_recording.torlaRio.helper.KTVHelper;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.util.FileNameCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {

	protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
	private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Keyed by ID card number, and read when a face photo is paired.
	 */
	private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();
	/**
	 * Read once when the activity is created. Later config changes are not seen.
	 */
	private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
	private ConstraintLayout clFacePairLittlePhase;
	private TextView tvCountdown;
	private TextView tvTimer;
	private TextView tv_progress;
	private TextView tvClassifyHintAndResult;
	private TextView tvFacesInSameFrameDetectionResult;
	private TextView tvCardShowRecognitionBox;
	protected CameraView cameraView;
	private StCountdownHelper mCountdownHelper;
	private StTimerHelper mTimerHelper;
	private AsrHelper mAsrHelper;
	private H5PreLoadManager mH5PreLoadManager;
	private int curVideoRecordingTime;
	private boolean isAddtionalRecording;
	private boolean isReadToTakePicture;
	protected Order order;
	protected Video video;
	protected BigPhase bigPhase;
	protected LittlePhase littlePhase;
	protected FileNameCache fileNameCache = new FileNameCache();
	int restartTimes = 0;

	private void start3sCountdown() {
		mCountdownHelper = StCountdownHelper.config(this)
				.setMaxTime(3)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {
						// The countdown can still tick after finish() has been called, so view
						// updates are skipped once the activity is finishing.
						if (!isFinishing()) {
							tvCountdown.setVisibility(View.VISIBLE);
						}
					}

					@SuppressLint("SetTextI18n")
					@Override
					public void onProgress(long surplusTime) {
						if (!isFinishing()) {
							tvCountdown.setText(String.format(Locale.getDefault(), "%s", surplusTime));
						}
					}

					@Override
					public void onCompletion() {
						if (!isFinishing()) {
							tvCountdown.setVisibility(View.GONE);
							tvTimer.setText("");
							tvTimer.setVisibility(View.VISIBLE);
							tvFacesInSameFrameDetectionResult.setVisibility(View.VISIBLE);
							// Recording starts only when the 3 s countdown completes, not when it
							// starts.
							startRecordVideo();
						}
					}
				});
		mCountdownHelper.start();
	}

	private void start5sCountdown() {
		mCountdownHelper = StCountdownHelper.config(this)
				.setMaxTime(5)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onProgress(long surplusTime) {
					}

					@Override
					public void onCompletion() {
						// Once the 5 s countdown ends, the next-step button is enabled and
						// classifiers are chosen by phase type. Every branch keeps
						// DOUBLE_FACE_DETECTION. File and card phases add their own classifier.
						showAndEnableButtonOfNextStep();
						if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
						} else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
							// A card phase whose card type matches none of the four leaves the
							// classifier types as they were.
							if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
							} else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
							} else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_FRONT);
							} else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
							}
						} else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						}
					}
				});
		mCountdownHelper.start();
	}

	/**
	 * This countdown is not stored in mCountdownHelper, so stopCountdown does not cancel it. When
	 * it completes, the prompt at soundIndex plays.
	 */
	private void startAskLittlePhaseCountDown(int phaseType, int seconds, int soundIndex, KTVHelper ktvAction) {
		StCountdownHelper.config(this)
				.setMaxTime(seconds)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(long surplusTime) {
					}

					@Override
					public void onCompletion() {
						playNativeSoundInAskLittlePhase(phaseType, soundIndex, ktvAction, false);
					}
				})
				.start();
	}


	private void startKtv(KTVHelper ktvAction) {
		// KTV runs only when it is enabled in config. Otherwise the call does nothing.
		if (ConfigDataHelper.getInstance().ktv()) {
			ktvAction.start();
		}
	}


	private void startAsrService(int soundIndex, String[] answerArray) {
		// ASR needs at least two answer entries. Only the first two are passed, and a missing
		// helper or short array is logged and skipped.
		if (mAsrHelper == null || answerArray.length < 2) {
			AsyncLogger.Logging("本地双录",
					"开始语音识别失败：" + "(mAsrHelper == null) = " + (mAsrHelper == null) + ", " +
							"answers length = " + answerArray.length);
			return;
		}
		mAsrHelper.startAsrService(answerArray[0], answerArray[1], new AsrHelper.IAsrHelperListener() {
			@Override
			public void onSuccess(final String text, final String confidence, List<String> results) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On success the next prompt (soundIndex + 1) plays, but only if ASR is
						// still running, so a result that arrives after stopAsrService does
						// nothing.
						if (mAsrHelper.isAsrRunning()) {
							playNativeSoundInAskLittlePhase(littlePhase.getLittlePhaseType(), soundIndex + 1, ktvAudioPlayer, false);
						}
					}
				});
			}

			@Override
			public void onProgress(String text, String confidence, List<String> results) {
			}

			@Override
			public void onFail(String msg) {
				if (mAsrHelper.isAsrRunning()) {
					// On failure the same prompt index is replayed, so the question is asked
					// again.
					playNativeSoundInAskLittlePhase(littlePhase.getLittlePhaseType(), soundIndex, ktvAudioPlayer, false);
				}
				CLog.e("语音识别服务调用失败: " + msg);
				AsyncLogger.Logging("本地双录", "语音识别服务调用失败: " + msg);
			}
		});
	}


	private void stopAsrService() {
		if (mAsrHelper != null && mAsrHelper.isAsrRunning()) {
			mAsrHelper.stopAsrService();
		}
	}


	protected void startRecordTimer() {
		// Any running timer is cancelled first so two timers never update the same label.
		stopTimer();
		mTimerHelper = StTimerHelper.config(this)
				.setMaxTime(2 * 60 * 60)
				.addListener(new StTimerHelper.IStTimerListener() {
					@Override
					public void onStart() {

					}

					@SuppressLint("SetTextI18n")
					@Override
					public void onProgress(int seconds) {
						updateDuration(seconds);
						resetRecordingState();
						// A snapshot is taken on every timer tick, but only while the ready flag
						// is set and at least one classifier type is active.
						if (isReadToTakePicture && MnnHelperManager.mnnHelperManager.getClassifierTypes() != null && MnnHelperManager.mnnHelperManager.getClassifierTypes().length > 0) {
							cameraView.takePictureSnapshot();
						}
					}

					@Override
					public void onCompletion() {
						// The cap is 2 * 60 * 60 = 7200 seconds, so completion shows "02:00:00"
						// before recording is stopped.
						updateDuration(2 * 60 * 60);
						readyToStopRecordVideo();
					}

					@SuppressLint("SetTextI18n")
					private void updateDuration(int seconds) {
						curVideoRecordingTime = seconds;
						// Example: 3725 s gives hours 1, minutes (3725 - 3600) / 60 = 2, secs 5,
						// shown as "01:02:05".
						int hours = seconds / 3600;
						int minutes = (seconds - hours * 3600) / 60;
						int secs = seconds % 60;
						tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs));
					}
				});
		mTimerHelper.start();
	}


	private void stopTimer() {
		if (mTimerHelper != null && mTimerHelper.isRunning()) {
			mTimerHelper.cancel();
			// The reference is cleared only when the timer was still running. A finished timer
			// stays referenced until the next start.
			mTimerHelper = null;
		}
	}


	private void stopCountdown() {
		if (mCountdownHelper != null) {
			mCountdownHelper.cancel();
		}
	}


	@SuppressLint("SetTextI18n")
	protected synchronized void executeFirstLittlePhase() {
		if (mBigPhaseList.size() > 0) {
			bigPhase = mBigPhaseList.get(0);
			// The progress label stays hidden during additional recording.
			tv_progress.setVisibility(isAddtionalRecording ? View.GONE : View.VISIBLE);
			// Sequence is zero-based: sequence 0 in a list of 5 shows "1/5".
			tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
			if (bigPhase.getLittlePhaseList() != null && bigPhase.getLittlePhaseList().size() > 0) {
				BaseAiOrderRecordActivity.this.littlePhase = bigPhase.getLittlePhaseList().get(0);
				// The countdown, ASR and audio left over from an earlier run are stopped before
				// the first little phase runs, so their callbacks cannot act on it.
				stopCountdown();
				stopAsrService();
				ktvAudioPlayer.stop();
				setLittlePhaseAiQualityTestResult();
				executeNextLittlePhase();
			} else {
				showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
					@Override
					public void onNonDoubleClick(View v) {
						finish();
					}
				});
			}
		} else {
			showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
				@Override
				public void onNonDoubleClick(View v) {
					finish();
				}
			});
		}
	}

	private void startNativeFacePair(int identity, Bitmap bitmapFacePhoto, String idCardImageName, String facePhotoImageName) {
		// Results arrive after the phase may have moved on. The identity number captured when the
		// photo was taken must still match the current little phase, otherwise the result is
		// dropped so it cannot mark a later phase.
		if (identity != littlePhase.getIdentityNum()) {
			CLog.e("已进入下个环节，不处理上个环节的结果");
			return;
		}

		final String facePhotoSuccessImageName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getIdCardType(), littlePhase.getIdentityNum(),
				littlePhase.getExecuteTimes());
		saveBitmapToVideoDir(bitmapFacePhoto, facePhotoSuccessImageName);
		// With input information type 7 or 9, only the face photo name is recorded. Otherwise it
		// is joined with the ID card image name as "face,idcard".
		if (inputInformationType == 7 || inputInformationType == 9) {
			littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName);
		} else {
			littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName + "," + idCardImageName);
		}
		// Only card type 0 is paired locally. Any other type is reported as a failure ("非身份证") at
		// once, and the photo is also saved under a failure name.
		if (littlePhase.getIdCardType() == 0) {
			FacePairHelper facePairHelper = FacePairHelper.config(this)
					.addListener(new FacePairHelper.IFacePairHelperListener() {
						@Override
						public void onSuccess(String resultMsg) {
							// Re-checked here because the pairing call finishes asynchronously and
							// littlePhase may have been replaced in the meantime.
							if (identity != littlePhase.getIdentityNum()) {
								CLog.e("已进入下个环节，不处理上个环节的结果");
								return;
							}

							tvClassifyHintAndResult.setVisibility(View.VISIBLE);
							tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(
									null, ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_success_in_video_record),
									null, null);
							tvClassifyHintAndResult.setText("人脸识别通过");
							clFacePairLittlePhase.setVisibility(View.INVISIBLE);
							// Any pairing result, pass or fail, resets restartTimes and re-enables
							// the next step.
							restartTimes = 0;
							showAndEnableButtonOfNextStep();
						}

						@Override
						public void onFailure(int errorCode, String errorMsg, boolean shouldRetake) {
							if (identity != littlePhase.getIdentityNum()) {
								CLog.e("已进入下个环节，不处理上个环节的结果");
								return;
							}

							tvClassifyHintAndResult.setVisibility(View.VISIBLE);
							tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_failed_in_video_record), null, null);
							tvClassifyHintAndResult.setText(String.format("%s：%s", "人脸识别不通过", errorMsg));

							clFacePairLittlePhase.setVisibility(View.INVISIBLE);
							// A failed pairing saves the face photo a second time, under a failure
							// name.
							saveBitmapToVideoDir(bitmapFacePhoto, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
							restartTimes = 0;
							showAndEnableButtonOfNextStep();
						}
					});

			int userRole = littlePhase.getUserRole();
			Bitmap idCardBitmap = idCardBitmapMap.get(littlePhase.getIdCardNum());
			// Role 1 reaches real pairing only when both config switches are on and the
			// organisation status is "1" or "3". Every other outcome, including a failed status
			// lookup, goes to faceCompareFailed.
			if (userRole == 1) {
				if (ConfigDataHelper.getInstance().salerIdcardManagement() &&
						ConfigDataHelper.getInstance().identityVerification()) {
					LicenseManageHelper.getInstance().licenseManageByOrg(this, new OnLicenseManageListener() {
						@Override
						public void onSuccess(CardManageStatus cardManageStatus) {
							String status = cardManageStatus.getSaler_idcard_management();
							if (TextUtils.equals(status, "1") || TextUtils.equals(status, "3")) {
								toFacePair(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
							} else {
								faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
							}
						}

						@Override
						public void onFailure(int errorCode, String errorMsg, boolean shouldRetake) {
							faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
						}
					});
				} else {
					faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				}
			} else {
				// For other roles the customer identity audit switch alone decides between pairing
				// and the failure path.
				if (ConfigDataHelper.getInstance().customerIdentityAudit()) {
					toFacePair(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				} else {
					faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				}
			}
		} else {
			tvClassifyHintAndResult.setVisibility(View.VISIBLE);
			tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_failed_in_video_record),
					null, null);
			tvClassifyHintAndResult.setText(String.format("%s：%s", "人脸识别不通过", "非身份证"));
			clFacePairLittlePhase.setVisibility(View.INVISIBLE);
			saveBitmapToVideoDir(bitmapFacePhoto, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
			restartTimes = 0;
			showAndEnableButtonOfNextStep();
		}
	}

	private void startTwoElementsFacePair(int identity, Bitmap bitmapFacePhoto) {
		String facePhotoSuccessImageName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getIdCardType(), littlePhase.getIdentityNum(),
				littlePhase.getExecuteTimes());
		saveBitmapToVideoDir(bitmapFacePhoto, facePhotoSuccessImageName);
		// Remote pairing always records the ID card front photo name from the cache, whatever the
		// input information type.
		String idCardImageName = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
		littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName + "," + idCardImageName);
		String idNumber = littlePhase.getIdCardNum();
		String name = littlePhase.getName();
		RemoteFacePairHelper remoteFacePairHelper = RemoteFacePairHelper.config(this)
				.addListener(new RemoteFacePairHelper.IFacePairHelperListener() {
					@Override
					public void onSuccess(FacePairInfo facePairInfo) {
						// Same stale-result guard as the local pairing: only the phase that took
						// the photo may show this result.
						if (identity != littlePhase.getIdentityNum()) {
							CLog.e("已进入下个环节，不处理上个环节的结果");
							return;
						}
						tvClassifyHintAndResult.setVisibility(View.VISIBLE);
						tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
								ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_success_in_video_record),
								null, null);

						tvClassifyHintAndResult.setText(String.format("%s:%s", "人脸识别通过", facePairInfo.getSimilarity() + "%"));
						clFacePairLittlePhase.setVisibility(View.INVISIBLE);
						restartTimes = 0;
						showAndEnableButtonOfNextStep();
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						if (identity != littlePhase.getIdentityNum()) {
							CLog.e("已进入下个环节，不处理上个环节的结果");
							return;
						}
						tvClassifyHintAndResult.setVisibility(View.VISIBLE);
						tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_failed_in_video_record), null, null);
						tvClassifyHintAndResult.setText(String.format("%s:%s", "人脸识别不通过", errorMsg));
						clFacePairLittlePhase.setVisibility(View.INVISIBLE);
						saveBitmapToVideoDir(bitmapFacePhoto, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
						restartTimes = 0;
						showAndEnableButtonOfNextStep();
					}
				});

		remoteFacePairHelper.facePair(bitmapFacePhoto, littlePhase.getUserRole(), order.getOrderRecordId(), name, idNumber);
	}

	/**
	 * 将身份证照片与人脸照片进行比对
	 */
	private void toFacePair(FacePairHelper facePairHelper, Bitmap idCardBitmap, Bitmap faceBitmap, int userRole) {
		// The default drawable replaces a missing card image only while the customer identity
		// audit switch is on.
		if (idCardBitmap == null && ConfigDataHelper.getInstance().customerIdentityAudit()) {
			idCardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_no_recognition_default);
		}
		facePairHelper.facePair(StImageUtil.compressImage2Base64(idCardBitmap, false), StImageUtil.compressImage2Base64(faceBitmap, false),
				order.getOrderRecordId(), userRole,
				littlePhase.getName(), littlePhase.getIdCardNum(), littlePhase.getOslpId());
	}

	private void startPreLoad(final Video video, boolean completePreLoad) {
		if (mH5PreLoadManager != null) {
			mH5PreLoadManager.traversalBigPhrase(video.getBigPhaseList(), completePreLoad);
		}
	}

	/**
	 * 启动质检复录
	 */
	private void startQualityCheckRecording() {
		// The flag is set before the first phase runs so the progress label stays hidden for
		// quality-check re-recording.
		isAddtionalRecording = true;
		tv_progress.setVisibility(View.GONE);
		startPreLoad(video, true);
		hideQualityTestResult();
		checkQualityTestFirstPhase();
		setLittlePhaseAiQualityTestResult();
		executeQualityTestNextLittlePhase();
	}

	private void turnCardShowRecognitionBoxToHorizontal() {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
		// Landscape card box: 276:166 ratio, 80 dp above the bottom.
		layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 80);
		layoutParams.dimensionRatio = "276:166";
		tvCardShowRecognitionBox.setLayoutParams(layoutParams);
		tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
	}

	private void turnCardShowRecognitionBoxToVertical() {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
		// Portrait box: 182:217 ratio, 19 dp above the bottom.
		layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 19);
		layoutParams.dimensionRatio = "182:217";
		tvCardShowRecognitionBox.setLayoutParams(layoutParams);
		tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
	}

	final void unZipResourceFile(final String encryptFilePath) {
		File encryptFile = new File(encryptFilePath);
		// The archive is extracted beside itself, into its own parent directory. A path with no
		// parent throws here.
		File decryptFile = Objects.requireNonNull(encryptFile.getParentFile());
		String decryptFilePath = decryptFile.getAbsolutePath();
		UnZippingFileHelper.config(this)
				.addListener(new UnZippingFileHelper.IUnZippingFileListener() {
					@Override
					public void onSuccess(String filePath) {
						CLog.d("unZip() call success()  filePath = " + filePath);
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						// Failure is only logged. Callers are not notified.
						CLog.e("unZip() call failure()  filePath = " + encryptFilePath + " ,errorCode = " + errorCode + " ,errorMsg = " + errorMsg);
					}
				})
				.unZipFile(encryptFilePath, decryptFilePath);
	}

}
