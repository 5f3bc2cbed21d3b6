/*
 * Host part: the Robolectric device runs no RenderScript kernels, so an Allocation keeps no data. This shadow
 * keeps the bytes copied into an Allocation and the pixels that YuvToRgbScript writes to it, and copies them
 * to a Bitmap (as NV21ToBitmap uses it). Registered in src/test/resources/robolectric.properties.
 */
package standin;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Allocation.class)
public class YuvAllocation {

    byte[] bytes;
    int[] pixels;

    @Implementation
    protected void copyFrom(byte[] data) {
        bytes = data.clone();
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        // If no script has written pixels, the bitmap is left unchanged and the bytes kept by
        // copyFrom are never copied out, where a real Allocation copies its contents into the
        // bitmap.
        if (pixels != null) {
            bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
