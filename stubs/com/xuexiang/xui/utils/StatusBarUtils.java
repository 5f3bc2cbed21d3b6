/* Stand-in for XUI's StatusBarUtils: status bar colour and icon shade. */
package com.xuexiang.xui.utils;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param isDark whether the status bar is dark (light icons); false gives dark icons on a light bar
     * @param color  the status bar colour
     */
    public static void initStatusBarStyle(Activity activity, boolean isDark, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(!isDark);
    }
}
