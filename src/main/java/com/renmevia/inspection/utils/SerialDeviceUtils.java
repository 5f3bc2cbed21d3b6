/*
 * Appends the serial device nodes found under the dev folder of a root folder to the caller's
 * list, sorted by name.
 */
package com.renmevia.inspection.utils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 串口设备查找
 */
public class SerialDeviceUtils {
    private static final String TAG = "SerialDeviceUtils";

    /**
     * Adds the serial devices present (ttyS*, ttyUSB*) in the form the serial port is opened with,
     * e.g. "dev/ttyS0": relative to the root folder, which is the working folder (on the device
     * "/") or the one the system property serial.root names.
     */
    public static void getDevList(List<String> devList) {
        // The root comes from the serial.root system property and defaults to the working folder;
        // the AI-setting test passes a temporary folder to Devices.serialRoot.
        File dev = new File(System.getProperty("serial.root", "."), "dev");
        String[] names = dev.list();
        // list returns null when dev is missing or cannot be read, and the caller's list is then
        // left unchanged.
        if (names == null) {
            return;
        }
        // Plain string order, so ttyS10 sorts before ttyS2; the list is never cleared first, so
        // entries are appended after whatever it already holds.
        Arrays.sort(names);
        for (String name : names) {
            if (name.startsWith("ttyS") || name.startsWith("ttyUSB")) {
                devList.add("dev/" + name);
            }
        }
        MLog.d(TAG, "getDevList 》》》" + devList);
    }
}
