/*
 * Static log gate: every call is dropped unless printing has been switched on.
 */
package com.dravivia.ai.sdk.client.utils;

import android.util.Log;

/**
 * The AI SDK's log; silent until the app turns it on with setPrint(true).
 */
public class MLog {
    /**
     * Volatile, so a setPrint on one thread is seen by logging calls on other threads.
     */
    private static volatile boolean print = false;

    public static void setPrint(boolean isPrint) {
        print = isPrint;
    }

    public static void d(String tag, String msg) {
        if (print) {
            // String.valueOf turns a null message into the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (print) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
