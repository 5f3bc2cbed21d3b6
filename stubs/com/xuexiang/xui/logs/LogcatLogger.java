/* Stand-in for XUI's LogcatLogger: writes a message to logcat at the given priority (raised to VERBOSE
   at least). */
package com.xuexiang.xui.logs;

import android.util.Log;

public class LogcatLogger {

    public void log(int priority, String tag, String message) {
        Log.println(Math.max(priority, Log.VERBOSE), tag, String.valueOf(message));
    }
}
