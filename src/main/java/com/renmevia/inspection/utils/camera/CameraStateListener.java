/*
 * Notified with the selected camera's id once that camera has opened.
 */
package com.renmevia.inspection.utils.camera;

public interface CameraStateListener {
    void onConnect(String currentCamaraId);
}
