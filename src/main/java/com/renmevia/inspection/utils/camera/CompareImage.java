/*
 * Builds an average-hash fingerprint of a bitmap. The image is shrunk to 8x8 and converted to
 * gray. Each pixel is then thresholded against the mean, and the resulting 64 bits are packed as
 * 16 hex characters. hammingDistance counts the positions where two such strings differ, so a
 * smaller count means more similar images. Each step is public and computeHash chains them in
 * order.
 */
package com.renmevia.inspection.utils.camera;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

public class CompareImage {
    /**
     * The weighted gray value is written into all three channels with full alpha. Example: R=200,
     * G=100, B=50 gives 60+59+5.5=124.5, stored as 124. The output is RGB_565, so channels are
     * kept at reduced precision.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal)        //bmpOriginal为原始位图
    {
        //****************将缩放后的位图数据转换为灰度数据***************************
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);//RGB_565
        int[] intArray = new int[width * height];
        bmpOriginal.getPixels(intArray, 0, width, 0, 0, width, height);

        //灰度公式一
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                //*****分别取出RGB，获取灰度值***********************************************************
                int red = ((intArray[width * i + j] & 0x00FF0000) >> 16);//取高两位
                int green = ((intArray[width * i + j] & 0x0000FF00) >> 8);//取中两位
                int blue = (intArray[width * i + j] & 0x000000FF);//取低两位

                // 经验公式Gray = R * 0.3 + G * 0.59 + B * 0.11
                intArray[width * i + j] = (alpha | (int) (red * 0.3 + green * 0.59 + blue * 0.11) << 16 | (int) (red * 0.3 + green * 0.59 + blue * 0.11) << 8 | (int) (red * 0.3 + green * 0.59 + blue * 0.11));
            }
        }

        bmpGrayscale.setPixels(intArray, 0, width, 0, 0, width, height);

        return bmpGrayscale;
    }

    /**
     * Sums the packed pixel ints as returned by getPixels and divides by the pixel count. binarize
     * compares the same packed ints against this value, so both use one scale.
     */
    public static int averageGray(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] intArray = new int[width * height];
        bitmap.getPixels(intArray, 0, width, 0, 0, width, height);
        int size = intArray.length;
        int sum = 0;
        for (int i = 0; i < intArray.length; i++) {
            sum += intArray[i];
        }
        return sum / size;
    }

    /**
     * Pixels are read in row-major order, each becoming '1' when at or above the average and '0'
     * otherwise; an 8x8 image gives 64 characters.
     */
    public static String binarize(Bitmap bitmap, int ave)
    {
        StringBuilder stringBuffer = new StringBuilder();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] intArray = new int[width * height];
        bitmap.getPixels(intArray, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int index = i * width + j;
                if (intArray[index] >= ave) {
                    intArray[index] = 1;
                } else {
                    intArray[index] = 0;
                }
                stringBuffer.append(intArray[index]);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * Returns 0 if either string is null. The loop runs over str1's length, so str2 must be at
     * least as long.
     */
    public static int hammingDistance(String str1, String str2)
    {
        int hammingdistance = 0;
        if (str1 == null || str2 == null) {
            return hammingdistance;
        }
        char[] str1Char = str1.toCharArray();
        char[] str2Char = str2.toCharArray();
        for (int i = 0; i < str1Char.length; i++) {
            if (str1Char[i] != str2Char[i]) {
                hammingdistance++;
            }
        }
        return hammingdistance;
    }

    /**
     * Rejects null, empty, or a length that is not a multiple of 8. It then reads four characters
     * at a time, the first weighted 8 and the last 1. Example: "10100011" becomes "a3".
     */
    public static String binaryToHex(String string)
    {
        if (string == null || string.equals("") || string.length() % 8 != 0) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        String fourBitBinary;
        int fourBitDecimal;
        char hexChar;

        for (int i = 0; i < string.length(); i = i + 4) {
            fourBitBinary = string.substring(i, i + 4);
            fourBitDecimal = 0;
            for (int j = 0; j < fourBitBinary.length(); j++) {
                // Each character is parsed as a decimal digit and shifted into place by its
                // position in the group.
                fourBitDecimal += Integer.parseInt(fourBitBinary.substring(j, j + 1)) << (4 - j - 1);
            }
            hexChar = Integer.toHexString(fourBitDecimal).charAt(0);
            hex.append(hexChar);
        }
        return hex.toString();
    }

    /**
     * 获取图片的哈希值
     *
     * @param bitmap 原图
     * @return 十六进制哈希字符串
     */
    public static String computeHash(Bitmap bitmap)
    {
        // extractThumbnail scales and center-crops to exactly 8x8, so the binary string is always
        // 64 characters.
        Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(bitmap, 8, 8);//压缩
        Bitmap grayBitmap = toGrayscale(smallBitmap);                      //灰度化
        int average = averageGray(grayBitmap);                             //求平均值
        String binaryString = binarize(grayBitmap, average);               //二值化
        return binaryToHex(binaryString);                                  //转化为十六进制
    }

}
