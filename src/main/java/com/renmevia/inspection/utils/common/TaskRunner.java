/*
 * Thread helpers shared across the app. A fixed pool sized to the processor count runs background
 * work, a main-looper Handler posts work to the UI thread, and AsyncValue wraps a Future so that
 * errors come back as null. Each instance also owns a main-thread Handler. Its messages go to the
 * callback given at build time or, if none was given, to the instance itself, which passes them to
 * a callback set later.
 */
package com.renmevia.inspection.utils.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TaskRunner implements Handler.Callback {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int threads = Runtime.getRuntime().availableProcessors();
    /**
     * The pool is static and never shut down here. Tasks beyond the thread count wait in its
     * queue.
     */
    private static final ExecutorService service = Executors.newFixedThreadPool(threads);
    private final Handler uiMainHandler;
    private Handler.Callback callback;

    private TaskRunner(Handler.Callback callback) {
        Looper loop = Looper.getMainLooper();
        // When a callback is given here, messages skip handleMessage, so setCallback only has an
        // effect on runners built without one.
        uiMainHandler = new Handler(loop, callback == null ? this : callback);
    }

    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static TaskRunner build() {
        return new TaskRunner(null);
    }

    public static TaskRunner build(Handler.Callback callback) {
        return new TaskRunner(callback);
    }

    /**
     * On the main thread the runnable runs at once, before this method returns; on any other
     * thread it is queued.
     */
    public static void exeInMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Always queued, even when called on the main thread.
     */
    public static void exeDelayedInMainThread(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    public static void async(Runnable runnable) {
        service.execute(runnable);
    }

    /**
     * The task starts at once; the AsyncValue only reads its result.
     */
    public static <T> AsyncValue<T> await(Callable<T> callable) {
        final Future<T> future = service.submit(callable);
        return new AsyncValue<>(future);
    }

    public static class AsyncValue<V> {
        private final Future<V> future;

        private AsyncValue(Future<V> future) {
            this.future = future;
        }

        /**
         * Blocks until the task ends. An exception, cancellation or interrupt returns null, the
         * same value as a task that returned null.
         */
        public V get() {
            try {
                return future.get();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The timeout is in milliseconds. On timeout null is returned and the task keeps running.
         */
        public V get(long timeout) {
            try {
                return future.get(timeout, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public Handler uiMainHandler() {
        return uiMainHandler;
    }

    public TaskRunner setCallback(Handler.Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
        return true;
    }

    /**
     * An interrupt ends the sleep early without throwing.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
