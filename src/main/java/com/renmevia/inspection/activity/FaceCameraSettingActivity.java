/*
 * Settings screen for the face-recognition USB camera: it shows a live preview and lets the user
 * choose the device, rotation, mirroring and resolution, each saved through CameraUtils under
 * CameraType.CAMERA_FACE. onCreate builds the CameraHelper before initViews, because the device
 * list and the listeners read it. The state callback chains the opening steps: attach selects a
 * matching device, device open opens the camera, and camera open starts the preview, attaches the
 * surface, loads the supported sizes and then builds the resolution spinner on the main thread.
 * onDestroy releases the helper.
 */
package com.renmevia.inspection.activity;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.BaseActivity;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.serenegiant.usb.Size;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 人脸识别摄像头设置页面
 */
public class FaceCameraSettingActivity extends BaseActivity {

    private static final String TAG = "FaceCameraSettingActivity";
    /**
     * Aspect ratio given to the preview view before any camera has reported its real size.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private TextView tvDate;
    private SwitchButton switch_camara_jingxiang;
    private AspectRatioSurfaceView mCameraViewMain;
    /**
     * Refilled in onCameraOpen from the camera's supported sizes and emptied on a device switch;
     * the resolution spinner is built from this list, and updateCameraResolution is given the same
     * list.
     */
    private List<Size> cameraSizeList = new ArrayList<>();
    private ICameraHelper mCameraHelper;
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            MLog.v(TAG, "onAttach:");

            // 根据预设，获取业务摄像头设备id
            String deviceCameraId = CameraUtils.getUsbCameraId(device);
            // A device without an id is ignored; one with an id is selected when no face camera
            // has been saved yet, or when its id equals the saved one.
            if (StringUtils.isNotEmpty(deviceCameraId)) {
                String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE);
                if (StringUtils.isEmpty(businessCameraId)) {
                    mCameraHelper.selectDevice(device);
                } else if (businessCameraId.equals(deviceCameraId)) {
                    mCameraHelper.selectDevice(device);
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            MLog.v(TAG, "onDeviceOpen:");

            // 打开相机
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            MLog.v(TAG, "onCameraOpen:");

            // 启动预览
            mCameraHelper.startPreview();

            // 获取当前预览尺寸
            Size size = mCameraHelper.getPreviewSize();
            MLog.d(TAG, "onCameraOpen 》》》getPreviewSize 》》》size = " + size);
            if (size != null) {
                mCameraViewMain.setAspectRatio(size.width, size.height);
            }
            // 添加相机预览Surface
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);

            // 获取相机支持的分辨率列表
            List<Size> sizeList = CameraUtils.getCameraSizeList(mCameraHelper, size);
            // With an empty size list the old entries are kept and no saved resolution is applied.
            if (ListUtils.isNotEmpty(sizeList)) {
                cameraSizeList.clear();
                cameraSizeList.addAll(sizeList);

                // 设置相机分辨率
                size = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_FACE, cameraSizeList);
                MLog.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + size);
                if (size != null) {
                    mCameraViewMain.setAspectRatio(size.width, size.height);
                }
            }

            // The resolution spinner touches views, so its construction is posted through
            // TaskRunner.exeInMainThread; it is rebuilt on every camera open, including after a
            // device switch.
            TaskRunner.exeInMainThread(() -> {
                initCameraResolution();
            });
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            MLog.v(TAG, "onCameraClose:");
            // 移除Surface
            if (mCameraHelper != null) {
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            MLog.v(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            MLog.v(TAG, "onDetach:");
        }

        @Override
        public void onCancel(UsbDevice device) {
            MLog.v(TAG, "onCancel:");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_camera_setting);

        NavigationBarUtil.hideNavigationBar(this);

        initCameraHelper();

        initViews();
    }

    /**
     * Needs mCameraHelper already set by initCameraHelper, since the device list is read from it
     * and the listeners call into it.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("人脸识别相机设置");
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
        tvDate = findViewById(R.id.tvDate);
        updateDate();

        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        mCameraViewMain.setAspectRatio(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                MLog.e(TAG, "surfaceCreated 》》》");
                // Null once the helper has been released; the surface is otherwise attached
                // whenever it is created.
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format,
                                       int width, int height) {
                MLog.e(TAG, "surfaceChanged 》》》");
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                MLog.e(TAG, "surfaceDestroyed 》》》");
                // Surface销毁时移除预览Surface
                if (mCameraHelper != null) {
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });

        // 摄像头方向
        Integer camare_rotate_face = CameraUtils.getCameraRotate(CameraType.CAMERA_FACE);
        Spinner spinner_camera_rotate = findViewById(R.id.pdcvCameraRotation);
        List<Integer> spinner_list_camera_rotate = new ArrayList<>();
        spinner_list_camera_rotate.add(0);
        spinner_list_camera_rotate.add(90);
        spinner_list_camera_rotate.add(180);
        spinner_list_camera_rotate.add(270);
        ArrayAdapter<Integer> rotateAdapter = new ArrayAdapter<Integer>(this, R.layout.simple_spinner_item, spinner_list_camera_rotate);
        rotateAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner_camera_rotate.setAdapter(rotateAdapter);
        // The saved rotation is preselected only if it is one of these four values.
        spinner_camera_rotate.setSelection(spinner_list_camera_rotate.indexOf(camare_rotate_face));
        // Android also delivers the initial selection to this listener, so the saved rotation is
        // saved again and reapplied when the screen opens.
        spinner_camera_rotate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer newRotate = (Integer) parent.getItemAtPosition(position);
                // 保存摄像头方向
                CameraUtils.saveCameraRotate(CameraType.CAMERA_FACE, newRotate);
                // 设置摄像头方向
                CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_FACE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 摄像头设备选择
        String faceCameraDeviceId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE);
        Spinner spinner_camera_select_face = findViewById(R.id.camera_select);
        // Read once while the views are built, so a device attached later does not appear until
        // the screen is opened again.
        List<String> cameraDeviceList = CameraUtils.getCameraDeviceList(mCameraHelper);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, cameraDeviceList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner_camera_select_face.setAdapter(adapter);
        spinner_camera_select_face.setSelection(cameraDeviceList.indexOf(faceCameraDeviceId));
        spinner_camera_select_face.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String newCameraId = (String) parent.getItemAtPosition(position);

                String oldCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE);
                // Skips a choice equal to the saved device, which also stops the initial selection
                // callback from switching the camera; with nothing saved yet, that first callback
                // saves the first listed device and switches to it.
                if (StringUtils.isNotEmpty(oldCameraId) && oldCameraId.equals(newCameraId)) {
                    return;
                }
                // 清空旧设备的分辨率列表
                cameraSizeList.clear();

                // 保存摄像头设备Id
                CameraUtils.saveBusinessCameraId(CameraType.CAMERA_FACE, newCameraId);
                // 切换摄像头
                CameraUtils.switchCamara(mCameraHelper, CameraType.CAMERA_FACE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        switch_camara_jingxiang = findViewById(R.id.switch_camara_jingxiang);
        switch_camara_jingxiang.setChecked(CameraUtils.getCameraFlip(CameraType.CAMERA_FACE));
        switch_camara_jingxiang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirroring is changed only while the camera is open; otherwise the change is not
                // saved and the switch is set back to its previous state.
                if (mCameraHelper.isCameraOpened()) {
                    // 保存摄像头镜像
                    CameraUtils.saveCameraFlip(CameraType.CAMERA_FACE, isChecked);
                    // 设置预览镜像
                    mCameraHelper.setPreviewConfig(mCameraHelper.getPreviewConfig().setMirror(isChecked ? 1 : 0));
                } else {
                    Toast.makeText(FaceCameraSettingActivity.this, "操作失败！", Toast.LENGTH_SHORT).show();
                    switch_camara_jingxiang.setChecked(!isChecked);
                }
            }
        });
    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    /**
     * Builds the resolution choices from cameraSizeList with the saved resolution preselected; a
     * saved value that is not in the list, or no saved value, selects the first entry.
     */
    private void initCameraResolution() {
        // 分辨率选择
        Spinner spinner = findViewById(R.id.cameraResolution);
        List<String> spinnerList = new ArrayList<>();
        List<String> list = cameraSizeList.stream().map(size -> CameraUtils.formatCameraSize(size)).collect(Collectors.toList());
        if (ListUtils.isNotEmpty(list)) {
            spinnerList.addAll(list);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int index = spinnerList.indexOf(CameraUtils.getCameraResolution(CameraType.CAMERA_FACE));
        // Because the initial selection also reaches the listener, a fallback to position 0 that
        // differs from the saved value saves and applies that first size.
        spinner.setSelection(index > -1 ? index : 0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String newResolution = (String) parent.getItemAtPosition(position);
                String sourceResolution = CameraUtils.getCameraResolution(CameraType.CAMERA_FACE);
                // Re-selecting the saved resolution does nothing; it is saved only when it
                // changes.
                if (StringUtils.isNotEmpty(sourceResolution) && sourceResolution.equals(newResolution)) {
                    return;
                }
                // 保存新分辨率
                CameraUtils.saveCameraResolution(CameraType.CAMERA_FACE, newResolution);

                // 更新相机分辨率
                Size updateSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_FACE, cameraSizeList);
                MLog.d(TAG, "设置相机分辨率 》》》updateCameraResolution 》》》newSize = " + updateSize);
                if (updateSize != null) {
                    mCameraViewMain.setAspectRatio(updateSize.width, updateSize.height);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void initCameraHelper() {
        MLog.d(TAG, "initCameraHelper:");
        // Runs only once; saved rotation and flip are set before the state callback is registered,
        // so the first preview already uses them.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();

            // 设置旋转属性
            CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_FACE);
            // 设置镜像属性
            CameraUtils.flipHorizontally(mCameraHelper, CameraType.CAMERA_FACE);

            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    /**
     * Released and then set to null, so the null checks in the callbacks skip it after this point.
     */
    private void clearCameraHelper() {
        MLog.d(TAG, "clearCameraHelper:");
        if (mCameraHelper != null) {
            mCameraHelper.release();
            mCameraHelper = null;
        }
    }

    @Override
    protected void onDestroy() {
        clearCameraHelper();
        super.onDestroy();
    }
}
