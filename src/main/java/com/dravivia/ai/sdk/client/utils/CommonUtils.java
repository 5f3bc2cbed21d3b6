/*
 * Static lookups of an installed package's version through PackageManager; both go through one
 * private helper that turns a missing package into null.
 */
package com.dravivia.ai.sdk.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of an installed package, as the PackageManager knows it.
 */
public class CommonUtils {

    /**
     * The package's versionName, or "" when the package is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // Also returns empty when the package exists but has no versionName, so an empty result
        // alone does not prove the package is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The package's versionCode, or -1 when the package is not installed.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Flags of 0 ask for basic package info only; NameNotFoundException is the only failure mapped
     * to null.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
