/*
 * Host part for the USB camera stand-in: Robolectric has no native USB code, so UsbDevice.getDeviceId() would be 0 for
 * every device. This shadow gives the id from the device name as a device does: /dev/bus/usb/001/002 is 1002.
 * Registered in src/test/resources/robolectric.properties (shadows=standin.UsbDeviceIds).
 */
package standin;

import android.hardware.usb.UsbDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UsbDevice.class)
public class UsbDeviceIds {

    @Implementation
    protected static int native_get_device_id(String name) {
        String[] parts = name.split("/");
        try {
            return Integer.parseInt(parts[parts.length - 2]) * 1000 + Integer.parseInt(parts[parts.length - 1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
