/* Stand-in for UVCAndroid's com.herohan.uvcapp.ICameraHelper: the USB camera calls the app makes (see CameraHelper). */
package com.herohan.uvcapp;

import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.view.Surface;

import com.serenegiant.usb.IFrameCallback;
import com.serenegiant.usb.Size;

import java.util.List;

/**
 * The library's interface has more methods than these, among them startRecording and
 * getUVCControl.
 */
public interface ICameraHelper {

    void setStateCallback(StateCallback callback);

    List<UsbDevice> getDeviceList();

    void selectDevice(UsbDevice device);

    void openCamera();

    void openCamera(Size size);

    void closeCamera();

    boolean isCameraOpened();

    void startPreview();

    void stopPreview();

    Size getPreviewSize();

    void setPreviewSize(Size size);

    List<Size> getSupportedSizeList();

    CameraPreviewConfig getPreviewConfig();

    void setPreviewConfig(CameraPreviewConfig config);

    void addSurface(Surface surface, boolean isRecordable);

    void addSurface(SurfaceTexture surface, boolean isRecordable);

    void removeSurface(Surface surface);

    void removeSurface(SurfaceTexture surface);

    void setFrameCallback(IFrameCallback callback, int pixelFormat);

    void takePicture(IImageCapture.OutputFileOptions options, IImageCapture.OnImageCaptureCallback callback);

    void release();

    /**
     * Camera events, delivered on the main thread.
     */
    interface StateCallback {
        void onAttach(UsbDevice device);

        void onDeviceOpen(UsbDevice device, boolean isFirstOpen);

        void onCameraOpen(UsbDevice device);

        void onCameraClose(UsbDevice device);

        void onDeviceClose(UsbDevice device);

        void onDetach(UsbDevice device);

        void onCancel(UsbDevice device);
    }
}
