/* Host part: prepares the Robolectric device for a run of the app (the start command and the tests): the
 * device's shared storage and Android ID, the backend stand-in started (data file from -Dbackend.data, else stubs/data/backend.json) and the AI plugin
 * stand-in installed (sample images from the folder -Dai.samples, if named). The USB cameras and serial
 * devices are named by their own properties (uvc.camera.folders, serial.root; see Devices). */
package standin;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;

public final class Host {

    private Host() {
    }

    public static void prepare(Application app) throws IOException {
        // the device's shared storage (MainActivity asks whether the app may manage it)
        ShadowEnvironment.addExternalDir("sdcard");
        // the device's Android ID (a real device always has one; the activation requests send it)
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            // Every run gets this same fixed ID, where a real device has its own.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a3f1c9e2b7d4086");
        }
        String data = System.getProperty("backend.data");
        BackendServer.start(data == null ? null : new File(data));
        String samples = System.getProperty("ai.samples");
        AiPlugin.install(app, samples == null ? null : new File(samples));
    }

    public static void stop(Application app) {
        AiPlugin.uninstall(app);
        BackendServer.stop();
    }
}
