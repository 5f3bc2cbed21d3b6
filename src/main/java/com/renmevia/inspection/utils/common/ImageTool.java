/*
 * Keeps product images as JPEG files under a fixed folder in external storage, with one subfolder
 * per product, and loads images into views with Glide. The folder helpers find that root and
 * create it when it is missing. save writes a bitmap into a subfolder under a name that starts
 * with a count, and getAllImageFiles lists back only files whose names have such a numeric prefix.
 * The delete helpers remove one file or a whole subfolder, and crop cuts a bitmap down to a
 * rectangle kept inside its bounds.
 */
package com.renmevia.inspection.utils.common;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.renmevia.inspection.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageTool {
    // 图片路径
    public static final String AI_IMAGE_DIR = "DraviviaAiSDK/aiImages";

    /**
     * Creates the folder and its parents on first use. The result of mkdirs is not checked, so the
     * path is returned either way.
     */
    public static String getAiImagePath() {
        File sdDir = Environment.getExternalStorageDirectory();
        File storageDir = new File(sdDir, AI_IMAGE_DIR);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir.getAbsolutePath();
    }

    /**
     * A null or blank dir gives the root itself. Otherwise the child File is returned whether or
     * not it exists. It is only created when create is true, and mkdir makes one level only, which
     * is why the root is made just above.
     */
    public static File getAiImageDir(String dir, boolean create) {
        File sdDir = Environment.getExternalStorageDirectory();
        File storageDir = new File(sdDir, AI_IMAGE_DIR);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        if (dir != null && !dir.trim().isEmpty()) {
            File imageDir = new File(storageDir, dir);
            if (!imageDir.exists() && create) {
                imageDir.mkdir();
            }
            return imageDir;
        }
        return storageDir;
    }

    /**
     * Returns true when there is nothing to delete. Only direct children are removed, so a nested
     * folder that is not empty fails to delete, and the subfolder's own delete then returns false.
     */
    public static boolean delAiImageDir(String dir) {
        File sdDir = Environment.getExternalStorageDirectory();
        File storageDir = new File(sdDir, AI_IMAGE_DIR);
        if (!storageDir.exists()) {
            return true;
        }
        File imageDir = new File(storageDir, dir);
        if (!imageDir.exists()) {
            return true;
        }
        File[] images = imageDir.listFiles();
        if (images != null && images.length > 0) {
            for (File image : images) {
                image.delete();
            }
        }
        return imageDir.delete();
    }

    /**
     * Returns null when the folder is missing or has no entries. It returns an empty array when
     * there are entries but none match the name pattern, so callers must handle both cases.
     */
    public static File[] getAllImageFiles(String productId) {
        // 获取文件
        File dir = ImageTool.getAiImageDir(productId, false);
        if (dir != null) {
            File[] images = dir.listFiles();
            if (images != null && images.length > 0) {
                List<File> existFile = new ArrayList<>();
                for (File image : images) { // 有可能放置一些异常的文件
                    if (isValidImageFileName(image)) {
                        existFile.add(image);
                    }
                }
                return existFile.toArray(new File[0]);
            }
        }
        return null;
    }

    /**
     * Accepts names made of digits, an underscore, then non-space characters, such as
     * "3_18f2a.jpg". Names that save gives the "ai" prefix do not match.
     */
    private static boolean isValidImageFileName(File imgFile) {
        String name = imgFile.getName();
        String pattern = "^\\d+_\\S+$";
        return name.matches(pattern);
    }

    /**
     * Returns true once the file itself is gone. The parent folder is then also removed if nothing
     * is left in it or it cannot be listed. Any exception gives false.
     */
    public static boolean delImageFile(File img) {
        try {
            if (img.delete()) {
                File imgDir = img.getParentFile();
                if (imgDir.list() == null || imgDir.list().length == 0) {
                    imgDir.delete();
                }
                return true;
            }
        } catch (Exception e) { }
        return false;
    }

    public static Bitmap crop(Bitmap bitmap, Rect rect) {
        // A rectangle under 10 pixels wide or tall leaves the bitmap untouched, and the same
        // object is returned.
        if (rect.width() > 9 && rect.height() > 9) {
            // Left and top are clamped to 0, and width and height are cut at the right and bottom
            // edges. Example: a 100x80 bitmap with rect (90, 70, 110, 90) has width 20, and 90 +
            // 20 > 100 gives width 10. Likewise 70 + 20 > 80 gives height 10, so a 10x10 piece
            // from (90, 70) is returned.
            int left = Math.max(0, rect.left), top = Math.max(0, rect.top), width = rect.width(), height = rect.height();
            return Bitmap.createBitmap(bitmap, left, top, left + width > bitmap.getWidth() ? (bitmap.getWidth() - left) : width,  top + height > bitmap.getHeight() ? (bitmap.getHeight() - top) : height);
        }
        return bitmap;
    }

    public static String save(Bitmap bitmap, String folder) {
        boolean moreProductImages = true;
        FileOutputStream fos = null;
        try {
            // A path that already exists is used as it is; anything else is read as a subfolder
            // name under the root and created.
            File productImageDir = new File(folder);
            if (!productImageDir.exists()) {
                productImageDir = getAiImageDir(folder, true);
                moreProductImages = false;
            }
            File[] exists = null;
            if (!moreProductImages) {    // 文件名带有当前商品的图片数量
                exists = productImageDir.listFiles(pathname -> pathname.getName().matches("^\\d+_\\S+$"));
            }
            // The prefix is "ai" for an existing path. Otherwise it is one more than the number of
            // numbered files in the subfolder, or "1" if listing fails. Example: two such files
            // give "3_" plus the current time in hex plus ".jpg".
            String prev = exists == null ? (moreProductImages ? "ai" : "1") : String.valueOf(exists.length + 1);
            String fileName = prev + "_" + Long.toHexString(System.currentTimeMillis()) + ".jpg";
            File imageFile = new File(productImageDir, fileName);
            fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return imageFile.getAbsolutePath();
        } catch (Throwable e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable e1) {
                    e1.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Lists the names of every entry directly under the root, folders and files alike, which
     * covers the per-product subfolders that save creates. Returns an empty list when the root is
     * missing.
     */
    public static List<String> getLearnProcuctions() {

        List<String> productions = new ArrayList<>();

        File sdDir = Environment.getExternalStorageDirectory();

        File storageDir = new File(sdDir, AI_IMAGE_DIR);
        if (!storageDir.exists()) {
            return productions;
        }
        File[] files = storageDir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                productions.add(files[i].getName());
            }
        }
        return productions;
    }

    /**
     * These overloads fill in radius 0 and the place_holder drawable.
     */
    public static void show(ImageView imageView, Object data) {
        show(imageView, data, 0.0F);
    }
    public static void show(ImageView imageView, Object data, float radius) {
        show(imageView, data, radius, R.drawable.place_holder);
    }

    public static void show(ImageView imageView, Object data, int placeholder) {
        show(imageView, data, 0.0F, placeholder);
    }
    public static void show(ImageView imageView, Object data, float radius, int placeholder) {
        // A null model is replaced by an empty string, so load always gets a non-null value.
        if (data == null) {
            data = "";
        }
        RequestBuilder<Bitmap> iconRequestBuilder = Glide.with(imageView.getContext())
            .asBitmap()
            .load(data);
        // Any positive radius turns rounding on, but the corner size is fixed at 10 pixels
        // whatever radius is passed.
        if (radius > 0) {
            iconRequestBuilder = iconRequestBuilder.transform(new RoundedCorners(10));
        }
        iconRequestBuilder
            .placeholder(placeholder)
            .into(imageView);
    }
}
