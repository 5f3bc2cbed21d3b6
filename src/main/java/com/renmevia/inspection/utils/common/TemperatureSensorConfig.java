/*
 * Gives the serial device paths to try: whatever SerialDeviceUtils.getDevList adds to the list,
 * or, if it adds none, the two fixed paths in SERIAL_PORT_ARRAY.
 */
package com.renmevia.inspection.utils.common;

import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.SerialDeviceUtils;
import com.dravivia.ai.sdk.client.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TemperatureSensorConfig {

    private static final String TAG = "TemperatureSensorConfig";

    /**
     * Fallback paths, written in the same relative form as the ports opened elsewhere in this
     * package.
     */
    public static final String[] SERIAL_PORT_ARRAY = new String[]{"dev/ttyS0", "dev/ttyS2"};

    public static List<String> findDeviceList() {
        MLog.e(TAG, "findDeviceList 》》》");
        List<String> deviceList = new ArrayList<>();
        SerialDeviceUtils.getDevList(deviceList);
        if (ListUtils.isEmpty(deviceList)) {
            deviceList.add(SERIAL_PORT_ARRAY[0]);
            deviceList.add(SERIAL_PORT_ARRAY[1]);
        }
        return deviceList;
    }
}
