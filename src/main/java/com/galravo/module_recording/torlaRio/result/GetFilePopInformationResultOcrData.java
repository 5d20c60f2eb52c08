/*
 * Serializable pair of an image URL and an integer localOcrFlag, used for each document image in a
 * person record.
 */
package com.galravo.module_recording.torlaRio.result;

import java.io.Serializable;

public class GetFilePopInformationResultOcrData  implements Serializable {

    /**
     * The flag is a plain int that defaults to 0 when never set.
     */
    private int localOcrFlag;

    private String url;

    public int getLocalOcrFlag() {
        return localOcrFlag;
    }

    public void setLocalOcrFlag(int localOcrFlag) {
        this.localOcrFlag = localOcrFlag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
