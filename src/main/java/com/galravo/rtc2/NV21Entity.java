/*
 * Holds the per-resolution RenderScript resources for one NV21 conversion size. These are the byte
 * type and input allocation that receive raw NV21 data, and the RGBA type and output allocation
 * that the converter fills. Each setter returns this, so all four can be set in one chained call.
 */
package com.galravo.rtc2;

import android.renderscript.Allocation;
import android.renderscript.Type;

public class NV21Entity {

    private Type.Builder yuvType;
    private Type.Builder rgbaType;
    private Allocation in;
    private Allocation out;

    public Allocation getIn() {
        return in;
    }

    public Allocation getOut() {
        return out;
    }

    public Type.Builder getRgbaType() {
        return rgbaType;
    }

    public Type.Builder getYuvType() {
        return yuvType;
    }

    public NV21Entity setIn(Allocation in) {
        this.in = in;
        return this;
    }

    public NV21Entity setOut(Allocation out) {
        this.out = out;
        return this;
    }

    public NV21Entity setRgbaType(Type.Builder rgbaType) {
        this.rgbaType = rgbaType;
        return this;
    }

    public NV21Entity setYuvType(Type.Builder yuvType) {
        this.yuvType = yuvType;
        return this;
    }
}
