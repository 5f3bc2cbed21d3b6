/* Stand-in for UVCAndroid's preview config (the type ICameraHelper.getPreviewConfig returns): rotation in degrees and mirror (1 = horizontal). */
package com.herohan.uvcapp;

public class CameraPreviewConfig {
    private int rotation;
    private int mirror;

    public int getRotation() {
        return rotation;
    }

    public CameraPreviewConfig setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getMirror() {
        return mirror;
    }

    public CameraPreviewConfig setMirror(int mirror) {
        this.mirror = mirror;
        return this;
    }
}
