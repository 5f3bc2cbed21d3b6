/*
 * Reads and writes Android system properties by calling the static get and set methods of
 * android.os.SystemProperties through reflection. Every typed getter goes through getString and
 * readProperty, and every setter turns its value into a string and goes through writeProperty.
 * Reflection or invocation failures are printed and swallowed, so callers never see an exception.
 */
package com.renmevia.inspection.utils;

import java.lang.reflect.Method;

public class SystemProperties {

    private static final String privileged_tag = "android.os.SystemProperties";
    private static final String privileged_read_method = "get";
    private static final String privileged_write_method = "set";

    /**
     * Returns the property value, or "" when the lookup throws or returns a non-String. On failure
     * the caller's defaultValue is not returned; the typed getters rely on that "" to fall back.
     */
    private static String readProperty(String pn, String defaultValue) {
        String result = null;
        try {

            Class<?> cls = Class.forName(privileged_tag);
            Method get_Method = cls.getDeclaredMethod(privileged_read_method, String.class, String.class);
            // The method is static, so the receiver argument is ignored; the Class object is
            // passed only to fill the slot.
            Object object = get_Method.invoke(cls, pn, defaultValue);
            if (object instanceof String) {
                result = (String) object;
            } else {
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        if (result != null && result instanceof String) {
            return result;
        }
        return "";
    }

    /**
     * Nothing is reported back. A failed write leaves the property unchanged, and the caller
     * cannot tell.
     */
    private static void writeProperty(String pn, String value) {
        try {
            Class<?> clzSysProp = Class.forName(privileged_tag);
            Method setMethod = clzSysProp.getDeclaredMethod(privileged_write_method, String.class, String.class);
            setMethod.invoke(clzSysProp, pn, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reverses the character-wise XOR (0x1 / 0x74 alternating from the end)
    public static String decodeString(String p) {
        // The output has the same length as the input. Characters are processed in pairs from the
        // end, so with an odd length the first character gets the 0x1 mask.
        char[] c = new char[p.length()];
        String result;
        for (int i = p.length() - 1; i >= 0; ) {
            c[i] = ((char) (p.charAt(i) ^ 0x1));
            if ((--i) >= 0) {
                c[i] = ((char) (p.charAt(i) ^ 0x74));
                i--;
            }
        }
        result = new String(c);
        return result;
    }

    public static String getString(String pn) {
        return getString(pn, "");
    }

    public static String getString(String pn, String defaultValue) {
        return readProperty(pn, defaultValue);
    }

    public static void setString(String pn, String value) {
        writeProperty(pn, value);
    }

    public static void setInt(String pn, int value) {
        writeProperty(pn, String.valueOf(value));
    }

    public static void setLong(String pn, long value) {
        writeProperty(pn, String.valueOf(value));
    }

    public static void setBoolean(String pn, boolean value) {
        writeProperty(pn, String.valueOf(value));
    }

    public static int getInt(String pn, int defaultValue) {
        int result = defaultValue;
        try {
            // If the property holds "42", the result is 42. A non-numeric value, or the "" from a
            // failed read, throws NumberFormatException, and defaultValue is kept.
            result = Integer.parseInt(getString(pn, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long getLong(String pn, long defaultValue) {
        long result = defaultValue;
        try {
            // This parses the same way as getInt but with a long range; text that doesn't parse
            // falls back to defaultValue.
            result = Long.parseLong(getString(pn, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean getBoolean(String pn, boolean defaultValue) {
        boolean result = defaultValue;
        try {
            // parseBoolean never throws. Any text other than "true" (case ignored), including the
            // "" from a failed read, yields false even when defaultValue is true.
            result = Boolean.parseBoolean(getString(pn, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


}
