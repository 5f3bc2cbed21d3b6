/*
 * Puts an activity's window into sticky immersive mode with the navigation bar hidden.
 */
package com.renmevia.inspection.utils;

import android.app.Activity;
import android.view.View;

/**
 * 导航栏工具
 */
public class NavigationBarUtil {

    /**
     * 隐藏底部导航栏，滑动时短暂出现后再次隐藏
     */
    public static void hideNavigationBar(Activity activity) {
        // LAYOUT_STABLE together with LAYOUT_HIDE_NAVIGATION lays the content out as if the bar
        // were hidden, so it does not jump when the bar briefly reappears.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
