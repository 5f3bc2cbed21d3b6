package com.renmevia.inspection.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.herohan.uvcapp.ICameraHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Camera folders for the USB camera stand-in, made in code; an activity's camera helper; waiting with the main looper idled. */
final class CameraTestImages {

    private CameraTestImages() {
    }

    /** A PNG image in the folder: left half the given colour, right half black. */
    static File image(File folder, String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width / 2; x++) {
                bitmap.setPixel(x, y, color);
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The activity's USB camera helper (its mCameraHelper). */
    static ICameraHelper cameraHelper(Object activity) throws ReflectiveOperationException {
        Field field = activity.getClass().getDeclaredField("mCameraHelper");
        field.setAccessible(true);
        return (ICameraHelper) field.get(activity);
    }

    /** Idles the main looper until the condition holds (or 15 s pass); returns the condition. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
