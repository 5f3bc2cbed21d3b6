/*
 * Keeps one shared USB camera session as a lazily built singleton. startCameraPreview creates a
 * fresh CameraHelper and reloads the stored camera id, face camera id, rotation and mirror from
 * SPUtils; the helper's callbacks then select, open and preview a device. A device is identified
 * by its deviceId_vendorId_productId string: the stored id is preferred, and otherwise the face
 * camera is avoided. Once open, preview goes to up to two TextureViews, and the newest frame is
 * posted to a background Handler as message 1 with its width and height, after removing older
 * frames that are still queued.
 */
package com.renmevia.inspection.utils.camera;

import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;

import com.herohan.uvcapp.CameraHelper;
import com.herohan.uvcapp.ICameraHelper;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.SPUtils;
import com.renmevia.inspection.utils.StringUtils;
import com.serenegiant.usb.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraUsbUtils {
    private static final String TAG = "CameraUsbUtils";
    private ICameraHelper mCameraHelper;
    private TextureView mCameraView;
    private TextureView mCameraViewMain;

    /**
     * Id of the selected camera in deviceId_vendorId_productId form, loaded from storage or set
     * from the first acceptable device.
     */
    private String currentCamaraId;
    /**
     * Stored id, or part of one, marking the face camera so that it is skipped when no camera id
     * is stored.
     */
    private String faceCamaeraId;
    /**
     * Devices reported by onAttach and not yet detached, in attach order, whether selected or not.
     */
    private List<UsbDevice> usbDeviceList = new ArrayList<UsbDevice>();
    /**
     * Supported sizes of one frame type; filled by getCamaraSize, searched by getPriviewSize, and
     * empty until getCamaraSize runs.
     */
    private List<Size> cameraSizeList = new ArrayList<Size>();
    private Handler mBackgroundHandler;
    private CameraStateListener cameraStateListener;
    public boolean isMirror;//是否镜像
    /**
     * Resolution to open with. It is null after stopCamera until getPriviewSize finds a match or
     * onCameraOpen records the actual preview size.
     */
    public Size cameraSize;
    public int rotation;

    private CameraUsbUtils() {
    }


    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * every thread.
     */
    private static volatile CameraUsbUtils INSTANCE = null;

    public static CameraUsbUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (CameraUsbUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CameraUsbUtils();
                }
            }
        }
        return INSTANCE;
    }

    private void selectDevice(UsbDevice device) {
        // Example: device 3 with vendor 10 and product 20 gives "3_10_20", the same form
        // fetchCameraList returns.
        String cameraId = device.getDeviceId() + "_" + device.getVendorId() + "_" + device.getProductId();
        MLog.v(TAG, "selectDevice:" + "device=" + device.getDeviceId() + " camaraId:" + cameraId);

        //用VendorId和ProductId标记人脸识别摄像头
        if (!StringUtils.isEmpty(currentCamaraId) && currentCamaraId.contains("_")) {//上次选择了摄像头
            // Matching is by substring, so a stored "10_20" also accepts "3_10_20". Once a device
            // is chosen, currentCamaraId holds a full id, and later attaches only reselect that
            // device.
            if (cameraId.contains(currentCamaraId)) {
                mCameraHelper.selectDevice(device);
            }
        } else {
            // With no usable stored id, the first device whose id does not contain the face id is
            // selected and becomes current; with no face id, the first attached device is taken.
            if (StringUtils.isNotEmpty(faceCamaeraId)) {//从SP取出了人脸摄像头
                if (!cameraId.contains(faceCamaeraId)) {//不选择人脸摄像头
                    currentCamaraId = cameraId;
                    mCameraHelper.selectDevice(device);
                }
            } else {
                currentCamaraId = cameraId;
                mCameraHelper.selectDevice(device);
            }
        }
    }

    private final ICameraHelper.StateCallback mStateListener = new ICameraHelper.StateCallback() {
        @Override
        public void onAttach(UsbDevice device) {
            MLog.v(TAG, "onAttach:");
            // Added before selection so that fetchCameraList includes cameras that were not
            // chosen.
            usbDeviceList.add(device);
            selectDevice(device);
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            MLog.v(TAG, "onDeviceOpen:");
            // Looks up the stored resolution first; if cameraSize is still null, the helper opens
            // at its own default size.
            getPriviewSize();
            if (cameraSize != null) {
                mCameraHelper.openCamera(cameraSize);
            } else {
                mCameraHelper.openCamera();
            }

        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            MLog.v(TAG, "onCameraOpen:");
            mCameraHelper.startPreview();
            Size size = mCameraHelper.getPreviewSize();
            if (size != null) {
                // Recorded only when no size was chosen, so a resolution from getPriviewSize is
                // not overwritten.
                if (cameraSize == null)
                    cameraSize = size;
                int width = size.width;
                int height = size.height;
                // Sets the texture's buffers to the preview resolution rather than to the view's
                // size.
                if (mCameraViewMain != null && mCameraViewMain.getSurfaceTexture() != null)
                    mCameraViewMain.getSurfaceTexture().setDefaultBufferSize(width, height);
            }
            // Each view is attached only if its texture is ready; a second view from cameraPreview
            // is also reattached whenever the camera reopens.
            if (mCameraViewMain != null && mCameraViewMain.isAvailable() && mCameraViewMain.getSurfaceTexture() != null) {
                mCameraHelper.addSurface(mCameraViewMain.getSurfaceTexture(), false);
            }
            if (mCameraView != null && mCameraView.isAvailable() && mCameraView.getSurfaceTexture() != null) {
                mCameraHelper.addSurface(mCameraView.getSurfaceTexture(), false);
            }

            mCameraHelper.setFrameCallback(frame -> {
                // Read once into a local because stopCamera can null the field while frames still
                // arrive; frames are dropped when there is no handler.
                Handler handler = mBackgroundHandler;
                if (handler == null || size == null) {
                    return;
                }
                byte[] data = new byte[frame.remaining()];
                frame.get(data, 0, data.length);
                // Removing any pending message 1 leaves at most one frame queued, so a slow
                // handler gets the newest frame instead of a backlog.
                handler.removeMessages(1);
                Message message = handler.obtainMessage();
                message.obj = data;
                message.what = 1;
                // Width and height come from the preview size captured at open, not from each
                // frame.
                message.arg1 = size.width;
                message.arg2 = size.height;
                handler.sendMessage(message);
            }, 3);
            // Fired after the surfaces and the frame callback are in place.
            if (cameraStateListener != null) {
                cameraStateListener.onConnect(currentCamaraId);
            }
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            MLog.v(TAG, "onCameraClose:");
            if (mCameraHelper != null && mCameraViewMain != null)
                mCameraHelper.removeSurface(mCameraViewMain.getSurfaceTexture());
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            MLog.v(TAG, "onDeviceClose:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            MLog.v(TAG, "onDetach:");
            // Removed so fetchCameraList stops reporting the device; currentCamaraId is left
            // unchanged.
            usbDeviceList.remove(device);
        }

        @Override
        public void onCancel(UsbDevice device) {
            MLog.v(TAG, "onCancel:");
        }
    };

    public void startCameraPreview(TextureView cameraView, Handler backgroundHandler) {
        // Every call builds a new helper; the camera id, face id, rotation and mirror are read
        // again from SPUtils before the state callback is set; the previous helper is released.
        if (mCameraHelper != null)
            mCameraHelper.release();
        mCameraHelper = new CameraHelper();
        currentCamaraId = SPUtils.getInstance().getString("usb_camera", null);

        //用VendorId和ProductId标记人脸识别摄像头
        faceCamaeraId = SPUtils.getInstance().getString("usb_face_camera", null);
        mBackgroundHandler = backgroundHandler;
        mCameraViewMain = cameraView;
        // Cleared so the list holds only devices reported through the new helper's onAttach.
        usbDeviceList.clear();
        rotateBy();
        flipHorizontally();
        mCameraHelper.setStateCallback(mStateListener);
    }

    /**
     * 添加第二个摄像头预览
     */
    public void cameraPreview(TextureView cameraView, Handler backgroundHandler) {
        // Needs a helper from startCameraPreview. Also replaces the background handler. The view
        // is attached now only if its texture is available; otherwise onCameraOpen attaches it
        // when the camera next opens.
        if (mCameraHelper == null) {
            return;
        }
        mBackgroundHandler = backgroundHandler;
        mCameraView = cameraView;
        Size size = mCameraHelper.getPreviewSize();
        if (size != null) {
            int width = size.width;
            int height = size.height;
            if (cameraView.getSurfaceTexture() != null)
                cameraView.getSurfaceTexture().setDefaultBufferSize(width, height);
        }
        if (mCameraView != null && mCameraView.isAvailable() && mCameraView.getSurfaceTexture() != null) {
            mCameraHelper.addSurface(mCameraView.getSurfaceTexture(), false);
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamara(String camaraId) {
        // Returns early only when the camera is open and is already the requested one. Otherwise
        // the session restarts with the same view and handler, and the device is chosen from the
        // id stored under "usb_camera".
        if (mCameraHelper != null && mCameraHelper.isCameraOpened()) {
            if (camaraId.equals(currentCamaraId)) {
                return;
            }
        }
        if (mCameraHelper != null)
            mCameraHelper.closeCamera();
        startCameraPreview(mCameraViewMain, mBackgroundHandler);
    }

    /**
     * 摄像头参数改变
     */
    public void setCamaraSize() {
        // Restarting makes onDeviceOpen run getPriviewSize again, which picks up a newly stored
        // resolution; nothing happens while the camera is closed.
        if (mCameraHelper != null && mCameraHelper.isCameraOpened()) {
            mCameraHelper.closeCamera();
            startCameraPreview(mCameraViewMain,mBackgroundHandler);
        }

    }

    /**
     * Entries use the same form as selectDevice, so they can be stored and compared with the
     * current id.
     */
    public List<String> fetchCameraList() {
        List<String> camaraList = new ArrayList<>();
        for (UsbDevice usbDevice : usbDeviceList) {
            camaraList.add(usbDevice.getDeviceId() + "_" + usbDevice.getVendorId() + "_" + usbDevice.getProductId());
        }
        return camaraList;
    }

    public List<Size> getCamaraSize() {
        // A null or empty result keeps the last filtered list, which may itself be empty.
        List<Size> sizeList = mCameraHelper.getSupportedSizeList();
        if (sizeList == null || sizeList.isEmpty()) {
            return cameraSizeList;
        }
        cameraSizeList.clear();
        int type;
        // Keeps only sizes of one frame type: the type of the size in use, or of the first
        // supported size when none is chosen. The same list object is refilled on each call, so a
        // previously returned list changes as well.
        if (cameraSize == null){
            type = sizeList.get(0).type;
        }else{
            type = cameraSize.type;
        }
        for (Size siz : sizeList) {
            if(siz.type==type){
                cameraSizeList.add(siz);
            }
        }
        return cameraSizeList;
    }

     public void getPriviewSize() {
         MLog.v(TAG, "getPriviewSize:" +cameraSizeList);
        // Example: a stored "1280x720" gives 1280 and 720; the default "0" has no "x", so 800 by
        // 600 stays. Non-numeric parts make Integer.parseInt throw NumberFormatException.
        String resolution = SPUtils.getInstance().getString("fbl_" + currentCamaraId, "0");
        int w = CameraPreviewSize.width;
        int h = CameraPreviewSize.height;
        if (!StringUtils.isEmpty(resolution)) {
            String[] parts = resolution.split("x");
            if (parts.length > 1) {
                w = Integer.parseInt(parts[0]);
                h = Integer.parseInt(parts[1]);
            }
        }
        // Only sizes already collected by getCamaraSize can match; without a match, cameraSize
        // keeps its previous value.
        for (Size siz : cameraSizeList) {
            if (siz.width == w && siz.height == h) {
                cameraSize = siz;
                break;
            }
        }
     }

    // 清空回调函数
    public void stopCamera() {
        // Handler and listener are cleared first so that frames or an open event arriving during
        // shutdown are ignored. The helper is closed but not released; startCameraPreview releases
        // it next time.
        mBackgroundHandler = null;
        cameraStateListener = null;
        cameraSize = null;
        if (mCameraHelper != null) {
            mCameraHelper.closeCamera();
            // The main view is forgotten only when its texture existed and was detached.
            if (mCameraViewMain != null && mCameraViewMain.getSurfaceTexture() != null) {
                mCameraHelper.removeSurface(mCameraViewMain.getSurfaceTexture());
                mCameraViewMain = null;
            }

        }
    }

    /**
     * Does nothing when either the helper or the texture is null.
     */
    public void removeProview(SurfaceTexture surfaceTexture) {
        if (mCameraHelper != null&&surfaceTexture!=null) {
            mCameraHelper.removeSurface(surfaceTexture);
        }
    }

    public void setmBackgroundHandler(Handler mBackgroundHandler) {
        this.mBackgroundHandler = mBackgroundHandler;
    }

    public void setCameraStateListener(CameraStateListener cameraStateListener) {
        this.cameraStateListener = cameraStateListener;
    }

    public String getCurrentCamaraId() {
        return currentCamaraId;
    }

    /**
     * 旋转
     */
    public void rotateBy() {
        // Stored rotation defaults to 180. It is always kept in the public field but applied only
        // when a helper exists.
        rotation = SPUtils.getInstance().getInt("cameraRotation", 180);
        if (mCameraHelper != null) {
            mCameraHelper.setPreviewConfig(mCameraHelper.getPreviewConfig().setRotation(rotation));
        }
    }

    //镜像
    public void flipHorizontally() {
        // The stored flag is kept in isMirror. With a helper present, mirror is set to 1 on the
        // preview config when the flag is true, and 0 otherwise.
        isMirror = SPUtils.getInstance().getBoolean("KEY_CAMARA_MIRROR", false);
        if (mCameraHelper != null) {
            MLog.d(TAG,"CamaraJinXiang:"+isMirror);
            if (isMirror) {
                mCameraHelper.setPreviewConfig(mCameraHelper.getPreviewConfig().setMirror(1));
            } else {
                mCameraHelper.getPreviewConfig().setMirror(0);
            }
        }
    }

    /**
     * True only while a helper exists and reports its camera as open.
     */
    public boolean isCameraOpen(){
        return mCameraHelper!=null&&mCameraHelper.isCameraOpened();
    }


}
