/*
 * Small static string helpers: a blank check that also treats the literal text "null" as empty, a
 * null-tolerant equality test, a two-decimal number formatter, and a hard-coded default ID chosen
 * by device model.
 */
package com.renmevia.inspection.utils;

import android.os.Build;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 判断字符串是否为空, true  字符串为null  或者  “”  或者  “null”  false  有字符串
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // The value is trimmed before comparing, so "   " and " NULL " both count as empty, as
        // does null.
        return str == null || "".equalsIgnoreCase(str.trim())
                || "null".equalsIgnoreCase(str.trim());
    }
    /**
     *
     * isNotEmpty:判断字符串是否为空. <br/>
     *  true  有字符串 <br/>
     *  false  value为null或者为“” <br/>
     *
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str) {

        return !isEmpty(str);
    }

    /**
     * Only the device model "C50" gets an ID, and only for type 1 or 2. Any other model or type
     * returns the empty string, which isEmpty treats as empty.
     */
    public static String getDefaultId(int type) {
        MLog.v("getDefaultId", "getPriviewSize:" + Build.MODEL);
        if (Build.MODEL.equals("C50")) {
            if (type == 1) {
                return "2008_3034_20871";
            } else if (type == 2) {
                return "2007_2316_13179";
            }
        }
        return "";
    }

    public static boolean equals(String s1, String s2) {
        // Two nulls are equal, and null against a non-null string is unequal. The null check on s1
        // keeps equals() from being called on null.
        return s1 == s2 || (s1 != null && s1.equals(s2));
    }

    public static String formatDouble(double d) {

        // The pattern prints at most two fractional digits and drops trailing zeros, so 3.14159
        // gives "3.14" and 2.0 gives "2". DecimalFormat uses half-even rounding and the default
        // locale's decimal separator.
        DecimalFormat df = new DecimalFormat("###.##");
        return df.format(d);
    }


}
