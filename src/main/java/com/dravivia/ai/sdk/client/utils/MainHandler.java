/*
 * Helper that makes code run on the main thread.
 */
package com.dravivia.ai.sdk.client.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main thread: at once when called there, else posted to it.
 */
public class MainHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs before runOnUiThread returns; from any other thread
        // it runs later, so the caller's following code may run first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
