/* Stand-in for XUtil's DateUtils: date formatting. */
package com.xuexiang.xutil.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }
}
