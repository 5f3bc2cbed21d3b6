/* Stand-in for XUtil's DeviceUtils: the device's Android ID from the system settings. */
package com.xuexiang.xutil.system;

import android.provider.Settings;

import com.xuexiang.xutil.XUtil;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getAndroidID() {
        return Settings.Secure.getString(XUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
