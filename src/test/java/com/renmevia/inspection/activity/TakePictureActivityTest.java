/*
 * Exercises the take-picture screen with a face camera fed from a generated image, the AI SDK
 * bound to the plugin with face recognition on, and a local backend on port 18080. Each test opens
 * the screen, waits for the camera and the scan animation, and presses capture. It then checks the
 * toast, whether the screen finished, and what the plugin recognises from the same image. Setup
 * must finish SDK initialisation before a test runs, and teardown uninitialises the SDK before
 * stopping Host.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.alibaba.fastjson.JSONObject;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.entity.Personnel;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.AiPlugin;
import standin.BackendServer;
import standin.Devices;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class TakePictureActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These fields are volatile because the SDK callback writes them on its own thread while await
     * reads them on the test thread.
     */
    private volatile boolean initDone;
    private volatile String faceResult;
    /**
     * The image the camera folder holds; recognise() reuses it so that the plugin is queried with
     * the captured picture.
     */
    private File face;

    @Before
    public void setUp() throws Exception {
        Host.prepare(app);
        AiPlugin.activate();
        File camera = tmp.newFolder("face");
        // 64x48, with the left half white (x < 32) and the right half black.
        face = Screens.png(camera, "face.png", 64, 48, (x, y) -> x < 32 ? 255 : 0);
        Devices.useCameraFolders(camera);
        // the SDK as the main screen leaves it: bound to the AI plugin, face recognition on
        DraviviaAiConfig config = new DraviviaAiConfig();
        config.setEnableFaceRecognize(true);
        // The callback is a dynamic proxy that acts on only two methods, onInitSuccess and
        // onFaceRecognitionResult; every other call returns null.
        DraviviaAiSDK.getInstance().initAiService(app, config, (IDraviviaAIServiceCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IDraviviaAIServiceCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onInitSuccess")) initDone = true;
                    if (method.getName().equals("onFaceRecognitionResult")) faceResult = (String) args[0];
                    return null;
                }));
        // Tests wait until onInitSuccess has set initDone, so they never race the binding.
        Screens.await(() -> initDone, 50);
    }

    @After
    public void tearDown() throws Exception {
        DraviviaAiSDK.getInstance().unInitAiService();
        Host.stop(app);
    }

    @Test
    public void withoutWorkerTheFaceIsLearnedAs1001() throws Exception {
        // Without a worker extra, the success toast and a recognition code of 1001 show that the
        // face was stored locally under 1001.
        ActivityController<TakePictureActivity> c = takePicture(null);
        Screens.await(c.get()::isFinishing, 50);
        assertEquals("人脸数据添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", recognise().getString("code"));
        c.pause().stop().destroy();
    }

    @Test
    public void withWorkerTheFaceIsUploadedStoredAndLearnedUnderTheWorker() throws Exception {
        // Worker 3's face goes through the backend: the screen finishes with RESULT_OK, and the
        // plugin then answers with the worker's id and phone.
        ActivityController<TakePictureActivity> c = takePicture(worker(3, "13700137003"));
        Screens.await(c.get()::isFinishing, 50);
        assertEquals("人脸照片替换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());

        // the backend keeps the uploaded picture's URL as the worker's face, and serves the captured frame there
        String faceUrl = JSON.parseObject(get("http://127.0.0.1:18080/susapi/worker/info?id=3")).getJSONObject("data").getString("face_url");
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(faceUrl).build()).execute()) {
            // A decoded width of 64 shows that the 64x48 captured frame is what was sent.
            Bitmap uploaded = BitmapFactory.decodeStream(image.body().byteStream());
            assertEquals(64, uploaded.getWidth());
        }
        JSONObject recognised = recognise();
        assertEquals("3", recognised.getString("code"));
        assertEquals("13700137003", recognised.getString("phone"));
        c.pause().stop().destroy();
    }

    @Test
    public void anUploadOrEditFailureIsShownAndTheScreenStaysOpen() throws Exception {
        // The backend is stopped before the screen opens, so the capture's upload cannot connect.
        BackendServer.stop();
        ActivityController<TakePictureActivity> c = takePicture(worker(99, "13000000099"));
        // The test waits for the latest dialog to close once the failed request returns.
        Screens.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 50);
        // The toast is also the assertion message, so a failure shows what actually appeared; port
        // 18080 in the text ties the error to the stopped backend.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("18080"));

        // the backend back, but it has no worker 99: editFace refuses
        BackendServer.start(null);
        // A second press on the same screen retries, which works because the first failure left
        // the screen open.
        c.get().findViewById(R.id.btnTakePicture).performClick();
        Screens.await(() -> "人员不存在".equals(ShadowToast.getTextOfLatestToast()), 50);
        // After a failure the dialog is closed and the screen stays open, unlike the success
        // cases, which finish.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Opens the screen (with the worker, if any), waits for the preview and the scan animation, and taps the picture button. */
    private ActivityController<TakePictureActivity> takePicture(Personnel worker) throws Exception {
        Intent intent = new Intent(app, TakePictureActivity.class);
        if (worker != null) intent.putExtra("personnel", worker);
        ActivityController<TakePictureActivity> c = Robolectric.buildActivity(TakePictureActivity.class, intent).setup();
        // The method reference fetches the helper once by reflection, and only isCameraOpened is
        // polled afterwards.
        Screens.await(Screens.cameraHelper(c.get())::isCameraOpened, 50);
        ImageView scan = c.get().findViewById(R.id.scanGif);
        // the animated scan (Robolectric's window never turns visible, so Glide does not start it here)
        Screens.await(() -> scan.getDrawable() instanceof GifDrawable && ((GifDrawable) scan.getDrawable()).getFrameCount() > 1, 50);
        c.get().findViewById(R.id.btnTakePicture).performClick();
        return c;
    }

    private static Personnel worker(int id, String phone) {
        Personnel worker = new Personnel();
        worker.setId(id);
        worker.setPhone_num(phone);
        return worker;
    }

    /** The AI plugin's answer for the camera's face image. */
    private JSONObject recognise() throws Exception {
        // faceResult is cleared first so the wait is for this call's answer, not a value left by
        // an earlier call.
        faceResult = null;
        Bitmap bitmap = BitmapFactory.decodeFile(face.getPath());
        DraviviaAiSDK.getInstance().faceRecognition(bitmap, bitmap.getWidth(), bitmap.getHeight(), 1001);
        Screens.await(() -> faceResult != null, 50);
        // faceResult holds a JSON array, and only its first entry is checked.
        return JSON.parseArray(faceResult).getJSONObject(0);
    }

    private static String get(String url) throws Exception {
        // The body is read inside try-with-resources because closing the Response releases its
        // connection.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }
}
