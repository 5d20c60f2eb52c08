/*
 * Uploads a video in 3 MB blocks and resumes where an earlier attempt stopped. A caller gets an
 * instance from config, must call addListener before uploadVideo, and may call setTaskInterrupted
 * to cancel. uploadVideo cuts the source file into block files. Then uploadVideoFileBlock and
 * dealData take turns: one block is sent and its result returned directly, the block is recorded
 * as confirmed, and the next block follows until the last. Two stores keep progress: one holds the
 * confirmed block count, group and URL per order record id and video index, the other a percentage
 * under getKey. Every outcome reaches the listener as a message posted to CutVideoUploadHandler.
 */
package com.galravo.module_list.module_orderShow.upload.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.hutool.crypto.digest.DigestUtil;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.upload.entity.OrderVideoFileBlockUploadResult;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;
import com.galravo.module_list.module_orderShow.upload.listener.IBlockFileUploadListener;
import com.galravo.module_list.module_orderShow.upload.util.FileCutUtils;
import com.galravo.module_list.module_orderShow.upload.util.OssVideoStatusManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class CustomVideoUploadHelper extends BaseHelper {
    /**
     * The bean of the current upload; the same object is set with progress and URL and sent with
     * every listener message.
     */
    private VideoUploadInformationBean mVideoUploadBean;

    /**
     * Created in addListener; all listener callbacks go through it, so it must exist before
     * uploadVideo runs.
     */
    private CutVideoUploadHandler mCutVideoUploadHandler;

    /**
     * Holds the percentage shown to the user under getKey. The per-block count is kept separately
     * through OssVideoStatusManager.
     */
    private BaseVideoStatusManager ossVideoStatusManager;

    /**
     * Set by calculateBlockFileCountOfVideoFile; it is the divisor in the percentage sum.
     */
    private long videoFileSize;

    private static final int AVERAGE_BLOCK_SIZE = 3 * 1024 * 1024;

    private int totalBlockSize;

    /**
     * Identifies this video's block series to the server. It is stored so that a resumed attempt
     * sends the same value.
     */
    private String group;

    private String videoPath;

    /**
     * Listeners of block uploads still in flight, so that setTaskInterrupted can reach them. A
     * cancelled block's listener is left in the list.
     */
    private List<IBlockFileUploadListener> blockFileUploadListenerList = new ArrayList<>();

    /**
     * Block N sits at index N - 1, so the list must hold every block from 1, including ones
     * confirmed earlier.
     */
    private List<File> blockFileList = new ArrayList<>();

    private CustomVideoUploadHelper(Context context) {
        super(context);
        ossVideoStatusManager = BaseVideoStatusManager.config(context);
    }

    /**
     * Rounds the division up. A 10 MB file (10485760 bytes) gives 3 full blocks plus a 1 MB
     * remainder, so 4 blocks. Exactly 6 MB gives 2, and a zero-byte file gives 0.
     */
    private int calculateBlockFileCountOfVideoFile(File videoFile) {
        videoFileSize = StFileUtil.getInstance().getFileSize(videoFile);
        if ((videoFileSize % AVERAGE_BLOCK_SIZE) == 0L) {
            totalBlockSize = (int) (videoFileSize / AVERAGE_BLOCK_SIZE);
        } else {
            totalBlockSize = (int) (videoFileSize / AVERAGE_BLOCK_SIZE) + 1;
        }
        return totalBlockSize;
    }

    /**
     * Cuts blocks 1 to totalBlockSize. On the first null it reports failure and returns false;
     * blocks already cut stay in blockFileList.
     */
    private boolean cutVideoFileIntoBlockFile(File videoFile) {
        calculateBlockFileCountOfVideoFile(videoFile);
        for (int i = 1; i <= totalBlockSize; i++) {
            File blockFile = FileCutUtils.getZipBlockFile(i, videoFile, AVERAGE_BLOCK_SIZE);
            if (blockFile == null) {
                mCutVideoUploadHandler.obtainMessage(10, mVideoUploadBean).sendToTarget();
                return false;
            }
            blockFileList.add(blockFile);
        }
        return true;
    }

    private void cutVideoFileIntoBlockFileAndUpload(File file, String orderRecordId, long videoIndex) {
        // Failure is reported as message 10 rather than thrown, so the caller only learns of it
        // through the listener.
        if (!checkNetwork() || file == null) {
            mCutVideoUploadHandler.obtainMessage(10, mVideoUploadBean).sendToTarget();
            return;
        }

        // The start message is posted before any cutting or hashing, so the listener hears of it
        // even when a later step fails.
        mCutVideoUploadHandler.obtainMessage(12, mVideoUploadBean).sendToTarget();

        // The number of blocks confirmed by earlier attempts for this order and video, used to
        // decide where to resume.
        int savedBlockIndex = OssVideoStatusManager.config(context).getOrderVideoUploadedProgress(orderRecordId, videoIndex);

        totalBlockSize = calculateBlockFileCountOfVideoFile(file);

        CLog.f("savedBlockIndex = " + savedBlockIndex);
        CLog.f("totalBlockSize = " + totalBlockSize);

        // The stored count already covers every block. Nothing is cut or sent; the stored group
        // and URL are reused and success is posted at once.
        if (savedBlockIndex >= totalBlockSize) {
            CLog.f("视频此前已上传完成,等待调用submit接口");

            group = OssVideoStatusManager.config(context).getOrderVideoUploadedGroup(orderRecordId, videoIndex);
            videoPath = OssVideoStatusManager.config(context).getOrderVideoUploadedUrl(orderRecordId, videoIndex);

            // 全部分块都已经上传,进度直接设置99
            ossVideoStatusManager.setOrderVideoUploadedProgress(getKey(mVideoUploadBean), 99);

            mVideoUploadBean.setProgress(99)
                    .setVideoCutUploadUrl(videoPath);

            mCutVideoUploadHandler.obtainMessage(9, mVideoUploadBean).sendToTarget();

        } else {

            // All blocks are cut, even ones confirmed before, because uploadVideoFileBlock finds a
            // block by its number.
            if (cutVideoFileIntoBlockFile(file)) {
                if (TextUtils.isEmpty(OssVideoStatusManager.config(context).getOrderVideoUploadedGroup(orderRecordId, videoIndex))) {
                    // Only a new series gets a fresh group: a random UUID with its hyphens
                    // removed, 32 hex characters. It is saved at once so a later attempt reuses
                    // it.
                    group = UUID.randomUUID().toString().replace("-", "");
                    OssVideoStatusManager.config(context).setOrderVideoUploadedGroup(orderRecordId, videoIndex, group);
                } else {
                    group = OssVideoStatusManager.config(context).getOrderVideoUploadedGroup(orderRecordId, videoIndex);
                }

                CLog.f("视频文件/压缩包切成 " + totalBlockSize + " 块，group = " + group);

                uploadVideoFileBlock(orderRecordId, videoIndex);
            }

        }
    }

    private void uploadVideoFileBlock(final String orderRecordId,
                                      final long videoIndex) {

        // Resumes at the block after the last confirmed one. With 2 confirmed, block 3 is sent
        // from blockFileList index 2.
        final int blockIndex = OssVideoStatusManager.config(context).getOrderVideoUploadedProgress(orderRecordId, videoIndex) + 1;

        File blockFile = blockFileList.get(blockIndex - 1);

        // The hex SHA-256 of this block is sent in the same upload call as the block.
        String sha256 = DigestUtil.sha256Hex(blockFile);

        CLog.f("准备上传第 " + blockIndex + " 块;  fileHash:" + sha256);


        final IBlockFileUploadListener iBlockFileUploadListener = new IBlockFileUploadListener() {
            @Override
            public void onProgress(int progressValue, long currentSize) {

                // Example: a 10 MB file gives 4 blocks. With block 2 at 1 MB sent, (1 * 3 MB + 1
                // MB) * 100 / 10 MB = 40. The last block always reports 99 so that 100 is never
                // reported before the server confirms.
                // HttpUtils.uploadFileBlock reports the block's own percentage here; turned into bytes
                long sentBytes = blockFile.length() * currentSize / 100;
                int progress = blockIndex == totalBlockSize ?
                        99 : (int) (((blockIndex - 1) * (long) AVERAGE_BLOCK_SIZE + sentBytes) * 100 / videoFileSize);

                progress = Math.min(99, progress);

                mVideoUploadBean.setProgress(progress);

                ossVideoStatusManager.setOrderVideoUploadedProgress(getKey(mVideoUploadBean), progress);

                mCutVideoUploadHandler.obtainMessage(8, mVideoUploadBean).sendToTarget();
            }
        };
        // Copies the current cancel flag, and the list entry lets a later setTaskInterrupted reach
        // this listener while the block is in transit.
        iBlockFileUploadListener.setTaskInterrupted(taskInterrupted);
        blockFileUploadListenerList.add(iBlockFileUploadListener);

        OrderShowServiceImpl orderShowService = new OrderShowServiceImpl(context);
        // Returns only when the block's transfer has ended, so everything after it runs on this
        // same thread.
        OrderVideoFileBlockUploadResult videoFileBlockUploadResult = orderShowService.uploadVideoFileBlock(
                group, blockIndex, blockFileList.size(), orderRecordId, blockFile, sha256, iBlockFileUploadListener);

        // Checked before the result, so a cancel made during the transfer is reported as cancelled
        // even if the block got through.
        if (isTaskInterrupted()) {
            CLog.f("第 " + blockIndex + " 块上传取消");
            mCutVideoUploadHandler.obtainMessage(13).sendToTarget();

        } else {
            blockFileUploadListenerList.remove(iBlockFileUploadListener);

            if (videoFileBlockUploadResult == null) {
                CLog.f("第 " + blockIndex + " 块上传失败");

                // 此块失败，结束本次上传，已确认的分块下次续传
                mCutVideoUploadHandler.obtainMessage(10, mVideoUploadBean).sendToTarget();

            } else {
                // Tags the result with the block number and ids that dealData needs to store
                // progress and pick the next block.
                videoFileBlockUploadResult.setCurrentBlockIndex(blockIndex)
                        .setVideoIndex(videoIndex)
                        .setOrderRecordId(orderRecordId);
                dealData(videoFileBlockUploadResult);
            }
        }

    }

    /**
     * Code 0 confirms the block, 2909 posts a login timeout, and any other code posts cancel or
     * failure. A confirmed block's file is deleted and its number stored as the new confirmed
     * count before moving on.
     */
    private void dealData(OrderVideoFileBlockUploadResult videoFileBlockUploadResult) {
        int currentBlockIndex = videoFileBlockUploadResult.getCurrentBlockIndex();
        if (videoFileBlockUploadResult.getCode() == 0) {
            // 此块上传成功

            File blockFile = blockFileList.get(currentBlockIndex - 1);
            StFileUtil.getInstance().deleteFile(blockFile);

            CLog.f("第 " + currentBlockIndex + " 块上传成功");

            OssVideoStatusManager.config(context).setOrderVideoUploadedProgress(
                    videoFileBlockUploadResult.getOrderRecordId(),
                    videoFileBlockUploadResult.getVideoIndex(),
                    currentBlockIndex);

            // The URL is taken from memory, then storage, then this result, and stored the first
            // time the server supplies one. Later blocks do not overwrite it.
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = OssVideoStatusManager.config(context).getOrderVideoUploadedUrl(
                        videoFileBlockUploadResult.getOrderRecordId(),
                        videoFileBlockUploadResult.getVideoIndex());

                if (TextUtils.isEmpty(videoPath)) {
                    videoPath = TextUtils.isEmpty(videoFileBlockUploadResult.getVideoPath()) ? videoPath : videoFileBlockUploadResult.getVideoPath();

                    if (!TextUtils.isEmpty(videoPath)) {
                        OssVideoStatusManager.config(context).setOrderVideoUploadedUrl(videoFileBlockUploadResult.getOrderRecordId(),
                                videoFileBlockUploadResult.getVideoIndex(), videoPath);
                    }
                }
            }

            // The last block is confirmed. Progress stops at 99 and success is posted with the
            // URL.
            if (currentBlockIndex >= totalBlockSize) {
                // 全部分块都已经上传成功

                mVideoUploadBean.setProgress(99)
                        .setVideoCutUploadUrl(videoPath);

                // 全部分块都已经上传,进度直接设置99
                ossVideoStatusManager.setOrderVideoUploadedProgress(getKey(mVideoUploadBean), 99);

                mCutVideoUploadHandler.obtainMessage(9, mVideoUploadBean).sendToTarget();

            } else {
                // Sends the next block from inside this call, so one call stack carries the whole
                // chain of blocks of this attempt.
                uploadVideoFileBlock(videoFileBlockUploadResult.getOrderRecordId(), videoFileBlockUploadResult.getVideoIndex());
            }


        } else if (2909L == videoFileBlockUploadResult.getCode()) {
            // token过期

            mCutVideoUploadHandler.obtainMessage(11).sendToTarget();

        } else {
            if (isTaskInterrupted()) {
                CLog.f("第 " + currentBlockIndex + " 块上传取消");
                mCutVideoUploadHandler.obtainMessage(13).sendToTarget();

            } else {
                CLog.f("第 " + currentBlockIndex + " 块上传失败");

                // 此块上传失败，结束本次上传，已确认的分块下次续传
                mCutVideoUploadHandler.obtainMessage(10, mVideoUploadBean).sendToTarget();
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so listener
     * callbacks run on the thread that called this.
     */
    public CustomVideoUploadHelper addListener(BaseVideoUploadListener listener) {
        super.setListener(listener);
        mCutVideoUploadHandler = new CutVideoUploadHandler(context, listener);
        return this;
    }

    @Override
    public BaseHelper setTaskInterrupted(boolean taskInterrupted) {
        super.setTaskInterrupted(taskInterrupted);
        for (IBlockFileUploadListener blockFileUploadListener : blockFileUploadListenerList) {
            blockFileUploadListener.setTaskInterrupted(taskInterrupted);
        }
        return this;
    }

    public void uploadVideo(VideoUploadInformationBean videoUploadInformationBean) {
        mVideoUploadBean = videoUploadInformationBean;
        String orderRecordId = String.valueOf(mVideoUploadBean.getOrderRecordId());
        cutVideoFileIntoBlockFileAndUpload(mVideoUploadBean.getSrcFile(), orderRecordId, mVideoUploadBean.getVideoIndex());
    }

    /**
     * Each call builds a new helper with its own block list and state.
     */
    public static CustomVideoUploadHelper config(Context context) {
        return new CustomVideoUploadHelper(context);
    }

    private String getKey(VideoUploadInformationBean videoUploadBean) {
        // Example: order record id 42 and video index 1 give the key "42_1".
        String key = videoUploadBean.getOrderRecordId() + "_" + videoUploadBean.getVideoIndex();
        return key;
    }

    /**
     * Turns message codes into listener calls: 8 progress, 9 success, 10 failure, 11 login
     * timeout, 12 start, 13 cancel. Codes 11 and 13 carry no bean.
     */
    public static class CutVideoUploadHandler extends Handler {
        private final WeakReference<Context> reference;
        private final WeakReference<BaseVideoUploadListener> uploadListenerReference;

        public CutVideoUploadHandler(Context context, BaseVideoUploadListener listener) {
            reference = new WeakReference<>(context);
            uploadListenerReference = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the context or the listener has been collected, messages are dropped without a
            // callback.
            if (reference.get() == null || uploadListenerReference.get() == null) {
                return;
            }
            switch (msg.what) {
                case 8:
                    uploadListenerReference.get().onUploadProgress((VideoUploadInformationBean) msg.obj);
                    break;
                case 9:
                    uploadListenerReference.get().onUploadSuccess((VideoUploadInformationBean) msg.obj);
                    break;
                case 12:
                    uploadListenerReference.get().onUploadStart((VideoUploadInformationBean) msg.obj);
                    break;
                case 10:
                    uploadListenerReference.get().onUploadFailure((VideoUploadInformationBean) msg.obj);
                    break;
                case 11:
                    uploadListenerReference.get().onLoginTimeout();
                    break;
                case 13:
                    uploadListenerReference.get().onCancelSuccess();
                    break;
            }
        }
    }

}
