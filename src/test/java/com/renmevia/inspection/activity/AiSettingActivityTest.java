/*
 * Robolectric tests of AiSettingActivity wired to DraviviaAiSDK, with serial device files in a
 * temporary folder. setUp prepares Host, passes the folder to Devices.serialRoot and creates its
 * dev folder. It then binds the SDK with a proxy callback that records only face-recognition
 * results, and builds the activity last. The tests check the activation status and navigation
 * buttons, that clearing face data leaves recognition with nothing to find, and that the light and
 * temperature buttons write and read ttyUSB0 and ttyS0.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.utils.MLog;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.data.FaceResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AiPlugin;
import standin.Devices;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class AiSettingActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final DraviviaAiSDK sdk = DraviviaAiSDK.getInstance();
    /**
     * volatile, because the SDK callback may set it on another thread while recognise polls it.
     */
    private volatile String faceResult;
    private AiSettingActivity activity;
    private File dev;

    @Before
    public void setUp() throws Exception {
        Host.prepare(app);
        Devices.serialRoot(tmp.getRoot());
        dev = tmp.newFolder("dev");
        // the SDK as MainActivity starts it (log on, face recognition on); the callback keeps face results
        MLog.setPrint(true);
        DraviviaAiConfig config = new DraviviaAiConfig();
        config.setOutputResultNumber(10);
        config.setEnableFaceRecognize(true);
        // A dynamic proxy implements the callback interface: every method returns null, and only
        // onFaceRecognitionResult stores its first argument.
        sdk.initAiService(app, config, (IDraviviaAIServiceCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IDraviviaAIServiceCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onFaceRecognitionResult")) {
                        faceResult = (String) args[0];
                    }
                    return null;
                }));
        // The activity is built only after the binder is alive, since it queries the SDK
        // activation status, which it logs under AiSettingActivity.
        Screens.await(sdk::checkBinderAlive, 0);
        activity = Robolectric.buildActivity(AiSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unbinding after each test lets the next setUp call initAiService afresh on the shared
        // singleton.
        sdk.unInitAiService();
        Host.stop(app);
    }

    @Test
    public void showsThePluginsActivationStatusAndOpensTheSettingScreens() {
        assertEquals("AI设置", text(R.id.tvTitle));
        assertEquals(DateTimeUtil.formatChineseDate(), text(R.id.tvDate));
        // The activity logs the raw activation-status JSON; activeStatus false must lead to 未激活
        // and a visible activate button.
        assertTrue(ShadowLog.getLogsForTag("AiSettingActivity").stream()
                .anyMatch(log -> log.msg.equals("查询SDK激活状态信息 》》》{\"activeStatus\":false}")));
        assertEquals("未激活", text(R.id.tvActiveStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnActiveSDK).getVisibility());
        click(R.id.btnActiveSDK);
        click(R.id.btnSDKInfo);
        // After both clicks, opening activation with an empty ActiveUserInfo still reports
        // NOT_ACTIVE, so neither click activated the plugin.
        assertEquals(ErrorCode.NOT_ACTIVE.code, sdk.openActivation(new ActiveUserInfo()).getCode());

        // assertStarted consumes the next started intent, so each click has to be followed by its
        // own check, in this order.
        click(R.id.btnHandsCameraSetting);
        assertStarted(HandsCameraSettingActivity.class);
        click(R.id.btnFaceCameraSetting);
        assertStarted(FaceCameraSettingActivity.class);
        click(R.id.btnAddFaceData);
        assertStarted(TakePictureActivity.class);
    }

    @Test
    public void clearFaceDataMakesThePluginForgetTheLearnedFaces() {
        // The plugin is activated first, so that learning and recognition both return SUCCESS.
        AiPlugin.activate();
        // A 32x24 image, black except for its left 16 columns, which are white; it is learned
        // under code 7.
        Bitmap face = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xff000000);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 16; x++) {
                face.setPixel(x, y, 0xffffffff);
            }
        }
        assertEquals(ErrorCode.SUCCESS.code, sdk.faceLearnBitmap("13800000000", "7", face, 32, 24, 0).getCode());
        // Recognising the same image gives a JSON array whose first FaceResult has code 7.
        assertEquals("7", JSON.parseArray(recognise(face), FaceResult.class).get(0).code);

        click(R.id.btnClearFaceData);
        // Once cleared, recognition reports an empty string, not an empty JSON array.
        assertEquals("", recognise(face)); // no face learned: nothing to recognise
    }

    @Test
    public void lightAndTemperatureGoThroughTheSerialDevices() throws Exception {
        // Each light click appends its command to ttyUSB0, so after open and close the file holds
        // both commands back to back.
        File light = new File(dev, "ttyUSB0");
        assertTrue(light.createNewFile());
        click(R.id.btnLightOpen);
        Screens.await(() -> read(light).equals("A00101A0"), 0);
        click(R.id.btnLightClose);
        Screens.await(() -> read(light).equals("A00101A0A00100A0"), 0);

        File sensor = new File(dev, "ttyS0");
        // ttyS0 holds a reading in braces; {36.9} must show as 36.9°C.
        Files.write(sensor.toPath(), "{36.9}".getBytes(StandardCharsets.UTF_8));
        click(R.id.btnGetTemperature);
        Screens.await(() -> text(R.id.tvTemperature).equals("36.9°C"), 0);

        // A reading with no closing brace is rejected: the activity logs the failure, and the
        // label must keep the last good value.
        Files.write(sensor.toPath(), "{36.9".getBytes(StandardCharsets.UTF_8));
        click(R.id.btnGetTemperature);
        Screens.await(() -> ShadowLog.getLogsForTag("AiSettingActivity").stream()
                .anyMatch(log -> log.msg.equals("温度获取失败或无效，保持当前显示值")), 0);
        // Runs pending main-thread work first, so a late label update would show up before the
        // final check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36.9°C", text(R.id.tvTemperature));
    }

    /**
     * Clears faceResult, asks the SDK to recognise the 32x24 image and waits until the callback
     * sets a result.
     */
    private String recognise(Bitmap face) {
        faceResult = null;
        assertEquals(ErrorCode.SUCCESS.code, sdk.faceRecognition(face, 32, 24, 1001).getCode());
        Screens.await(() -> faceResult != null, 0);
        return faceResult;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertStarted(Class<? extends Activity> screen) {
        // Takes the next started intent off the application shadow and compares its target class
        // name.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Decoded as ASCII, because the device files hold plain command text.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
