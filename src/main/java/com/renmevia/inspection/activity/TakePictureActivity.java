/*
 * Captures a face photo from a USB camera and registers it. With a Personnel passed in the intent,
 * the image is uploaded, the person's face URL is edited on the server, and then the face SDK
 * learns the image under that person's id and phone. Without one, the photo goes straight to the
 * SDK under fixed identifiers. The camera helper exists only between onStart and onStop, and its
 * state callback chains attach, device select, open, preview start and SurfaceView binding. A
 * non-cancelable progress dialog covers capture through the final reply and is hidden on the
 * result and error paths.
 */
package com.renmevia.inspection.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.herohan.uvcapp.IImageCapture;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.api.ApiService;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.NavigationBarUtil;
import com.renmevia.inspection.utils.StringUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.serenegiant.usb.Size;
import com.serenegiant.utils.FileUtils;
import com.serenegiant.utils.UriHelper;
import com.serenegiant.widget.AspectRatioSurfaceView;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xhttp2.subsciber.ProgressLoadingSubscriber;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePictureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TakePictureActivity";
    private static final boolean DEBUG = true;

    /**
     * Initial 4:3 aspect ratio for the preview view until the camera reports its real preview
     * size.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private ImageView scanGif;
    private AspectRatioSurfaceView mCameraViewMain;
    private ProgressDialog takePictureLoadingDialog;
    private TextView tvDate;

    /**
     * Null before onStart and after onStop, which is why every surface and close callback checks
     * it first.
     */
    private ICameraHelper mCameraHelper;

    // 传入的人员数据
    private Personnel mPersonnel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        NavigationBarUtil.hideNavigationBar(this);
        // May be null when no "personnel" extra was passed, and that null is what selects the
        // direct SDK path in onImageSaved.
        mPersonnel = (Personnel) getIntent().getSerializableExtra("personnel");
        initViews();
    }

    private void initViews() {
        View btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());
        tvDate = findViewById(R.id.tvDate);
        updateDate();
        scanGif = findViewById(R.id.scanGif);
        if(scanGif != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.place_holder)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(this).asGif().load(R.drawable.scan).apply(options).into(scanGif);
        }
        mCameraViewMain = findViewById(R.id.svCameraViewMain);
        mCameraViewMain.setAspectRatio(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        // A surface created after the helper exists is attached here; if it was created earlier,
        // onCameraOpen attaches it again, so either order ends with the preview bound.
        mCameraViewMain.getHolder().addCallback(new SurfaceHolder.Callback(){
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
                    mCameraHelper.removeSurface(holder.getSurface());
                }
            }
        });

        View btnTakePicture = findViewById(R.id.btnTakePicture);
        btnTakePicture.setOnClickListener(this);
    }

    private void updateDate(){
        if(tvDate != null) {
            // The date label is set once when the views are built and is not refreshed later.
            tvDate.setText(DateTimeUtil.formatChineseDate());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        initCameraHelper();
    }

    @Override
    protected void onStop() {
        super.onStop();

        clearCameraHelper();
    }

    /**
     * Idempotent: a helper is built only if none exists, and registering mStateListener is what
     * drives the device-open chain below.
     */
    public void initCameraHelper() {
        if (DEBUG) Log.d(TAG, "initCameraHelper:");
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper();
            mCameraHelper.setStateCallback(mStateListener);
        }
    }

    /**
     * Releasing and nulling makes the next onStart build a fresh helper, so returning from the
     * background reopens the camera.
     */
    private void clearCameraHelper() {
        if (DEBUG) Log.d(TAG, "clearCameraHelper:");
        if (mCameraHelper != null) {
            mCameraHelper.release();
            mCameraHelper = null;
        }
    }

    private void selectDevice(final UsbDevice device) {
        Log.v(TAG, "selectDevice:device=" + device.getDeviceName());
        mCameraHelper.selectDevice(device);
    }

    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            Log.v(TAG, "onAttach:");
            // An empty camera id means the device is never selected.
            String deviceCameraId = CameraUtils.getUsbCameraId(device);
            //只连接摄像头id和业务层一致的摄像头
            if (StringUtils.isNotEmpty(deviceCameraId)) {
                String businessCameraId = CameraUtils.getBusinessCameraId(CameraType.CAMERA_FACE);
                // The device is selected when no business camera id is configured for CAMERA_FACE
                // or when it matches. For example, device id "A" with nothing configured is
                // selected; with "B" configured it is ignored.
                if (StringUtils.isEmpty(businessCameraId) || businessCameraId.equals(deviceCameraId)) {
                    mCameraHelper.selectDevice(device);
                }
            }
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            Log.v(TAG, "onDeviceOpen:");
            // The device is open but not the camera yet; opening it leads to onCameraOpen.
            mCameraHelper.openCamera();
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            Log.v(TAG, "onCameraOpen:");
            // Preview must start before getPreviewSize can return a size used to fix the view's
            // ratio.
            mCameraHelper.startPreview();
            Size size = mCameraHelper.getPreviewSize();
            if (size != null) {
                mCameraViewMain.setAspectRatio(size.width, size.height);
            }
            // Binds the display surface to the running preview, without waiting for a
            // surfaceCreated callback.
            mCameraHelper.addSurface(mCameraViewMain.getHolder().getSurface(), false);

            //获取相机分辨率列表
            List<Size> previewSizeList = CameraUtils.getCameraSizeList(mCameraHelper, size);
            if (ListUtils.isNotEmpty(previewSizeList)) {
                //更新相机分辨率
                Size newSize = CameraUtils.updateCameraResolution(mCameraHelper, CameraType.CAMERA_FACE, previewSizeList);
                MLog.d(TAG, "onCameraOpen 》》》设置相机分辨率 》》》newSize = " + newSize);
                if (newSize != null) {
                    mCameraViewMain.setAspectRatio(newSize.width, newSize.height);
                }
            }
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            Log.v(TAG, "onCameraClose:");
            if (mCameraHelper != null) {
                // Detaches the display surface so a closed camera no longer renders into it.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnTakePicture) {
            // Taps while the camera helper is released do nothing, and no dialog is shown.
            if (mCameraHelper != null) {
                showTakePictureLoading();
                // Each capture gets its own .jpg file in the DCIM directory.
                File captureFile = FileUtils.getCaptureFile(this, Environment.DIRECTORY_DCIM, ".jpg");
                IImageCapture.OutputFileOptions options = new IImageCapture.OutputFileOptions
                        .Builder(captureFile)
                        .build();
                //拍照
                mCameraHelper.takePicture(options, new IImageCapture.OnImageCaptureCallback() {

                    @Override
                    public void onImageSaved(@NonNull IImageCapture.OutputFileResults outputFileResults) {
                        // The saved URI is turned into a file path so BitmapFactory can decode the
                        // JPEG into a bitmap.
                        final String path = UriHelper.getPath(TakePictureActivity.this, outputFileResults.getSavedUri());
                        Toast.makeText(TakePictureActivity.this, "save \"" + path + "\"", Toast.LENGTH_SHORT).show();
                        Bitmap faceBitmap = BitmapFactory.decodeFile(path);
                        MLog.d(TAG, "拍照 》》》faceBitmap 》》》size = " + faceBitmap.getWidth() + "x" + faceBitmap.getHeight());
                        if (mPersonnel != null) {
                            // 上传图片到服务器并更新人员数据，同时执行SDK更新
                            uploadFaceImageAndUpdate(faceBitmap);
                        }else {
                            // Learns the bitmap under fixed identifier strings, at its own width
                            // and height, with 0 as the last argument. The dialog is hidden before
                            // the result check, so a failed learn leaves the screen open for
                            // another try.
                            AiRemoteResponse learnResponse = DraviviaAiSDK.getInstance()
                                    .faceLearnBitmap("1001", "1001", faceBitmap, faceBitmap.getWidth(), faceBitmap.getHeight(), 0);
                            hideTakePictureLoading();
                            if (learnResponse.getCode() == ErrorCode.SUCCESS.code) {
                                MLog.d(TAG, "人脸数据添加成功 》》》");
                                Toast.makeText(TakePictureActivity.this, "人脸数据添加成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(int videoCaptureError, @NonNull String message,
                                        @Nullable Throwable cause) {
                        hideTakePictureLoading();
                        // Capture failures only show the library's message; the activity stays
                        // open.
                        Toast.makeText(TakePictureActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void showTakePictureLoading(){
        // Lazily created and reused; it cannot be cancelled by back or outside touches, so the
        // user cannot start another capture while one is in progress.
        if (takePictureLoadingDialog == null) {
            takePictureLoadingDialog = new ProgressDialog(this);
            takePictureLoadingDialog.setMessage("正在拍照...");
            takePictureLoadingDialog.setCancelable(false);
            takePictureLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // Guards against calling show on a dialog that is already visible.
        if (!takePictureLoadingDialog.isShowing()) {
            takePictureLoadingDialog.show();
        }
    }

    private void hideTakePictureLoading() {
        if (takePictureLoadingDialog != null && takePictureLoadingDialog.isShowing()) {
            takePictureLoadingDialog.dismiss();
        }
    }

    /**
     * 上传人脸图片到服务器并更新人员数据，同时更新SDK
     */
    private void uploadFaceImageAndUpdate(Bitmap faceBitmap) {
        // Bitmap转byte[]
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored for it. The whole image is held in
        // memory as bytes for the upload.
        faceBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        final byte[] bytes = baos.toByteArray();
        // Sends the bytes as multipart field "file" named image.png, with the access token
        // attached; upload progress is ignored.
        PostRequest faceUploadPost = XHttp.post("/susapi/upload/uploadImage")
                .accessToken(true)
                .uploadFile("file", bytes, "image.png", new IProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                    }
                });
        // The response body is read as a plain string and used as the uploaded image URL.
        faceUploadPost.execute(String.class)
                .subscribeWith(new ProgressLoadingSubscriber<String>() {

                    @Override
                    public void onSuccess(final String imageUrl) {
                        MLog.d(TAG, "图片上传成功 》》》imageUrl = " + imageUrl);
                        // 上传编辑更新人员数据
                        editFace(imageUrl, faceBitmap);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Upload failure hides the dialog and stays on screen; the person's record
                        // is not edited.
                        hideTakePictureLoading();
                    }
                });
    }

    /**
     * 编辑人员人脸图片，参数：编辑参数和图片地址url
     * @param imageUrl 人脸图片url
     */
    private void editFace(String imageUrl, Bitmap faceBitmap) {
        // JSON body holding the person's id and the new face_url; mPersonnel is non-null here
        // because only the personnel path calls this.
        Map<String, Object> editData = new HashMap<>();
        editData.put("id", mPersonnel.getId());
        editData.put("face_url", imageUrl);
        CustomRequest request = XHttp.custom().accessToken(true);
        request.call(request.create(ApiService.IPostService.class).editFace(HttpUtils.getJsonRequestBody(editData)))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        hideTakePictureLoading();
                        // Code 0 means success. Any other code shows the server message, keeps the
                        // activity open and skips the SDK update.
                        if (apiResult.getCode() == 0) {
                            MLog.d(TAG, "人脸更新成功 》》》");
                            Toast.makeText(TakePictureActivity.this, "人脸照片替换成功", Toast.LENGTH_SHORT).show();
                            // 直接更新SDK人脸数据
                            updateFaceInSDK(faceBitmap);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            XToastUtils.error(apiResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideTakePictureLoading();
                    }
                });
    }


    /**
     * 更新SDK中的人脸数据
     */
    private void updateFaceInSDK(Bitmap bitmap) {
        if (mPersonnel != null && bitmap != null) {
            // The SDK code is the person's id as text, for example id 42 becomes "42". A null
            // phone becomes an empty string so the call never receives null.
            String code = String.valueOf(mPersonnel.getId());
            String phone = mPersonnel.getPhone_num() != null ? mPersonnel.getPhone_num() : "";
            
            AiRemoteResponse learnResponse = DraviviaAiSDK.getInstance()
                    .faceLearnBitmap(phone, code, bitmap, 
                            bitmap.getWidth(), bitmap.getHeight(), 0);
            
            // Only the success code is logged as an update; any other code is logged with the
            // SDK's message.
            if (learnResponse.getCode() == ErrorCode.SUCCESS.code) {
                MLog.d(TAG, "SDK人脸数据更新成功 》》》code=" + code + ", phone=" + phone);
            } else {
                MLog.e(TAG, "SDK人脸数据更新失败 》》》code=" + learnResponse.getCode() + ", message=" + learnResponse.getMessage());
            }
        } else {
            MLog.e(TAG, "updateFaceInSDK: Personnel或Bitmap为空");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still visible when the activity is destroyed, for example
        // when finish runs while it is showing.
        hideTakePictureLoading();
    }

}
