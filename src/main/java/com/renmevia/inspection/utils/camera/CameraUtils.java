/*
 * Helpers for USB cameras driven through an ICameraHelper, plus per-role settings that SPUtils
 * stores under separate keys for the hands camera and the face camera. A device is known by a
 * string built from its device, vendor and product ids. That string is saved per role and later
 * matched in switchCamara to pick which attached device to select. Rotation, mirroring and
 * resolution are read back from storage and pushed into the helper's preview config. When the
 * camera is open the change is applied at once; when it is closed only the config object is
 * edited. Resolutions are kept as "widthxheight" strings and compared with formatCameraSize output
 * of the supported sizes.
 */
package com.renmevia.inspection.utils.camera;

import android.hardware.usb.UsbDevice;

import com.herohan.uvcapp.ICameraHelper;
import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.SPUtils;
import com.renmevia.inspection.utils.StringUtils;
import com.serenegiant.usb.Size;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CameraUtils {
    private static final String TAG = "CameraUtils";

    /**
     * Used both to build resolution strings and to validate them; checkEffectiveWithSetResolution
     * only checks that this character is present.
     */
    public static final String RESOLUTION_SEPARATOR = "x";//小写 x

    /**
     * Returns null, not an empty list, when the helper is null or no devices are attached.
     * Otherwise ids come in device-list order, and devices whose id is empty are skipped.
     */
    public static List<String> getCameraDeviceList(ICameraHelper cameraHelper) {
        if (cameraHelper == null) return null;
        List<UsbDevice> usbDeviceList = cameraHelper.getDeviceList();
        if (ListUtils.isEmpty(usbDeviceList)) return null;

        List<String> result = new ArrayList<>();
        for (UsbDevice usbDevice : usbDeviceList) {
            String cameraId = getUsbCameraId(usbDevice);
            if (StringUtils.isEmpty(cameraId)) continue;

            result.add(cameraId);
        }
        return result;
    }

    /**
     * Example: device id 1002, vendor 1234, product 5678 gives "1002_1234_5678", the same form
     * saved by saveBusinessCameraId and compared in switchCamara.
     */
    public static String getUsbCameraId(UsbDevice usbDevice) {
        if (usbDevice == null) return null;

        return usbDevice.getDeviceId()+"_"+usbDevice.getVendorId()+"_"+usbDevice.getProductId();
    }

    /**
     * Only the two role types write a value; any other type is ignored.
     */
    public static void saveBusinessCameraId(CameraType cameraType, String cameraId) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            SPUtils.getInstance().put("HANDS_CAMERA_ID", cameraId);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            SPUtils.getInstance().put("FACE_CAMERA_ID", cameraId);
        }
    }

    /**
     * Null when nothing was saved or the type is neither role; switchCamara treats that as "use
     * the first device".
     */
    public static String getBusinessCameraId(CameraType cameraType) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            return SPUtils.getInstance().getString("HANDS_CAMERA_ID", null);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            return SPUtils.getInstance().getString("FACE_CAMERA_ID", null);
        }
        return null;
    }

    /**
     * An open camera is closed first, even if the device list then turns out empty. The device
     * chosen is the one whose id equals the id saved for the role, or the first listed device when
     * no id is saved. If an id is saved but no attached device matches it, nothing is selected.
     */
    public static void switchCamara(ICameraHelper cameraHelper, CameraType cameraType) {
        if (cameraHelper == null) return;
        boolean isOpened = cameraHelper.isCameraOpened();
        if (isOpened) {
            //关闭camera
            cameraHelper.closeCamera();
        }

        List<UsbDevice> usbDeviceList = cameraHelper.getDeviceList();
        if (ListUtils.isNotEmpty(usbDeviceList)) {
            String cameraId = getBusinessCameraId(cameraType);

            MLog.d("switchCamara", "switchCamara 》》》businessCameraId = " + cameraId);

            if (!StringUtils.isEmpty(cameraId)) {
                //根据设备ID切换设备配置
                for (UsbDevice usbDevice : usbDeviceList) {
                    String usbCameraId = getUsbCameraId(usbDevice);

                    MLog.d("switchCamara", "switchCamara 》》》usbCameraId = " + usbCameraId);

                    if (!StringUtils.isEmpty(usbCameraId) && cameraId.equals(usbCameraId)) {
                        cameraHelper.selectDevice(usbDevice);
                        break;
                    }
                }
            } else {
                //默认选择第一个
                cameraHelper.selectDevice(usbDeviceList.get(0));
            }
        }

    }

    public static void saveCameraRotate(CameraType cameraType, int rotate) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            SPUtils.getInstance().put("HANDS_CAMERA_ROTATE", rotate);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            SPUtils.getInstance().put("FACE_CAMERA_ROTATE", rotate);
        }
    }

    /**
     * Defaults to 180 both when no value was saved and when the type is neither role.
     */
    public static int getCameraRotate(CameraType cameraType) {
        int rotate = 180;
        if (cameraType == CameraType.CAMERA_HANDS) {
            rotate = SPUtils.getInstance().getInt("HANDS_CAMERA_ROTATE", rotate);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            rotate = SPUtils.getInstance().getInt("FACE_CAMERA_ROTATE", rotate);
        }
        return rotate;
    }

    public static void saveCameraFlip(CameraType cameraType, boolean isFlip) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            SPUtils.getInstance().put("HANDS_CAMERA_FLIP", isFlip);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            SPUtils.getInstance().put("FACE_CAMERA_FLIP", isFlip);
        }
    }

    /**
     * Defaults to false, which makes flipHorizontally do nothing.
     */
    public static boolean getCameraFlip(CameraType cameraType) {
        boolean isFlip = false;
        if (cameraType == CameraType.CAMERA_HANDS) {
            isFlip = SPUtils.getInstance().getBoolean("HANDS_CAMERA_FLIP", isFlip);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            isFlip = SPUtils.getInstance().getBoolean("FACE_CAMERA_FLIP", isFlip);
        }
        return isFlip;
    }

    public static void saveCameraResolution(CameraType cameraType, String resolution) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            SPUtils.getInstance().put("HANDS_CAMERA_RESOLUTION", resolution);
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            SPUtils.getInstance().put("FACE_CAMERA_RESOLUTION", resolution);
        }
    }

    /**
     * Default sizes are "1600x1200" for hands and "800x600" for face. Other types return null,
     * which updateCameraResolution treats as no usable setting.
     */
    public static String getCameraResolution(CameraType cameraType) {
        if (cameraType == CameraType.CAMERA_HANDS) {
            return SPUtils.getInstance().getString("HANDS_CAMERA_RESOLUTION", "1600" + RESOLUTION_SEPARATOR + "1200");
        }

        if (cameraType == CameraType.CAMERA_FACE) {
            return SPUtils.getInstance().getString("FACE_CAMERA_RESOLUTION", "800" + RESOLUTION_SEPARATOR + "600");
        }
        return null;
    }

    /**
     * On an open camera, the config returned by setRotation is handed back through
     * setPreviewConfig so it applies now. On a closed camera only the config object is changed.
     */
    public static void rotateBy(ICameraHelper cameraHelper, CameraType cameraType) {
        int currentRotate = getCameraRotate(cameraType);
        if (cameraHelper != null) {
            if (cameraHelper.isCameraOpened()) {
                cameraHelper.setPreviewConfig(cameraHelper.getPreviewConfig().setRotation(currentRotate));
            } else {
                cameraHelper.getPreviewConfig().setRotation(currentRotate);
            }

            MLog.v(TAG, "previewConfig 》》》getRotation = " + cameraHelper.getPreviewConfig().getRotation());
        }
    }

    /**
     * Only ever sets mirror to 1, and only when the saved flag is true. A false flag leaves the
     * config's current mirror value untouched, so this never turns mirroring off.
     */
    public static void flipHorizontally(ICameraHelper cameraHelper, CameraType cameraType) {
        boolean isFlip = getCameraFlip(cameraType);
        MLog.d(TAG, "flipHorizontally 》》》isFlip = " + isFlip);
        if (cameraHelper != null && isFlip) {
            MLog.d(TAG, "flipHorizontally 》》》setMirror 》》》isCameraOpened = " + cameraHelper.isCameraOpened());
            if (cameraHelper.isCameraOpened()) {
                cameraHelper.setPreviewConfig(cameraHelper.getPreviewConfig().setMirror(1));
            } else {
                //未打开时只修改配置, 打开预览时生效
                cameraHelper.getPreviewConfig().setMirror(1);
            }

            MLog.v(TAG, "previewConfig 》》》getMirror = " + cameraHelper.getPreviewConfig().getMirror());
        }
    }

    /**
     * 根据type筛选相机Size
     *
     * @param type 用于筛选的Size, 为空时取第一个支持的Size的type
     * @return 筛选后的Size列表
     */
    public static List<Size> getCameraSizeList(ICameraHelper cameraHelper, Size type) {
        MLog.d(TAG, "getCameraSizeList 》》》");
        if (cameraHelper == null) return null;
        List<Size> cameraSize = cameraHelper.getSupportedSizeList();
        if (cameraSize == null || cameraSize.isEmpty()) return null;

        List<Size> result = new ArrayList<>();
        // With a null type, the type of the first supported size is the filter key. Example: sizes
        // A(type 4), B(type 6), C(type 4) with a null type yield [A, C].
        int optionType = type == null ? cameraSize.get(0).type : type.type;
        for (Size size : cameraSize) {
            if (size.type == optionType) {
                result.add(size);
            }
        }
        MLog.d(TAG, "getCamaraSize 》》》result = "+result);
        return result;
    }

    public static String formatCameraSize(Size size) {
        if(size == null) return null;

        return size.width+ RESOLUTION_SEPARATOR+size.height;
    }

    public static boolean checkEffectiveWithSetResolution(String setResolution){
        return StringUtils.isNotEmpty(setResolution) && setResolution.contains(RESOLUTION_SEPARATOR);
    }

    /**
     * Needs an open camera. Returns the newly applied size, or null when nothing changed: the list
     * is empty, the saved resolution is invalid, no size matches it, or it is already the current
     * preview size. Example: saved "1600x1200", preview at 800x600, and 1600x1200 in the list: the
     * preview is restarted at 1600x1200 and that size is returned.
     */
    public static Size updateCameraResolution(ICameraHelper cameraHelper,CameraType cameraType, List<Size> sizes) {
        if (cameraHelper == null || !cameraHelper.isCameraOpened()) return null;
        if (ListUtils.isEmpty(sizes)) return null;

        Size currentSize = cameraHelper.getPreviewSize();
        String cacheResolution = getCameraResolution(cameraType);
        if (!checkEffectiveWithSetResolution(cacheResolution)) return null;

        // Matching uses the formatted string only, so the first size in list order with equal
        // width and height wins, whatever its type.
        Optional<Size> optionalSize = sizes.stream().filter(size -> formatCameraSize(size).equals(cacheResolution)).findFirst();
        if (!optionalSize.isPresent()) return null;

        Size optionSize = optionalSize.get();
        if (formatCameraSize(optionSize).equals(formatCameraSize(currentSize))) return null;

        // The preview is stopped around the size change and restarted afterwards.
        cameraHelper.stopPreview();
        cameraHelper.setPreviewSize(optionSize);
        cameraHelper.startPreview();

        return optionSize;
    }
}
