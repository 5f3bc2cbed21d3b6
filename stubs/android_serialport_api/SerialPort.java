/*
 * Stand-in for android_serialport_api.SerialPort: the "device" is a plain file, read from its start and appended to.
 * A relative path (the app gives dev/ttyS0, dev/ttyUSB0) is taken against the folder named by the system property
 * serial.root, or else the working folder. A missing file throws as a missing device does.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    public static final String ROOT_PROPERTY = "serial.root";

    private final InputStream mFileInputStream;
    private final OutputStream mFileOutputStream;

    /**
     * baudrate and flags are ignored here, whereas the real class hands them to its native open to
     * set up the tty line.
     */
    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        File file = resolve(device);
        if (!file.isFile()) {
            throw new FileNotFoundException("no serial device " + file);
        }
        mFileInputStream = new FileInputStream(file);
        mFileOutputStream = new FileOutputStream(file, true);
    }

    /** The file a device path names on this host. */
    private static File resolve(File device) {
        String root = System.getProperty(ROOT_PROPERTY);
        return device.isAbsolute() || root == null ? device : new File(root, device.getPath());
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFileInputStream.close();
            mFileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
}
