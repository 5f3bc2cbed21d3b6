/*
 * Robolectric tests of the face and hands camera setting screens on a 1280x800dp screen, with two
 * cameras served from PNG folders given to Devices.useCameraFolders. Each test gets the screen's
 * ICameraHelper through Screens.cameraHelper, then installs a frame callback that records each
 * frame's size and first luma byte in frame. Every setting change is checked through both the next
 * frame and the value CameraUtils stores. nextFrame skips one frame, because a frame may already
 * be on its way when a setting changes.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.dravivia.ai.sdk.client.model.CropSize;
import com.herohan.uvcapp.ICameraHelper;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.SPUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.camera.CropView;
import com.renmevia.inspection.utils.camera.PredictImageClipper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import standin.Devices;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class CameraSettingActivityTest {
    /**
     * Camera ids as CameraUtils reports them: FACE_CAMERA is the first camera listed and
     * HANDS_CAMERA the second.
     */
    private static final String FACE_CAMERA = "1002_3141_25446", HANDS_CAMERA = "1003_3141_25447";
    /**
     * Expected first luma byte of a frame, named for the half of the test image that ends up at
     * the top-left corner.
     */
    private static final int WHITE = 235, BLACK = 16, GREY = 133;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** length and first (top-left) luma value of the latest preview frame */
    private volatile int[] frame;

    @Before
    public void setUp() throws Exception {
        // camera 1: 64x48 and 32x24 images, left half white; camera 2: a 48x32 image, left half grey
        File face = tmp.newFolder("face"), hands = tmp.newFolder("hands");
        // Every image has a lit left half; the first camera gets two sizes, which become its two
        // resolutions, while the second camera gets one.
        Screens.png(face, "a.png", 64, 48, (x, y) -> x < 32 ? 255 : 0);
        Screens.png(face, "b.png", 32, 24, (x, y) -> x < 16 ? 255 : 0);
        Screens.png(hands, "c.png", 48, 32, (x, y) -> x < 24 ? 136 : 0);
        Devices.useCameraFolders(face, hands);
    }

    @Test
    public void faceCameraSettingsAreStoredAndApplied() throws Exception {
        ActivityController<FaceCameraSettingActivity> c = Robolectric.buildActivity(FaceCameraSettingActivity.class).setup();
        FaceCameraSettingActivity a = c.get();
        Spinner cameras = a.findViewById(R.id.camera_select), rotation = a.findViewById(R.id.pdcvCameraRotation),
                resolution = a.findViewById(R.id.cameraResolution);
        ICameraHelper helper = Screens.cameraHelper(a);
        // Waits for the camera to open and for both of the first camera's resolutions to be listed
        // before the frame callback is attached.
        Screens.await(() -> helper.isCameraOpened() && resolution.getCount() == 2, 50);
        // Frames take 1.5 bytes per pixel, so 64x48 gives 4608 bytes, and byte 0 is the top-left
        // luma value.
        helper.setFrameCallback(f -> frame = new int[]{f.remaining(), f.get(0) & 0xff}, 0);

        // every camera is offered; the first one is taken as the face camera, shown turned by the default 180
        assertEquals(2, cameras.getCount());
        assertEquals(HANDS_CAMERA, cameras.getItemAtPosition(1));
        assertEquals(FACE_CAMERA, CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE));
        // With the default 180 rotation, the top-left pixel comes from the black right half.
        assertArrayEquals(new int[]{64 * 48 * 3 / 2, BLACK}, nextFrame());

        // Position 0 means no rotation: the white left half moves to the top-left, and 0 is
        // stored.
        rotation.setSelection(0);
        assertArrayEquals(new int[]{64 * 48 * 3 / 2, WHITE}, nextFrame());
        assertEquals(0, CameraUtils.getCameraRotate(CameraType.CAMERA_FACE));

        // Mirroring swaps left and right, which brings black back to the top-left and stores flip
        // true; the second click restores WHITE.
        a.findViewById(R.id.switch_camara_jingxiang).performClick();
        assertArrayEquals(new int[]{64 * 48 * 3 / 2, BLACK}, nextFrame());
        assertTrue(CameraUtils.getCameraFlip(CameraType.CAMERA_FACE));
        a.findViewById(R.id.switch_camara_jingxiang).performClick();
        assertArrayEquals(new int[]{64 * 48 * 3 / 2, WHITE}, nextFrame());

        assertEquals("32x24", resolution.getItemAtPosition(1));
        // Choosing 32x24 shrinks the frame to 1152 bytes and stores the text 32x24.
        resolution.setSelection(1);
        assertArrayEquals(new int[]{32 * 24 * 3 / 2, WHITE}, nextFrame());
        assertEquals("32x24", CameraUtils.getCameraResolution(CameraType.CAMERA_FACE));

        // choosing the other camera stores it and switches the preview to it
        cameras.setSelection(1);
        // 48x32 gives 2304 bytes, and grey is at the top-left because rotation 0 without mirroring
        // still applies.
        assertArrayEquals(new int[]{48 * 32 * 3 / 2, GREY}, nextFrame());
        assertEquals(HANDS_CAMERA, CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE));
        // The second camera has a single image size, so the resolution list shrinks to one entry.
        Screens.await(() -> resolution.getCount() == 1, 50);
        c.pause().stop().destroy();
    }

    @Test
    public void handsCropIsShownAndSaved() throws Exception {
        // Corners in the order left-top, right-top, right-bottom, left-bottom, each as x then y,
        // stored as ints under the matching keys before the screen opens.
        int[] corners = {100, 50, 500, 60, 510, 400, 90, 390};
        String[] keys = {"leftTopPointX", "leftTopPointY", "rightTopPointX", "rightTopPointY",
                "rightBottomPointX", "rightBottomPointY", "leftBottomPointX", "leftBottomPointY"};
        for (int i = 0; i < keys.length; i++) {
            SPUtils.getInstance().put(keys[i], corners[i]);
        }
        // The face camera id is stored first, and the hands camera is then chosen explicitly at
        // position 1.
        CameraUtils.saveBusinessCameraId(CameraType.CAMERA_FACE, FACE_CAMERA);
        ActivityController<HandsCameraSettingActivity> c = Robolectric.buildActivity(HandsCameraSettingActivity.class).setup();
        HandsCameraSettingActivity a = c.get();
        ICameraHelper helper = Screens.cameraHelper(a);
        Screens.await(helper::isCameraOpened, 50);
        helper.setFrameCallback(f -> frame = new int[]{f.remaining(), f.get(0) & 0xff}, 0);
        ((Spinner) a.findViewById(R.id.camera_select)).setSelection(1);
        assertEquals(48 * 32 * 3 / 2, nextFrame()[0]);
        assertEquals(HANDS_CAMERA, CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS));
        // mirror on, then off again (turned by the default 180)
        a.findViewById(R.id.switch_camara_jingxiang).performClick();
        // Mirrored under the default 180 rotation, the grey left half lands at the top-left;
        // unmirrored, the black right half does.
        assertEquals(GREY, nextFrame()[1]);
        a.findViewById(R.id.switch_camara_jingxiang).performClick();
        assertEquals(BLACK, nextFrame()[1]);

        // the stored corners are shown; dragging the left-top one moves it and pausing saves it
        CropView crop = a.findViewById(R.id.cropImageView);
        // The stored right-bottom corner, 510,400, is shown unchanged.
        assertEquals(new android.graphics.Point(510, 400), crop.getRightBottomPoint());
        long t = SystemClock.uptimeMillis();
        // Presses on the left-top corner at 100,50, drags it to 130,70 and releases, so that only
        // this corner moves.
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 130, 70, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 130, 70, 0));
        // Pausing writes the crop, and checkPredictCropParam then reads it back together with the
        // view size.
        c.pause();
        CropSize size = PredictImageClipper.checkPredictCropParam();
        assertArrayEquals(new int[]{130, 70, 500, 60, 510, 400, 90, 390, crop.getViewWidth(), crop.getViewHeight()},
                new int[]{size.leftTopPointX, size.leftTopPointY, size.rightTopPointX, size.rightTopPointY,
                        size.rightBottomPointX, size.rightBottomPointY, size.leftBottomPointX, size.leftBottomPointY,
                        size.cropViewWidth, size.cropViewHeight});
        // The stored view size must exceed the right-bottom corner, so every corner lies inside
        // the view.
        assertTrue(size.cropViewWidth > 510 && size.cropViewHeight > 400);
        c.stop().destroy();
    }

    /** The second preview frame from now (the first may have been made before the last change). */
    private int[] nextFrame() throws InterruptedException {
        // Each pass clears frame and then waits for a new one; the first wait may catch a frame
        // made before the last change.
        for (int i = 0; i < 2; i++) {
            frame = null;
            Screens.await(() -> frame != null, 50);
        }
        return frame;
    }
}
