/*
 * Singleton client that checks whether the plugin package is installed, shows the install and
 * upgrade dialogs, and launches the install. Choosing a dialog's action calls installApp with the
 * store page. installApp starts watching for the package-added broadcast before it opens the
 * install activity. When the broadcast names the plugin package, the receiver unregisters itself
 * and passes SDK_PLUGIN_INSTALL_SUCCESS to the base class's service callback. Atomic flags allow
 * at most one watch and one dialog of each kind at a time.
 */
package com.dravivia.ai.sdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.aidl.ErrorMessageBuilder;
import com.dravivia.ai.sdk.client.utils.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AI SDK client the app uses: DraviviaAiSDKBase with the plugin check (the plugin app is
 * package com.dravivia.ai.sdk) and the dialogs that offer to install or upgrade the plugin.
 */
public class DraviviaAiSDK extends DraviviaAiSDKBase {

    private static final String PLUGIN_PACKAGE = "com.dravivia.ai.sdk";
    /** Where the plugin is installed from: its page in the device's app store. */
    private static final String PLUGIN_INSTALL_DATA = "market://details?id=" + PLUGIN_PACKAGE;

    /**
     * Volatile, so the double-checked lazy creation in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile DraviviaAiSDK instance;

    /**
     * True while a package-added receiver is registered; it is cleared only when the plugin's own
     * package arrives.
     */
    private final AtomicBoolean isWatchingPluginInstall = new AtomicBoolean(false);

    public static DraviviaAiSDK getInstance() {
        if (instance == null) {
            synchronized (DraviviaAiSDK.class) {
                if (instance == null) {
                    instance = new DraviviaAiSDK();
                }
            }
        }
        return instance;
    }

    private DraviviaAiSDK() {
    }

    /**
     * Starts the install of the plugin from data: an apk's location, or a page that installs it.
     */
    @Override
    public void installApp(Context context, String data) {
        MLog.d(TAG, "installApp 》》》data = " + data);
        Uri uri = Uri.parse(data);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A path ending in .apk gets the package-archive MIME type and a read grant so the
        // installer can open it; any other data, such as the store page, is opened as a plain view
        // of the URI.
        if (data.endsWith(".apk")) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setData(uri);
        }
        // NEW_TASK is needed because installApp accepts any Context, not only an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The watch is registered before the activity starts, so the broadcast is caught however
        // soon the install completes; it uses the application context so the receiver is not tied
        // to the calling Activity.
        watchPluginInstall(context.getApplicationContext());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MLog.e(TAG, "installApp 》》》没有可以安装插件的应用 》》》" + e.getMessage());
        }
    }

    /**
     * Once the system reports the plugin package added, tells the service callback
     * SDK_PLUGIN_INSTALL_SUCCESS (the app then starts the SDK again). One watch at a time.
     */
    private void watchPluginInstall(Context context) {
        // Only the first caller gets past compareAndSet, so repeated installApp calls while a
        // watch is pending register no second receiver.
        if (!isWatchingPluginInstall.compareAndSet(false, true)) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent added) {
                // The filter matches every added package; the scheme-specific part of the package
                // URI is the package name, so only the plugin gets through.
                if (!PLUGIN_PACKAGE.equals(added.getData().getSchemeSpecificPart())) {
                    return;
                }
                // Unregisters from the same context it registered on, then clears the flag so a
                // later installApp can start a new watch.
                context.unregisterReceiver(this);
                isWatchingPluginInstall.set(false);
                if (getServiceCallback() != null) {
                    getServiceCallback().onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.SDK_PLUGIN_INSTALL_SUCCESS));
                }
            }
        }, filter);
    }

    @Override
    public void showPluginInstallDialog(Activity activity) {
        showPluginDialog(activity, isPluginInstallDialogShowing, "未安装AI识别插件",
                "使用AI识别功能需要先安装AI识别插件，是否现在安装？", "安装");
    }

    @Override
    public void showPluginUpgradeDialog(Activity activity) {
        showPluginDialog(activity, isPluginUpgradeDialogShowing, "AI识别插件需要升级",
                "AI识别插件有新版本，必须升级后才能进行识别，是否现在升级？", "升级");
    }

    /**
     * One dialog of a kind at a time: showing is set while it is shown.
     */
    private void showPluginDialog(Activity activity, AtomicBoolean showing, String title, String message, String action) {
        // Returns without showing anything for a null or finishing Activity, or when a dialog of
        // this kind is already up; the dismiss listener resets the flag whichever button closed
        // the dialog.
        if (activity == null || activity.isFinishing() || !showing.compareAndSet(false, true)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> installApp(activity, PLUGIN_INSTALL_DATA))
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> showing.set(false))
                .show();
    }

    @Override
    public boolean checkSDKPluginInstalled(Context mContext) {
        try {
            mContext.getPackageManager().getPackageInfo(PLUGIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
