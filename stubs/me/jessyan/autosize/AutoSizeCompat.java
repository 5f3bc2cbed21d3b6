/* Stand-in for AndroidAutoSize's AutoSizeCompat: scales the display density so the screen width is the design width in dp. */
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.widthPixels / (float) AutoSizeConfig.getInstance().getDesignWidthInDp();
        // the user's font scale is kept
        float fontScale = dm.scaledDensity / dm.density;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * fontScale;
    }
}
