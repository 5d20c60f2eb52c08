// Stand-in for the Tencent TEduBoard whiteboard SDK (com.tencent.teduboard), which is not served
// on Maven Central. It keeps the board list in process and shows a plain View as the board.
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whiteboard: image files added as one board per image, turned with prevStep/nextStep (an image
 * board has one step, so a step moves to the neighbouring board). Board ids have the form
 * {@code <fileId>_<page>_#<roomId>}, page counted from 1. Callbacks run on the main thread.
 */
public class TEduBoardController {

    public static final String DEFAULT_FILE_ID = "#DEFAULT";

    public static class TEduBoardColor {
        public int red;
        public int green;
        public int blue;
        public int alpha;

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        public int toInt() {
            return Color.argb(alpha, red, green, blue);
        }
    }

    public static class TEduBoardInitParam {
        public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
        public float smoothLevel;
        public boolean drawEnable = true;
        public int toolType;
        public int contentFitMode;
    }

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    /** Result of a document transcoding (not offered by this stand-in). */
    public static class TEduBoardTranscodeFileResult {
        public String title;
        public String resolution;
        public String url;
        public int pages;
        public int status;
        public float progress;
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBWarning(int code, String msg);

        void onTEBInit();

        void onTEBHistroyDataSyncCompleted();

        void onTEBSyncData(String data);

        void onTEBUndoStatusChanged(boolean canUndo);

        void onTEBRedoStatusChanged(boolean canRedo);

        void onTEBImageStatusChanged(String boardId, String url, int status);

        void onTEBSetBackgroundImage(String url);

        void onTEBAddImageElement(String url);

        void onTEBAddElement(String id, String url);

        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        void onTEBAddBoard(List<String> boardIds, String fileId);

        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        void onTEBGotoBoard(String boardId, String fileId);

        void onTEBGotoStep(int currentStep, int totalStep);

        void onTEBRectSelected();

        void onTEBRefresh();

        void onTEBAddTranscodeFile(String fileId);

        void onTEBAddImagesFile(String fileId);

        void onTEBDeleteFile(String fileId);

        void onTEBSwitchFile(String fileId);

        void onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent);

        void onTEBFileUploadStatus(String path, int status, int errorCode, String errorMsg);

        void onTEBFileTranscodeProgress(String file, String errorCode, String errorMsg, TEduBoardTranscodeFileResult result);

        void onTEBH5FileStatusChanged(String fileId, int status);

        void onTEBH5PPTStatusChanged(int statusCode, String fileId, String describeMsg);

        void onTEBVideoStatusChanged(String fileId, int status, float progress, float duration);

        void onTEBAudioStatusChanged(String elementId, int status, float progress, float duration);

        void onTEBSnapshot(String path, int code, String msg);
    }

    private interface Event {
        void fire(TEduBoardCallback callback);
    }

    private static final class ImagesFile {
        final String fileId;
        final List<String> urls;
        final List<String> boardIds = new ArrayList<>();

        ImagesFile(String fileId, List<String> urls) {
            this.fileId = fileId;
            this.urls = urls;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TEduBoardCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<ImagesFile> files = new ArrayList<>();
    private final View renderView;
    private TEduBoardInitParam initParam;
    private int roomId;
    private boolean initialized;
    private int fileSeq;
    private ImagesFile currentFile;
    private int currentIndex;

    public TEduBoardController(Context context) {
        // A plain white View that draws nothing. The real controller shows the board, its images
        // and strokes in a web view.
        renderView = new View(context);
        renderView.setBackgroundColor(Color.WHITE);
    }

    public void addCallback(TEduBoardCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(TEduBoardCallback callback) {
        callbacks.remove(callback);
    }

    /** Reports onTEBInit, then onTEBHistroyDataSyncCompleted (there is no history to sync). */
    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        this.roomId = roomId;
        this.initParam = initParam == null ? new TEduBoardInitParam() : initParam;
        // Only userId is checked here. sdkAppId and userSig are never verified, whereas the real
        // SDK uses them to sign in to the whiteboard service.
        if (authParam == null || authParam.userId == null || authParam.userId.isEmpty()) {
            fire(c -> c.onTEBError(1, "auth param missing"));
            return;
        }
        initialized = true;
        fire(TEduBoardCallback::onTEBInit);
        fire(TEduBoardCallback::onTEBHistroyDataSyncCompleted);
    }

    public void uninit() {
        initialized = false;
        files.clear();
        currentFile = null;
        callbacks.clear();
    }

    public View getBoardRenderView() {
        return renderView;
    }

    public TEduBoardInitParam getInitParam() {
        return initParam;
    }

    /**
     * Adds one board per image URL and shows the first one. Returns the new file's id, or null
     * when the board is not initialised or the list is empty.
     */
    public String addImagesFile(List<String> urls) {
        if (!initialized || urls == null || urls.isEmpty()) {
            fire(c -> c.onTEBError(2, "addImagesFile: board not initialised or no image"));
            return null;
        }
        final ImagesFile file = new ImagesFile("TEB_IMGS_" + (++fileSeq), new ArrayList<>(urls));
        for (int i = 1; i <= urls.size(); i++) {
            file.boardIds.add(file.fileId + "_" + i + "_#" + roomId);
        }
        files.add(file);
        fire(c -> c.onTEBAddBoard(new ArrayList<>(file.boardIds), file.fileId));
        fire(c -> c.onTEBAddImagesFile(file.fileId));
        currentFile = file;
        gotoIndex(0);
        return file.fileId;
    }

    public void nextStep() {
        if (currentFile != null && currentIndex + 1 < currentFile.boardIds.size()) {
            gotoIndex(currentIndex + 1);
        }
    }

    public void prevStep() {
        if (currentFile != null && currentIndex > 0) {
            gotoIndex(currentIndex - 1);
        }
    }

    public String getCurrentBoard() {
        return currentFile == null ? null : currentFile.boardIds.get(currentIndex);
    }

    public String getCurrentFile() {
        return currentFile == null ? DEFAULT_FILE_ID : currentFile.fileId;
    }

    /** Deletes every added file and returns to the empty default board. */
    public void reset() {
        for (final ImagesFile file : files) {
            fire(c -> c.onTEBDeleteFile(file.fileId));
        }
        files.clear();
        currentFile = null;
        currentIndex = 0;
        renderView.setContentDescription(null);
    }

    private void gotoIndex(int index) {
        final ImagesFile file = currentFile;
        currentIndex = index;
        final String boardId = file.boardIds.get(index);
        // The image URL is only stored as the view's content description, and no image is loaded
        // or drawn. The real SDK displays the image on the board.
        renderView.setContentDescription(file.urls.get(index));
        fire(c -> c.onTEBGotoBoard(boardId, file.fileId));
        fire(c -> c.onTEBGotoStep(1, 1));
    }

    private void fire(final Event event) {
        mainHandler.post(() -> {
            for (TEduBoardCallback callback : callbacks) {
                event.fire(callback);
            }
        });
    }
}
