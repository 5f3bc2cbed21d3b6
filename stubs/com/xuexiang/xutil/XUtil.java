/* Stand-in for XUtil's XUtil: the application context, main-thread posting and the tracker of open
   activities, set up by init(Application). */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;

public final class XUtil {

    private static Application sApp;
    private static ActivityLifecycleHelper sLifecycleHelper;

    private XUtil() {
    }

    public static void init(Application app) {
        sApp = app;
        sLifecycleHelper = new ActivityLifecycleHelper();
        app.registerActivityLifecycleCallbacks(sLifecycleHelper);
    }

    public static Context getContext() {
        return sApp;
    }

    public static ActivityLifecycleHelper getActivityLifecycleHelper() {
        return sLifecycleHelper;
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
