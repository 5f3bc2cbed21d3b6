/* Host part for the AI plugin stand-in (tests and the start command): installs the plugin app
 * com.dravivia.ai.sdk on the Robolectric device, its package (versionName AiPluginService.VERSION)
 * and its service AiPluginService bound for the intent DraviviaAiSDKBase sends, then announces the
 * package added. */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowInstrumentation;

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
        shadowOf(ShadowInstrumentation.getInstrumentation()).getUnbindableActions().remove(ACTION);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(PACKAGE, AiPluginService.class.getName()), service.onBind(intent));
        // as the system announces an installed app
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PACKAGE)));
    }

    /**
     * Marks the installed plugin activated, standing for a device whose plugin was activated
     * earlier: only a test's own call sets it; installing leaves it unset.
     */
    public static synchronized void activate() {
        controller.get().activated = true;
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
