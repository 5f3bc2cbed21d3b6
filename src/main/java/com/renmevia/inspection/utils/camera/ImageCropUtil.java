/*
 * Crops regions out of bitmaps, optionally limited to a path, and draws path outlines.
 * clipPathShape draws the outWidth x outHeight rectangle starting at baseLeft/baseTop into a new
 * bitmap, clipped by the path when one is given. clipPath does the clipping and then resets the
 * path's fill type.
 */
package com.renmevia.inspection.utils.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class ImageCropUtil {
    private static final String TAG = "ImageCropUtil";

    /**
     * 根据 shape 裁剪图像
     *
     * @param frontBitmap  主图
     * @param pathClipPath 剪切路径
     * @return 剪切后的图像
     */
    public static Bitmap clipPathShape(Bitmap frontBitmap, Path pathClipPath, int baseLeft, int baseTop, int outWidth, int outHeight) {

        if (frontBitmap == null) {
            return null;
        }

        if (frontBitmap.isRecycled()) {
            return null;
        }

        Bitmap bitmap;

        try {
            // Draws from a mutable ARGB_8888 copy that is recycled afterwards; the caller's bitmap
            // is not recycled here. Any exception, such as a non-positive output size, leads to a
            // null return.
            bitmap = frontBitmap.copy(Bitmap.Config.ARGB_8888, true);

            // 创建画板
            Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // 按路径剪切画板
            if (pathClipPath != null) clipPath(canvas, pathClipPath, false);

            //使用路径剪切图像
            Rect src = new Rect();
            // Example: baseLeft 100, baseTop 50, output 200x150 maps source (100,50)-(300,200)
            // onto (0,0)-(200,150) at 1:1 scale.
            src.set(baseLeft, baseTop, baseLeft + outWidth, baseTop + outHeight);
            Rect dst = new Rect();
            dst.set(0, 0, outWidth, outHeight);
            canvas.drawBitmap(bitmap, src, dst, new Paint(Paint.ANTI_ALIAS_FLAG));

            bitmap.recycle();

            return output;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 绘制路径边框
     *
     * @param canvas 画布
     * @param paint 画笔
     * @param path 路径
     */
    public static void drawShapeOption(Canvas canvas, Paint paint, Path path) {
        if (canvas != null && paint != null && path != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5);
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            canvas.drawPath(path, paint);
        }

    }

    /**
     * 削减路径
     *
     * @param canvas 画布
     * @param path 路径
     * @param isClipStatic 是否裁剪外矩形
     */
    public static void clipPath(Canvas canvas, Path path, boolean isClipStatic) {
        // With isClipStatic true the area outside the path is kept instead of the inside.
        // Afterwards the fill type is always set to EVEN_ODD, replacing whatever the path had
        // before.
        if (canvas != null && path != null) {
            // 削减路径
            if (isClipStatic) {
                // 反向填充, 剪切路径外部
                path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            }
            canvas.clipPath(path);

            // 剪切后重置填充类型
            path.setFillType(Path.FillType.EVEN_ODD);
        }
    }
}
