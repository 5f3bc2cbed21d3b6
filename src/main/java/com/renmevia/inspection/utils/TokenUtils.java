/*
 * Stores, reads and removes the token under the key token through MMKVUtils; getToken returns an
 * empty string when no token is stored.
 */
package com.renmevia.inspection.utils;

import android.text.TextUtils;

/**
 * 访问令牌（激活后由后台下发）
 */
public class TokenUtils {

    private static final String KEY_TOKEN = "token";

    /**
     * 保存令牌；空令牌不接受
     */
    public static boolean handleLoginSuccess(String token) {
        // Rejects null and "" but not blank text, and leaves any stored token unchanged.
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        MMKVUtils.put(KEY_TOKEN, token);
        return true;
    }

    public static String getToken() {
        return MMKVUtils.getString(KEY_TOKEN, "");
    }

    public static void clearToken() {
        MMKVUtils.remove(KEY_TOKEN);
    }
}
