/*
 * Builds and remembers JPEG file names for photos and screenshots taken during recording, keeping
 * one list or map per kind of picture. Regular captures get names from their identifying indices
 * or from a running count. Most lists skip a name already present, so a repeated capture returns
 * the same name, and the remove methods drop a list's newest entry so a retake can reuse its slot.
 * Failed recognition attempts of every kind share one rotating counter and one list capped at
 * three names. reset clears the capture records and resetFailureNameIndex clears the failure
 * records; neither touches the other's state.
 */
package com.galravo.module_recording.torlaRio.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录制视频文件名称缓存器
 */
public class FileNameCache {
    private final static String COMMON_PHOTO_PREFIX = "commonPhoto";                            // 通用拍照前缀
    private final static String AGENT_LICENSE_PHOTO_FRONT_PREFIX = "agentLicensePhotoFrontPhoto"; // 代理人证件前缀
    private final static String AGENT_LICENSE_PHOTO_BACK_PREFIX = "agentLicensePhotoBackPhoto";  // 代理人证件反面前缀
    public final static String ELEC_LICENSE_PHOTO_NAME_PREFIX = "elecLicensePhoto";             // 电子证件前缀
    private final static String ID_CARD_FRONT_PHOTO_NAME_PREFIX = "idCardFrontPhoto";           // 身份证正面拍摄前缀
    private final static String ID_CARD_BACK_PHOTO_NAME_PREFIX = "idCardBackPhoto";             // 身份证反面拍摄前缀
    private final static String FACE_PHOTO_PREFIX = "facePhoto";                                // 人脸拍摄前缀
    public final static String FILE_SHOW_SCREENSHOT_PREFIX = "fileShowScreenShotPhoto";         // 文件截屏拍摄前缀
    public final static String H5_FILE_POP_SCREENSHOT_PREFIX = "h5FilePopScreenShotPhoto";         // H5弹窗文件截屏
    public final static String SIGN_SHOW_SCREENSHOT_PREFIX = "signShowScreenShotPhoto";         // 文件签名
    private final static String CA_SIGNATURE_SHOW = "caOfSignaturePhoto";                       // CA签名
    private final static String CA_COMMENT_SHOW = "caOfCommentPhoto";                           // CA批注
    private final static String SUFFIX = ".jpg";                                                // 拍摄图片后缀
    private final static String PDF_FILE_SHOW = "pdfFile";                                      // PDF文件
    private final static String QRCODE_FILE_SHOW = "qrCode";                                    // 二维码
    private final static String UNDERLINE = "_";                                                // 下划线

    /**
     * Serves both as the modulus for recognizeFailureIndex and as the cap on
     * recognizePhotoFailureNameList, so failure suffixes cycle 0, 1, 2 and at most three names are
     * held.
     */
    private final int RECOGNIZE_FAILURE_LIST_SIZE = 3;          // 认证请求失败时保留上传的图片名称个数
    /**
     * Shared by every failure method whatever the photo kind, so a face failure followed by an ID
     * card failure uses suffixes 0 then 1.
     */
    private int recognizeFailureIndex = 0;

    private final List<String> commonPhotoNameList;                     // 用户普通拍摄图片名称
    private final List<String> idCardFrontPhotoNameList;                // 身份证正面拍摄图片名称
    private final List<String> idCardBackPhotoNameList;                 // 身份证背面拍摄图片名称
    private final List<String> agentLicenseFrontPhotoNameList;          // 代理人证件正面拍摄图片名称
    private final List<String> agentLicenseBackPhotoNameList;           // 代理人证件反面拍摄图片名称
    private List<String> elecLicensePhotoNameList;                      // 电子证件拍摄图片名称列表
    private final List<String> facePhotoNameList;                       // 人脸拍摄图片名称
    private final List<String> fileShowScreenShotPhotoNameList;         // 视频文件的截屏图片名称
    /**
     * Oldest-first window of the latest failure names; once it holds three entries, the failure
     * methods drop index 0 before adding.
     */
    private final List<String> recognizePhotoFailureNameList;           // 用户单次认证请求的图片名称
    private final Map<Integer, String> fileShowScreenShotPhotoNameMap;  // fileShowId 和图片名称对应关系
    private final Map<String, String>  signShowScreenShotPhotoNameMap;  // pageNo和fileId 和截屏图片名称对应关系
    private final Map<String, String>  h5FilePopScreenShotPhotoNameMap; // pageNo和fileId 和H5弹窗截屏图片名称对应关系
    private List<String> caOfSignaturePhotoNameList;                    // 用户 CA 签名的图片名称
    private List<String> caOfCommentPhotoNameList;                      // 保险条款页 CA 批注的图片名称

    public FileNameCache() {
        commonPhotoNameList = new ArrayList<>();
        idCardFrontPhotoNameList = new ArrayList<>();
        idCardBackPhotoNameList = new ArrayList<>();
        agentLicenseFrontPhotoNameList = new ArrayList<>();
        agentLicenseBackPhotoNameList = new ArrayList<>();
        elecLicensePhotoNameList = new ArrayList<>();
        facePhotoNameList = new ArrayList<>();
        fileShowScreenShotPhotoNameList = new ArrayList<>();
        recognizePhotoFailureNameList = new ArrayList<>();
        fileShowScreenShotPhotoNameMap = new HashMap<>();
        signShowScreenShotPhotoNameMap = new HashMap<>();
        h5FilePopScreenShotPhotoNameMap = new HashMap<>();
        caOfSignaturePhotoNameList = new ArrayList<>();
        caOfCommentPhotoNameList = new ArrayList<>();
    }

    /**
     * Returns the first stored name that contains userIndex_photoType_orderIndex, the middle of
     * the names putIdCardFrontPhotoNameInList builds, or null when none contains it.
     */
    public String getIdCardFrontPhotoNameInList(String photoType, int userIndex, int orderIndex) {
        for (int i = 0; i < idCardFrontPhotoNameList.size(); i++) {
            if (idCardFrontPhotoNameList.get(i).contains(userIndex + UNDERLINE + photoType + UNDERLINE + orderIndex)) {
                return idCardFrontPhotoNameList.get(i);
            }
        }
        return null;
    }

    public String putAgentLicenseBackPhotoFailureNameInList(boolean isAuth, boolean isUsable) {
        // Category in the name: 1 when recognition did not pass, 2 when it passed but the photo is
        // marked unusable, 0 otherwise.
        int authIdx;
        if (!isAuth) {
            authIdx = 1;
        } else {
            if (!isUsable) {
                authIdx = 2;
            } else {
                authIdx = 0;
            }
        }

        // Wraps before use so the suffix stays in 0..2. With the counter at 3 the name ends in
        // _0.jpg and the counter moves on to 1.
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = AGENT_LICENSE_PHOTO_BACK_PREFIX + UNDERLINE + authIdx + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        // Evicting the oldest first keeps the list at three or fewer; after a fourth failure it
        // holds the names of the second through fourth.
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(name);
        return name;
    }

    public String putAgentLicenseBackPhotoNameInList(int userIndex, int orderIndex) {
        // The same user and order indices always give the same name, and the contains check keeps
        // a retake from adding it twice; user 2, order 1 gives agentLicensePhotoBackPhoto_2_1.jpg.
        String name = AGENT_LICENSE_PHOTO_BACK_PREFIX + UNDERLINE + userIndex + UNDERLINE + orderIndex + SUFFIX;
        if (!agentLicenseBackPhotoNameList.contains(name)) {
            agentLicenseBackPhotoNameList.add(name);
        }
        return name;
    }

    public String putAgentLicenseFrontPhotoFailureNameInList(boolean isAuth, boolean isUsable) {
        int authIdx;
        if (!isAuth) {
            authIdx = 1;
        } else {
            if (!isUsable) {
                authIdx = 2;
            } else {
                authIdx = 0;
            }
        }
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = AGENT_LICENSE_PHOTO_FRONT_PREFIX + UNDERLINE + authIdx + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(name);
        return name;
    }

    public String putAgentLicenseFrontPhotoNameInList(int userIndex, int orderIndex) {
        String name = AGENT_LICENSE_PHOTO_FRONT_PREFIX + UNDERLINE + userIndex + UNDERLINE + orderIndex + SUFFIX;
        if (!agentLicenseFrontPhotoNameList.contains(name)) {
            agentLicenseFrontPhotoNameList.add(name);
        }
        return name;
    }

    public String putCaOfCommentPhotoNameInList() {
        // Numbered by the current list size, so successive calls give caOfCommentPhoto0.jpg,
        // caOfCommentPhoto1.jpg and so on until reset empties the list.
        String name = CA_COMMENT_SHOW + caOfCommentPhotoNameList.size() + SUFFIX;
        if (!caOfCommentPhotoNameList.contains(name)) {
            caOfCommentPhotoNameList.add(name);
        }
        return name;
    }

    public String putCaOfSignaturePhotoNameInList() {
        String name = CA_SIGNATURE_SHOW + caOfSignaturePhotoNameList.size() + SUFFIX;
        if (!caOfSignaturePhotoNameList.contains(name)) {
            caOfSignaturePhotoNameList.add(name);
        }
        return name;
    }

    public String putCommonPhotoNameInList() {
        // Numbered by list size with no duplicate check. Two puts give commonPhoto0.jpg and
        // commonPhoto1.jpg, removeCommonPhotoNameFromList drops the second, and the next put gives
        // commonPhoto1.jpg again.
        String name = COMMON_PHOTO_PREFIX + commonPhotoNameList.size() + SUFFIX;
        commonPhotoNameList.add(name);
        return name;
    }

    public String putElecLicensePhotoNameInList(int type, int userIndex, int orderIndex) {
        // Type, user and order indices all go into the name: type 3, user 0, order 1 gives
        // elecLicensePhoto_3_0_1.jpg.
        String name = ELEC_LICENSE_PHOTO_NAME_PREFIX + UNDERLINE + type + UNDERLINE + userIndex + UNDERLINE + orderIndex + SUFFIX;
        if (!elecLicensePhotoNameList.contains(name)) {
            elecLicensePhotoNameList.add(name);
        }
        return name;
    }

    public String putFacePhotoFailureNameInList(String photoType) {
        // Face failure names have no category segment, only photoType and the shared rotating
        // suffix.
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = FACE_PHOTO_PREFIX + UNDERLINE + photoType + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(name);
        return name;
    }

    public String putFacePhotoNameInList(String photoType, int userIndex, int orderIndex, int faceAction, int isAlbum) {
        // Each of the five arguments is a name segment, so the same action captured twice for the
        // same user and order yields one name and one list entry.
        String name = FACE_PHOTO_PREFIX + UNDERLINE + photoType + UNDERLINE + userIndex + UNDERLINE + orderIndex + UNDERLINE + faceAction + UNDERLINE + isAlbum + SUFFIX;
        if (!facePhotoNameList.contains(name)) {
            facePhotoNameList.add(name);
        }
        return name;
    }

    public String putFileShowPhotoFailureNameInList(int userIndex, int orderIndex, boolean isAuth, boolean isUsable) {
        int authIdx;

        if (!isAuth) {      // 认证失败
            authIdx = 1;
        } else {            // 认证成功
            if (!isUsable) {// 照片不可用
                authIdx = 2;
            } else {        // 照片可用
                authIdx = 0;
            }
        }

        // File-show failure names put userIndex and orderIndex before the category: user 1, order
        // 2, not recognised, counter 0 gives fileShowScreenShotPhoto_1_2_1_0.jpg.
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = FILE_SHOW_SCREENSHOT_PREFIX + UNDERLINE + userIndex + UNDERLINE + orderIndex + UNDERLINE + authIdx + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;

        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }

        recognizePhotoFailureNameList.add(name);

        return name;
    }

    public String putFileShowScreenShotPhotoNameInList(int pageNo, int totalNum, int fileType) {
        // The name is keyed by page, page total and file type rather than a counter, so
        // re-capturing a page keeps a single entry.
        String name = FILE_SHOW_SCREENSHOT_PREFIX + UNDERLINE + pageNo + UNDERLINE + totalNum + UNDERLINE + fileType + SUFFIX;
        if (!fileShowScreenShotPhotoNameList.contains(name)) {
            fileShowScreenShotPhotoNameList.add(name);
        }
        return name;
    }

    public void removeFileShowScreenShotPhotoNameFromList() {

    }

    public String putFileShowScreenShotPhotoNameInMap(int docId) {
        String name;
        // A new docId takes the next number from the map size, and later calls return that same
        // name: docIds 42, 7, 42 give fileShowScreenShotPhoto0.jpg, fileShowScreenShotPhoto1.jpg,
        // fileShowScreenShotPhoto0.jpg.
        if (fileShowScreenShotPhotoNameMap.containsKey(docId)) {
            name = fileShowScreenShotPhotoNameMap.get(docId);
        } else {
            name = FILE_SHOW_SCREENSHOT_PREFIX + fileShowScreenShotPhotoNameMap.size() + SUFFIX;
            fileShowScreenShotPhotoNameMap.put(docId, name);
        }
        return name;
    }

    public String putSignShowScreenShotPhotoNameInList(int pageNo, int fileId) {
        String name;
        // The key joins page and file id, so page 3 of file 15 is "3_15"; new keys are numbered by
        // map size, as in putFileShowScreenShotPhotoNameInMap.
        if (signShowScreenShotPhotoNameMap.containsKey(pageNo + UNDERLINE + fileId)) {//生成唯一的key值
            name = signShowScreenShotPhotoNameMap.get(pageNo + UNDERLINE + fileId);
        } else {
            name = SIGN_SHOW_SCREENSHOT_PREFIX + signShowScreenShotPhotoNameMap.size() + SUFFIX;
            signShowScreenShotPhotoNameMap.put(pageNo + UNDERLINE + fileId, name);
        }
        return name;
    }

    public String putH5FilePopScreenShotPhotoNameInList(int pageNo, int fileId) {
        String name;
        // Uses the same scheme as the sign screenshots but its own map, so H5 pop-up numbering
        // starts at 0 on its own.
        if (h5FilePopScreenShotPhotoNameMap.containsKey(pageNo + UNDERLINE + fileId)) {//生成唯一的key值
            name = h5FilePopScreenShotPhotoNameMap.get(pageNo + UNDERLINE + fileId);
        } else {
            name = H5_FILE_POP_SCREENSHOT_PREFIX + h5FilePopScreenShotPhotoNameMap.size() + SUFFIX;
            h5FilePopScreenShotPhotoNameMap.put(pageNo + UNDERLINE + fileId, name);
        }
        return name;
    }

    public String putIdCardBackPhotoFailureNameInList(String photoType, boolean isAuth, boolean isUsable) {
        int authIdx;
        if (!isAuth) {
            authIdx = 1;
        } else {
            if (!isUsable) {
                authIdx = 2;
            } else {
                authIdx = 0;
            }
        }
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = ID_CARD_BACK_PHOTO_NAME_PREFIX + UNDERLINE + photoType + UNDERLINE + authIdx + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(name);
        return name;
    }

    /**
     * Segment order here is userIndex then photoType, while the failure variant puts photoType
     * first and has no user segment.
     */
    public String putIdCardBackPhotoNameInList(int userIndex, String photoType, int orderIndex) {
        String name = ID_CARD_BACK_PHOTO_NAME_PREFIX + UNDERLINE + userIndex + UNDERLINE + photoType + UNDERLINE + orderIndex + SUFFIX;
        if (!idCardBackPhotoNameList.contains(name)) {
            idCardBackPhotoNameList.add(name);
        }
        return name;
    }

    public String putIdCardFrontPhotoFailureNameInList(String photoType, boolean isAuth, boolean isUsable) {
        int authIdx;
        if (!isAuth) {
            authIdx = 1;
        } else {
            if (!isUsable) {
                authIdx = 2;
            } else {
                authIdx = 0;
            }
        }
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        String name = ID_CARD_FRONT_PHOTO_NAME_PREFIX + UNDERLINE + photoType + UNDERLINE + authIdx + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(name);
        return name;
    }

    public String putIdCardFrontPhotoNameInList(String photoType, int userIndex, int orderIndex) {
        String name = ID_CARD_FRONT_PHOTO_NAME_PREFIX + UNDERLINE + userIndex + UNDERLINE + photoType + UNDERLINE + orderIndex + SUFFIX;
        if (!idCardFrontPhotoNameList.contains(name)) {
            idCardFrontPhotoNameList.add(name);
        }
        return name;
    }

    /**
     * Drops only the newest entry, undoing the latest put that added a name; a put whose name was
     * already present added nothing, yet this still removes the last entry.
     */
    public void removeAgentLicenseBackPhotoNameFromList() {
        if (!agentLicenseBackPhotoNameList.isEmpty()) {
            agentLicenseBackPhotoNameList.remove(agentLicenseBackPhotoNameList.size() - 1);
        }
    }

    public void removeAgentLicenseFrontPhotoNameFromList() {
        if (!agentLicenseFrontPhotoNameList.isEmpty()) {
            agentLicenseFrontPhotoNameList.remove(agentLicenseFrontPhotoNameList.size() - 1);
        }
    }

    public void removeCommonPhotoNameFromList() {
        if (!commonPhotoNameList.isEmpty()) {
            commonPhotoNameList.remove(commonPhotoNameList.size() - 1);
        }
    }

    public void removeFacePhotoNameFromList() {
        if (!facePhotoNameList.isEmpty()) {
            facePhotoNameList.remove(facePhotoNameList.size() - 1);
        }
    }

    public void removeIdCardBackPhotoNameFromList() {
        if (!idCardBackPhotoNameList.isEmpty()) {
            idCardBackPhotoNameList.remove(idCardBackPhotoNameList.size() - 1);
        }
    }

    public void removeIdCardFrontPhotoNameFromList() {
        if (!idCardFrontPhotoNameList.isEmpty()) {
            idCardFrontPhotoNameList.remove(idCardFrontPhotoNameList.size() - 1);
        }
    }

    /**
     * Clears only the capture records; recognizeFailureIndex and the failure list stay until
     * resetFailureNameIndex. Emptying the lists and maps restarts size-based numbering at 0.
     */
    public void reset() {
        commonPhotoNameList.clear();
        idCardFrontPhotoNameList.clear();
        idCardBackPhotoNameList.clear();
        agentLicenseFrontPhotoNameList.clear();
        agentLicenseBackPhotoNameList.clear();
        elecLicensePhotoNameList.clear();
        facePhotoNameList.clear();
        fileShowScreenShotPhotoNameList.clear();
        fileShowScreenShotPhotoNameMap.clear();
        signShowScreenShotPhotoNameMap.clear();
        h5FilePopScreenShotPhotoNameMap.clear();
        caOfSignaturePhotoNameList.clear();
        caOfCommentPhotoNameList.clear();
    }

    /**
     * Resetting the counter together with clearing the list means the next failure gets suffix 0
     * in an empty window.
     */
    public void resetFailureNameIndex() {
        recognizeFailureIndex = 0;
        recognizePhotoFailureNameList.clear();
    }

    public String getPdfFileShowName(int docId, int pageNo) {
        // Nothing is stored, and the name has an underscore before the suffix: docId 5, page 2
        // gives pdfFile_5_2_.jpg.
        return PDF_FILE_SHOW + UNDERLINE + docId + UNDERLINE + pageNo + UNDERLINE + SUFFIX;
    }

    public String getQrCodeFileShowName(int docId, int pageNo) {
        // Built the same way as the PDF name but with the qrCode prefix, and likewise not stored.
        return QRCODE_FILE_SHOW + UNDERLINE + docId + UNDERLINE + pageNo + UNDERLINE + SUFFIX;
    }

    public List<String> getRecognizePhotoFailureNameList() {
        // Returns the internal list itself, so callers see later rotations, and any change they
        // make alters the cache.
        return recognizePhotoFailureNameList;
    }
}
