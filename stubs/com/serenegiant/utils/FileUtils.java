/* Stand-in for UVCAndroid's com.serenegiant.utils.FileUtils: names a new capture file in the app's folder of the given type. */
package com.serenegiant.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    public static File getCaptureFile(Context context, String dirType, String ext) {
        File dir = context.getExternalFilesDir(dirType);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirType);
        }
        dir.mkdirs();
        String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        return new File(dir, name + ext);
    }
}
