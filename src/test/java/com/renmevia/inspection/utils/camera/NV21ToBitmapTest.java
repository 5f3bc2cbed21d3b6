/*
 * Converts a uniform 4x2 NV21 frame with luma 128 and neutral chroma, then checks the bitmap's
 * width and one pixel.
 */
package com.renmevia.inspection.utils.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NV21ToBitmapTest {

    @Test
    public void greyFrameBecomesGreyBitmap() {
        // 4*2*3/2 = 12 bytes: 8 luma bytes followed by 4 interleaved chroma bytes.
        byte[] nv21 = new byte[4 * 2 * 3 / 2];
        Arrays.fill(nv21, 0, 8, (byte) 128);
        Arrays.fill(nv21, 8, 12, (byte) 128);
        Bitmap bitmap = new NV21ToBitmap(RuntimeEnvironment.getApplication()).nv21ToBitmap(nv21, 4, 2);
        assertEquals(4, bitmap.getWidth());
        // The expected grey is 0x82 (130), not the input 128, so the test pins the conversion's
        // exact output.
        assertEquals(0xff828282, bitmap.getPixel(3, 1));
    }
}
