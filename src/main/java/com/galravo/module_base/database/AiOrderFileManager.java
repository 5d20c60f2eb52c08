/*
 * Maps a user's order data onto folders under the root that c(userId) returns. ai/<orderID> holds
 * the order's <orderID>.txt, one folder per video id (with json.txt, video.mp4 and a picture
 * folder), file and mp3 folders, and mp3.zip; card and config hold card files and config/image
 * pictures. The add*Dir helpers build each level by first calling the helper for its parent and
 * then mkdirs, so a null from any level comes back as null, and add*File methods create an empty
 * file only when it is missing. The write2* methods get their target through these add methods and
 * write JSON or text via StFileUtil, and queryAiOrder reads that JSON back, deleting video and
 * order folders it cannot use. Lookups such as queryAiOrderVideoFile only build a path and test
 * it, whereas the list queries go through add methods and so create missing folders; one shared
 * instance comes from a holder class and keeps no mutable state.
 */
package com.galravo.module_base.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单业务存储文件多级目录，子目录可以按照业务架构理实际情况下分 子目录
 */
public final class AiOrderFileManager extends BaseFileManager {
    /**
     * Folder names: card and config sit directly under the user root, ai holds one folder per
     * order, image sits under config, file and mp3 sit inside an order folder, and picture sits
     * inside a video folder.
     */
    private static final String DIR_CARD = "card";
    private static final String DIR_CONFIG = "config";
    private static final String DIR_IMAGE = "image";
    private static final String DIR_AI = "ai";
    private static final String DIR_FILE = "file";
    private static final String DIR_PIC = "picture";
    private static final String DIR_MP3 = "mp3";


    /**
     * video.mp4 is the name addAiOrderVideoFile creates and queryAiOrderVideoFile looks up inside
     * ai/<orderID>/<videoId>.
     */
    public static final String FILE_VIDEO = "video.mp4";
    public static final String FILE_VIDEO_SCREEN = "screen.mp4";
    public static final String FILE_AAC_SCREEN = "screen.aac";
    public static final String FILE_AAC_1_SCREEN = "screen1.aac";
    public static final String FILE_AAC_2_SCREEN = "screen2.aac";

    public static final String FILE_SIGN = "sign.png";
    /**
     * Each video folder's metadata file; queryAiOrder deletes any video folder where this file is
     * missing or does not describe a completed video.
     */
    private static final String FILE_JSON_TEXT = "json.txt";
    private static final String FILE_MP3_ZIP = "mp3.zip";


    private AiOrderFileManager() {
    }

    /**
     * INSTANCE is built when this holder class is first initialised, which happens on the first
     * getInstance call, and the JVM runs that initialisation once.
     */
    private static class SingleHolder {
        private static final AiOrderFileManager INSTANCE = new AiOrderFileManager();
    }

    public static synchronized AiOrderFileManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    /**
     * 添加sign文件到缓存目录
     *
     * @return 文件对象 或 null
     */
    @Nullable
    public File addSignFile() {
        // The sign file lives in the app's external cache rather than under a user root, so it
        // needs no userId.
        File dir = addCacheDir();
        if (dir == null) {
            return null;
        }
        File file = null;
        try {
            file = new File(dir, FILE_SIGN);
            // An existing sign.png is returned as is, keeping its contents; only a failed creation
            // or an IOException gives null.
            if (!file.exists() && !file.createNewFile()) {
                file = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        }
        return file;
    }

    /**
     * 删除订单业务目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return true -> 删除成功
     */
    public boolean deleteAiOrderDir(String userId, String orderID) {
        // With no root there is nothing on disk to remove, so the call reports success.
        File rootFile = c(userId);
        if (rootFile == null) {
            return true;
        }
        // The order path is only built here, not created, so a missing order folder is passed
        // straight to deleteDirectory.
        File file = new File(rootFile, DIR_AI + "/" + orderID);
        return StFileUtil.getInstance().deleteDirectory(file);
    }

    /**
     * 删除订单目录下除订单txt文件外的所有文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     */
    public void deleteAiOrderDirExceptAiOrderTxtFile(String userId, String orderID) {
        // addAiOrderDir creates ai/<orderID> if it is absent, so calling this for an unknown order
        // leaves an empty folder behind.
        File file = addAiOrderDir(userId, orderID);
        // list() is checked first because listFiles() returns null when the path cannot be read as
        // a directory; listing twice costs one extra disk read.
        if (file != null && file.list() != null) {
            File[] files = file.listFiles();
            for (File f : files) {
                // For order A1 only A1.txt survives; video folders, file, mp3 and mp3.zip all go
                // through deleteFolder. A later queryAiOrder then finds no videos and returns
                // null.
                if (!f.getName().equals(orderID + ".txt"))
                    StFileUtil.getInstance().deleteFolder(f.getAbsolutePath());
            }
        }
    }

    /**
     * 添加订单业务目录，如果添加被其他子目录冲突，请在该方法作相应处理
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    private File addAiOrderDir(String userId, String orderID) {
        // Three cases: a missing folder is made with mkdirs, an existing directory is reused, and
        // an ordinary file at that path makes mkdirs fail, so null is returned. Every other
        // add*Dir method follows this pattern.
        File aiDir = addAiDir(userId);
        File dir = null;
        if (aiDir == null) {
            return null;
        }
        File file = new File(aiDir, orderID);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加订单录像目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    private File addAiOrderVideoDir(String userId, String orderID, long videoId) {
        // Resolves ai/<orderID>/<videoId>, with the id written in decimal, so video 42 of order A1
        // becomes ai/A1/42.
        File dir = null;
        File aiDir = addAiOrderDir(userId, orderID);
        if (aiDir == null) {
            return null;
        }
        File file = new File(aiDir, String.valueOf(videoId));
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加订单录像目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    private File addAiVideoDir(String userId, String orderID, long videoId) {
        // Builds exactly the same folder as addAiOrderVideoDir; addFileInAiVideoDir is the only
        // caller shown.
        File dir = null;
        File aiDir = addAiOrderDir(userId, orderID);
        if (aiDir == null) {
            return null;
        }
        File file = new File(aiDir, String.valueOf(videoId));
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }


    /**
     * 添加订单录像下的图片目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    private File addAiOrderPicDir(String userId, String orderID, long videoId) {
        // Resolves ai/<orderID>/<videoId>/picture. It sits below a video folder, so queryAiOrder's
        // scan of the order folder never sees it directly.
        File dir = null;
        File videoDir = addAiOrderVideoDir(userId, orderID, videoId);
        if (videoDir == null) {
            return null;
        }
        File file = new File(videoDir, DIR_PIC);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加订单录像图片目录下的文件
     *
     * @param userId   业务用户id
     * @param orderID  业务订单id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addPicFileInAiOrderPicDir(String userId, String orderID, long videoId, String fileName) {
        File file = null;
        File dir = addAiOrderPicDir(userId, orderID, videoId);
        // fileName is checked here because new File(dir, null) throws NullPointerException, which
        // the IOException handler below would not catch.
        if (dir == null || fileName == null) {
            return null;
        }
        try {
            File tmp = new File(dir, fileName);
            // An existing file is returned untouched with its contents kept; createNewFile
            // returning false leaves the result null.
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            file = null;
        }
        return file;
    }


    /**
     * 添加订单文件目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    private File addAiOrderFileDir(String userId, String orderID) {
        // Resolves ai/<orderID>/file, which queryAiOrder skips by name when it collects video
        // folders.
        File dir = null;
        File aiOrderDir = addAiOrderDir(userId, orderID);
        if (aiOrderDir == null) {
            return null;
        }
        File file = new File(aiOrderDir, DIR_FILE);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加当前订单文件目录下的文件
     *
     * @param userId   业务用户id
     * @param orderID  业务订单id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addFileInAiOrderFileDir(String userId, String orderID, String fileName) {
        File file = null;
        File dir = addAiOrderFileDir(userId, orderID);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, fileName);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            file = null;
        }
        return file;
    }

    /**
     * 添加当前订单录像目录下的文件
     *
     * @param userId   业务用户id
     * @param orderID  业务订单id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addFileInAiVideoDir(String userId, String orderID, long videoId, String fileName) {
        File file = null;
        File dir = addAiVideoDir(userId, orderID, videoId);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, fileName);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            // file is still null when createNewFile throws, so the caller gets null here just as
            // in the other add methods.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 添加订单录像的json文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addAiOrderVideoTxtFile(String userId, String orderID, long videoId) {
        // This json.txt is the target of write2AiOrderVideoTxtFile and the file queryAiOrder
        // parses to decide whether the video is kept.
        File file = null;
        File dir = addAiOrderVideoDir(userId, orderID, videoId);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, FILE_JSON_TEXT);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            file = null;
        }
        return file;
    }

    /**
     * 添加订单录像的视频文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addAiOrderVideoFile(String userId, String orderID, long videoId) {
        File file = null;
        File dir = addAiOrderVideoDir(userId, orderID, videoId);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, FILE_VIDEO);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            file = null;
        }
        return file;
    }

    /**
     * 查询订单数据及其已完成的录像，清理无效的录像目录和文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 订单对象 或 null
     */
    @Nullable
    public Order queryAiOrder(String userId, String orderID) {
        // The returned Order carries only the completed videos found on disk; a null result can
        // mean no root, no folder, an unreadable order file or no completed video.
        Order order = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return order;
        }
        // The path is only built, not created, so querying never makes an order folder appear.
        File orderDir = new File(rootFile, DIR_AI + "/" + orderID);
        // A missing or empty order folder returns null without any cleanup.
        if (orderDir.exists() && orderDir.isDirectory() && orderDir.list() != null && orderDir.list().length > 0) {
            // The order file is named after its folder, for example ai/A1/A1.txt, which is why
            // addAiOrderTxtFile uses orderID + ".txt".
            File orderFile = new File(orderDir, orderDir.getName() + ".txt");
            if (orderFile.exists() && orderFile.isFile()) {
                String json = StFileUtil.getInstance().getJsonStringFromFile(orderFile);
                order = Order.json2Order(json);
                if (order != null) {
                    List<Video> videoList = new ArrayList<>();
                    File[] videoDirs = orderDir.listFiles();
                    // Example for ai/A1 holding A1.txt, 7/json.txt marked completed, 8/ with no
                    // json.txt, mp3/ and notes.log: video 7 is kept, folder 8 and notes.log are
                    // deleted, and mp3 is skipped by name.
                    for (File videoDir : videoDirs) {
                        if (videoDir.isDirectory()) {
                            if (!DIR_MP3.equals(videoDir.getName()) && !DIR_FILE.equals(videoDir.getName())) {
                                File videoFile = new File(videoDir, FILE_JSON_TEXT);
                                if (videoFile.exists() && videoFile.isFile()) {
                                    json = StFileUtil.getInstance().getJsonStringFromFile(videoFile);
                                    Video video = Video.json2Video(json);
                                    // A video that parses but is not yet completed is treated like
                                    // an unreadable one, so its whole folder, recording included,
                                    // is removed.
                                    if (video != null && video.isVideoCompleted()) {
                                        videoList.add(video);
                                    } else {
                                        StFileUtil.getInstance().deleteDirectory(videoDir);
                                    }
                                } else {
                                    StFileUtil.getInstance().deleteDirectory(videoDir);
                                }
                            }

                        } else if (videoDir.isFile()) {
                            // Loose files other than the order's own txt and any .zip (such as
                            // mp3.zip from addMp3ZipFile) are deleted.
                            if (!(orderDir.getName() + ".txt").equals(videoDir.getName())
                                    && !videoDir.getName().endsWith(".zip")) {
                                StFileUtil.getInstance().deleteFile(videoDir);
                            }
                        }
                    }
                    // With no completed video the method returns null but leaves the folder in
                    // place; queryAiOrderList deletes such folders.
                    if (!videoList.isEmpty()) {
                        order = order.setVideoList(videoList);
                    } else {
                        order = null;
                    }
                } else {
                    // An order file that does not parse makes the whole order folder, videos
                    // included, be deleted.
                    StFileUtil.getInstance().deleteDirectory(orderDir);
                }
            } else {
                // A non-empty folder without its order txt file is removed entirely.
                StFileUtil.getInstance().deleteDirectory(orderDir);
            }
        }
        return order;
    }

    /**
     * Calling this creates the ai folder if it is missing, so an empty list also results for a
     * user with no orders yet.
     */
    public List<Order> queryAiOrderList(String userId) {
        List<Order> orderList = new ArrayList<>();
        File aiDir = addAiDir(userId);
        if (aiDir == null) {
            return orderList;
        }
        if (aiDir.list() != null) {
            File[] files = aiDir.listFiles();
            for (File file : files) {
                // Every entry, whether a folder or a plain file, is taken as an order id; anything
                // for which queryAiOrder returns null is handed to deleteDirectory, so orders
                // without a completed video are removed here.
                String orderId = file.getName();
                Order order = queryAiOrder(userId, orderId);
                if (order != null) {
                    orderList.add(order);
                } else {
                    StFileUtil.getInstance().deleteDirectory(file);
                }
            }
        }

        return orderList;
    }

    @Nullable
    public File queryAiOrderVideoTxtFile(String userId, String orderID, long videoId) {
        File file = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return file;
        }
        // Built as ai/<orderID>/<videoId>/json.txt without creating anything; null unless an
        // ordinary file exists there.
        File tmpFile = new File(rootFile, DIR_AI + "/" + orderID + "/" + videoId + "/" + FILE_JSON_TEXT);
        if (tmpFile.exists() && tmpFile.isFile()) {
            file = tmpFile;
        }

        return file;
    }

    @Nullable
    public File queryAiOrderVideoFile(String userId, String orderID, long videoId) {
        File file = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return file;
        }
        // Same lookup as above for video.mp4 in the video folder.
        File tmpFile = new File(rootFile, DIR_AI + "/" + orderID + "/" + videoId + "/" + FILE_VIDEO);
        if (tmpFile.exists() && tmpFile.isFile()) {
            file = tmpFile;
        }

        return file;
    }

    /**
     * 查找录像目录下的图片目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @param videoID 录像id
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryAiOrderPicDir(String userId, String orderID, long videoID) {
        File file = null;
        File aiDir = c(userId);
        if (aiDir == null) {
            return file;
        }

        // Returns the picture folder only if it already exists as a directory; use
        // addPicFileInAiOrderPicDir to create it.
        File picDir = new File(aiDir, DIR_AI + "/" + orderID + "/" + videoID + "/" + DIR_PIC);
        if (picDir.exists() && picDir.isDirectory()) {
            file = picDir;
        }

        return file;
    }

    /**
     * 查找录像目录下指定文件
     *
     * @param userId   业务用户id
     * @param orderID  业务订单id
     * @param videoID  录像id
     * @param fileName 查询的文件名，包括扩展名
     * @return 文件对象 或 null
     */
    @Nullable
    public File queryAiOrderScreenFile(String userId, String orderID, long videoID, String fileName) {
        File file = null;
        File aiDir = c(userId);
        if (aiDir == null) {
            return file;
        }

        String separator = File.separator;
        // fileName is resolved directly inside the video folder, for example FILE_VIDEO_SCREEN
        // gives ai/<orderID>/<videoId>/screen.mp4. File.separator is '/' on Android, matching the
        // other paths.
        File videoDir = new File(aiDir, DIR_AI + separator + orderID + separator + videoID + separator + fileName);
        if (videoDir.exists() && videoDir.isFile()) {
            file = videoDir;
        }

        return file;
    }

    /**
     * 订单mp3压缩包
     *
     * @param userId 业务用户id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addMp3ZipFile(String userId, String orderID) {
        // mp3.zip sits at order level beside <orderID>.txt, where queryAiOrder keeps .zip files
        // instead of deleting them.
        File file = null;
        File dir = addAiOrderDir(userId, orderID);
        if (dir == null) {
            return file;
        }
        try {
            File tmp = new File(dir, FILE_MP3_ZIP);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
        }
        return file;
    }


    /**
     * 订单mp3业务目录
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addMp3Dir(String userId, String orderID) {
        // Resolves the same ai/<orderID>/mp3 folder that addMp3File writes into and deleteMp3Dir
        // removes.
        File aiDir = addAiOrderDir(userId, orderID);
        if (aiDir == null) {
            return null;
        }
        File dir = null;
        File file = new File(aiDir, DIR_MP3);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 创建mp3
     *
     * @param userId 业务用户id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addMp3File(String userId, String orderID, String mp3Name) {
        File file = null;
        // orderID + "/mp3" is passed as the order id, so addAiOrderDir's mkdirs creates
        // ai/<orderID>/mp3 in one step; order A1 and name intro give ai/A1/mp3/intro.mp3.
        File dir = addAiOrderDir(userId, orderID + "/" + DIR_MP3);
        if (dir == null) {
            return file;
        }
        try {
            File tmp = new File(dir, mp3Name + ".mp3");
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 根据mp3Name 获取mp3
     *
     * @param userId 业务用户id
     * @return 文件路径 或 null
     */
    @Nullable
    public String getMp3FilePath(String userId, String orderID, String mp3Name) {
        String ret = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return ret;
        }

        // The name is expected without extension, as addMp3File appends ".mp3"; the result is an
        // absolute path string, or null if no such file exists.
        File orderDir = new File(rootFile, DIR_AI + "/" + orderID + "/" + DIR_MP3 + "/" + mp3Name + ".mp3");
        if (orderDir.exists() && orderDir.isFile()) {
            ret = orderDir.getAbsolutePath();
        }

        return ret;
    }

    /**
     * 删除card目录下指定订单目录及目录下所有文件
     *
     * @param userId  业务用户id
     * @param orderId 业务订单id
     * @return true -> 删除成功
     */
    public boolean deleteOrderDirInCardDir(String userId, String orderId) {
        // Card folders are separate from the ai tree, so this leaves ai/<orderId> untouched; a
        // missing root reports success.
        File rootFile = c(userId);
        if (rootFile == null) {
            return true;
        }
        File dir = new File(rootFile, DIR_CARD + "/" + orderId);
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 删除配置目录下指定文件夹
     *
     * @param userId    业务用户id
     * @param directory 目录
     * @return true -> 删除成功
     */
    public boolean delDirFromConfigDir(String userId, String directory) {
        File rootFile = c(userId);
        if (rootFile == null) {
            return true;
        }
        // Produces config/<directory>; passing "image" would remove every picture and txt file
        // made by addImageInConfigDir and addImageTxtFile.
        File dir = new File(rootFile, String.format("%s/%s", DIR_CONFIG, directory));
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 删除订单下指定mp3目录及目录下所有文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return true -> 删除成功
     */
    public boolean deleteMp3Dir(String userId, String orderID) {
        File rootFile = c(userId);
        if (rootFile == null) {
            return true;
        }
        // Removes only the order's mp3 folder; mp3.zip and the order txt file stay.
        File dir = new File(rootFile, DIR_AI + "/" + orderID + "/" + DIR_MP3);
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 添加card目录下指定订单的目录
     *
     * @param userId  业务用户id
     * @param orderId 业务订单id
     * @return 目录文件对象
     */
    @Nullable
    private File addOrderDirInCardDir(String userId, String orderId) {
        // Resolves card/<orderId>, creating card and the order folder as needed.
        File dir = null;
        File cardDir = addCardDir(userId);
        if (cardDir == null) {
            return null;
        }
        File file = new File(cardDir, orderId);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }


    /**
     * 添加card目录下指定订单目录中的文件
     *
     * @param userId   业务用户id
     * @param orderId  业务订单id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addFileInOrderRootDir(String userId, String orderId, String fileName) {
        // Creates or reuses card/<orderId>/<fileName>; addFileInOrderCardDir below resolves the
        // same path.
        File file = null;
        File dir = addOrderDirInCardDir(userId, orderId);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, fileName);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 添加card目录下指定订单目录中的文件
     *
     * @param userId   业务用户id
     * @param orderId  业务订单id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addFileInOrderCardDir(String userId, String orderId, String fileName) {
        File file = null;
        File dir = addOrderDirInCardDir(userId, orderId);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, fileName);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 查找card目录下指定订单目录中的非空文件列表
     *
     * @param userId  业务用户id
     * @param orderId 业务订单id
     * @return 文件列表 或 null
     */
    @Nullable
    public List<File> queryCardListInOrderCardDir(String userId, String orderId) {
        // The order's card folder is created if missing, so a new order yields an empty list; null
        // comes back only when a folder cannot be made.
        List<File> cardList = null;
        File dir = addOrderDirInCardDir(userId, orderId);
        if (dir == null) {
            return null;
        }
        File[] files = dir.listFiles();
        cardList = new ArrayList<>();
        for (File file : files) {
            // Files created by the add methods start at zero bytes, so this size check excludes
            // placeholders that were never written to.
            if (StFileUtil.getInstance().getFileSize(file) > 0) {
                cardList.add(file);
            }
        }
        return cardList;
    }

    /**
     * 添加业务员文件到card目录下
     *
     * @param userId   业务用户id
     * @param fileName 文件名 , 包含扩展后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addSalesmanFileInCardDir(String userId, String fileName) {
        // The file goes straight into the card folder, beside the per-order folders made by
        // addOrderDirInCardDir.
        File file = null;
        File dir = addCardDir(userId);
        if (dir == null) {
            return null;
        }
        File tmp = null;
        try {
            tmp = new File(dir, fileName);
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 查找card目录下的非空文件列表
     *
     * @param userId 业务用户id
     * @return 文件列表 或 null
     */
    @Nullable
    public List<File> querySalesmanCardListInCardDir(String userId) {
        List<File> cardList = null;
        File dir = addCardDir(userId);
        if (dir == null) {
            return null;
        }
        // The card folder's direct children include the per-order folders, so whether they appear
        // depends on what getFileSize reports for a directory.
        File[] files = dir.listFiles();
        cardList = new ArrayList<>();
        for (File file : files) {
            if (StFileUtil.getInstance().getFileSize(file) > 0) {
                cardList.add(file);
            }
        }
        return cardList;
    }

    @Nullable
    public File addAiDir(String userId) {
        // Public root of the ai tree; every order-level helper starts from this folder.
        File dir = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return null;
        }
        File file = new File(rootFile, DIR_AI);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 查找指定文件目录下文件信息列表 (一对多关系的文件)
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件列表
     */
    @NonNull
    public List<File> queryFileListInAiOrderFileDir(String userId, String orderID) {
        // Unlike the card queries this never returns null: a missing folder or a failed listing
        // both give an empty list.
        List<File> cardList = new ArrayList<>();
        File dir = addAiOrderFileDir(userId, orderID);
        if (dir == null) {
            return cardList;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (StFileUtil.getInstance().getFileSize(file) > 0) {
                    cardList.add(file);
                }
            }
        }

        return cardList;
    }


    /**
     * 添加配置目录下指定目录
     *
     * @param userId    业务用户id
     * @param directory 目录
     * @return 目录文件对象
     */
    @Nullable
    private File addDirInConfigDir(String userId, String directory) {
        // Resolves config/<directory> below addConfigDir, for example config/image for the picture
        // methods.
        File dir = null;
        File cardDir = addConfigDir(userId);
        if (cardDir == null) {
            return null;
        }
        File file = new File(cardDir, directory);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加配置文件保存的子级目录
     *
     * @param userId 业务用户id
     * @return 目录文件对象
     */
    @Nullable
    private File addConfigDir(String userId) {
        File dir = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return null;
        }
        File file = new File(rootFile, DIR_CONFIG);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 添加配置目录下指定png图片文件
     *
     * @param userId    业务用户id
     * @param imageName 文件名，不含后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addImageInConfigDir(String userId, String imageName) {
        // The name gets ".png" appended, so "logo" becomes config/image/logo.png, the same path
        // queryImageFromConfigDir checks.
        File file = null;
        File dir = addDirInConfigDir(userId, DIR_IMAGE);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, String.format("%s.png", imageName));
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 添加配置目录下指定txt文件
     *
     * @param userId    业务用户id
     * @param imageName 文件名，不含后缀
     * @return 文件对象 或 null
     */
    @Nullable
    public File addImageTxtFile(String userId, String imageName) {
        // The txt file sits beside the png of the same name in config/image, and
        // write2ImageTxtFile fills it.
        File file = null;
        File dir = addDirInConfigDir(userId, DIR_IMAGE);
        if (dir == null) {
            return null;
        }
        try {
            File tmp = new File(dir, String.format("%s.txt", imageName));
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
        }
        return file;
    }


    /**
     * 添加缓存目录文件
     *
     * @return 文件对象 或 null
     */
    @Nullable
    private File addCacheDir() {
        // Returns null when StFileUtil reports no SD storage; getExternalCacheDir can itself also
        // return null when shared storage is unavailable.
        if (!StFileUtil.getInstance().isSdAvailable()) {
            return null;
        }
        return MainApplication.getInstance().getExternalCacheDir();
    }

    /**
     * 添加card文件存储目录
     *
     * @param userId 业务用户id
     * @return 目录文件对象
     */
    @Nullable
    private File addCardDir(String userId) {
        // Resolves the user's card folder, creating it if missing; card files and per-order card
        // folders all hang from it.
        File dir = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return null;
        }
        File file = new File(rootFile, DIR_CARD);
        if (!file.exists()) {
            if (file.mkdirs()) {
                dir = file;
            }
        } else if (file.isDirectory()) {
            dir = file;
        } else {
            if (file.mkdirs()) {
                dir = file;
            }
        }
        return dir;
    }

    /**
     * 保存订单数据
     *
     * @param userId  业务用户id
     * @param order   业务订单实体类
     * @param orderId 业务订单id
     */
    public void write2AiOrderTxtFile(String userId, String orderId, Order order) {
        // The file is named from orderId, not from the Order object, and queryAiOrder looks it up
        // by folder name, so both must match. If the folder cannot be made, nothing is written and
        // no error is reported.
        File orderFile = addAiOrderTxtFile(userId, orderId);
        if (orderFile != null) {
            String json = Order.order2Json(order);
            StFileUtil.getInstance().writeJsonString2File(orderFile, json);
        }
    }

    /**
     * 保存录像数据
     *
     * @param userId  业务用户id
     * @param orderId 业务订单id
     */
    public void write2AiOrderVideoTxtFile(String userId, String orderId, long videoId, Video video) {
        // queryAiOrder keeps a video only if this JSON describes a completed video, so saving an
        // unfinished Video means the next query deletes that video's folder.
        File orderFile = addAiOrderVideoTxtFile(userId, orderId, videoId);
        if (orderFile != null) {
            String json = Video.video2Json(video);
            StFileUtil.getInstance().writeJsonString2File(orderFile, json);
        }
    }

    /**
     * 添加订单txt文件
     *
     * @param userId  业务用户id
     * @param orderID 业务订单id
     * @return 文件对象 或 null
     */
    @Nullable
    public File addAiOrderTxtFile(String userId, String orderID) {
        File file = null;
        File dir = addAiOrderDir(userId, orderID);
        if (dir == null) {
            return file;
        }
        try {
            // The name must equal the folder name: queryAiOrder reads <folder>.txt and
            // deleteAiOrderDirExceptAiOrderTxtFile spares exactly this file.
            File tmp = new File(dir, orderID + ".txt");
            if (tmp.exists() || tmp.createNewFile()) {
                file = tmp;
            }
        } catch (IOException e) {
        }
        return file;
    }


    /**
     * 保存图片存储数据
     *
     * @param userId  业务用户id
     * @param imageId 图片id
     * @param imgStr  图片数据
     */
    public void write2ImageTxtFile(String userId, String imageId, String imgStr) {
        // The string is written as plain content rather than serialised JSON, into
        // config/image/<imageId>.txt.
        File orderFile = addImageTxtFile(userId, imageId);
        if (orderFile != null) {
            StFileUtil.getInstance().writeContent2File(orderFile, imgStr);
        }
    }

    /**
     * 读取图片存储数据
     *
     * @param userId  业务用户id
     * @param imageId 业务id
     */
    public File queryImageFromConfigDir(String userId, String imageId) {
        File file = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return file;
        }
        // Only checks config/image/<imageId>.png; nothing is created when it is absent.
        File imageFile = new File(rootFile, String.format("%s/%s/%s.png", DIR_CONFIG, DIR_IMAGE, imageId));
        if (imageFile.exists() && imageFile.isFile()) {
            file = imageFile;
        }
        return file;
    }

    /**
     * 读取图片存储数据
     *
     * @param userId  业务用户id
     * @param imageId 业务id
     */
    public File queryImageTxtFile(String userId, String imageId) {
        File file = null;
        File rootFile = c(userId);
        if (rootFile == null) {
            return file;
        }
        // Matching lookup for the txt file that write2ImageTxtFile produces, returning null when
        // it is absent.
        File imageFile = new File(rootFile, String.format("%s/%s/%s.txt", DIR_CONFIG, DIR_IMAGE, imageId));
        if (imageFile.exists() && imageFile.isFile()) {
            file = imageFile;
        }
        return file;
    }

}
