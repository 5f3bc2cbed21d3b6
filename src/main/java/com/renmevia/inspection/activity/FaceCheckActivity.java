/*
 * Runs the face check step. A USB camera, picked by its configured id, streams frames; each frame
 * becomes a bitmap that is sent to the AI SDK, which answers later through
 * onFaceRecognitionResult. The camera frame thread, the SDK callback and the main thread share
 * isPageDestroy, mCameraHelper, isFaceRecognition and faceRecognitionStatus, and most callbacks
 * return early once the page is marked destroyed or the helper is null. A match stores the face
 * bitmap and user code in CheckService and opens HandsCheckActivity after 3 seconds, while 30
 * seconds without a match shows a timeout and closes the page. The camera is built in onStart and
 * released in onPause, in onDestroy or just before moving on.
 */
package com.renmevia.inspection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.TTSUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.camera.NV21ToBitmap;
import com.renmevia.inspection.utils.common.AiSDKManager;
import com.renmevia.inspection.utils.common.CheckService;
import com.renmevia.inspection.utils.common.LightController;
import com.renmevia.inspection.utils.common.TaskRunner;
import com.renmevia.inspection.utils.data.FaceResult;
import com.serenegiant.usb.Size;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.utils.ListUtils;
import com.dravivia.ai.sdk.client.utils.MLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 人脸识别页面
 *
 */
public class FaceCheckActivity extends AppCompatActivity implements AiSDKManager.OnFaceRecognitionListener {

    private static final String TAG = "FaceCheckActivity";

    /**
     * Because this constant is true, every "if (DEBUG)" guard below always runs, so those
     * destroyed-page and null-helper checks are in effect.
     */
    private static final boolean DEBUG = true;

    private AspectRatioSurfaceView mCameraViewMain;

    private TextView tvUserInfo;

    private TextView tvFaceRecStatus;

    private TextView tvDate;

    private ImageView scanGif;

    /**
     * Sets the preview view's aspect ratio until the camera reports its real preview size; 800 by
     * 600 gives 4:3.
     */
    private int targetWidth = 800;

    private int targetHeight = 600;

    /**
     * Set in onPause, in onDestroy and before moving on, and cleared in onStart; camera, frame and
     * result callbacks return early while it is true.
     */
    private boolean isPageDestroy = false;

    /**
     * 人脸识别处理中标记
     */
    private AtomicBoolean isFaceRecognition = new AtomicBoolean(false);

    /**
     * Wall-clock time of the first frame of the current attempt; the 30 second timeout counts from
     * here, and it is reset only when isFaceRecognition goes from false to true.
     */
    private long startFaceRecognitionTime;

    /**
     * 人脸识别状态 用于重复盘点拦截状态更新
     * 1=识别中、2=停止识别、3=识别成功、4=请将人脸对准识别区域、5=未能认出您、6=识别超时
     */
    private int faceRecognitionStatus = 2;

    /**
     * Converts raw NV21 frame bytes; created in onCreate, before onStart builds the camera helper
     * that delivers frames.
     */
    private NV21ToBitmap mNv21ToBitmap;

    /**
     * 人脸识别的图片
     */
    private Bitmap faceImage;

    /**
     * UVC相机
     */
    private ICameraHelper mCameraHelper;

    /**
     * Moves the camera through its lifecycle: attach selects the device, device open opens the
     * camera, camera open starts preview and frame delivery, and camera close detaches the preview
     * surface.
     */
    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {

        @Override
        public void onAttach(UsbDevice device) {
            Log.v(TAG, "onAttach:");
            if (DEBUG) {
                if (mCameraHelper == null || isPageDestroy) {
                    Log.w(TAG, "onAttach: mCameraHelper is null or page is destroyed, ignoring");
                    return;
                }
            }
            //获取插入的相机Id
            String cameraId = CameraUtils.getUsbCameraId(device);
            // Devices with no readable camera id are ignored. When a face camera id is configured,
            // only the device with that id is selected, so other plugged-in cameras stay closed;
            // with no configured id, any attached device is taken.
            if (StringUtils.isNotEmpty(cameraId)) {
                //获取配置文件里设置的人脸识别设备的Id
                String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE);
                if (StringUtils.isEmpty(businessCameraId)) {
                    //未读取到business人脸识别相机ID 默认插入的相机都取出来 可根据实际情况调整
                    mCameraHelper.selectDevice(device);
                } else {
                    //同时需要insert相机Id和business相机Id一致才打开该相机
                    if (businessCameraId.equals(cameraId)) {
                        //匹配则选择设备
                        mCameraHelper.selectDevice(device);
                    }
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            Log.v(TAG, "onDeviceOpen:");
            if (DEBUG) {
                if (mCameraHelper == null || isPageDestroy) {
                    Log.w(TAG, "onDeviceOpen: mCameraHelper is null or page is destroyed, ignoring");
                    return;
                }
            }
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            Log.v(TAG, "onCameraOpen:");
            if (DEBUG) {
                if (mCameraHelper == null || isPageDestroy) {
                    Log.w(TAG, "onCameraOpen: mCameraHelper is null or page is destroyed, ignoring");
                    return;
                }
            }
            mCameraHelper.startPreview();

            // The reported preview size sets the view's aspect ratio first, and may be replaced
            // below by the resolution chosen for the face camera type.
            Size size = mCameraHelper.getPreviewSize();
            if (size != null && mCameraViewMain != null) {
                Log.d(TAG, "onCameraOpen 》》》getPreviewSize 》》》size = " + size);
                //auto aspect ratio
                mCameraViewMain.setAspectRatio(size.width, size.height);
            }
            // Adding the surface here covers the case where the view's surface was created before
            // the camera opened.
            if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
                mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);
            }
            // 获取并设置分辨率
            List<Size> supportedSizes = CameraUtils.getCameraSizeList(mCameraHelper, size);
            // When supported sizes are found, CameraUtils picks one for the face camera type. If
            // it returns a size, that size replaces the preview size for both the view and the
            // frame decoding below.
            if (ListUtils.isNotEmpty(supportedSizes)) {
                Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_FACE, supportedSizes);
                Log.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + newSize);
                if (newSize != null && mCameraViewMain != null) {
                    mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                    size = newSize;
                }
            }

            // 语音提示
            TTSUtils.getInstance().speak("请将人脸对准识别区域");

            // 设置帧回调 用于处理人脸识别帧数据
            Size finalSize = size;
            // finalSize is a final copy of size so the lambda can read it. Every frame is decoded
            // with these dimensions, so they must match the frames the camera actually delivers.
            mCameraHelper.setFrameCallback(frame -> {
                if (DEBUG) {
                    if (isPageDestroy || mCameraHelper == null) {
                        return;
                    }
                }
                try {
                    // Each frame's remaining bytes are copied into a fresh array; for an 800x600
                    // NV21 frame that is 800*600*3/2 = 720000 bytes. Exceptions are caught and
                    // logged here, so they are not thrown back into the camera's frame thread.
                    byte[] nv21Data = new byte[frame.remaining()];
                    frame.get(nv21Data, 0, nv21Data.length);
                    Bitmap bitmap = mNv21ToBitmap.nv21ToBitmap(nv21Data, finalSize.width, finalSize.height);
                    onProcessFaceCameraFrame(bitmap);
                } catch (Exception e) {
                    Log.e(TAG, "Frame callback error: " + e.getMessage());
                    e.printStackTrace();
                }
            }, 3);
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            Log.v(TAG, "onCameraClose:");
            if (DEBUG) {
                if (mCameraHelper == null || isPageDestroy) {
                    Log.w(TAG, "onCameraClose: mCameraHelper is null or page is destroyed, ignoring");
                    return;
                }
            }
            if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
                // Detaches the preview surface so the closing camera stops drawing into it.
                mCameraHelper.removeSurface(mCameraViewMain.getHolder().getSurface());
            }
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            Log.v(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            Log.v(TAG, "onDetach:");
        }

        @Override
        public void onCancel(UsbDevice device) {
            Log.v(TAG, "onCancel:");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_check);

        // 隐藏虚拟按键
        NavigationBarUtil.hideNavigationBar(this);

        // Back only finishes the page; the camera is released by onPause and onDestroy.
        findViewById(R.id.btnBack).setOnClickListener(view -> finish());

        initViews();

        // Must exist before the first frame, because the frame callback uses it without a null
        // check. Frames are also dropped whenever the manager's listener is null, so the
        // registration that follows is what lets recognition run.
        mNv21ToBitmap = new NV21ToBitmap(this);

        // 设置监听器
        AiSDKManager.getInstance().setOnFaceRecognitionListener(this);

        // 提前发起开灯
        TaskRunner.async(LightController::openLight);
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        tvUserInfo = findViewById(R.id.tvUserInfo);
        tvFaceRecStatus = findViewById(R.id.tvFaceRecStatus);

        tvDate = findViewById(R.id.tvDate);
        // The date text is set once at creation and not refreshed afterwards.
        updateDate();

        scanGif = findViewById(R.id.scanGif);
        // The scan animation is loaded as a GIF only when the layout provides the view.
        if (scanGif != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            Glide.with(this)
                    .asGif()
                    .load(R.drawable.scan)
                    .apply(options)
                    .into(scanGif);
        }

        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        //auto aspect ratio
        mCameraViewMain.setAspectRatio(targetWidth, targetHeight);
        // Keeps the helper's surface list in step with the view's surface, but only while a helper
        // exists; after clearCameraHelper the member is null and these callbacks do nothing.
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mCameraHelper != null) {
                    mCameraHelper.addSurface(surfaceHolder.getSurface(), false);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (mCameraHelper != null) {
                    mCameraHelper.removeSurface(surfaceHolder.getSurface());
                }
            }
        });
    }

    private void updateDate() {
        if (tvDate != null) {
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 确保导航栏在页面启动时隐藏
        NavigationBarUtil.hideNavigationBar(this);

        // 初始化相机（onPause释放相机时标记了页面销毁，这里清除标记，相机回调才会继续处理）
        isPageDestroy = false;
        // initCameraHelper builds a helper only when none exists, so a helper released in onPause
        // is replaced here by a new one wired to mStateListener.
        initCameraHelper();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 窗口获得焦点时重新隐藏导航栏
            NavigationBarUtil.hideNavigationBar(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 确保导航栏隐藏
        NavigationBarUtil.hideNavigationBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 释放相机
        if (!isPageDestroy) {
            // The flag check makes onPause release the camera only once; the later call from
            // onDestroy does nothing once the member is null.
            isPageDestroy = true;
            clearCameraHelper();
        }
    }

    @Override
    protected void onDestroy() {
        // Marked before the listener and camera are cleared, so frame and result callbacks that
        // arrive during teardown return early.
        isPageDestroy = true;
        AiSDKManager.getInstance().setOnFaceRecognitionListener(null);

        clearCameraHelper();

        super.onDestroy();
    }

    /**
     * 初始化相机
     */
    public void initCameraHelper() {
        Log.d(TAG, "initCameraHelper:");
        // Rotation and flip are set once from the face camera configuration; runFace reads the
        // same configuration again to orient the bitmap for recognition.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();

            // 旋转
            CameraUtils.rotateBy(mCameraHelper, CameraType.CAMERA_FACE);
            // 镜像翻转
            CameraUtils.flipHorizontally(mCameraHelper, CameraType.CAMERA_FACE);

            //设置状态回调
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    /**
     * 释放相机
     */
    private void clearCameraHelper() {
        Log.d(TAG, "clearCameraHelper:");
        if (mCameraHelper != null) {
            // 先保存引用，然后立即将成员变量设为null，防止其他线程再访问
            ICameraHelper helper = mCameraHelper;
            // Nulling the member before teardown makes the state callbacks and the frame callback,
            // which all check mCameraHelper == null, stop acting while the old helper is shut down
            // through the local reference.
            mCameraHelper = null;
            try {
                // 先停止预览，但不释放
                try {
                    // Each step has its own try, so a failure in one still lets the later steps
                    // and the release run. The order is: stop preview, wait 50 ms, drop the frame
                    // callback, remove the surface, drop the state callback, then release. On
                    // interruption the interrupt flag is restored, not swallowed.
                    helper.stopPreview();
                    // 给一点时间让预览线程停止
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        Log.w(TAG, "Thread interrupted while waiting for preview to stop");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error stopping preview: " + e.getMessage());
                    // 继续执行，不要中断清理过程
                }

                // 清除回调
                try {
                    helper.setFrameCallback(null, 0);
                } catch (Exception e) {
                    Log.e(TAG, "Error clearing frame callback: " + e.getMessage());
                    // 继续执行，不要中断清理过程
                }

                // 移除surface
                if (mCameraViewMain != null && mCameraViewMain.getHolder() != null) {
                    try {
                        helper.removeSurface(mCameraViewMain.getHolder().getSurface());
                    } catch (Exception e) {
                        Log.e(TAG, "Error removing surface: " + e.getMessage());
                        // 继续执行，不要中断清理过程
                    }
                }

                // 清除状态回调
                helper.setStateCallback(null);
            } catch (Exception e) {
                Log.e(TAG, "Error in clearCameraHelper: " + e.getMessage());
                e.printStackTrace();
            } finally {
                // 最后释放相机，即使发生异常也尝试释放
                try {
                    // Sits in finally so the release still runs if setStateCallback throws.
                    helper.release();
                } catch (Exception e) {
                    Log.e(TAG, "Error releasing camera: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 人脸识别
     *
     * @param bitmap 原生摄像头帧数据转bitmap
     */
    private void onProcessFaceCameraFrame(Bitmap bitmap) {
        if (DEBUG) {
            if (isPageDestroy) {
                // Bitmaps that are not passed on are recycled here, so frames that arrive after
                // teardown, or after the listener is cleared, do not keep their pixel memory.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return;
            }
        }

        // 如果人脸识别监听器为空，释放Bitmap并返回
        if (AiSDKManager.getInstance().getOnFaceRecognitionListener() == null) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return;
        }

        // Each accepted frame replaces faceImage; on success, CheckService receives whichever
        // frame is held here when the main-thread runnable runs.
        this.faceImage = bitmap;

        // 已识别成功则不再处理
        if (faceRecognitionStatus == 3) {
            // Status 3 stops processing here, though by then the listener is normally already
            // null, so frames return at the earlier check.
            return;
        }

        // 是否人脸识别中
        if (!isFaceRecognition.get()) {
            // The first frame seen while the flag is false starts a new attempt and its timer;
            // later frames keep that start time.
            isFaceRecognition.set(true);
            startFaceRecognitionTime = System.currentTimeMillis();
            // 更新人脸识别状态
            updateFaceStatusUI(1);
        }

        // 30秒超时停止识别
        if (System.currentTimeMillis() - startFaceRecognitionTime > 30 * 1000) {
            // 识别超时
            updateFaceStatusUI(6);
            // Example: with a start at 10000 ms, a frame at 40001 ms gives 30001 > 30000, so
            // status 6 is set and the frame is not sent; a frame at exactly 40000 ms is still
            // sent.
            return;
        }

        // 这里去调用识别 识别回调在 接口异步回调里处理后续流程
        runFace(bitmap);
    }

    /**
     * run方法
     *
     * @param bitmap 原始bitmap
     */
    public void runFace(Bitmap bitmap) {
        // The flip is pre-applied and the rotation post-applied, so the image is mirrored before
        // it is rotated.
        Matrix matrix = new Matrix();
        if (CameraUtils.getCameraFlip(CameraType.CAMERA_FACE)) {
            // 镜像翻转
            matrix.preScale(-1.0f, 1.0f);
        }

        matrix.postRotate(CameraUtils.getCameraRotate(CameraType.CAMERA_FACE));
        // Creates a new filtered bitmap from the whole frame. Its own width and height go to the
        // SDK, because a 90 or 270 degree turn swaps them: 800x600 becomes 600x800.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // This response is only checked for activation; matches arrive later through
        // onFaceRecognitionResult. The value 1001 is passed as is.
        AiRemoteResponse response = DraviviaAiSDK.getInstance().faceRecognition(rotatedBitmap, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), 1001);
        // When the SDK reports it is not activated, activation is opened with an empty
        // ActiveUserInfo; any other code is ignored here.
        if (response.getCode() != 0 && response.getCode() == ErrorCode.NOT_ACTIVE.code) {
            // 服务端没有激活，打开激活
            DraviviaAiSDK.getInstance().openActivation(new ActiveUserInfo());
        }
        // Only the rotated copy is recycled; the source bitmap is still held as faceImage.
        rotatedBitmap.recycle();
    }

    /**
     * 人脸识别结果回调
     *
     * @param content 结果
     */
    @Override
    public void onFaceRecognitionResult(String content) {
        MLog.d(TAG, "人脸识别结果回调 》》》result = " + content);

        if (DEBUG) {
            if (isPageDestroy) {
                return;
            }
        }

        // Results that arrive after success or timeout, when the flag is false, are dropped.
        if (!isFaceRecognition.get()) {
            MLog.d(TAG, "人脸识别结果回调 》》》识别已停止，本次结果丢弃 》》》");
            return;
        }

        // An empty result is shown as status 4 (no face aligned), and later frames keep being
        // sent.
        if (StringUtils.isEmpty(content)) {
            updateFaceStatusUI(4);
            return;
        }

        // The result is parsed as a JSON array of FaceResult and only the first entry is used; an
        // empty array leaves the status unchanged.
        List<FaceResult> list = JSON.parseObject(content, new TypeReference<List<FaceResult>>() {
        });

        if (list.isEmpty()) {
            return;
        }

        FaceResult faceResult = list.get(0);
        String code = faceResult.code;

        // A face with an empty code is shown as status 5 (not recognised), and the attempt
        // continues until the 30 second timeout.
        if (StringUtils.isEmpty(code)) {
            updateFaceStatusUI(5);
            return;
        }

        // 停止人脸识别
        AiSDKManager.getInstance().setOnFaceRecognitionListener(null);

        // 识别成功状态
        updateFaceStatusUI(3);

        // 显示用户信息
        TaskRunner.exeInMainThread(() -> {
            // The listener was cleared just before, so onProcessFaceCameraFrame now recycles every
            // later frame and no new recognition starts while success is shown. The view update
            // and the CheckService writes run together on the main thread.
            tvUserInfo.setVisibility(View.VISIBLE);
            tvUserInfo.setText("用户信息：" + code);
            CheckService.getInstance().setFaceImage(faceImage);
            CheckService.getInstance().setUserCode(code);
        });

        // 延迟3秒后跳转 手部识别页面
        TaskRunner.exeDelayedInMainThread(new Runnable() {
            // The 3000 ms delay is longer than the 2000 ms reset that status 3 posts, so the text
            // switches to stopped about a second before the page leaves.
            @Override
            public void run() {
                if (DEBUG) {
                    if (isPageDestroy) {
                        return;
                    }
                }

                // 标记页面销毁并释放相机
                isPageDestroy = true;
                // The flag is set first, then the camera is released, then the next page starts;
                // onPause then skips a second release because the flag is already set.
                clearCameraHelper();

                // 跳转手部识别页面
                Intent intent = new Intent(FaceCheckActivity.this, HandsCheckActivity.class);
                startActivity(intent);
                finish();

            }
        }, 3000);

    }

    /**
     * 更新人脸识别状态到UI 状态值见 faceRecognitionStatus 字段注释
     */
    private void updateFaceStatusUI(final int status) {
        if (DEBUG) {
            if (isPageDestroy) {
                return;
            }
        }

        // The status field is written on the caller's thread before the UI runnable runs, so
        // onProcessFaceCameraFrame sees status 3 at once even though the text changes later.
        faceRecognitionStatus = status;

        TaskRunner.exeInMainThread(new Runnable() {
            @Override
            public void run() {
                // Statuses 1, 2, 4 and 5 only change the text; 3 and 6 also clear the listener and
                // the flag, which ends the attempt so later frames are recycled.
                if (status == 1) {
                    tvFaceRecStatus.setTextColor(Color.BLACK);
                    tvFaceRecStatus.setText("正在识别");
                } else if (status == 2) {
                    tvFaceRecStatus.setTextColor(Color.BLACK);
                    tvFaceRecStatus.setText("停止识别");
                } else if (status == 3) {
                    AiSDKManager.getInstance().setOnFaceRecognitionListener(null);
                    isFaceRecognition.set(false);
                    tvFaceRecStatus.setTextColor(Color.parseColor("#07C160"));
                    tvFaceRecStatus.setText("识别成功");

                    // 延迟2秒后重置状态
                    TaskRunner.exeDelayedInMainThread(() -> {
                        // After 2 seconds the text reads stopped; the page stays until the
                        // separate 3 second navigation in onFaceRecognitionResult.
                        updateFaceStatusUI(2);
                    }, 2000);
                } else if (status == 4) {
                    tvFaceRecStatus.setTextColor(Color.parseColor("#FF483A"));
                    tvFaceRecStatus.setText("请将人脸对准识别区域");
                } else if (status == 5) {
                    tvFaceRecStatus.setTextColor(Color.parseColor("#FF483A"));
                    tvFaceRecStatus.setText("未能认出您");
                } else if (status == 6) {
                    // A timeout ends the attempt the same way as a success, but closes the page
                    // after 2 seconds instead of moving on.
                    AiSDKManager.getInstance().setOnFaceRecognitionListener(null);
                    isFaceRecognition.set(false);
                    tvFaceRecStatus.setTextColor(Color.parseColor("#FFB51C"));
                    tvFaceRecStatus.setText("识别超时");

                    // 延迟2秒后重置状态
                    TaskRunner.exeDelayedInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DEBUG) {
                                if (isPageDestroy) {
                                    return;
                                }
                            }

                            // 重置状态并关闭页面
                            updateFaceStatusUI(2);
                            // isPageDestroy is still false here, so the onPause that follows
                            // finishing releases the camera.
                            finish();
                        }
                    }, 2000);
                }
            }
        });
    }

}
