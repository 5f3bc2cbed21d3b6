/*
 * Reads a four-corner crop region, and the size of the view it was drawn on, from SPUtils
 * preferences. It either returns that region as a CropSize or uses it to cut a quadrilateral out
 * of a bitmap. The corners are stored in view coordinates, so cropBitmap first maps them into
 * bitmap pixels and takes their bounding box. It then shifts the corners so that box starts at 0,0
 * and passes the path and box to ImageCropUtil.clipPathShape. Both public paths read the same
 * corner keys with the same defaults, which span the full CameraPreviewSize.
 */
package com.renmevia.inspection.utils.camera;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;

import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.SPUtils;
import com.dravivia.ai.sdk.client.model.CropSize;

public class PredictImageClipper {
    private static final String TAG = "PredictImageClipper";

    /**
     * Reads the view size through the one-argument getInt, so an unset size comes back as whatever
     * that overload returns. cropBitmap instead passes -1 as the default and treats -1 as "no
     * region saved".
     */
    public static CropSize checkPredictCropParam() {
        int leftTopPointX = SPUtils.getInstance().getInt("leftTopPointX", 0);
        int leftTopPointY = SPUtils.getInstance().getInt("leftTopPointY", 0);
        int rightTopPointX = SPUtils.getInstance().getInt("rightTopPointX", CameraPreviewSize.width);
        int rightTopPointY = SPUtils.getInstance().getInt("rightTopPointY", 0);
        int rightBottomPointX = SPUtils.getInstance().getInt("rightBottomPointX", CameraPreviewSize.width);
        int rightBottomPointY = SPUtils.getInstance().getInt("rightBottomPointY", CameraPreviewSize.height);
        int leftBottomPointX = SPUtils.getInstance().getInt("leftBottomPointX", 0);
        int leftBottomPointY = SPUtils.getInstance().getInt("leftBottomPointY", CameraPreviewSize.height);
        int cropViewWith = SPUtils.getInstance().getInt("cropViewWith");
        int cropViewHeight = SPUtils.getInstance().getInt("cropViewHeight");
        MLog.d(TAG,"检查预测业务图像裁剪区域 》》》》\n"
                +"leftTopPointX="+leftTopPointX+",leftTopPointY="+leftTopPointY+"\n"
                +"rightTopPointX="+rightTopPointX+",rightTopPointY="+rightTopPointY+"\n"
                +"rightBottomPointX="+rightBottomPointX+",rightBottomPointY="+rightBottomPointY+"\n"
                +"leftBottomPointX="+leftBottomPointX+",leftBottomPointY="+leftBottomPointY+"\n"
                +"cropViewWith="+cropViewWith+",cropViewHeight="+cropViewHeight+"\n");
        return new CropSize(leftTopPointX, leftTopPointY,
                rightTopPointX, rightTopPointY,
                rightBottomPointX, rightBottomPointY,
                leftBottomPointX, leftBottomPointY,
                cropViewWith, cropViewHeight);
    }

    /**
     * 如果设置了预测识别区域，就进行裁剪处理之后在返回
     * 如果没有设置预测识别区域，就直接返回原图
     * @param bitmap
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bitmap){
        // Passes a null offset, so the crop origin is computed but not reported to the caller.
        return cropBitmap(bitmap, null);
    }

    /**
     * 如果设置了预测识别区域，就进行裁剪处理之后在返回
     * 如果没有设置预测识别区域，就直接返回原图
     * @param bitmap
     * @param offset 不为空时写入裁剪区域在原图中的起点
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Point offset){
        int leftTopPointX = SPUtils.getInstance().getInt("leftTopPointX", 0);
        int leftTopPointY = SPUtils.getInstance().getInt("leftTopPointY", 0);
        int rightTopPointX = SPUtils.getInstance().getInt("rightTopPointX", CameraPreviewSize.width);
        int rightTopPointY = SPUtils.getInstance().getInt("rightTopPointY", 0);
        int rightBottomPointX = SPUtils.getInstance().getInt("rightBottomPointX", CameraPreviewSize.width);
        int rightBottomPointY = SPUtils.getInstance().getInt("rightBottomPointY", CameraPreviewSize.height);
        int leftBottomPointX = SPUtils.getInstance().getInt("leftBottomPointX", 0);
        int leftBottomPointY = SPUtils.getInstance().getInt("leftBottomPointY", CameraPreviewSize.height);
        int cropViewWith = SPUtils.getInstance().getInt("cropViewWith", -1);
        int cropViewHeight = SPUtils.getInstance().getInt("cropViewHeight", -1);
        // A missing width or height means no region was saved: the bitmap is returned as is and
        // offset is left untouched.
        if (cropViewWith == -1 || cropViewHeight == -1) {
            return bitmap;
        }
        int bitW = bitmap.getWidth();
        int bitH = bitmap.getHeight();
        double imageZoomX = 1.0;
        double imageZoomY = 1.0;
        if (cropViewWith != -1 && cropViewHeight != -1) {
            // Zoom is view size over bitmap size, with the bitmap side made a double so the
            // division is not integer. Example: view 1280 wide over bitmap 640 gives 2.0, so a
            // stored x of 400 maps to 200 in the bitmap.
            imageZoomX = cropViewWith / Double.parseDouble(bitW + "");
            imageZoomY = cropViewHeight / Double.parseDouble(bitH + "");
        }

        // Each corner is divided by its axis zoom and truncated toward zero, bringing view
        // coordinates into bitmap pixels.
        int leftTopX = scaleSize(leftTopPointX, imageZoomX);
        int leftTopY = scaleSize(leftTopPointY, imageZoomY);
        int rightTopX = scaleSize(rightTopPointX, imageZoomX);
        int rightTopY = scaleSize(rightTopPointY, imageZoomY);
        int rightBottomX = scaleSize(rightBottomPointX, imageZoomX);
        int rightBottomY = scaleSize(rightBottomPointY, imageZoomY);
        int leftBottomX = scaleSize(leftBottomPointX, imageZoomX);
        int leftBottomY = scaleSize(leftBottomPointY, imageZoomY);
        // The bounding box takes the smaller x of the two left corners and the smaller y of the
        // two top corners. Example: leftTop (100,50), rightTop (500,40), rightBottom (520,310),
        // leftBottom (80,300) gives start (80,40), width 520-80=440 and height 310-40=270.
        int startX = Math.min(leftTopX, leftBottomX);
        int startY = Math.min(leftTopY, rightTopY);
        // Width and height reach from the origin to the rightmost right corner and the lowest
        // bottom corner.
        int cropWidth = Math.max(rightTopX, rightBottomX) - startX;
        int cropHeight = Math.max(leftBottomY, rightBottomY) - startY;
        // The caller can add this offset to coordinates found in the cropped image to map them
        // back onto the full bitmap.
        if (offset != null) {
            offset.x = startX;
            offset.y = startY;
        }

        // Corners are made relative to the box origin, so the path lies in the cropped bitmap's
        // own coordinate space.
        Path path = new Path();
        path.moveTo(leftTopX - startX, leftTopY - startY);
        path.lineTo(rightTopX - startX, rightTopY - startY);
        path.lineTo(rightBottomX - startX, rightBottomY - startY);
        path.lineTo(leftBottomX - startX, leftBottomY - startY);
        path.close();

        return ImageCropUtil.clipPathShape(bitmap, path, startX, startY, cropWidth, cropHeight);
    }

    /**
     * A zero scale, which comes from a stored view size of 0, returns the coordinate unchanged
     * instead of dividing by zero.
     */
    private static int scaleSize(int source, double scale){
        if(scale == 0) return source;
        return (int)(source / scale);
    }
}
