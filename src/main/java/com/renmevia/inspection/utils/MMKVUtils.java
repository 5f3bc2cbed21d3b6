/*
 * String key-value store backed by the SharedPreferences file mmkv, fetched through the
 * application context on every call. Writes use apply, so they reach disk asynchronously but are
 * visible at once to later reads in this process.
 */
package com.renmevia.inspection.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmevia.inspection.MyApp;

/**
 * 键值存储（MMKV 的本地库在此不可用，值存于 SharedPreferences）
 */
public class MMKVUtils {

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
