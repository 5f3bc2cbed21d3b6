/*
 * Host part: Robolectric's default (legacy) bitmaps don't apply a Matrix in Bitmap.createBitmap(src, x, y, w, h,
 * matrix, filter): a turned bitmap comes out blank, and an unturned one is the source itself where a device makes
 * a copy. This shadow maps each pixel through the matrix as a device does (nearest pixel) and always returns a
 * new bitmap. Native graphics, where Robolectric has them, keep their own shadow. Registered in
 * src/test/resources/robolectric.properties.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowNativeBitmap;

@Implements(value = Bitmap.class, shadowPicker = MatrixBitmap.Picker.class)
public class MatrixBitmap extends ShadowLegacyBitmap {

    /**
     * The filter argument is ignored, so every output pixel copies the nearest source pixel, where
     * a device with filter true blends neighbouring pixels; the result also always keeps the
     * source's config, where a device switches to ARGB_8888 for a turn that is not a multiple of
     * 90 degrees.
     */
    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        Matrix m = matrix == null ? new Matrix() : matrix;
        RectF bounds = new RectF();
        m.mapRect(bounds, new RectF(0, 0, width, height));
        int outWidth = Math.round(bounds.width());
        int outHeight = Math.round(bounds.height());
        Matrix inverse = new Matrix();
        m.invert(inverse);
        int[] in = new int[width * height];
        src.getPixels(in, 0, width, x, y, width, height);
        int[] out = new int[outWidth * outHeight];
        float[] point = new float[2];
        for (int j = 0; j < outHeight; j++) {
            for (int i = 0; i < outWidth; i++) {
                point[0] = bounds.left + i + 0.5f;
                point[1] = bounds.top + j + 0.5f;
                inverse.mapPoints(point);
                int sx = (int) Math.floor(point[0]);
                int sy = (int) Math.floor(point[1]);
                if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                    out[j * outWidth + i] = in[sy * width + sx];
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, src.getConfig());
        result.setPixels(out, 0, outWidth, 0, 0, outWidth, outHeight);
        return result;
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(MatrixBitmap.class, ShadowNativeBitmap.class);
        }
    }
}
