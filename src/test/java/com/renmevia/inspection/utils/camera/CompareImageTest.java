/*
 * Checks the image hash used for comparison. A fixed two-tone 8x8 image gives a known hash, added
 * noise leaves that hash unchanged, and swapping the tones moves it a fixed distance away.
 */
package com.renmevia.inspection.utils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompareImageTest {

    /**
     * Left half dark, right half light ({@code swapped}: the other way round), with some noise. 8x8, the hash's own
     * size: Robolectric's legacy graphics (the only graphics on Arm) keep no pixels when a bitmap is scaled.
     */
    private static Bitmap halves(boolean swapped, int noise) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // (x < 4) != swapped makes the left half dark normally and the right half dark
                // when swapped is true.
                int grey = (x < 4) != swapped ? 40 : 220;
                // With noise 20, (x*7 + y*13) % 21 adds 0 to 20, so dark pixels stay in 40–60 and
                // light ones in 220–240, still far apart. Noise 0 adds nothing.
                grey += (x * 7 + y * 13) % (noise + 1);
                bitmap.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        return bitmap;
    }

    @Test
    public void similarImagesHaveCloseHashesAndDifferentOnesFar() {
        String hash = CompareImage.computeHash(halves(false, 0));
        assertEquals("0f0f0f0f0f0f0f0f", hash);
        assertEquals(0, CompareImage.hammingDistance(hash, CompareImage.computeHash(halves(false, 20))));
        // A swapped image must come out exactly 16 from the original.
        assertEquals(16, CompareImage.hammingDistance(hash, CompareImage.computeHash(halves(true, 0))));
    }
}
