/*
 * Host part: RenderScript's YUV-to-RGB intrinsic for the Robolectric device, which runs no RenderScript kernels.
 * forEach converts the NV21 bytes of the input Allocation to ARGB pixels of the output's size (BT.601), kept
 * by YuvAllocation. Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicYuvToRGB.class)
public class YuvToRgbScript {

    private Allocation input;

    @Implementation
    protected void setInput(Allocation allocation) {
        input = allocation;
    }

    @Implementation
    protected void forEach(Allocation output) {
        // The input is always read as NV21 sized by the output's X and Y, whatever Type the input
        // Allocation was made with.
        byte[] nv21 = ((YuvAllocation) Shadow.extract(input)).bytes;
        int width = output.getType().getX();
        int height = output.getType().getY();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int uv = width * height + (y / 2) * width + (x & ~1);
                int luma = (nv21[y * width + x] & 0xff) - 16;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(1.164f * luma + 1.596f * v);
                int g = clamp(1.164f * luma - 0.813f * v - 0.391f * u);
                int b = clamp(1.164f * luma + 2.018f * u);
                pixels[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        ((YuvAllocation) Shadow.extract(output)).pixels = pixels;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
