/* Stand-in for XUI's XToastUtils: plain short Toasts on the application context. */
package com.xuexiang.xui.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        toast(message);
    }

    public static void success(String message) {
        toast(message);
    }
}
