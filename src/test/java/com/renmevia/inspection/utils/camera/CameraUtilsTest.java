/*
 * Checks that rotation and flip are stored per camera type, and that applying them to a camera
 * helper sets its preview rotation and mirror.
 */
package com.renmevia.inspection.utils.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    @Test
    public void keepsEachCamerasRotationAndFlipAndAppliesThem() {
        // Before anything is saved, the face camera reads 180 rotation and no flip.
        assertEquals(180, CameraUtils.getCameraRotate(CameraType.CAMERA_FACE));
        CameraUtils.saveCameraRotate(CameraType.CAMERA_HANDS, 90);
        CameraUtils.saveCameraFlip(CameraType.CAMERA_HANDS, true);
        assertEquals(90, CameraUtils.getCameraRotate(CameraType.CAMERA_HANDS));
        assertTrue(CameraUtils.getCameraFlip(CameraType.CAMERA_HANDS));
        // Saving for the hands camera leaves the face camera's flip unchanged.
        assertFalse(CameraUtils.getCameraFlip(CameraType.CAMERA_FACE));

        ICameraHelper helper = new CameraHelper();
        CameraUtils.rotateBy(helper, CameraType.CAMERA_HANDS);
        CameraUtils.flipHorizontally(helper, CameraType.CAMERA_HANDS);
        assertEquals(90, helper.getPreviewConfig().getRotation());
        // A flip of true appears as mirror value 1 in the preview config.
        assertEquals(1, helper.getPreviewConfig().getMirror());
        helper.release();
    }
}
