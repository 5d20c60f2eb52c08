/*
 * Carries one order video through the upload flow. The caller fills in the order, source file and
 * timing data, and the upload helpers write progress, the OSS path, the error code and message,
 * and the interrupted flag back into the same object before passing it to listener callbacks. Most
 * setters return this so calls can be chained, while some return void. The class is Serializable
 * and also implements UploadInfo.
 */
package com.galravo.module_list.module_orderShow.upload.entity;

import com.galravo.module_base.entity.UploadInfo;
import com.galravo.module_base.entity.Video;

import java.io.File;
import java.io.Serializable;

/**
 * 视频收集相关信息实体
 */
public class VideoUploadInformationBean implements Serializable, UploadInfo {
    private String orderId;
    /**
     * Held as a long here, while the block upload result keeps it as a String. Together with
     * videoIndex it forms the status key "orderRecordId_videoIndex", for example "12_3", that
     * BaseUploadHelper.getKey builds.
     */
    private long orderRecordId;
    private long videoIndex;// 视频ID
    /**
     * The OSS helper stores 0 to 99 here and caps a finished transfer at 99. A value of 0 makes
     * the helper store a fresh OSS path for this video before uploading.
     */
    private int progress;// 进度
    private String videoCosUrl;// cos上传地址
    /**
     * Filled from the persisted OSS path under this video's key, either after a successful upload
     * or when an earlier success is found.
     */
    private String videoOssUrl;// oss 服务上传返回的地址

    private String customerName; // 客户姓名

    /**
     * Must be non-null before the OSS helper's batch upload, because getLastVideoKey reads its
     * videoIndex to find the target path.
     */
    private Video lastVideo;// 最后一个视频实体

    /**
     * The helper passes this file's absolute path to the resumable upload request, so it must be
     * set before uploading.
     */
    private File srcFile;// 视频源文件  或  视频源裁剪文件

    private int rciId;

    /**
     * On an OSS service failure this receives the HTTP status code, for example 403, and
     * errorMessage receives the exception message.
     */
    private long errorCode;// 错误码

    private String errorMessage;// 错误信息

    private String videoSize; //输出视频文件的大小

    private int duration; // 持续时间

    private boolean remoteVideo; // 是否是远端的视频

    /**
     * Set to true only on an OSS service exception. It is set back to false on client exceptions,
     * on each progress update and on success.
     */
    private boolean isInterrupted; // 是否已经失败

    private int aStartTime;

    private String videoCutUploadUrl;// 视频裁剪后上传地址

    private String outputVideoFilePath;

    private String screenRecordFilePath;

    private String audioFilePath;

    private int bStartTime;

    private long videoDuration;

    /**
     * Defaults to false until setNeedShowNotice changes it.
     */
    private boolean isNeedShowNotice = false;

    /**
     * Reads the same field as getaStartTime. The two getter spellings always return the same
     * value.
     */
    public int getAStartTime() {
        return aStartTime;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public int getBStartTime() {
        return bStartTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDuration() {
        return duration;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Video getLastVideo() {
        return lastVideo;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

    public String getOutputVideoFilePath() {
        return outputVideoFilePath;
    }

    public int getProgress() {
        return progress;
    }

    public int getRciId() {
        return rciId;
    }

    public String getScreenRecordFilePath() {
        return screenRecordFilePath;
    }

    public File getSrcFile() {
        return srcFile;
    }

    public String getVideoCosUrl() {
        return videoCosUrl;
    }

    public String getVideoCutUploadUrl() {
        return videoCutUploadUrl;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getVideoIndex() {
        return videoIndex;
    }

    public String getVideoOssUrl() {
        return videoOssUrl;
    }

    public String getVideoSize() {
        return videoSize;
    }

    /**
     * Lower-case alias of getAStartTime, backed by the same field.
     */
    public int getaStartTime() {
        return aStartTime;
    }

    public int getbStartTime() {
        return bStartTime;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public boolean isNeedShowNotice() {
        return isNeedShowNotice;
    }

    public boolean isRemoteVideo() {
        return remoteVideo;
    }

    /**
     * The chaining setter for aStartTime. setaStartTime writes the same field but returns nothing.
     */
    public VideoUploadInformationBean setAStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be used inside a setter chain.
     */
    public void setAudioFilePath(String audioSufFilePath) {
        this.audioFilePath = audioSufFilePath;
    }

    /**
     * The chaining form. setbStartTime writes the same field without returning this.
     */
    public VideoUploadInformationBean setBStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
        return this;
    }

    public VideoUploadInformationBean setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public VideoUploadInformationBean setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public VideoUploadInformationBean setErrorCode(long errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public VideoUploadInformationBean setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    /**
     * Returns this, so a caller can write setProgress(p).setInterrupted(false) in one chain.
     */
    public VideoUploadInformationBean setInterrupted(boolean interrupted) {
        isInterrupted = interrupted;
        return this;
    }

    public VideoUploadInformationBean setLastVideo(Video lastVideo) {
        this.lastVideo = lastVideo;
        return this;
    }

    public void setNeedShowNotice(boolean isNeedShowNotice) {
        this.isNeedShowNotice = isNeedShowNotice;
    }

    public VideoUploadInformationBean setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public VideoUploadInformationBean setOrderRecordId(long orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public void setOutputVideoFilePath(String outputVideoFilePath) {
        this.outputVideoFilePath = outputVideoFilePath;
    }

    public VideoUploadInformationBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public VideoUploadInformationBean setRciId(int rciId) {
        this.rciId = rciId;
        return this;
    }

    public VideoUploadInformationBean setRemoteVideo(boolean remoteVideo) {
        this.remoteVideo = remoteVideo;
        return this;
    }

    public void setScreenRecordFilePath(String screenRecordFilePath) {
        this.screenRecordFilePath = screenRecordFilePath;
    }

    public VideoUploadInformationBean setSrcFile(File srcFile) {
        this.srcFile = srcFile;
        return this;
    }

    public VideoUploadInformationBean setVideoCosUrl(String videoCosUrl) {
        this.videoCosUrl = videoCosUrl;
        return this;
    }

    public VideoUploadInformationBean setVideoCutUploadUrl(String videoCutUploadUrl) {
        this.videoCutUploadUrl = videoCutUploadUrl;
        return this;
    }

    public VideoUploadInformationBean setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
        return this;
    }

    public VideoUploadInformationBean setVideoIndex(long videoIndex) {
        this.videoIndex = videoIndex;
        return this;
    }

    public VideoUploadInformationBean setVideoOssUrl(String videoOssUrl) {
        this.videoOssUrl = videoOssUrl;
        return this;
    }

    public VideoUploadInformationBean setVideoSize(String videoSize) {
        this.videoSize = videoSize;
        return this;
    }

    /**
     * Void alias of setAStartTime on the same field.
     */
    public void setaStartTime(int aStartTime) {
        this.aStartTime = aStartTime;
    }

    /**
     * Void alias of setBStartTime on the same field.
     */
    public void setbStartTime(int bStartTime) {
        this.bStartTime = bStartTime;
    }
}
