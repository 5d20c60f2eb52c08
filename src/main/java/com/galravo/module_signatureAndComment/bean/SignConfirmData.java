/*
 * Describes where one signature or transcription image is to be placed. The short constructor sets
 * the six final identity and offset fields. The long constructor chains to it and then adds the
 * optional size, source-width and comment-flag values. There are no setters, so nothing changes
 * after construction.
 */
package com.galravo.module_signatureAndComment.bean;

import java.io.Serializable;

/**
 * descriptions:一张签名或抄录图片在原文件中的位置：签字人证件号、原文件名、图片路径、页码(index)、
 * x/y 偏移、目标宽度、图片原始宽高、签署时的原图宽度(srcw)，以及是否为抄录图片。
 * 数值按服务端的写法保存为字符串，使用时再解析。
 */
public class SignConfirmData implements Serializable {
    private final String idCardNum;
    private final String fileName;
    private final String signOrCommentFilePath;
    private final int index;
    private final String xOffset;
    private final String yOffset;
    /**
     * These five fields are not final because the short constructor leaves them unset. That gives
     * width and srcw null, both bitmap sizes 0 and isComment false, so readers must handle those
     * defaults.
     */
    private String width;
    private int originBitmapWidth;
    private int originBitmapHeight;
    private String srcw;
    private boolean isComment;

    public SignConfirmData(String idCardNum, String fileName, String signOrCommentFilePath, int index,
                           String xOffset, String yOffset) {
        this.idCardNum = idCardNum;
        this.fileName = fileName;
        this.signOrCommentFilePath = signOrCommentFilePath;
        this.index = index;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public SignConfirmData(String idCardNum, String fileName, String signOrCommentFilePath, int index,
                           String xOffset, String yOffset, String width, int originBitmapWidth,
                           int originBitmapHeight, String srcw, boolean isComment) {
        // Chaining to the short constructor assigns the final fields in one place. Java requires
        // this() to be the first statement, so the optional fields are assigned after it.
        this(idCardNum, fileName, signOrCommentFilePath, index, xOffset, yOffset);
        this.width = width;
        this.originBitmapWidth = originBitmapWidth;
        this.originBitmapHeight = originBitmapHeight;
        this.srcw = srcw;
        this.isComment = isComment;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSignOrCommentFilePath() {
        return signOrCommentFilePath;
    }

    public int getIndex() {
        return index;
    }

    public String getXOffset() {
        return xOffset;
    }

    public String getYOffset() {
        return yOffset;
    }

    public String getWidth() {
        return width;
    }

    public int getOriginBitmapWidth() {
        return originBitmapWidth;
    }

    public int getOriginBitmapHeight() {
        return originBitmapHeight;
    }

    public String getSrcw() {
        return srcw;
    }

    public boolean isComment() {
        return isComment;
    }
}
