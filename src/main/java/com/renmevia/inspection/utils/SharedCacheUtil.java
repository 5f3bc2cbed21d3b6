/*
 * Stores and reads back the serial device path of the temperature sensor through the blankj
 * SPUtils default preferences, under the fixed key "tempSensorSerialCom". Callers reach it through
 * the lazily created singleton; the save and get methods are the only ones that touch the key.
 */
package com.renmevia.inspection.utils;

import com.blankj.utilcode.util.SPUtils;

public class SharedCacheUtil {
    private static SharedCacheUtil instance = null;

    private SharedCacheUtil() {
    }

    public static SharedCacheUtil getInstance() {
        if (instance == null) {
            synchronized (SharedCacheUtil.class) {
                if (instance == null) {
                    instance = new SharedCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any path saved earlier, so only the latest value survives.
     */
    public void saveTempSensorDevicePath(String path) {
        SPUtils.getInstance().put("tempSensorSerialCom", path);
    }
    public String getTempSensorDevicePath() {
        return SPUtils.getInstance().getString("tempSensorSerialCom");
    }
}
