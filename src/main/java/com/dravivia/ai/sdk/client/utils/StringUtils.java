/*
 * String checks in which null counts as empty.
 */
package com.dravivia.ai.sdk.client.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Whether a board platform name (ro.board.platform, may be null) is a Rockchip chip, e.g.
     * "rk3399" or "rk3568".
     */
    public static boolean isRkxinpian(String hardware) {
        // Trims and lowercases first, so " RK3288" matches; null gives false.
        return hardware != null && hardware.trim().toLowerCase().startsWith("rk");
    }
}
