/*
 * WebView whose constructor replaces the context it is given, on API 21 and 22 only, with one
 * created from an empty Configuration; every other version gets the context unchanged.
 */
package com.renmevia.inspection.core.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 修复Android 5.x上WebView在AppCompat资源上下文中创建时崩溃的问题
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    /**
     * Static, because the context has to be chosen before the super constructor runs.
     */
    private static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
