/* Stand-in for XUtil's AppUtils: the installed app's version name. */
package com.xuexiang.xutil.app;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }
}
