/*
 * This activity edits the camera settings stored under CameraType.CAMERA_HANDS: rotation, which
 * USB camera to use, mirroring, preview resolution, and a four-corner crop region drawn on a
 * CropView. onCreate builds the CameraHelper first, then wires the views, whose listeners save
 * each choice and apply it to the helper at once. The helper's state callback drives the camera
 * chain: attach selects a device, device open opens the camera, and camera open starts the preview
 * and fills the resolution list. The crop corners are read from SPUtils when the activity is
 * created and written back in onPause. The helper is released in onDestroy.
 */
package com.renmevia.inspection.activity;

import android.graphics.Point;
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

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.kyleduo.switchbutton.SwitchButton;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.BaseActivity;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.SPUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.camera.CropView;
import com.renmevia.inspection.utils.camera.PredictImageClipper;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.serenegiant.usb.Size;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.dravivia.ai.sdk.client.utils.ListUtils;
import com.dravivia.ai.sdk.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 手部识别相机设置
 */
public class HandsCameraSettingActivity extends BaseActivity {
    private static final String TAG = "HandsCameraSettingActivity";
    /**
     * Starting 4:3 aspect ratio for the preview view, used until the camera reports its real
     * preview size in onCameraOpen.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;
    private TextView tvDate;
    private ICameraHelper mCameraHelper;
    private AspectRatioSurfaceView mCameraViewMain;
    /**
     * Sizes the open camera supports. onCameraOpen fills this list, and a camera switch clears it.
     * The resolution spinner and updateCameraResolution both read it, so it must match the camera
     * that is open.
     */
    private List<Size> cameraSizeList = new ArrayList<>();

    private CropView cropView;

    private SwitchButton switch_camara_jingxiang;

    int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is created before initViews because the rotation and camera spinners pass
        // mCameraHelper to CameraUtils while they are being built.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hands_camera_setting);
        NavigationBarUtil.hideNavigationBar(this);
        initCameraHelper();
        initViews();
    }

    /**
     * Sets the date text once when the views are built. Nothing here refreshes it later.
     */
    private void updateDate() {
        if (null != tvDate) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    private void initViews() {

        TextView title =  findViewById(R.id.tvTitle);
        title.setText("手部识别相机设置");

        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        tvDate = findViewById(R.id.tvDate);
        updateDate();

        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        mCameraViewMain.setAspectRatio(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // Keeps the helper's output surface tied to the view's surface life. A surface created
        // after the camera opens is attached here, and a destroyed surface is detached so the
        // helper stops drawing to it.
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                MLog.e(TAG, "surfaceCreated 》》》");
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(holder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                MLog.e(TAG, "surfaceChanged 》》》");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                MLog.e(TAG, "surfaceDestroyed 》》》");
                if (mCameraHelper != null) {
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });

        cropView = findViewById(R.id.cropImageView);

        //加载本地数据
        int leftTopPointX = SPUtils.getInstance().getInt("leftTopPointX");
        int leftTopPointY = SPUtils.getInstance().getInt("leftTopPointY");

        int rightTopPointX = SPUtils.getInstance().getInt("rightTopPointX");
        int rightTopPointY = SPUtils.getInstance().getInt("rightTopPointY");

        int rightBottomPointX = SPUtils.getInstance().getInt("rightBottomPointX");
        int rightBottomPointY = SPUtils.getInstance().getInt("rightBottomPointY");

        int leftBottomPointX = SPUtils.getInstance().getInt("leftBottomPointX");
        int leftBottomPointY = SPUtils.getInstance().getInt("leftBottomPointY");

        PredictImageClipper.checkPredictCropParam();

        if (-1 != leftTopPointX && -1 != leftTopPointY && -1 != rightTopPointX&& -1 != rightTopPointY
                && -1 != rightBottomPointX && -1 != rightBottomPointY && -1 != leftBottomPointX && -1 != leftBottomPointY){
            // The corners go clockwise from the top-left: 0 top-left, 1 top-right, 2 bottom-right,
            // 3 bottom-left. This is the same order saveSetting reads them back from CropView.
            Point[] prePoints = new Point[4];
            prePoints[0] = new Point(leftTopPointX, leftTopPointY);
            prePoints[1] = new Point(rightTopPointX, rightTopPointY);
            prePoints[2] = new Point(rightBottomPointX, rightBottomPointY);
            prePoints[3] = new Point(leftBottomPointX, leftBottomPointY);
            cropView.setupInitPoints(prePoints);
        }

        // Only 0, 90, 180 and 270 are offered. The spinner opens on the position of the stored
        // rotation in this list.
        Integer cameraRotate = CameraUtils.getCameraRotate(CameraType.CAMERA_HANDS);
        Spinner pdcvCameraRotation = findViewById(R.id.pdcvCameraRotation);
        List<Integer> spinnerArray = new ArrayList<>();
        spinnerArray.add(0);
        spinnerArray.add(90);
        spinnerArray.add(180);
        spinnerArray.add(270);

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(
                this, R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        pdcvCameraRotation.setAdapter(adapter);
        pdcvCameraRotation.setSelection(spinnerArray.indexOf(cameraRotate));
        pdcvCameraRotation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Integer itemAtPosition = (Integer) adapterView.getItemAtPosition(position);
                // rotateBy receives only the camera type, not the angle, so the new angle has to
                // be saved first for rotateBy to apply it.
                CameraUtils.saveCameraRotate(CameraType.CAMERA_HANDS, itemAtPosition);
                CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_HANDS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The camera list is taken from the helper once, at creation. The spinner opens on the
        // stored camera id.
        String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS);
        Spinner camera_select = findViewById(R.id.camera_select);
        List<String> cameraDeviceList = CameraUtils.getCameraDeviceList(mCameraHelper);
        ArrayAdapter<String> adapterCamera = new ArrayAdapter<>(
                this, R.layout.simple_spinner_item, cameraDeviceList);

        adapterCamera.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        camera_select.setAdapter(adapterCamera);
        camera_select.setSelection(cameraDeviceList.indexOf(businessCameraId));
        camera_select.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String itemAtPosition = (String) adapterView.getItemAtPosition(position);
                // If the chosen id equals the stored one, the handler returns early, so the same
                // camera is not reopened. This also covers a selection callback that reports the
                // stored id.
                String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS);
                if (StringUtils.isNotEmpty(businessCameraId) && businessCameraId.equals(itemAtPosition)) {
                    return;
                }
                // The old camera's sizes no longer apply, so they are dropped. The new camera's
                // onCameraOpen refills them. As with rotation, switchCamara takes only the type,
                // so the id is saved before it runs.
                cameraSizeList.clear();
                CameraUtils.saveBusinessCameraId(CameraType.CAMERA_HANDS, itemAtPosition);
                CameraUtils.switchCamara(mCameraHelper, CameraType.CAMERA_HANDS);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The mirror switch opens on the stored flip setting.
        switch_camara_jingxiang = findViewById(R.id.switch_camara_jingxiang);
        switch_camara_jingxiang.setChecked(CameraUtils.getCameraFlip(CameraType.CAMERA_HANDS));
        switch_camara_jingxiang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change is saved and applied only while a camera is open. Otherwise a failure
                // toast is shown and the switch is set back to its previous state, so what it
                // shows matches what is stored.
                if (mCameraHelper.isCameraOpened()){
                    CameraUtils.saveCameraFlip(CameraType.CAMERA_HANDS, isChecked);
                    // The preview config takes the mirror flag as an int: 1 when checked, 0 when
                    // not.
                    mCameraHelper.setPreviewConfig(mCameraHelper.getPreviewConfig().setMirror(isChecked ? 1 : 0));
                }else{
                    Toast.makeText(HandsCameraSettingActivity.this,"操作失败！",Toast.LENGTH_SHORT).show();
                    switch_camara_jingxiang.setChecked(!isChecked);
                }
            }
        });


    }


    /**
     * Rebuilds the resolution spinner from cameraSizeList, each size formatted as a string by
     * CameraUtils.formatCameraSize. It runs on every camera open, so the choices follow the open
     * camera. If the stored resolution is not in the list, the spinner falls back to the first
     * entry.
     */
    private void initCameraResolution() {
        Spinner spinner = findViewById(R.id.cameraResolution);
        List<String> spinnerList = new ArrayList<>();
        List<String> resolutionNameList = cameraSizeList.stream()
                .map(CameraUtils::formatCameraSize)
                .collect(Collectors.toList());
        if (ListUtils.isNotEmpty(resolutionNameList)) {
            spinnerList.addAll(resolutionNameList);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.simple_spinner_item, spinnerList);

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        String cameraResolution = CameraUtils.getCameraResolution(CameraType.CAMERA_HANDS);
        int indexOf = spinnerList.indexOf(cameraResolution);
        spinner.setSelection(indexOf > -1 ? indexOf : 0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String itemAtPosition = (String) adapterView.getItemAtPosition(position);
                String cameraResolution = CameraUtils.getCameraResolution(CameraType.CAMERA_HANDS);
                // The same early return as the camera spinner: choosing the stored resolution
                // again changes nothing. If nothing is stored, for example, the first item
                // selected is saved and applied.
                if (StringUtils.isNotEmpty(cameraResolution) && cameraResolution.equals(itemAtPosition)) {
                    return;
                }
                CameraUtils.saveCameraResolution(CameraType.CAMERA_HANDS, itemAtPosition);
                // updateCameraResolution reads the saved choice and returns the size it applied,
                // or null. The view's aspect ratio changes only when a size comes back.
                Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_HANDS, cameraSizeList);
                MLog.d(TAG, "设置相机分辨率 》》》updateCameraResolution 》》》newSize = " + newSize);
                if (null != newSize) {
                    mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void saveSetting() {


        // Nothing is saved unless the user has dragged the crop corners, so opening and leaving
        // the screen keeps the stored region as it was.
        if (null != cropView && cropView.isDragged) {

            Point leftTopPoint = cropView.getLeftTopPoint();
            Point rightTopPoint = cropView.getRightTopPoint();

            Point rightBottomPoint = cropView.getRightBottomPoint();

            Point leftBottomPoint = cropView.getLeftBottomPoint();

            SPUtils.getInstance().put("leftTopPointX", leftTopPoint.x);
            SPUtils.getInstance().put("leftTopPointY", leftTopPoint.y);
            SPUtils.getInstance().put("rightTopPointX", rightTopPoint.x);
            SPUtils.getInstance().put("rightTopPointY", rightTopPoint.y);

            SPUtils.getInstance().put("rightBottomPointX", rightBottomPoint.x);
            SPUtils.getInstance().put("rightBottomPointY", rightBottomPoint.y);
            SPUtils.getInstance().put("leftBottomPointX", leftBottomPoint.x);
            SPUtils.getInstance().put("leftBottomPointY", leftBottomPoint.y);

            // The crop view's width and height are stored with the corners. They give the frame in
            // which those coordinates were measured.
            int viewWidth = cropView.getViewWidth();
            int viewHeight = cropView.getViewHeight();

            SPUtils.getInstance().put("cropViewWith", viewWidth);
            SPUtils.getInstance().put("cropViewHeight", viewHeight);
        }
    }

    //Camera config======================================================================

    public void initCameraHelper() {
        MLog.d(TAG, "initCameraHelper:");
        // The helper is created only once. Rotation and flip are applied before any device opens,
        // and the state callback is set last, so events arrive only after the helper is
        // configured.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
            CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_HANDS);
            CameraUtils.flipHorizontally(mCameraHelper, CameraType.CAMERA_HANDS);
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice usbDevice) {
            MLog.v(TAG, "onAttach:");
            // A device is chosen only if it yields a non-empty id. With no stored camera id, the
            // first such device to attach is selected. With a stored id, only the matching device
            // is selected, and any other device is ignored.
            String usbCameraId = CameraUtils.getUsbCameraId(usbDevice);
            if (StringUtils.isNotEmpty(usbCameraId)) {
                String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_HANDS);
                if (StringUtils.isEmpty(businessCameraId)) {
                    mCameraHelper.selectDevice(usbDevice);
                } else if (businessCameraId.equals(usbCameraId)) {
                    mCameraHelper.selectDevice(usbDevice);
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice usbDevice, boolean isFirstOpen) {
            MLog.v(TAG, "onDeviceOpen:");
            // A device being opened leads straight to opening the camera, which in turn triggers
            // onCameraOpen.
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice usbDevice) {
            MLog.v(TAG, "onCameraOpen:");
            // After the preview starts, the view takes the camera's preview size as its aspect
            // ratio.
            mCameraHelper.startPreview();
            Size previewSize = mCameraHelper.getPreviewSize();
            MLog.d(TAG, "onCameraOpen 》》》getPreviewSize 》》》size = " + previewSize);
            if (null != previewSize) {
                mCameraViewMain.setAspectRatio(previewSize.width, previewSize.height);
            }
            // The surface is also added here because it may already exist before the camera opens,
            // in which case surfaceCreated ran while no camera was open.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);

            // Replaces the stored sizes only when the new list is not empty, then reapplies the
            // saved resolution for this camera. If that gives a size, it replaces the preview-size
            // aspect ratio set just above.
            List<Size> sizeList = CameraUtils.getCameraSizeList(mCameraHelper, previewSize);

            if (ListUtils.isNotEmpty(sizeList)) {
                cameraSizeList.clear();
                cameraSizeList.addAll(sizeList);
                Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_HANDS, cameraSizeList);
                MLog.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + newSize);
                if (null != newSize) {
                    mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                }
            }
            // The spinner is built through TaskRunner.exeInMainThread, because it creates views
            // and adapters that belong on the UI thread.
            TaskRunner.exeInMainThread(() -> initCameraResolution());
        }

        @Override
        public void onCameraClose(UsbDevice usbDevice) {
            MLog.v(TAG, "onCameraClose:");
            if (mCameraHelper != null) {
                // Detaches the preview surface when the camera closes, matching the addSurface
                // call in onCameraOpen.
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice usbDevice) {
            MLog.v(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice usbDevice) {
            MLog.v(TAG, "onDetach:");
        }

    	@Override
        public void onCancel(UsbDevice usbDevice) {
            MLog.v(TAG, "onCancel:");
        }
    };

    private void clearCameraHelper() {
        MLog.d(TAG, "clearCameraHelper:");
        if (mCameraHelper != null) {
            // The field is set to null after release, so the null checks in the surface callbacks
            // skip the released helper.
            mCameraHelper.release();
            mCameraHelper = null;
        }

    }

    @Override
    protected void onPause() {
        // The crop region is saved on every pause, so it is kept whether the user goes back or
        // leaves the screen some other way.
        saveSetting();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The helper is released here, after the last pause. onPause has already saved the
        // settings.
        clearCameraHelper();
        super.onDestroy();
    }
}
