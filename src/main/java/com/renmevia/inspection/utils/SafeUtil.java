/*
 * Parses text to a double and falls back to 0.
 */
package com.renmevia.inspection.utils;

/**
 * 安全的类型转换
 */
public class SafeUtil {

    /**
     * 0 when the text is null or not a number.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // trim lets " 2.5 " parse as 2.5; a real 0 and a failed parse both return 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
