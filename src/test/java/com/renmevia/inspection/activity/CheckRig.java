/*
 * Builds the whole morning-check setup under a temporary root: PNG folders for the AI samples and
 * both cameras, a serial sensor file holding the temperature, and the camera ids, then
 * MainActivity. It hands the tests the intent for the face check. start() must come first, and
 * open() tracks every screen built after it. stop() tears everything down and resets the
 * singletons (AI SDK, AiSDKManager's init flag, CheckService, the samples property) so the next
 * test starts fresh. pluginActivated and temperature take effect only if set before start().
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.common.AiSDKManager;
import com.renmevia.inspection.utils.common.CheckService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntBinaryOperator;

import standin.AiPlugin;
import standin.Devices;
import standin.Host;

/**
 * The morning check's devices for a test: AI plugin samples, a face and a hands camera folder, the
 * temperature sensor, the backend; MainActivity started (AI SDK bound, common data cached) and
 * 开始晨检 clicked. Images are 64x48 grey patterns, the same when turned by 180 degrees (the
 * cameras' default rotation).
 */
final class CheckRig {
    /**
     * Each pattern gives a grey level for pixel (x, y). The centres 31.5 and 23.5 are the middles
     * of 0..63 and 0..47, so (x, y) and (63 - x, 47 - y) always get the same value; e.g. FACE at
     * (20, 10) and (43, 37) both have offsets 11.5 and 13.5, under 12 and 14, so both are 230.
     */
    static final IntBinaryOperator FACE = (x, y) -> Math.abs(x - 31.5) < 12 && Math.abs(y - 23.5) < 14 ? 230 : 30;
    static final IntBinaryOperator OTHER_FACE = (x, y) -> Math.abs(y - 23.5) < 6 ? 230 : 30;
    static final IntBinaryOperator BACK = (x, y) -> Math.abs(x - 31.5) < 16 ? 230 : 30;
    static final IntBinaryOperator PALM = (x, y) -> Math.abs(y - 23.5) < 12 ? 230 : 30;
    /** The back with a ring: a dark spot in its middle, near both the back and the ring sample. */
    static final IntBinaryOperator RING = spot(8, 9.5);
    /** The ring sample: the back with a larger spot, so a clean back is not near it. */
    private static final IntBinaryOperator RING_SAMPLE = spot(12, 13);

    /**
     * Paints 30 over BACK inside the box. RING's box spans x 24..39 and y 15..32, and
     * RING_SAMPLE's spans x 20..43 and y 11..36, so the sample's spot covers the ring's.
     */
    private static IntBinaryOperator spot(double w, double h) {
        return (x, y) -> Math.abs(x - 31.5) < w && Math.abs(y - 23.5) < h ? 30 : BACK.applyAsInt(x, y);
    }

    final Application app = RuntimeEnvironment.getApplication();
    private final File root;
    ActivityController<MainActivity> main;
    /** The check screens opened, closed by stop() as the system closes finished screens. */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** Whether the AI plugin was activated earlier, as the checks need. */
    boolean pluginActivated = true;
    /** What the temperature sensor reads. */
    String temperature = "36.8";

    CheckRig(File root) {
        this.root = root;
    }

    static Bitmap image(IntBinaryOperator grey) {
        return Screens.image(64, 48, grey);
    }

    /** A folder of the images, named in this order. */
    private File folder(String name, IntBinaryOperator... images) throws Exception {
        File folder = new File(root, name);
        folder.mkdirs();
        // Index i becomes the letter 'a' + i, so the images are a.png, b.png, ... in the order
        // given.
        for (int i = 0; i < images.length; i++) {
            Screens.png(folder, (char) ('a' + i) + ".png", 64, 48, images[i]);
        }
        return folder;
    }

    /**
     * Starts the devices, the backend and MainActivity, learns FACE under code (none if null), clicks 开始晨检
     * and returns the FaceCheckActivity intent; the face camera shows face, the hands camera the hands images in turn.
     */
    Intent start(String code, IntBinaryOperator face, IntBinaryOperator... hands) throws Exception {
        File samples = folder("samples", BACK, PALM, RING_SAMPLE);
        // The samples are written as a, b and c, then renamed to the names they are looked up by;
        // ai.samples then points at the folder until stop() clears it.
        new File(samples, "a.png").renameTo(new File(samples, "shoubei.png"));
        new File(samples, "b.png").renameTo(new File(samples, "zhangxin.png"));
        new File(samples, "c.png").renameTo(new File(samples, "jiezhi.png"));
        System.setProperty("ai.samples", samples.getPath());
        Devices.useCameraFolders(folder("face", face), folder("hands", hands));
        File sensor = new File(root, "dev/ttyS0");
        sensor.getParentFile().mkdirs();
        // The sensor file holds the reading in braces, e.g. {36.8} for the default.
        Files.write(sensor.toPath(), ("{" + temperature + "}").getBytes(StandardCharsets.UTF_8));
        Devices.serialRoot(root);
        Host.prepare(app);
        if (pluginActivated) {
            AiPlugin.activate();
        }
        CameraUtils.saveBusinessCameraId(CameraType.CAMERA_FACE, "1002_3141_25446");
        CameraUtils.saveBusinessCameraId(CameraType.CAMERA_HANDS, "1003_3141_25447");

        // MainActivity starts only after the files, devices and camera ids exist. The await then
        // blocks until the SDK reports init done and common data is cached, which learnFace and
        // the start click rely on.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone() && !StringUtils.isEmpty(MMKVUtils.getString("common_data", "")), 0);
        if (code != null) {
            learnFace(code, FACE);
        }
        main.get().findViewById(R.id.btnStartCheck).performClick();
        return Screens.nextStarted(FaceCheckActivity.class);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // Each screen is remembered so stop() can destroy it before MainActivity.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    static void learnFace(String code, IntBinaryOperator face) {
        // Fails the test unless the SDK returns result code 0 for the 64x48 image.
        assertEquals(0, DraviviaAiSDK.getInstance().faceLearnBitmap("13800000000", code, image(face), 64, 48, 0).getCode());
    }

    /**
     * Screens go before MainActivity. Then the SDK is uninitialised and its init flag cleared, so
     * the next start() waits for a new init instead of passing at once.
     */
    void stop() {
        screens.forEach(screen -> screen.pause().stop().destroy());
        main.pause().stop().destroy();
        DraviviaAiSDK.getInstance().unInitAiService();
        AiSDKManager.getInstance().setSDKInitDone(false);
        CheckService.getInstance().clean();
        System.clearProperty("ai.samples");
        Host.stop(app);
    }
}
