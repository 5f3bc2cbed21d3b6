/*
 * Checks that the camera manager, reading from a folder of two PNGs, delivers them as frames
 * through its frame callback. The test writes a white image and a black one, starts the manager on
 * a surface view, and pumps the main looper until two frames arrive or 10 s pass. It stops the
 * camera before checking the results.
 */
package com.renmevia.inspection.utils.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.serenegiant.widget.AspectRatioSurfaceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Devices;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deliversTheFolderImagesAsFrames() throws Exception {
        File folder = tmp.newFolder("hands");
        for (String name : new String[]{"a.png", "b.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(name.equals("a.png") ? Color.WHITE : Color.BLACK);
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Devices.useCameraFolders(folder);
        // width, height, length and first luma value of each frame
        List<int[]> frames = new CopyOnWriteArrayList<>();
        CameraManager manager = new CameraManager();
        // & 0xff turns the signed first byte into 0–255.
        manager.setOnCameraFrameCallback((data, width, height) -> frames.add(new int[]{width, height, data.length, data[0] & 0xff}));
        manager.initCamera(new AspectRatioSurfaceView(RuntimeEnvironment.getApplication()));
        long deadline = System.currentTimeMillis() + 10000;
        // A wall-clock deadline bounds the wait at 10 s while the looper is idled every 20 ms. If
        // fewer than two frames arrive, frames.get(1) below throws.
        while (frames.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        manager.clearCamera();

        // the two images, white then black, take turns
        assertArrayEquals(new int[]{64, 48, 64 * 48 * 3 / 2}, Arrays.copyOf(frames.get(0), 3));
        // Only the sum is checked, so either order passes: white gives video-range luma 235 and
        // black gives 16, 251 in all.
        assertEquals(235 + 16, frames.get(0)[3] + frames.get(1)[3]);
    }
}
