/*
 * Builds today's date as Chinese text from the default Calendar.
 */
package com.renmevia.inspection.utils;

import java.util.Calendar;

/**
 * 日期时间工具
 */
public class DateTimeUtil {

    /**
     * Indexed by DAY_OF_WEEK minus 1, which runs from 0 for Sunday to 6 for Saturday, so Sunday
     * must stay first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天的中文日期，例如 2026年12月16日 星期三
     */
    public static String formatChineseDate() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日 "
                + WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
