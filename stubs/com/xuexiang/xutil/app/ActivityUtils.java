/* Stand-in for XUtil's ActivityUtils: starts an activity from the application context (new task),
   on the main thread. */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        XUtil.runOnUiThread(() -> XUtil.getContext().startActivity(
                new Intent(XUtil.getContext(), clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }
}
