/*
 * Converts NV21 camera frames to ARGB_8888 bitmaps with RenderScript's YUV-to-RGB intrinsic. The
 * RenderScript context and intrinsic are created once here and reused by every call.
 */
package com.renmevia.inspection.utils.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class NV21ToBitmap {
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
    public NV21ToBitmap(Context context) {
        rs = RenderScript.create(context);
        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    /**
     * Allocations are created per call and destroyed before returning. width and height must
     * describe the frame; NV21 normally holds width*height*3/2 bytes, e.g. 460800 bytes for
     * 640x480.
     */
    public Bitmap nv21ToBitmap(byte[] nv21,int width,int height){
        Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
        Allocation inAllocation = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
        Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        Allocation outAllocation = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
        inAllocation.copyFrom(nv21);
        yuvToRgbIntrinsic.setInput(inAllocation);
        yuvToRgbIntrinsic.forEach(outAllocation);
        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        outAllocation.copyTo(bmpout);
        inAllocation.destroy();
        outAllocation.destroy();
        return bmpout;
    }

}
