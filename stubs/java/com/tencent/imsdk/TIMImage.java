// Stand-in for the Tencent IM SDK (old TIM API, com.tencent.imsdk): the served build needs its
// native library even to build a message; this one keeps messages as plain Java data.
package com.tencent.imsdk;

/** One size variant of a sent image: its type, pixel size, byte size and download URL. */
public class TIMImage {
    private final TIMImageType type;
    private final long width;
    private final long height;
    private final long size;
    private final String url;

    public TIMImage(TIMImageType type, long width, long height, long size, String url) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.size = size;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
