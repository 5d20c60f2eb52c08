/*
 * Converts NV21 or I420 frames into ARGB_8888 bitmaps with the RenderScript YUV-to-RGB intrinsic,
 * and I420 input is first reordered into NV21 and sent down the same path. The RenderScript
 * context and intrinsic are created lazily on the first conversion. Allocations are cached per
 * width and height in NV21Entity objects, so later frames of a known size only copy data in and
 * read the result out.
 */
package com.galravo.rtc2;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import java.util.HashMap;
import java.util.Map;

/**
 * nv21格式，转bitmap，
 */
public class NV21ToBitmap {

    private Context mContext;
    private RenderScript renderScript;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    /**
     * Keyed by "width-height", for example "640-480"; entries are only added, never removed.
     */
    private Map<String, NV21Entity> entityMap;
    private NV21Entity nv21Entity;

    private int width;
    private int height;

    public NV21ToBitmap(Context context) {
        mContext = context;
    }

    /**
     * Reorders I420 (Y, U, V planes) into NV21 (Y plane, then interleaved V/U). The output is
     * at least 4147200 bytes, and larger when the width and height need more.
     */
    private byte[] I420ToNV21(byte[] I420, int width, int height) {
        // 输出缓冲区，至少为固定大小
        byte[] NV21 = new byte[Math.max(4147200, width * height * 3 / 2)];
        int i, j;
        int Y = width * height;
        // In I420 the U plane starts at Y and the V plane at Y * 5 / 4; for a 4x2 frame Y = 8, so
        // U is bytes 8-9 and V is bytes 10-11.
        int U = Y * 5 / 4;

        // Y
        System.arraycopy(I420, 0, NV21, 0, Y);
        // U V
        for (i = 0; i < Y / 4; i++) {

            j = Y + i * 2;

            // Each chroma pair is written V first, then U: for the 4x2 frame the loop runs Y / 4 =
            // 2 times and sets NV21[8] = I420[10], NV21[9] = I420[8], NV21[10] = I420[11],
            // NV21[11] = I420[9].
            NV21[j] = I420[U + i];
            NV21[j + 1] = I420[i + Y];
        }
        return NV21;
    }

    /**
     * 每种宽高只开辟一次空间,并循环复用.
     *
     * @param nv21 nv21格式数据
     * @return Bitmap
     */
    public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {

        // Built on the first call and reused afterwards; the intrinsic produces four unsigned
        // bytes per pixel.
        if (renderScript == null) {
            renderScript = RenderScript.create(mContext);
            yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
        }

        if (entityMap == null) {
            entityMap = new HashMap<>();
        }
        String key = String.format("%d-%d", width, height);
        if (entityMap.get(key) == null) {
            NV21Entity entity = new NV21Entity();
            // The input allocation is a flat byte array sized from the length of the first buffer
            // seen for this key; when called through i420ToBitmap that length is the padded NV21
            // array.
            Type.Builder yuvType = new Type.Builder(renderScript, Element.U8(renderScript)).setX(nv21.length);
            Allocation in = Allocation.createTyped(renderScript, yuvType.create(), Allocation.USAGE_SCRIPT);
            Type.Builder rgbaType = new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(width).setY(height);
            Allocation out = Allocation.createTyped(renderScript, rgbaType.create(), Allocation.USAGE_SCRIPT);
            entity.setYuvType(yuvType).setRgbaType(rgbaType).setIn(in).setOut(out);
            entityMap.put(key, entity);
        }

        nv21Entity = entityMap.get(key);

        nv21Entity.getIn().copyFrom(nv21);

        yuvToRgbIntrinsic.setInput(nv21Entity.getIn());
        // forEach runs the conversion over every cell of the width by height output allocation,
        // reading from the input set just above.
        yuvToRgbIntrinsic.forEach(nv21Entity.getOut());

        // Each call returns a fresh bitmap, while the allocations stay shared across calls of the
        // same size.
        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        nv21Entity.getOut().copyTo(bmpout);
        return bmpout;
    }

    public Bitmap i420ToBitmap(byte[] i420, int width, int height) {
        return nv21ToBitmap(I420ToNV21(i420, width, height), width, height);
    }

}
