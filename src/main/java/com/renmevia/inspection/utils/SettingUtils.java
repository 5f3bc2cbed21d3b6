/*
 * Keeps the privacy-consent flag in the SharedPreferences file settings; it reads false until
 * setIsAgreePrivacy(true) has been called.
 */
package com.renmevia.inspection.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmevia.inspection.MyApp;

/**
 * 应用设置（保存在SharedPreferences中）
 */
public class SettingUtils {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_IS_AGREE_PRIVACY = "is_agree_privacy";

    private static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 是否已同意隐私政策
     */
    public static boolean isAgreePrivacy() {
        return prefs().getBoolean(KEY_IS_AGREE_PRIVACY, false);
    }

    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        // apply updates the in-memory value at once, so isAgreePrivacy sees the change immediately
        // in this process even before the disk write finishes.
        prefs().edit().putBoolean(KEY_IS_AGREE_PRIVACY, isAgreePrivacy).apply();
    }
}
