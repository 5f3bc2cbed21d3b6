/*
 * Turns a light on or off by writing a fixed ASCII command to a serial port. The port is opened
 * for each command and closed after the write. Both public methods go through sendData, which
 * turns any error into false.
 */
package com.renmevia.inspection.utils.common;

import android_serialport_api.SerialPort;

import com.renmevia.inspection.utils.MLog;

import java.io.File;
import java.io.OutputStream;

public class LightController {
    private static final String TAG = "LightController";
    private static final String ADDRESS = "dev/ttyUSB0";
    private static final int BAUD_RATE = 115200;

    /**
     * 打开灯
     */
    public static boolean openLight() {
        return sendData(stringToAsciiBytes("A00101A0"));
    }

    /**
     * 关闭灯
     */
    public static boolean closeLight() {
        return sendData(stringToAsciiBytes("A00100A0"));
    }

    /**
     * Returns true only after the write succeeds. Any exception, from opening the device onward,
     * is logged and gives false.
     */
    private static boolean sendData(byte[] data) {
        MLog.d(TAG, "灯光控制 》》》");

        try {
            SerialPort serialDevice = new SerialPort(new File(ADDRESS), BAUD_RATE, 0);
            MLog.d(TAG, "灯光控制 》》》串口设备连接成功 》》》");

            OutputStream ops = serialDevice.getOutputStream();
            ops.write(data);
            ops.close();
            serialDevice.close();
            MLog.d(TAG, "灯光控制 》》》数据发送成功 》》》");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Copies each character into one byte, so each command string is sent as its eight characters,
     * not converted to binary values. A null input gives an empty array, and a character above 127
     * throws.
     */
    private static byte[] stringToAsciiBytes(String input) {
        if (input == null) {
            return new byte[0];
        }

        byte[] bytes = new byte[input.length()];
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > 127) { // 确保字符在ASCII范围内
                throw new IllegalArgumentException("Non-ASCII character detected");
            }
            bytes[i] = (byte) c;
        }
        return bytes;
    }
}
