/*
 * Drives the main screen through Robolectric. Each test builds the activity, waits on background
 * work with Screens.await, then checks dialogs, toasts, log lines and started intents. A temporary
 * serial file is written to feed temperature readings. The AI SDK's remote callback is read by
 * reflection so a test can call it as the plugin would. The shared AiSDKManager init flag is reset
 * before every test and polled afterwards. Tests that change process-wide state, such as SDK_INT
 * or a system property, restore it in a finally block so later tests see the default.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteCallback;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.DraviviaAiSDKBase;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;
import com.renmevia.inspection.utils.camera.CameraType;
import com.renmevia.inspection.utils.camera.CameraUtils;
import com.renmevia.inspection.utils.common.AiSDKManager;
import com.renmevia.inspection.utils.common.CheckService;
import com.renmevia.inspection.widget.AiModelProgressDialog;
import com.renmevia.inspection.widget.PasswordInputDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import standin.AiPlugin;
import standin.Devices;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(). tearDown walks it through pause, stop and destroy, so a test that destroys
     * the activity itself must null it to avoid a second destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Lives under the dev folder of the root handed to Devices.serialRoot and is not created until
     * write() first runs, so every test starts with no reading available.
     */
    private File sensor;

    @Before
    public void setUp() throws Exception {
        Host.prepare(app);
        Devices.serialRoot(tmp.getRoot());
        sensor = new File(tmp.newFolder("dev"), "ttyS0");
        // The flag lives in a singleton and would survive from the previous test, so it is cleared
        // here; each later await on it passes only once this activity's own init sets it again.
        AiSDKManager.getInstance().setSDKInitDone(false);
    }

    @After
    public void tearDown() {
        // Null when the test never started the activity or already destroyed it itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Host.stop(app);
    }

    @Test
    public void startShowsDateClockAndTemperatureAndStartsTheServices() throws Exception {
        // all-files access not granted
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage",
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_IGNORED);
        start();
        // The clock text and the moment it was read are kept so the end of the test can let at
        // least 1.1 s of wall time pass and then expect a different value.
        String time = text(R.id.tvTime);
        long shown = System.currentTimeMillis();
        assertEquals(DateTimeUtil.formatChineseDate(), text(R.id.tvDate));
        // Before any reading has been written, the temperature field shows 36.5°C.
        assertEquals("36.5°C", text(R.id.tvTemperature));

        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(tip).getTitle().toString());
        assertEquals("请开启文件访问权限，否则无法正常使用本应用！", shadowOf(tip).getMessage().toString());
        // Earlier started intents are cleared so getNextStartedActivity below returns the one
        // fired by the positive button.
        shadowOf(app).clearNextStartedActivities();
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // Apart from the settings screen, the last runtime permission request is the camera one,
        // with request code 11.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // The loading spinner must be gone and the SDK flag set; both come from background work,
        // so they are polled instead of asserted once.
        Screens.await(() -> activity.findViewById(R.id.loading_progress).getVisibility() == View.GONE
                && AiSDKManager.getInstance().isSDKInitDone(), 0);
        Screens.await(() -> MMKVUtils.getString("common_data", "").contains("health"), 0);
        // These waits match log output captured by ShadowLog, by tag and substring, through
        // logged().
        Screens.await(() -> logged("XUpdate", "no new version"), 0);
        assertTrue(logged("SpeechSynthesizer", "speak: 欢迎  使用星河智能晨检"));

        // no sensor until now; then a reading, and a bad reading keeps it
        write("{37.2}");
        // write() advances the main looper five seconds, which gives the periodic read time to
        // pick up the value {37.2} and show it as 37.2°C.
        Screens.await(() -> "37.2°C".equals(text(R.id.tvTemperature)), 0);
        // Logs are cleared so the failure message awaited next can only come from the {} reading.
        ShadowLog.clear();
        write("{}");
        Screens.await(() -> logged("MainActivity", "温度获取失败或无效，保持当前显示值"), 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After the invalid reading the field keeps the last good value instead of reverting.
        assertEquals("37.2°C", text(R.id.tvTemperature));

        // the clock shows the wall time, each second
        Thread.sleep(Math.max(0, 1100 - (System.currentTimeMillis() - shown)));
        // The clock reads wall time, so real time is slept first. For example, if 300 ms have
        // passed since the clock was read, 1100 − 300 = 800 ms are slept. The looper is then
        // advanced one second so the next tick runs and shows a new second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(time, text(R.id.tvTime));
    }

    @Test
    public void onAndroid6TheStoragePermissionIsAskedFor() {
        // SDK_INT is a static field shared by the whole test JVM, so it is forced to API 23 only
        // for start() and restored in finally even if start throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            start();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no storage permission tip", tip);
        assertEquals("请开启文件访问权限，否则无法正常使用本应用！", shadowOf(tip).getMessage().toString());
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // On that API level the tip's button leads to a runtime permission request with code 12,
        // whose second entry is write external storage.
        assertEquals(12, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);
    }

    @Test
    public void startCheckNeedsBothCamerasAndSettingAsksThePassword() {
        start();
        // With the app ops left at their default, the all-files check passes, so no tip dialog is
        // shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // all-files access granted: no 提示
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);

        // The start button checks the face camera first and then the hands camera; each missing
        // one stops the start with its own toast.
        activity.findViewById(R.id.btnStartCheck).performClick();
        assertEquals("请先设置人脸识别相机", ShadowToast.getTextOfLatestToast());
        CameraUtils.saveBusinessCameraId(CameraType.CAMERA_FACE, "1002_3141_25446");
        activity.findViewById(R.id.btnStartCheck).performClick();
        assertEquals("请先设置手部识别相机", ShadowToast.getTextOfLatestToast());
        CameraUtils.saveBusinessCameraId(CameraType.CAMERA_HANDS, "1003_3141_25447");
        // A leftover user code is set so the test can see that a successful start clears it before
        // opening FaceCheckActivity.
        CheckService.getInstance().setUserCode("7");
        activity.findViewById(R.id.btnStartCheck).performClick();
        assertNull(CheckService.getInstance().getUserCode());
        assertEquals(FaceCheckActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnSetting).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutThePluginTheCheckWaitsUntilItIsInstalledFromTheDialog() {
        // With the plugin uninstalled, the activity shows the install dialog, and the start button
        // refuses with the still-initialising toast.
        AiPlugin.uninstall(app);
        start();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未安装AI识别插件", shadowOf(install).getTitle().toString());
        activity.findViewById(R.id.btnStartCheck).performClick();
        assertEquals("SDK正在初始化，请稍后", ShadowToast.getTextOfLatestToast());

        shadowOf(app).clearNextStartedActivities(); // the permission request
        // The positive button opens a market link for the plugin's package.
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dravivia.ai.sdk", shadowOf(app).getNextStartedActivity().getDataString());
        // Installing the plugin afterwards is enough for init to finish with no further user
        // action, and the start button then gets as far as the camera check.
        AiPlugin.install(app, null);
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress).getVisibility());
        activity.findViewById(R.id.btnStartCheck).performClick();
        assertEquals("请先设置人脸识别相机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modelProgressShowsInTheProgressDialog() throws Exception {
        start();
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);
        // The reflected callback lets the test act as the plugin and push model download progress
        // straight into the client.
        IDraviviaAiRemoteCallback plugin = remoteCallback();

        // The first report opens the progress dialog. Progress reaches the screen through the main
        // looper, hence the idle after each batch.
        plugin.onAiModelProgress("detA1", 10);
        shadowOf(Looper.getMainLooper()).idle();
        AiModelProgressDialog dialog = (AiModelProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        plugin.onAiModelProgress("recA1", 40);
        plugin.onAiModelProgress("detA1", 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.exit_reboot).getVisibility()); // rec still downloading
        plugin.onAiModelProgress("recA1", 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("识别模型A1", ((TextView) dialog.findViewById(R.id.rec_model_name)).getText().toString());
        // Only after both detA1 and recA1 reach 100 does the exit/reboot control appear, and recA1
        // is named 识别模型A1 in the dialog.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.exit_reboot).getVisibility());
    }

    @Test
    public void withoutTheSpeechEngineTheStartScreenOpensAndTellsSo() {
        // The property only needs to be present while start() runs, and it is cleared in finally
        // so no other test sees it.
        System.setProperty("speech.missing", "true");
        try {
            start();
        } finally {
            System.clearProperty("speech.missing");
        }
        // The failure toast is posted, so the looper is idled before checking for it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("创建对象失败，请确认 libmsc.so 放置正确，\n 且有调用 createUtility 进行初始化"));
    }

    @Test
    public void closingWhileThePluginsProgressIsOnItsWayDropsIt() throws Exception {
        start();
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);
        IDraviviaAiRemoteCallback plugin = remoteCallback();
        // the plugin calls in on a binder thread: the progress is posted to the main thread
        Thread binder = new Thread(() -> {
            try {
                plugin.onAiModelProgress("detA1", 10);
                plugin.onProgress(2, 1);
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
        });
        binder.start();
        // join makes sure both calls have posted their work before the activity is destroyed. That
        // work then runs in the idle after destroy and must not leave a dialog behind.
        binder.join();
        controller.pause().stop().destroy();
        // Nulled so tearDown does not destroy the activity a second time.
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingBeforeThePluginConnectsLeavesTheSdkUnbound() {
        // create() alone stops before start and resume. Destroying right away must leave no bound
        // service connection and no live SDK binder.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.destroy();
        controller = null;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(DraviviaAiSDK.getInstance().checkBinderAlive());
    }

    @Test
    public void aPluginRestartInitialisesTheSdkAgainWithTheSameSpeedMode() throws Exception {
        start();
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);
        // The config is private to the SDK base class, so it is read by reflection; its speed mode
        // is held as a JSON string.
        Field field = DraviviaAiSDKBase.class.getDeclaredField("draviviaAiConfig");
        field.setAccessible(true);
        DraviviaAiConfig config = (DraviviaAiConfig) field.get(DraviviaAiSDK.getInstance());
        assertEquals("MODE_NORMAL", new JSONObject(config.getRecognitionSpeedMode()).getString("recognitionSpeedMode"));

        // Clearing the flag and firing onServiceDisconnected on the first bound connection models
        // the plugin dying. The await passes only once init runs again, and the same config object
        // must still carry MODE_NORMAL.
        AiSDKManager.getInstance().setSDKInitDone(false);
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        Screens.await(() -> AiSDKManager.getInstance().isSDKInitDone(), 0);
        assertEquals("MODE_NORMAL", new JSONObject(config.getRecognitionSpeedMode()).getString("recognitionSpeedMode"));
    }

    /**
     * Looks the field up by name at run time, so a rename in the SDK fails these tests when they
     * run, not when they compile.
     */
    private static IDraviviaAiRemoteCallback remoteCallback() throws ReflectiveOperationException {
        // the client's remote callback, as the plugin reaches it
        Field field = DraviviaAiSDKBase.class.getDeclaredField("mRemoteCallback");
        field.setAccessible(true);
        return (IDraviviaAiRemoteCallback) field.get(DraviviaAiSDK.getInstance());
    }

    /**
     * Replaces the whole file each time, then advances five seconds of looper time so the periodic
     * read has a chance to run.
     */
    private void write(String reading) throws Exception {
        Files.write(sensor.toPath(), reading.getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so whatever onCreate and
     * onResume show already exists when it returns.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Matches a substring, not the whole message, across every log captured for the tag since the
     * last ShadowLog.clear.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

}
