/*
 * Stand-in for UVCAndroid's com.herohan.uvcapp.CameraHelper. Its USB cameras are the image folders named by the
 * system property uvc.camera.folders (folders separated by File.pathSeparator): the n-th folder (from 0) is the
 * UsbDevice /dev/bus/usb/001/<n+2> (device id 1002+n through standin.UsbDeviceIds, vendor 3141, product 25446+n,
 * product name = folder name).
 * An opened camera offers the sizes of its folder's images; its preview sends those images, in name order and
 * again and again, as NV21 frames of the preview size (turned and mirrored as the preview config says) a few
 * times a second on a background thread. State and capture callbacks arrive on the main thread.
 */
package com.herohan.uvcapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.serenegiant.usb.IFrameCallback;
import com.serenegiant.usb.Size;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CameraHelper implements ICameraHelper {
    public static final String FOLDERS_PROPERTY = "uvc.camera.folders";
    private static final String TAG = "CameraHelper";
    /** The frame type of every size offered (one format per camera). */
    private static final int FRAME_TYPE = 1;
    private static final long FRAME_INTERVAL_MS = 200;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UsbDevice> devices = new ArrayList<>();
    private final List<File> folders = new ArrayList<>();
    private volatile CameraPreviewConfig previewConfig = new CameraPreviewConfig();
    private volatile StateCallback stateCallback;
    private volatile IFrameCallback frameCallback;
    private volatile boolean released;
    private UsbDevice device;
    private boolean opened;
    private List<File> images;
    private List<Size> sizes;
    private Size previewSize;
    private volatile int frameIndex;
    private volatile Thread previewThread;

    public CameraHelper() {
        String[] paths = System.getProperty(FOLDERS_PROPERTY, "").split(File.pathSeparator);
        for (int i = 0; i < paths.length; i++) {
            if (paths[i].isEmpty()) continue;
            File folder = new File(paths[i]);
            String serial = String.valueOf(i);
            devices.add(new UsbDevice.Builder(String.format(Locale.US, "/dev/bus/usb/001/%03d", 2 + i), 3141, 25446 + i,
                    14 /* video */, 0, 0, "standin", folder.getName(), "1.0", new UsbConfiguration[0],
                    serial, false, false, false, false, true).build(new IUsbSerialReader.Stub() {
                        @Override
                        public String getSerial(String packageName) {
                            return serial;
                        }
                    }));
            folders.add(folder);
        }
    }

    private interface Event {
        void send(StateCallback callback);
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            StateCallback callback = stateCallback;
            if (!released && callback != null) {
                event.send(callback);
            }
        });
    }

    @Override
    public void setStateCallback(StateCallback callback) {
        stateCallback = callback;
        if (callback != null) {
            for (UsbDevice d : devices) {
                post(cb -> cb.onAttach(d));
            }
        }
    }

    @Override
    public List<UsbDevice> getDeviceList() {
        return new ArrayList<>(devices);
    }

    @Override
    public void selectDevice(UsbDevice usbDevice) {
        if (released || !devices.contains(usbDevice) || usbDevice.equals(device)) return;
        if (device != null) {
            closeCamera();
        }
        // onDeviceOpen comes at once, always with isFirstOpen true and with no USB permission
        // request, so onCancel is never sent; the library asks the user for permission first.
        device = usbDevice;
        // Dropped when another device has been selected before it arrives.
        post(cb -> {
            if (usbDevice.equals(device)) cb.onDeviceOpen(usbDevice, true);
        });
    }

    @Override
    public void openCamera() {
        openCamera(null);
    }

    @Override
    public void openCamera(Size size) {
        if (released || device == null || opened) return;
        File[] files = folders.get(devices.indexOf(device)).listFiles();
        if (files == null) files = new File[0];
        Arrays.sort(files);
        images = new ArrayList<>();
        sizes = new ArrayList<>();
        for (File file : files) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) continue;
            images.add(file);
            if (find(bounds.outWidth, bounds.outHeight) == null) {
                sizes.add(new Size(FRAME_TYPE, bounds.outWidth, bounds.outHeight));
            }
        }
        previewSize = size == null ? null : find(size.width, size.height);
        if (previewSize == null && !sizes.isEmpty()) previewSize = sizes.get(0);
        frameIndex = 0;
        opened = true;
        UsbDevice opening = device;
        post(cb -> {
            if (opening.equals(device) && opened) cb.onCameraOpen(opening);
        });
    }

    private Size find(int width, int height) {
        for (Size s : sizes) {
            if (s.width == width && s.height == height) return s;
        }
        return null;
    }

    @Override
    public void closeCamera() {
        if (device == null) return;
        stopPreview();
        UsbDevice closing = device;
        boolean wasOpened = opened;
        opened = false;
        device = null;
        if (wasOpened) post(cb -> cb.onCameraClose(closing));
        post(cb -> cb.onDeviceClose(closing));
    }

    @Override
    public boolean isCameraOpened() {
        return opened;
    }

    @Override
    public void startPreview() {
        if (!opened || previewThread != null || previewSize == null) return;
        final List<File> frames = images;
        final Size size = previewSize;
        Thread thread = new Thread(() -> {
            while (previewThread == Thread.currentThread()) {
                byte[] nv21 = null;
                try {
                    int[] argb = render(frames.get(frameIndex), size);
                    if (argb != null) nv21 = toNv21(argb, size.width, size.height);
                } catch (RuntimeException e) {
                    Log.e(TAG, "frame " + frames.get(frameIndex) + ": " + e);
                }
                IFrameCallback callback = frameCallback;
                if (nv21 != null && callback != null && previewThread == Thread.currentThread()) {
                    callback.onFrame(ByteBuffer.wrap(nv21));
                }
                try {
                    Thread.sleep(FRAME_INTERVAL_MS);
                } catch (InterruptedException e) {
                    break;
                }
                frameIndex = (frameIndex + 1) % frames.size();
            }
        }, "uvc-preview");
        previewThread = thread;
        thread.start();
    }

    @Override
    public void stopPreview() {
        // The preview thread ends after its current frame; it is not interrupted, as a frame may be
        // inside the app's callback (a device's camera does not interrupt the app's threads).
        previewThread = null;
    }

    @Override
    public Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public void setPreviewSize(Size size) {
        Size found = opened && size != null ? find(size.width, size.height) : null;
        if (found != null) previewSize = found;
    }

    @Override
    public List<Size> getSupportedSizeList() {
        return opened ? new ArrayList<>(sizes) : null;
    }

    @Override
    public CameraPreviewConfig getPreviewConfig() {
        return previewConfig;
    }

    @Override
    public void setPreviewConfig(CameraPreviewConfig config) {
        previewConfig = config;
    }

    // The preview goes to the frame callback only: surfaces are not drawn on this host.
    @Override
    public void addSurface(Surface surface, boolean isRecordable) {
    }

    @Override
    public void addSurface(SurfaceTexture surface, boolean isRecordable) {
    }

    @Override
    public void removeSurface(Surface surface) {
    }

    @Override
    public void removeSurface(SurfaceTexture surface) {
    }

    @Override
    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        // pixelFormat is ignored and frames are always NV21, whereas the library converts each
        // frame to the format asked for.
        frameCallback = callback;
    }

    /** Writes the image the preview shows now as a JPEG to the options' file. */
    @Override
    public void takePicture(IImageCapture.OutputFileOptions options, IImageCapture.OnImageCaptureCallback callback) {
        if (!opened || previewSize == null) {
            mainHandler.post(() -> callback.onError(1, "camera not opened", null));
            return;
        }
        final File image = images.get(frameIndex);
        final Size size = previewSize;
        new Thread(() -> {
            try (OutputStream out = new FileOutputStream(options.getFile())) {
                int[] argb = render(image, size);
                if (argb == null) throw new IOException("cannot read " + image);
                Bitmap bitmap = Bitmap.createBitmap(argb, size.width, size.height, Bitmap.Config.ARGB_8888);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                Uri uri = Uri.fromFile(options.getFile());
                mainHandler.post(() -> callback.onImageSaved(new IImageCapture.OutputFileResults(uri)));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(2, String.valueOf(e.getMessage()), e));
            }
        }, "uvc-capture").start();
    }

    @Override
    public void release() {
        released = true;
        stopPreview();
        opened = false;
        device = null;
        stateCallback = null;
        frameCallback = null;
    }

    /**
     * The image's pixels (ARGB) fitted into the size, turned clockwise by the rotation (a multiple of 90 degrees),
     * then mirrored when mirror is 1; what it does not cover is black. Done by hand, not with a Canvas, so that it
     * works in either Robolectric graphics mode.
     */
    private int[] render(File image, Size size) {
        Bitmap src = BitmapFactory.decodeFile(image.getPath());
        if (src == null) return null;
        int sw = src.getWidth(), sh = src.getHeight();
        int[] pixels = new int[sw * sh];
        src.getPixels(pixels, 0, sw, 0, 0, sw, sh);
        CameraPreviewConfig config = previewConfig;
        int turns = Math.round((((config.getRotation() % 360) + 360) % 360) / 90f) % 4;
        boolean mirror = config.getMirror() == 1;
        int w = size.width, h = size.height;
        float scale = turns % 2 == 0 ? Math.min((float) w / sw, (float) h / sh) : Math.min((float) w / sh, (float) h / sw);
        int[] out = new int[w * h];
        for (int oy = 0; oy < h; oy++) {
            for (int ox = 0; ox < w; ox++) {
                // from the output pixel back to the source: undo mirror, scale and the clockwise turns
                float x = (ox + 0.5f - w / 2f) / scale, y = (oy + 0.5f - h / 2f) / scale;
                if (mirror) x = -x;
                for (int t = 0; t < turns; t++) {
                    float turned = y;
                    y = -x;
                    x = turned;
                }
                int sx = (int) Math.floor(x + sw / 2f), sy = (int) Math.floor(y + sh / 2f);
                out[oy * w + ox] = sx >= 0 && sx < sw && sy >= 0 && sy < sh ? pixels[sy * sw + sx] : Color.BLACK;
            }
        }
        src.recycle();
        return out;
    }

    /** NV21: the Y plane, then V and U interleaved for each 2x2 block. */
    private static byte[] toNv21(int[] argb, int w, int h) {
        int cw = (w + 1) / 2;
        byte[] nv21 = new byte[w * h + 2 * cw * ((h + 1) / 2)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv21[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int i = w * h + ((y / 2) * cw + x / 2) * 2;
                    nv21[i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[i + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }
}
