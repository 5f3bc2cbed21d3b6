/*
 * Default preview resolution, 800 by 600, used when none is stored.
 */
package com.renmevia.inspection.utils.camera;

public class CameraPreviewSize {
    public static int width=800;
    public static int height=600;
}
