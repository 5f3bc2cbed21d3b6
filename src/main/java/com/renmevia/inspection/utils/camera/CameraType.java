/*
 * Names the two camera roles, hands and face, each with a display label.
 */
package com.renmevia.inspection.utils.camera;

public enum CameraType {
    // 手掌识别摄像头
    CAMERA_HANDS("手部识别相机"),

    // 人脸识别摄像头
    CAMERA_FACE("人脸识别相机");

    public String message;

    CameraType(String message) {
        this.message = message;
    }

}
