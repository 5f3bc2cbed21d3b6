/*
 * Pins the format of today's date in Chinese with the full weekday by formatting the current date
 * the same way under Locale.CHINA.
 */
package com.renmevia.inspection.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateTimeUtilTest {

    /**
     * M and d are unpadded, so single-digit months and days keep one digit, and EEEE gives the
     * full weekday name.
     */
    @Test
    public void todayInChineseWithWeekday() {
        // e.g. 2026年12月16日 星期三
        assertEquals(new SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA).format(new Date()),
                DateTimeUtil.formatChineseDate());
    }
}
