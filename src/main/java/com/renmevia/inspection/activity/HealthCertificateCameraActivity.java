/*
 * Shows a live preview from a USB camera chosen for the CAMERA_HANDS type, takes one JPEG shot,
 * and returns the saved file's path to the caller with RESULT_OK. A camera helper is created in
 * onStart and torn down in onStop, and its state callback walks the device from attach to
 * selection, open and preview, attaching the surface view and resizing it to the chosen
 * resolution. The fields mCameraHelper and isPageDestroy are shared by the lifecycle methods, the
 * surface callback, the click handler and the state callback, which return early when the helper
 * is null or the flag is set. The fill light is switched on at creation and off after a successful
 * shot or at destroy.
 */
package com.renmevia.inspection.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.herohan.uvcapp.IImageCapture;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.common.LightController;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.serenegiant.usb.Size;
import com.serenegiant.utils.FileUtils;
import com.serenegiant.utils.UriHelper;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.io.File;
import java.util.List;

/**
 * 健康证专用摄像头拍照页面
 */
public class HealthCertificateCameraActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = HealthCertificateCameraActivity.class.getSimpleName();
    /**
     * Compile-time switch for the verbose Log.d/Log.v calls; MLog calls are not gated by it.
     */
    private static final boolean DEBUG = true;

    /**
     * Aspect ratio starts at 640:480 and is reset in onCameraOpen, first to the reported preview
     * size and then to the resolution picked for this camera type.
     */
    private AspectRatioSurfaceView mCameraViewMain;

    private TextView tvDate;

    /**
     * Created lazily on the first shot and reused for later shots.
     */
    private ProgressDialog takePictureLoadingDialog;

    /**
     * Non-null only between initCameraHelper and clearCameraHelper, so a null check is how every
     * callback and the shutter button tell whether a camera session is live.
     */
    private ICameraHelper mCameraHelper;

    /**
     * Set true by clearCameraHelper and onDestroy and reset to false when a new helper is created,
     * so state events that arrive during or after teardown are ignored.
     */
    private boolean isPageDestroy = false;

    // 默认分辨率
    private static final int DEFAULT_WIDTH = 640;
    /**
     * Initial 4:3 ratio used before the camera reports its real preview size.
     */
    private static final int DEFAULT_HEIGHT = 480;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_certificate_camera);
        NavigationBarUtil.hideNavigationBar(this);

        // Must run after setContentView, since it looks up views from that layout.
        initViews();

        // 打开补光灯
        TaskRunner.async(LightController::openLight);
    }

    private void initViews() {
        // Leaves without calling setResult, so the caller gets the default RESULT_CANCELED and no
        // path.
        findViewById(R.id.btnBack).setOnClickListener(view -> {
            finish();
        });

        tvDate = findViewById(R.id.tvDate);
        updateDate();

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("健康证拍照");

        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        mCameraViewMain.setAspectRatio(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // The surface may be created before or after the camera opens; both this callback and
        // onCameraOpen add it, so whichever happens later attaches the preview.
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (mCameraHelper != null) {
                    // Detaches the surface from the camera before it becomes invalid.
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });

        findViewById(R.id.btnTakePicture).setOnClickListener(this);
    }

    /**
     * Called once from initViews, so the date shown is the one at screen creation.
     */
    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so a fresh helper is built each time the activity becomes visible.
        initCameraHelper();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the camera whenever the activity is no longer visible.
        clearCameraHelper();
    }

    public void initCameraHelper() {
        if (DEBUG) Log.d(TAG, "initCameraHelper:");
        // The null guard means repeated onStart calls keep the existing helper.
        if (mCameraHelper == null) {
            // 重新创建相机时允许状态回调继续处理
            isPageDestroy = false;
            mCameraHelper = new CameraHelper();
            // Rotation and mirroring for the hands camera are set before the state callback is
            // registered, so they are in place before any device is selected or opened.
            CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_HANDS);
            CameraUtils.flipHorizontally(mCameraHelper, CameraType.CAMERA_HANDS);
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    private void clearCameraHelper() {
        if (DEBUG) Log.d(TAG, "clearCameraHelper:");
        
        if (mCameraHelper != null) {
            // The field is cleared and the flag set before any teardown call, so state callbacks
            // fired during teardown see null and return early.
            ICameraHelper cameraHelper = mCameraHelper;
            mCameraHelper = null;
            isPageDestroy = true;
            
            // Each step is guarded on its own so a failure in stopping preview or removing the
            // surface does not skip later steps, and release sits in finally so it runs even if an
            // earlier call throws.
            try {
                // 先清理回调
                cameraHelper.setFrameCallback(null, 0);
                
                // 停止预览
                try {
                    cameraHelper.stopPreview();
                } catch (Exception e) {
                    Log.e(TAG, "Error stopping preview: " + e.getMessage());
                }
                
                // 移除 Surface
                if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
                    try {
                        cameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
                    } catch (Exception e) {
                        Log.e(TAG, "Error removing surface: " + e.getMessage());
                    }
                }
                
                // 最后清除回调和释放
                cameraHelper.setStateCallback(null);
                
            } catch (Exception e) {
                Log.e(TAG, "Error in clearCameraHelper: " + e.getMessage());
            } finally {
                // 释放资源
                try {
                    cameraHelper.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing camera: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the shutter button is handled; the back button has its own listener.
        int id = v.getId();
        if (id == R.id.btnTakePicture) {
            // 检查相机是否可用
            if (mCameraHelper == null || isPageDestroy) {
                Toast.makeText(this, "相机未就绪", Toast.LENGTH_SHORT).show();
                return;
            }
            
        // The loading dialog is hidden again on every outcome: success, unreadable file, or
        // capture error.
        showTakePictureLoading();
        // Target is a new .jpg file under the DCIM directory.
        File captureFile = FileUtils.getCaptureFile(this, Environment.DIRECTORY_DCIM, ".jpg");
        IImageCapture.OutputFileOptions outputFileOptions = new IImageCapture.OutputFileOptions.Builder(captureFile).build();
            mCameraHelper.takePicture(outputFileOptions, new IImageCapture.OnImageCaptureCallback() {
                @Override
                public void onImageSaved(@NonNull IImageCapture.OutputFileResults outputFileResults) {
                    // The saved Uri is turned into a filesystem path because both the decode below
                    // and the returned extra use a path.
                    String savedFilePath = UriHelper.getPath(HealthCertificateCameraActivity.this, outputFileResults.getSavedUri());
                    MLog.d(TAG, "健康证拍照成功 》》》path = " + savedFilePath);
                    // The decoded bitmap serves only as a readability check and for logging its
                    // size; only the path is returned.
                    Bitmap saveBitmap = BitmapFactory.decodeFile(savedFilePath);
                    if (saveBitmap != null) {
                        MLog.d(TAG, "健康证拍照 》》》bitmap size = " + saveBitmap.getWidth() + "x" + saveBitmap.getHeight());
                        hideTakePictureLoading();

                        // 关闭补光灯
                        TaskRunner.async(LightController::closeLight);

                        // 返回结果给调用方
                        Intent resultIntent = new Intent();
                        // The caller receives the file path under the extra key bitmap_path, not
                        // the image data.
                        resultIntent.putExtra("bitmap_path", savedFilePath);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    } else {
                        // On a null decode the activity stays open so the user can shoot again.
                        hideTakePictureLoading();
                        Toast.makeText(HealthCertificateCameraActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int error, @NonNull String msg, @Nullable Throwable cause) {
                    // Capture errors also leave the activity open, with the library's message
                    // shown in the toast.
                    hideTakePictureLoading();
                    Toast.makeText(HealthCertificateCameraActivity.this, "拍照失败: " + msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showTakePictureLoading() {
        // Not cancelable by back or by outside touch, so it stays up until a capture callback
        // hides it.
        if (takePictureLoadingDialog == null) {
            takePictureLoadingDialog = new ProgressDialog(this);
            takePictureLoadingDialog.setMessage("正在拍照...");
            takePictureLoadingDialog.setCancelable(false);
            takePictureLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // The isShowing check makes a repeated call harmless.
        if (!takePictureLoadingDialog.isShowing()) {
            takePictureLoadingDialog.show();
        }
    }

    private void hideTakePictureLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (takePictureLoadingDialog != null && takePictureLoadingDialog.isShowing()) {
            takePictureLoadingDialog.dismiss();
        }
    }

    /**
     * Drives the camera through attach, selectDevice, onDeviceOpen, openCamera, onCameraOpen and
     * startPreview; each step starts only from the previous callback.
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            if (DEBUG) Log.v(TAG, "onAttach:");
            
            // 检查上下文有效性
            if (mCameraHelper == null || isPageDestroy) {
                Log.w(TAG, "onAttach: mCameraHelper is null or page is destroyed, ignoring");
                return;
            }
            
            // A device whose id is empty is never selected.
            String deviceId = CameraUtils.getUsbCameraId(device);
            if (StringUtils.isNotEmpty(deviceId)) {
                String bindCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS);
                // With no camera bound to the hands type, any attached camera with an id is taken;
                // otherwise only the one whose id equals the bound id. For example, with bound id
                // "A", a device reporting "B" is ignored.
                if (StringUtils.isEmpty(bindCameraId)) {
                    mCameraHelper.selectDevice(device);
                } else {
                    if (bindCameraId.equals(deviceId)) {
                        mCameraHelper.selectDevice(device);
                    }
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            if (DEBUG) Log.v(TAG, "onDeviceOpen:");
            
            // 检查上下文有效性
            if (mCameraHelper == null || isPageDestroy) {
                Log.w(TAG, "onDeviceOpen: mCameraHelper is null or page is destroyed, ignoring");
                return;
            }
            
            // Opening the camera is chained here, after the USB device itself is open.
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            if (DEBUG) Log.v(TAG, "onCameraOpen:");
            
            // 检查上下文和 View 有效性
            if (mCameraHelper == null || isPageDestroy) {
                Log.w(TAG, "onCameraOpen: mCameraHelper is null or page is destroyed, ignoring");
                return;
            }
            
            // Preview starts before the size is read, and the view is resized to it straight away.
            mCameraHelper.startPreview();
            Size size = mCameraHelper.getPreviewSize();
            if (size != null && mCameraViewMain != null) {
                mCameraViewMain.setAspectRatio(size.width, size.height);
            }
            
            if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
            // Attaches the preview surface for the case where it already existed before the camera
            // opened.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);
            }
            
            // 设置预览分辨率
            if (size != null) {
                // The supported sizes are built from the current preview size, and
                // updateCameraResolution picks one for the hands type; if it returns, say,
                // 1280x720, the view switches from 4:3 to 16:9.
                List<Size> allSupportedSizes = CameraUtils.getCameraSizeList(mCameraHelper, size);
                if (ListUtils.isNotEmpty(allSupportedSizes)) {
                    if (mCameraViewMain != null) {
                        Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_HANDS, allSupportedSizes);
                        if (DEBUG) Log.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + newSize);
                        if (newSize != null) {
                            mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                        }
                    }
                }
            }
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            if (DEBUG) Log.v(TAG, "onCameraClose:");
            
            // 检查上下文有效性
            if (mCameraHelper == null || isPageDestroy) {
                Log.w(TAG, "onCameraClose: mCameraHelper is null or page is destroyed, ignoring");
                return;
            }
            
            if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
            // Detaches the preview surface once the camera closes.
            mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            // The closing, detach and cancel events only log; cleanup happens in onCameraClose and
            // clearCameraHelper.
            if (DEBUG) Log.v(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            if (DEBUG) Log.v(TAG, "onDetach:");
        }

        @Override
        public void onCancel(UsbDevice device) {
            if (DEBUG) Log.v(TAG, "onCancel:");
        }
    };

    @Override
    protected void onDestroy() {
        // When onStop has already run, mCameraHelper is null and clearCameraHelper below does
        // nothing.
        isPageDestroy = true;
        clearCameraHelper();
        hideTakePictureLoading();
        // Also switches the light off when the screen closes without a successful shot, such as
        // via the back button.
        TaskRunner.async(LightController::closeLight);
        super.onDestroy();
    }
}
