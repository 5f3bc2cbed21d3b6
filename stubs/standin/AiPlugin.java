/* Host part for the AI plugin stand-in (tests and the start command): installs the plugin app
 * com.dravivia.ai.sdk on the Robolectric device, its package (versionName AiPluginService.VERSION)
 * and its service AiPluginService bound for the intent DraviviaAiSDKBase sends. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

public final class AiPlugin {
    private static final String PACKAGE = "com.dravivia.ai.sdk";
    private static final String ACTION = "com.dravivia.ai.sdk.service.aidl";

    private static ServiceController<AiPluginService> controller;

    private AiPlugin() {
    }

    /**
     * Installs the plugin and starts its service, which first learns the images of samplesFolder
     * (may be null), each under its file name as goods code.
     */
    @SuppressWarnings("deprecation")
    public static synchronized void install(Application app, File samplesFolder) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = AiPluginService.VERSION;
        info.versionCode = AiPluginService.VERSION_CODE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);

        Intent intent = new Intent(ACTION).setPackage(PACKAGE);
        controller = Robolectric.buildService(AiPluginService.class, intent).create();
        AiPluginService service = controller.get();
        if (samplesFolder != null) {
            service.learnFolder(samplesFolder);
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, AiPluginService.class.getName()), service.onBind(intent));
    }

    /** Removes the package; its service stops and can no longer be bound. */
    public static synchronized void uninstall(Application app) {
        shadowOf(app.getPackageManager()).removePackage(PACKAGE);
        shadowOf(app).declareActionUnbindable(ACTION);
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }
}
