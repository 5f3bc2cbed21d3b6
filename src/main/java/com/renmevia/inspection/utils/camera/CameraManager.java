/*
 * Drives one USB camera for the hands role. initCamera binds an AspectRatioSurfaceView and builds
 * a CameraHelper with the stored rotation and mirror, and the helper's state callbacks then run in
 * order: attach and select, open the device, open the camera, start the preview. Once the camera
 * is open, each frame is copied into a new byte array and handed, with the chosen width and
 * height, to the registered OnCameraFrameCallback. The view's surface is attached and detached as
 * the camera opens or closes and as the surface is created or destroyed. clearCamera releases the
 * helper and drops the view and callback, so initCamera must run again before reuse.
 */
package com.renmevia.inspection.utils.camera;

import android.hardware.usb.UsbDevice;
import android.view.SurfaceHolder;

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.TTSUtils;
import com.serenegiant.usb.Size;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.List;

public class CameraManager {
    private static final String TAG = "CameraManager";
    private ICameraHelper mCameraHelper;
    private AspectRatioSurfaceView mCameraViewMain;
    /**
     * Starting aspect ratio, 800 by 600, shown until onCameraOpen replaces it with the real
     * preview size.
     */
    private int targetWidth = 800;
    private int targetHeight = 600;
    private OnCameraFrameCallback onCameraFrameCallback;

    /**
     * Each callback leads to the next: selectDevice brings onDeviceOpen, and openCamera brings
     * onCameraOpen.
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            MLog.d(TAG, "onAttach:");
            String camaraId = CameraUtils.getUsbCameraId(device);
            // Devices without a camera id are ignored. With no hands camera id stored, any such
            // device is taken; otherwise only the one whose id equals the stored id.
            if (StringUtils.isNotEmpty(camaraId)) {
                String currentCamaraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS);
                if (StringUtils.isEmpty(currentCamaraId)) {
                    mCameraHelper.selectDevice(device);
                } else {
                    if (currentCamaraId.equals(camaraId)) {
                        mCameraHelper.selectDevice(device);
                    }
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            MLog.d(TAG, "onDeviceOpen:");
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            MLog.d(TAG, "onCameraOpen:");
            mCameraHelper.startPreview();
            // The view first takes the helper's current preview size, then the resolution chosen
            // below if one is set.
            Size size = mCameraHelper.getPreviewSize();
            if (size != null) {
                MLog.d(TAG, "onCameraOpen 》》》getPreviewSize 》》》size = " + size);
                int width = size.width;
                int height = size.height;
                mCameraViewMain.setAspectRatio(width, height);
            }
            // Attaches the view's surface now that the camera is open; surfaceCreated covers a
            // surface that appears later.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);

            List<Size> supportedSizeList = CameraUtils.getCameraSizeList(mCameraHelper,size);
            if (ListUtils.isNotEmpty(supportedSizeList)) {
                Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_HANDS, supportedSizeList);
                MLog.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + newSize);
                if (newSize != null) {
                    mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                    size = newSize;
                }
            }
            TTSUtils.getInstance().speak("请将双手放入识别区域");
            // Copied into an effectively final local so the lambda can capture it; every frame is
            // reported with this size, either the helper's or the updated one.
            Size finalSize = size;
            mCameraHelper.setFrameCallback(frame -> {
                byte[] data = new byte[frame.remaining()];
                frame.get(data, 0, data.length);
                // Frames are dropped while no callback is set or the size is unknown, so nulling
                // the callback in clearCamera stops delivery.
                if (onCameraFrameCallback != null && finalSize != null) {
                    onCameraFrameCallback.onFrame(data, finalSize.width, finalSize.height);
                }
            }, 3);
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            MLog.d(TAG, "onCameraClose:");
            if (mCameraHelper != null) {
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            MLog.d(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            MLog.d(TAG, "onDetach:");
        }

        @Override
        public void onCancel(UsbDevice device) {
            MLog.d(TAG, "onCancel:");
        }
    };

    /**
     * The helper is built only when none exists, and a new one is built only after clearCamera.
     * Rotation and mirror are set before the state callback, so they are in place before any
     * device is selected.
     */
    public void initCamera(AspectRatioSurfaceView cameraView) {
        MLog.d(TAG, "initCameraHelper:");
        mCameraViewMain = cameraView;
        // 设置长宽比
        mCameraViewMain.setAspectRatio(targetWidth, targetHeight);
        initCameraView();
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
            CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_HANDS);
            CameraUtils.flipHorizontally(mCameraHelper, CameraType.CAMERA_HANDS);
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    /**
     * Keeps the helper's output in step with the surface's lifetime. Both handlers do nothing
     * before initCamera builds the helper or after clearCamera nulls it.
     */
    private void initCameraView() {
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mCameraHelper != null) {
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });
    }

    /**
     * Releasing and nulling the helper means the next initCamera builds a fresh one; the view and
     * frame callback are dropped too.
     */
    public void clearCamera() {
        MLog.d(TAG, "clearCameraHelper:");
        if (mCameraHelper != null) {
            mCameraHelper.release();
            mCameraHelper = null;
        }
        mCameraViewMain = null;
        this.onCameraFrameCallback = null;
    }

    public void setOnCameraFrameCallback(OnCameraFrameCallback onCameraFrameCallback) {
        this.onCameraFrameCallback = onCameraFrameCallback;
    }

    /**
     * Receives each copied frame with the width and height the camera was set to when it opened.
     */
    public interface OnCameraFrameCallback {
        void onFrame(byte[] data, int width, int height);
    }
}
