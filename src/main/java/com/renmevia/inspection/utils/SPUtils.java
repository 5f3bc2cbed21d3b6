/*
 * Singleton store for string, int and boolean settings in the SharedPreferences file
 * inspection_config, fetched through the application context on each call. Writes go through
 * apply. The camera tests keep the crop corner ints here under keys such as leftTopPointX.
 */
package com.renmevia.inspection.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmevia.inspection.MyApp;

/**
 * 本地配置存储（相机、裁剪区域等），保存在应用的 SharedPreferences 中
 */
public class SPUtils {
    private static final String SP_NAME = "inspection_config";
    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Reading a key back as a different type from the one it was written with, such as getString
     * on an int, makes SharedPreferences throw ClassCastException.
     */
    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * -1 when nothing is saved under the key.
     */
    public int getInt(String key) {
        // A stored -1 cannot be told apart from a missing key.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
