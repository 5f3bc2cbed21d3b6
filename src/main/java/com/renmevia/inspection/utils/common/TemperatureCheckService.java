/*
 * Reads one temperature from a sensor on a fixed serial port. It opens the port, polls its input
 * for a short text reply, closes the port and parses a reply shaped like "{36.5}". A failure to
 * open, read or parse returns null.
 */
package com.renmevia.inspection.utils.common;

import android_serialport_api.SerialPort;

import com.renmevia.inspection.utils.MLog;
import com.renmevia.inspection.utils.SafeUtil;
import com.renmevia.inspection.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class TemperatureCheckService {
    private static final String TAG = "TemperatureCheckService";
    private static final String ADDRESS = "dev/ttyS0";
    private static final int BAUD_RATE = 115200;

    public static Double getTemperature() {

        MLog.d(TAG, "测量体温 》》》");

        SerialPort serialDevice = null;
        try {
            serialDevice = new SerialPort(new File(ADDRESS), BAUD_RATE, 0);
            MLog.d(TAG, "测量体温 》》》串口设备连接成功 》》》");

        } catch (Exception e) {
            e.printStackTrace();
            MLog.d(TAG, "测量体温 》》》测温串口设备连接失败 》》》》");
        }

        // The port could not be opened, so there is nothing to read.
        if (serialDevice == null) {
            return null;
        }

        InputStream ins = serialDevice.getInputStream();
        // 测量获取数据

        MLog.d(TAG, "测量体温 》》》读取串口数据 》》》》");

        // Makes up to 11 reads, each followed by a 100 ms pause. The loop stops at the first read
        // that yields bytes, so the whole reply must arrive in that one read.
        int count = 0;
        final byte[] buffer = new byte[1024];
        int number;
        String received = null;
        while (StringUtils.isEmpty(received)) {
            try {
                number = ins.read(buffer);
                if (number > 0) {
                    received = new String(buffer, 0, number, StandardCharsets.UTF_8);
                }
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (++count > 10) {
                break;
            }
        }
        MLog.d(TAG, "测量体温 》》》读取到的串口数据 》》》received = " + received);

        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            serialDevice.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isEmpty(received)) {
            return null;
        }

        // Only 6 or 7 characters inside braces are accepted. For example, "{36.5}" has length 6
        // and gives substring(1, 5) = "36.5", so 36.5 is returned. A parsed value of 0 is treated
        // as no reading.
        if (received.startsWith("{") && received.endsWith("}") && (received.length() == 7 || received.length() == 6)) {
            final double temperature = SafeUtil.toDouble(received.substring(1, received.indexOf("}")));
            if (temperature != 0) {
                return temperature;
            }
        }

        return null;
    }

}
