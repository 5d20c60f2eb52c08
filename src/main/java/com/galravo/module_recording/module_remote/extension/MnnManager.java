/*
 * Runs on-device classification during a recorded session and turns each result into UI feedback,
 * saved images and step changes through RecordManager. initAll must run first: it builds the local
 * classifier helper, whose results go to parseClassifierResult, and the remote helper, whose
 * yes/no result only updates the face-status view. A result is used only when its identifier
 * equals the current little phase's identity number. Card, license and file results must pass
 * three times in a row for the same step and execute count before a success toast shows; the next
 * step runs when that toast detaches. classifyCompleted starts true, is set true again wherever
 * handling of a result ends, and can only be set false through setClassifyCompleted.
 */
package com.galravo.module_recording.module_remote.extension;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.IRemoteClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.mnn.RemoteMnnClassifierHelper;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.utils.MsgFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MnnManager {
    /**
     * Created in initAll and set to null in release, so the methods that delegate to it throw
     * NullPointerException if called before initAll or after release.
     */
    private MnnHelperManager mnnHelperManager;
    /**
     * Replaced on every initAll call; release closes it but keeps the reference.
     */
    private RemoteMnnClassifierHelper mRemoteMnnClassifierHelper;
    private final FileNameCache fileNameCache;

    /**
     * Number of passing results in a row that a card, license or file step needs before it counts
     * as recognized.
     */
    private static final int needSuccessCount = 3;
    /**
     * Holds only true values; its size is the current streak length, and a rejection or a change
     * of step empties it.
     */
    private final List<Boolean> recognitionResultList = new ArrayList<>();
    /**
     * Stays null until the first passing result; together with streakExecuteTimes it identifies
     * the step the current streak belongs to.
     */
    private Integer streakIdentityNum;
    private int streakExecuteTimes;

    /**
     * Frame from the most recent result that matched the current step; it stays null until such a
     * result arrives and is not cleared when the step changes.
     */
    private Bitmap mBitmap;
    /**
     * Starts true so the first frame can be classified.
     */
    private boolean classifyCompleted = true;

    private final RecordManager recordManager;

    public MnnManager(RecordManager recordManager) {
        this.recordManager = recordManager;
        // The same cache RecordManager holds, so names added here are visible to the rest of the
        // recording code.
        fileNameCache = this.recordManager.getFileNameCache();
    }

    /**
     * Safe to call more than once: the local helper is reused with a fresh context, and the remote
     * helper is closed and rebuilt.
     */
    public void initAll() {
        if (mnnHelperManager == null) {
            // On first creation the resource download is passed as a callback for the helper to
            // run; on later calls the download starts at once.
            mnnHelperManager = new MnnHelperManager(recordManager.getContext(), false, () -> recordManager.downloadResourceZipFile());
        } else {
            mnnHelperManager.setContext(recordManager.getContext());
            recordManager.downloadResourceZipFile();
        }
        // Resets the active classifier types before any result can arrive.
        initClassifierType();
        mnnHelperManager.setClassifierListener(new IClassifierListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRecognizeTimeCost(long time) {
                // The time cost is shown only when the environment is not the online one.
                if (!EnvironmentHelper.isOnline()) {
                    recordManager.setTimeCostText(time + "ms");
                }
            }

            @Override
            public void onResult(ClassifierResult result) {
                parseClassifierResult(result);
            }

            @Override
            public void onError() {
                // A failed classification still marks the flag complete; otherwise no further
                // frames would be classified.
                classifyCompleted = true;
            }
        });

        // The old helper's listener is removed before closing so it cannot update the views after
        // it has been replaced.
        if (mRemoteMnnClassifierHelper != null) {
            mRemoteMnnClassifierHelper.setClassifierListener(null);
            mRemoteMnnClassifierHelper.close();
        }
        mRemoteMnnClassifierHelper = new RemoteMnnClassifierHelper(recordManager.getContext());
        mRemoteMnnClassifierHelper.setClassifierListener(new IRemoteClassifierListener() {
            @Override
            public void onResult(boolean unique) {
                // true shows the "same frame" text in green with the green icon, false the red
                // text and icon; the value is also saved through recordManager.
                CLog.e("同框监测", unique ? "同框" : "不同框");
                recordManager.setDoubleFaceDetectionResultText(unique ? "同框中" : "未同框");
                recordManager.setDoubleFaceDetectionResultTextColor(unique ? R.color.color_light_green : R.color.color_light_red);
                recordManager.setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(unique ? R.drawable.ic_faces_status_green : R.drawable.ic_faces_status_red, 0, 0, 0);
                recordManager.saveDoubleFaceDetectionResult(unique);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Closes the local helper, removes its listeners and drops it; if any of these throws, the
     * trace is printed and the field stays non-null.
     */
    public void release() {
        if (mnnHelperManager != null) {
            try {
                mnnHelperManager.close();
                mnnHelperManager.removeInitListener();
                mnnHelperManager.setClassifierListener(null);
                mnnHelperManager = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mRemoteMnnClassifierHelper != null) {
            mRemoteMnnClassifierHelper.close();
        }
    }

    public void setClassifierType(ClassifierType... types) {
        mnnHelperManager.setClassifierType(types);
    }

    public ClassifierType[] getClassifierTypes() {
        return mnnHelperManager.getClassifierTypes();
    }

    /**
     * May return null when no result for the current step has arrived yet.
     */
    public Bitmap getRecentBitmap() {
        return mBitmap;
    }

    /**
     * The identifier passed here comes back on the result and is compared with the current little
     * phase identity number; results with another identifier are not used.
     */
    public void identify(int uniqueIdentifier, Bitmap bitmap, int hotComponentsIndex) {
        mnnHelperManager.identify(uniqueIdentifier, bitmap, hotComponentsIndex);
    }

    public String putH5FilePopScreenShotPhotoNameInList(int currentLittlePhaseIdentityNum, int currentLittlePhaseExecuteTimes) {
        return fileNameCache.putH5FilePopScreenShotPhotoNameInList(currentLittlePhaseIdentityNum, currentLittlePhaseExecuteTimes);
    }

    public String putSignShowScreenShotPhotoNameInList(int currentLittlePhaseIdentityNum, int currentLittlePhaseExecuteTimes) {
        return fileNameCache.putSignShowScreenShotPhotoNameInList(currentLittlePhaseIdentityNum, currentLittlePhaseExecuteTimes);
    }

    /**
     * Fallback for a step that ends without a recognized image: for file and card steps a
     * placeholder is saved under the name the step expects unless that name is already listed, so
     * a real capture is never overwritten. For the electronic and pop-up card types the
     * placeholder goes through saveElectronicBitmap with no name check. For a SIGN step the last
     * frame itself is saved.
     */
    public void saveBitmapOfCurrentStep() {
        int phaseType = recordManager.getCurrentLittlePhaseType();
        String currentLittlePhaseImageNameArray = recordManager.getCurrentLittlePhaseImageNameArray();
        int littlePhaseIdCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        // Requires mBitmap, so a file step for which no matching frame ever arrived saves nothing.
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == phaseType && mBitmap != null) {
            String fileName = fileNameCache.putFileShowScreenShotPhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
            // The image names are one String, so this is a substring check.
            if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            }
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == phaseType) {
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                String fileName = fileNameCache.putIdCardFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseUserRole(), recordManager.getCurrentLittlePhaseExecuteTimes());
                if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                    recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhaseIdCardType) {
                String fileName = fileNameCache.putIdCardBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseExecuteTimes());
                if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                    recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhaseIdCardType) {
                String fileName = fileNameCache.putAgentLicenseFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                    recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhaseIdCardType) {
                String fileName = fileNameCache.putAgentLicenseBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                    Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                    recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhaseIdCardType) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                recordManager.saveElectronicBitmap(defaultBitmap);

            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                recordManager.saveElectronicBitmap(defaultBitmap);
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhaseIdCardType) {
                Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                recordManager.saveElectronicBitmap(defaultBitmap);
            }
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == phaseType && mBitmap != null) {
            if (recordManager.getCurrentLittlePhaseRemoteSignatureMethod() != 1) {
                // Clears the list first, so afterwards it holds only this signature image.
                recordManager.resetCurrentLittlePhaseImageNameArray();
                if (recordManager.getCurrentLittlePhaseRemoteSignatureType() == 1) {
                    String fileName = fileNameCache.putCaOfSignaturePhotoNameInList();
                    recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                } else {
                    String fileName = fileNameCache.putCaOfCommentPhotoNameInList();
                    recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
                }
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == phaseType) {
            // This is the only branch that also sets the step's result code to 2 and
            // passed-by-machine to 1 before saving the placeholder.
            String fileName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
            if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                recordManager.setCurrentLittlePhaseResultCode(2);
                recordManager.setCurrentLittlePassedByMachine(1);
                Bitmap defaultBitmap = BitmapFactory.decodeResource(recordManager.getResources(), R.drawable.ic_no_recognition_default);
                recordManager.saveBitmapToVideoDir(defaultBitmap, fileName);
                recordManager.addCurrentLittlePhaseImageNameToArray(fileName);
            }
        }
    }

    /**
     * The outcome arrives through the remote listener set in initAll, not as a return value.
     */
    public void classifyBitmap(int currentLittleIdentityNum, Map<String, RoleInfo> mRoleInfoMap, Map<String, SurfaceViewData> mSurfacesStatusLastMap) {
        mRemoteMnnClassifierHelper.classifyBitmap(currentLittleIdentityNum, mRoleInfoMap, mSurfacesStatusLastMap);
    }

    /**
     * Box values are fractions of the bitmap size; the crop grows by a quarter of the box on each
     * side. Example: 1000x800 bitmap, box left 0.4, top 0.3, width 0.2, height 0.25 gives x 400, y
     * 240, w 200, h 200, then x 350, y 190, width and height 300.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, ClassifierBox box) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //原始坐标
        int originalX = (int) (width * box.getLeftX());
        int originalY = (int) (height * box.getLeftY());
        //原始宽高
        int originalWidth = (int) (width * box.getWidth());
        int originalHeight = (int) (height * box.getHeight());
        //计算新的边界
        int newX = Math.max(originalX - originalWidth / 4, 0);
        int newY = Math.max(originalY - originalHeight / 4, 0);
        //计算新的宽度和高度
        int newWidth = originalWidth + originalWidth * 2 / 4;
        int newHeight = originalHeight + originalHeight * 2 / 4;
        //调整宽度和高度，以确保裁剪区域不会超出原始位图的范围
        if (newX + newWidth > width) {
            newWidth = width - newX;
        }
        if (newY + newHeight > height) {
            newHeight = height - newY;
        }
        // createBitmap needs a positive width and height, so the box must cover at least one pixel
        // after scaling.
        return Bitmap.createBitmap(bitmap, newX, newY, newWidth, newHeight);
    }

    /**
     * Uses the same enlargement as the single-box version, but returns the first box whose
     * enlarged top-left corner lies strictly inside the middle band between 1/8 and 7/8 of each
     * side. Example: on 1000x800, x must be 126 to 874 and y 101 to 699, so x 350, y 190 passes.
     * It returns null for a null bitmap or when no box qualifies; which box comes first depends on
     * the map's iteration order.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, Map<Integer, ClassifierBox> classifierBoxMap) {
        if (bitmap == null) {
            return null;
        }
        for (ClassifierBox box : classifierBoxMap.values()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //原始坐标
            int originalX = (int) (width * box.getLeftX());
            int originalY = (int) (height * box.getLeftY());
            //原始宽高
            int originalWidth = (int) (width * box.getWidth());
            int originalHeight = (int) (height * box.getHeight());
            //计算新的边界
            int newX = Math.max(originalX - originalWidth / 4, 0);
            int newY = Math.max(originalY - originalHeight / 4, 0);
            //计算新的宽度和高度
            int newWidth = originalWidth + originalWidth * 2 / 4;
            int newHeight = originalHeight + originalHeight * 2 / 4;
            //调整宽度和高度，以确保裁剪区域不会超出原始位图的范围
            if (newX + newWidth > width) {
                newWidth = width - newX;
            }
            if (newY + newHeight > height) {
                newHeight = height - newY;
            }
            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + newWidth + " 高：" + newHeight + " x=" + newX + " y=" + newY);
            if (newX > width / 8 && newX < width * 7 / 8 && newY > height / 8 && newY < height * 7 / 8) {
                return Bitmap.createBitmap(bitmap, newX, newY, newWidth, newHeight);
            }
        }
        return null;
    }

    /**
     * Has two stages. The first starts face pairing during a RECOGNIZE step. The second handles
     * gesture, card, license and file codes for the current step. Every path either sets
     * classifyCompleted back to true or leaves it for a toast listener to set.
     */
    private void parseClassifierResult(ClassifierResult classifierResult) {
        int phaseType = recordManager.getCurrentLittlePhaseType();
        int littlePhaseIdCardType = recordManager.getCurrentLittlePhaseLittlePhaseIdCardType();
        int currentLittlePhaseIdentityNum = recordManager.getCurrentLittlePhaseIdentityNum();
        String currentLittlePhaseImageNameArray = recordManager.getCurrentLittlePhaseImageNameArray();
        // The face stage runs only while a face is being requested, in a RECOGNIZE step, for a
        // result of this step that contains at least one box.
        if (recordManager.isGettingFace() && LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == phaseType) {
            if (currentLittlePhaseIdentityNum == classifierResult.getUniqueIdentifier()) {
                Map<Integer, ClassifierBox> classifierBoxHashMap = classifierResult.getClassifierBoxHashMap();
                if (classifierBoxHashMap != null && classifierBoxHashMap.size() >= 1) {
                    mBitmap = classifierResult.getBitmap();
                    Bitmap croppedBitmap;
                    // Remote verification method 1 crops around a box near the center; any other
                    // method sends the whole frame.
                    if (recordManager.getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                        croppedBitmap = getCroppedBitmap(mBitmap, classifierBoxHashMap);
                    } else {
                        croppedBitmap = mBitmap;
                    }
                    // If no box passes the center test, no pairing starts and a later frame can
                    // try again.
                    if (croppedBitmap != null) {
                        // gettingFace is cleared before pairing starts, so only one pairing runs
                        // per request.
                        if (recordManager.isGettingFace()) {
                            recordManager.setGettingFace(false);
                            recordManager.startFacePair(croppedBitmap, classifierResult.getUniqueIdentifier());
                        }
                    }
                }
            }
        }

        if (recordManager.getCurrentLittlePhaseIdentityNum() == classifierResult.getUniqueIdentifier()) {
            // Every matching result replaces the stored frame, including the one the face stage
            // just stored.
            mBitmap = classifierResult.getBitmap();
            if (ClassifierCode.GESTURE_UP.getValue() == classifierResult.getResultCode()) {
                // Sequences are sent one-based; this message carries status 3 and a blank text,
                // while card, license and file passes send 1 with their own text.
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 3, " "));
                recordManager.showClassifySuccessToast("手势通过", new SimpleViewAttachListener() {

                    // classifyCompleted stays as it is until the toast detaches, so no new frame
                    // is classified while the toast is shown.
                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        CLog.e("手势识别成功 toast消失");
                        classifyCompleted = true;
                        recordManager.executeNextStep(classifierResult.getUniqueIdentifier());
                    }
                });
            } else if (ClassifierCode.GESTURE_DOWN.getValue() == classifierResult.getResultCode()) {
                // A downward gesture ends classification for this frame and shows the dialog.
                classifyCompleted = true;
                recordManager.showDialogWhenGestureDownOrExit();
            } else if (ClassifierCode.ID_CARD_FRONT.getValue() == classifierResult.getResultCode()) {
                // A front side counts only for the ID card front and pop-up front types; other
                // types just mark the flag complete.
                if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhaseIdCardType || LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                    recordManager.cardShowRecognitionBoxWhenPassed();
                    ClassifierBox classifierBox = classifierResult.getClassifierBox();
                    String fileName;
                    if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhaseIdCardType) {
                        fileName = fileNameCache.putIdCardFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseUserRole(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    // Computed before counting, so the image can still be written on the third
                    // pass when its name is not yet listed.
                    boolean isNewImage = !recordManager.getCurrentLittlePhaseImageNameArray().contains(fileName);
                    // The tight single-box crop is used when a box is present; otherwise the whole
                    // frame is passed on. The image is written only when the streak reaches three.
                    if (classifierBox != null) {
                        Bitmap croppedBitmap = getCroppedBitmap(mBitmap, classifierBox);
                        if (croppedBitmap != null) {
                            if (isNewImage) {
                                dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), croppedBitmap, fileName);
                            }
                        } else {
                            if (isNewImage) {
                                dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap, fileName);
                            }
                        }
                    } else {
                        if (isNewImage) {
                            dealIdCardFrontWith3SecondEvent(classifierResult.getUniqueIdentifier(), mBitmap, fileName);
                        }
                    }
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.ID_CARD_BACK.getValue() == classifierResult.getResultCode()) {
                // Unlike the front side, the whole frame is saved on each passing result whose
                // name is not yet listed, before the streak is counted.
                if (currentLittlePhaseIdentityNum == classifierResult.getUniqueIdentifier()) {
                    String fileName;
                    // The ID card back name is used only for the ID_CARD_BACK type; every other
                    // card type gets the electronic license name.
                    if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhaseIdCardType) {
                        fileName = fileNameCache.putIdCardBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseIdCardNumber(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.LICENSE_FRONT.getValue() == classifierResult.getResultCode()) {
                if (currentLittlePhaseIdentityNum == classifierResult.getUniqueIdentifier()) {
                    String fileName;
                    // The agent license name is used only for the LICENSE_FRONT type; other types
                    // get the electronic license name.
                    if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhaseIdCardType) {
                        fileName = fileNameCache.putAgentLicenseFrontPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putElecLicensePhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseSequence(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.LICENSE_BACK.getValue() == classifierResult.getResultCode()) {
                if (currentLittlePhaseIdentityNum == classifierResult.getUniqueIdentifier()) {
                    // Always uses the agent license back name, whatever the card type.
                    String fileName = fileNameCache.putAgentLicenseBackPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.cardShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (ClassifierCode.FILE_SHOW.getValue() == classifierResult.getResultCode()) {
                if (currentLittlePhaseIdentityNum == classifierResult.getUniqueIdentifier()) {
                    String fileName;
                    // The current phase type, not the result code, decides between the H5 pop-up
                    // name and the file show name.
                    if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == recordManager.getCurrentLittlePhaseType()) {
                        fileName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    } else {
                        fileName = fileNameCache.putFileShowScreenShotPhotoNameInList(recordManager.getCurrentBigPhaseSequence(), recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentLittlePhaseExecuteTimes());
                    }
                    if (!currentLittlePhaseImageNameArray.contains(fileName)) {
                        recordManager.saveBitmapToVideoDir(mBitmap, fileName);
                    }
                    recordManager.fileShowRecognitionBoxWhenPassed();
                    dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), true);
                } else {
                    classifyCompleted = true;
                }
            } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == phaseType) {
                recordManager.fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == phaseType) {
                recordManager.cardShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == phaseType) {
                recordManager.fileShowRecognitionBoxWhenRejected();
                dealWith3SecondEvent(classifierResult.getUniqueIdentifier(), false);
            } else {
                classifyCompleted = true;
            }
        } else {
            classifyCompleted = true;
        }
    }

    /**
     * Counts passing results for one step. Example: pass, pass, reject, pass gives streak lengths
     * 1, 2, 0, 1 and no advance, while three passes on the same step and execute count reach 3 and
     * start the success toast. When the toast detaches, the classifier types are reset, result
     * code 1 and passed-by-machine 0 are recorded, and the next step runs.
     */
    private void dealWith3SecondEvent(int unique, boolean success) {
        if (!success) {
            recognitionResultList.clear();
            classifyCompleted = true;
        } else {
            resetStreakIfStepChanged(unique);
            recognitionResultList.add(true);
            if (needSuccessCount == recognitionResultList.size()) {
                // The next-step button is hidden so the step is not advanced by hand while the
                // success toast is shown.
                recordManager.hideAndDisableButtonOfNextStep();
                recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, "识别通过"));
                recordManager.showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        classifyCompleted = true;
                        initClassifierType();
                        recordManager.setCurrentLittlePhaseResultCode(1);
                        recordManager.setCurrentLittlePassedByMachine(0);
                        recordManager.executeNextStep(unique);
                    }
                });
                // Cleared right after the toast is scheduled, so a later pass starts a new streak
                // instead of counting a fourth.
                recognitionResultList.clear();
            } else {
                // Below three, the flag is set so the next frame can be classified.
                classifyCompleted = true;
            }
        }
    }

    /**
     * Same streak rule as dealWith3SecondEvent, but it only handles passes, and the image is saved
     * once, on the third pass, from the bitmap of that result.
     */
    private void dealIdCardFrontWith3SecondEvent(int unique, Bitmap bitmap, String fileName) {
        resetStreakIfStepChanged(unique);
        recognitionResultList.add(true);
        if (needSuccessCount == recognitionResultList.size()) {
            recordManager.hideAndDisableButtonOfNextStep();
            recordManager.saveBitmapToVideoDir(bitmap, fileName);
            recordManager.addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(recordManager.getCurrentLittlePhaseIdentityNum(), recordManager.getCurrentBigPhaseSequence() + 1, recordManager.getCurrentLittlePhaseSequence() + 1, 1, "识别通过"));
            recordManager.showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {

                @Override
                public void onViewDetachedFromWindow(View view) {
                    classifyCompleted = true;
                    CLog.e("证件识别成功 toast消失");
                    initClassifierType();
                    recordManager.setCurrentLittlePhaseResultCode(1);
                    recordManager.setCurrentLittlePassedByMachine(0);
                    recordManager.executeNextStep(unique);
                }
            });
            recognitionResultList.clear();
        } else {
            classifyCompleted = true;
        }
    }

    /**
     * The streak restarts when the identifier or the execute count changes. Example: two passes on
     * step 7, execute 1, followed by a pass after a retry with execute 2, clear the list, so the
     * count becomes 1. The Integer is unboxed against the int, so the comparison is by value.
     */
    private void resetStreakIfStepChanged(int unique) {
        int executeTimes = recordManager.getCurrentLittlePhaseExecuteTimes();
        if (streakIdentityNum == null || streakIdentityNum != unique || streakExecuteTimes != executeTimes) {
            recognitionResultList.clear();
            streakIdentityNum = unique;
            streakExecuteTimes = executeTimes;
        }
    }

    /**
     * Calls the helper with an empty type list; it runs after each machine pass and in initAll.
     */
    public void initClassifierType() {
        mnnHelperManager.setClassifierType();
    }

    public boolean isClassifyCompleted() {
        return classifyCompleted;
    }

    /**
     * The only way this class's flag becomes false.
     */
    public void setClassifyCompleted(boolean classifyCompleted) {
        this.classifyCompleted = classifyCompleted;
    }
}
