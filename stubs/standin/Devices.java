/* Host part for the device stand-ins (tests and the start command): names the camera folders and the serial root. */
package standin;

import java.io.File;

public final class Devices {

    private Devices() {
    }

    /** The USB cameras are these image folders, in this order (property uvc.camera.folders). */
    public static void useCameraFolders(File... folders) {
        StringBuilder paths = new StringBuilder();
        for (File folder : folders) {
            if (paths.length() > 0) paths.append(File.pathSeparator);
            paths.append(folder.getAbsolutePath());
        }
        System.setProperty(com.herohan.uvcapp.CameraHelper.FOLDERS_PROPERTY, paths.toString());
    }

    /** Relative serial device paths (dev/ttyS0, dev/ttyUSB0) resolve against this folder (property serial.root). */
    public static void serialRoot(File root) {
        System.setProperty(android_serialport_api.SerialPort.ROOT_PROPERTY, root.getAbsolutePath());
    }
}
