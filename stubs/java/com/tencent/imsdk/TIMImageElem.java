// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

import java.util.ArrayList;

/**
 * An image element. Before sending it holds the local path; a received one holds its size
 * variants (original, thumbnail, large) in getImageList.
 */
public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    public void addImage(TIMImage image) {
        imageList.add(image);
    }
}
