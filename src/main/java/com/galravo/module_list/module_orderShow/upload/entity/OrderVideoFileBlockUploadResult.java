/*
 * Holds the outcome of uploading one block of an order video. parseFields reads the "result"
 * string into videoPath only when code is 0. The order record id, video index and block index are
 * not parsed from the response, so the caller sets them through the chaining setters.
 */
package com.galravo.module_list.module_orderShow.upload.entity;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class OrderVideoFileBlockUploadResult extends BaseResult {
    private String orderRecordId;
    private long videoIndex;
    private int currentBlockIndex;
    private String videoPath;

    @Override
    protected void parseFields() throws JSONException {
        // When code is nonzero, videoPath keeps its previous value, which is null on a fresh
        // instance.
        if (code == 0){
            videoPath = json.getString("result");
        }
    }

    public int getCurrentBlockIndex() {
        return currentBlockIndex;
    }

    public String getOrderRecordId() {
        return orderRecordId;
    }

    public long getVideoIndex() {
        return videoIndex;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public OrderVideoFileBlockUploadResult setCurrentBlockIndex(int blockIndex) {
        this.currentBlockIndex = blockIndex;
        return this;
    }

    public OrderVideoFileBlockUploadResult setOrderRecordId(String orderRecordId) {
        this.orderRecordId = orderRecordId;
        return this;
    }

    public OrderVideoFileBlockUploadResult setVideoIndex(long videoIndex) {
        this.videoIndex = videoIndex;
        return this;
    }
}
