/*
 * Test helpers for screen tests that run against a paused main looper. The polling wait is what
 * the rest build on: a condition is rechecked after each slice of looper time plus a short real
 * sleep, so work done on other threads and posted back to the main thread is seen. Pictures are
 * built from a per-pixel grey function, either as bitmaps or as PNG files for code that reads
 * images from disk.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.herohan.uvcapp.ICameraHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

/** Test helper for the screens: waiting on the paused main looper, started screens, images made in code. */
final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper (advancing its clock stepMs each round) until done, within 1500 rounds of
     * 10 ms (counted: the clock of an instrumented test class is the looper's).
     */
    static void await(BooleanSupplier done, long stepMs) {
        // done is checked before every round, so a condition that is already true returns at once
        // without running the looper.
        for (int round = 0; !done.getAsBoolean(); round++) {
            // The budget is 1500 rounds, which is 1500 × stepMs of looper time and, with the sleep
            // below, at least 15 s of real time.
            assertTrue("timed out", round < 1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            try {
                // The real sleep lets other threads progress between looper runs, since idling
                // only runs work that is already queued.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started (waiting for it), which must be of that class. */
    static Intent nextStarted(Class<?> type) {
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes the intent it returns, so each call consumes one start.
        Intent[] next = {null};
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10);
        // Class names are compared, so a start of any other activity fails here instead of being
        // skipped.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Builds an opaque bitmap whose pixels carry the caller's grey value g in red, green and blue
     * alike.
     */
    static Bitmap image(int width, int height, IntBinaryOperator grey) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int g = grey.applyAsInt(x, y);
                // g must lie in 0–255: 255 gives 0xffffffff and 0 gives 0xff000000, while larger
                // values run into the next channel up.
                bitmap.setPixel(x, y, 0xff000000 | g << 16 | g << 8 | g);
            }
        }
        return bitmap;
    }

    /** A PNG file of the image in the folder. */
    static File png(File folder, String name, int width, int height, IntBinaryOperator grey) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality hint, so decoding the file gives back the
            // exact pixels.
            image(width, height, grey).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The activity's USB camera helper (its mCameraHelper). */
    static ICameraHelper cameraHelper(Object activity) throws ReflectiveOperationException {
        // getDeclaredField only searches the runtime class itself, so the field must be declared
        // there and not in a superclass, or NoSuchFieldException is thrown.
        Field field = activity.getClass().getDeclaredField("mCameraHelper");
        field.setAccessible(true);
        return (ICameraHelper) field.get(activity);
    }
}
